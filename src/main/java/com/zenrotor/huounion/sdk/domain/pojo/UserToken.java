/*
 * Immutable holder of the member id handed to the game after login.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
    private final String memId;

    public UserToken(String memId) {
        this.memId = memId;
    }

    public String getMemId() {
        return memId;
    }
}
