/*
 * Stand-in for Kuaishou's ad attribution SDK (not available here): it sends nothing and logs each
 * call under the tag "TurboAgent".
 */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPay(double amount) {
        Log.i(TAG, "onPay " + amount);
    }

    public static void onGameCreateRole(String roleId) {
        Log.i(TAG, "onGameCreateRole " + roleId);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }
}
