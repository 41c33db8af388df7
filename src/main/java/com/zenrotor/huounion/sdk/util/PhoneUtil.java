/*
 * Reports whether the device has a connected active network, using the SDK's current activity as
 * the Context.
 */
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class PhoneUtil {

    public static boolean isNetworkAvailable() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        // Without an activity yet, reports offline rather than failing.
        if (activity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
