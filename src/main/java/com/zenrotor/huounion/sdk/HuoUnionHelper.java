/*
 * Singleton that checks privacy consent before going on. The check reads LocalStore, so LocalStore
 * must be initialized first, as HuoUnionApplication.onCreate does.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.dialog.PrivacyPolicyDialog;
import com.zenrotor.huounion.sdk.local.LocalStore;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionPrivacyCallback;

public class HuoUnionHelper {

    private static final HuoUnionHelper instance = new HuoUnionHelper();

    private HuoUnionHelper() {
    }

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    /**
     * Consent stored as "2" goes straight on; otherwise the privacy dialog asks first.
     */
    public void showPrivacy(Activity activity, IHuoUnionPrivacyCallback callback) {
        // Comparing from the literal's side means a null status simply shows the dialog.
        if ("2".equals(LocalStore.getInstance().getPrivacyStatus())) {
            callback.agreePrivacy();
        } else {
            new PrivacyPolicyDialog(activity, callback).show();
        }
    }
}
