/*
 * Carries the union order's ext; pay fails with -1 when ext is not JSON or lacks sign or time.
 */
package com.zenrotor.huounion.sdk.pay;

/**
 * The union order made by the game's server; ext is a JSON object with the string keys "sign" and
 * "time".
 */
public class OrderInfo {
    private String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
