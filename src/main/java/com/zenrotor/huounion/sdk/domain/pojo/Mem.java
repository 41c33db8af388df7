/*
 * Holds a union member's id and extra data as set by the SDK; only the id has a getter.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {
    private String sdkMemId;
    private String sdkExt;

    public String getSdkMemId() {
        return sdkMemId;
    }

    public void setSdkMemId(String sdkMemId) {
        this.sdkMemId = sdkMemId;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }
}
