/*
 * Stand-in for the BDConvert SDK's event reporter (not available here): it sends nothing and logs
 * each call under the tag "ConvertReportHelper".
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

public class ConvertReportHelper {
    private static final String TAG = "ConvertReportHelper";

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean isSuccess, int amount) {
        Log.i(TAG, "onEventPurchase " + name + " " + id + " " + num + " " + channel + " " + currency + " "
                + isSuccess + " " + amount);
    }
}
