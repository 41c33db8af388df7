/*
 * Relays a channel's login and logout outcomes: each method first updates HuoUnionSDK's token
 * where needed, then closes the matching EventManager event, then calls the game's callback, which
 * so finds the token already set.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.lifecycle.EventManager;

public class HuoUnionUserFetcher {

    public static void accountSuccess(Mem mem) {
        UserToken userToken = new UserToken(mem.getSdkMemId());
        HuoUnionSDK.getInstance().setUserToken(userToken);
        EventManager.getInstance().finishEvent(EventManager.EVENT_LOGIN, true, mem.getSdkMemId());
        HuoUnionSDK.getInstance().getCallback().onLoginResult(1, "", userToken);
    }

    /**
     * Stores no token, whatever the code; the event counts as a success only for code 1.
     */
    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        EventManager.getInstance().finishEvent(isSwitchAccount ? EventManager.EVENT_SWITCH_LOGIN : EventManager.EVENT_LOGIN,
                code == 1, msg);
        HuoUnionSDK.getInstance().getCallback().onLoginResult(code, msg, null);
    }

    /**
     * code: 0 logout, 1 account switch, -1 failed; the token is kept only on failure.
     */
    public static void onLogoutFinished(int code) {
        if (code != -1) {
            HuoUnionSDK.getInstance().setUserToken(null);
        }
        // Code 1 closes the switch-login event and any other code the logout event, failed only
        // for -1; the message is the code as text, e.g. "-1".
        EventManager.getInstance().finishEvent(code == 1 ? EventManager.EVENT_SWITCH_LOGIN : EventManager.EVENT_LOGOUT,
                code != -1, String.valueOf(code));
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(code);
    }
}
