/*
 * Stand-in for Baidu's ad attribution SDK (not available here): it sends nothing and logs each
 * call under the tag "BaiduAction".
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static final String TAG = "BaiduAction";

    public static void setPrintLog(boolean printLog) {
        Log.i(TAG, "setPrintLog " + printLog);
    }

    public static void init(Context context, long appId, String appKey) {
        Log.i(TAG, "init " + appId + " " + appKey);
    }

    public static void setActivateInterval(Context context, int days) {
        Log.i(TAG, "setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        Log.i(TAG, "setPrivacyStatus " + status);
    }

    public static void logAction(String type) {
        Log.i(TAG, "logAction " + type);
    }

    public static void logAction(String type, JSONObject data) {
        Log.i(TAG, "logAction " + type + " " + data);
    }
}
