/*
 * Receives the host activity's lifecycle, result, intent, permission and back-press calls;
 * onBackPressed alone returns a value to its caller.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onNewIntent(Intent data);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
