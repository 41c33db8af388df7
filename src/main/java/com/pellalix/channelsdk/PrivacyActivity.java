/*
 * Shows the HuoUnion privacy prompt as soon as this activity is created and acts on the answer:
 * agreeing opens NirvanaPlayerActivity, while refusing only closes this screen.
 */
package com.pellalix.channelsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionPrivacyCallback;
import com.pellalix.unity.NirvanaPlayerActivity;

public class PrivacyActivity extends Activity {

    private void startMain() {
        Intent i = new Intent(this, NirvanaPlayerActivity.class);
        startActivity(i);
        // Finishing after the start takes the prompt off the back stack, so Back from the player
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuoUnionHelper.getInstance().showPrivacy(
                this,
                new IHuoUnionPrivacyCallback() {
                    @Override
                    public void agreePrivacy() {
                        startMain();
                    }

                    @Override
                    public void refusePrivacy() {
                        // No player is started on refusal.
                        finish();
                    }
                }
        );
    }
}
