/*
 * Game-side receiver of init, login, logout and pay results.
 */
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * The game's callback, set by HuoUnionSDK.init. A code of 1 means success.
 */
public interface IHuoUnionSDKCallback {
    void onInitResult(int code, String msg);

    /**
     * HuoUnionUserFetcher passes a token only from accountSuccess, and null from accountResult
     * whatever the code.
     */
    void onLoginResult(int code, String msg, UserToken userToken);

    /**
     * 0 after a logout, 1 after an account switch, -1 when the logout failed.
     */
    void onLogoutFinished(int code);

    void onPayResult(int code, String msg);
}
