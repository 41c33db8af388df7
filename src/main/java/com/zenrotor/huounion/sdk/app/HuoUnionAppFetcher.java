/*
 * Receives the init result, where code 1 means initialized and any other code does not. The flag,
 * the init event and the game's callback are updated from it, in that order.
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.lifecycle.EventManager;

public class HuoUnionAppFetcher {

    private static boolean initialized = false;

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void onResult(int code, String msg) {
        initialized = code == 1;
        EventManager.getInstance().finishEvent(EventManager.EVENT_INIT, initialized, msg);
        HuoUnionSDK.getInstance().getCallback().onInitResult(code, msg);
    }
}
