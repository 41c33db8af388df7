/*
 * Stand-in for the Juliang channel's BDConvert ad attribution SDK (not available here): init logs and
 * answers the config's lifecycle callback with onInitSuccess.
 */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.i("BDConvert", "init " + activity.getClass().getName());
        config.getLifecycleCallback().onInitSuccess();
    }
}
