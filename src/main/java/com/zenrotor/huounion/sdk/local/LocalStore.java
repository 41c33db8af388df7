/*
 * Keeps the SDK's stored privacy consent in one process-wide SharedPreferences file; init must run
 * before any read or write, since preferences stays null until then.
 */
package com.zenrotor.huounion.sdk.local;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStore {

    private static final LocalStore instance = new LocalStore();

    private SharedPreferences preferences;

    private LocalStore() {
    }

    public static LocalStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("huo_union_sdk", Context.MODE_PRIVATE);
    }

    /**
     * "2" is consent.
     */
    public void savePrivacyStatus(String status) {
        preferences.edit().putString("privacy_status", status).apply();
    }

    public String getPrivacyStatus() {
        // Returns "" when nothing was saved, as after a refusal.
        return preferences.getString("privacy_status", "");
    }
}
