/*
 * Turns a channel's pay result into the SDK's pay event, successful only for code 1, then passes
 * code and message unchanged to the game's callback.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.lifecycle.EventManager;

public class HuoUnionPayFetcher {

    public static void onChannelPayResult(int code, String msg) {
        EventManager.getInstance().finishEvent(EventManager.EVENT_PAY, code == 1, msg);
        HuoUnionSDK.getInstance().getCallback().onPayResult(code, msg);
    }
}
