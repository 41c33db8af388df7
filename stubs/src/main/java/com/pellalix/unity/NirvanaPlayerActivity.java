/*
 * Stand-in for the game's Unity player activity (the Unity engine is not part of this project):
 * it does only the game's part of the union SDK, init on create with a callback that logs each
 * result under the tag "NirvanaPlayer", and the activity calls that the SDK takes from the game.
 */
package com.pellalix.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

public class NirvanaPlayerActivity extends Activity {
    private static final String TAG = "NirvanaPlayer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuoUnionSDK.getInstance().init(this, new IHuoUnionSDKCallback() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.i(TAG, "onInitResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(int code, String msg, UserToken userToken) {
                Log.i(TAG, "onLoginResult " + code + " " + msg + " " + (userToken == null ? null : userToken.getMemId()));
            }

            @Override
            public void onLogoutFinished(int code) {
                Log.i(TAG, "onLogoutFinished " + code);
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.i(TAG, "onPayResult " + code + " " + msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HuoUnionSDK.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HuoUnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HuoUnionSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HuoUnionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!HuoUnionSDK.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
