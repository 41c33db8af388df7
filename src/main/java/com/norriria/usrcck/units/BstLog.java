/*
 * Thin wrapper over android.util.Log with a static debug flag. i and e log whatever the flag
 * holds, and NorriRiaManager sets the flag from the app's debuggable bit.
 */
package com.norriria.usrcck.units;

import android.util.Log;

public class BstLog {
    private static boolean debugMode = false;

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        BstLog.debugMode = debugMode;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
