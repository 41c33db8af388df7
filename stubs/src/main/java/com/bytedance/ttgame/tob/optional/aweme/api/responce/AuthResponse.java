/*
 * Stand-in for the Douyin game SDK's authorization answer (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api.responce;

public class AuthResponse {
    public static final int CANCEL = -2;
    public final int errorCode;
    public final String authCode;
    public final String errorMsg;

    public AuthResponse(int errorCode, String authCode, String errorMsg) {
        this.errorCode = errorCode;
        this.authCode = authCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isCancel() {
        return errorCode == CANCEL;
    }
}
