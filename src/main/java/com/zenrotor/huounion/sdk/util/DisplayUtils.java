/*
 * Reads screen size in pixels from the system-wide display metrics, so no Context is needed.
 */
package com.zenrotor.huounion.sdk.util;

import android.content.res.Resources;

public class DisplayUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
