/*
 * Drives the real launch path through Robolectric: the launcher activity, the consent stored in
 * LocalStore, the player's init callback logged under NirvanaPlayer and the init event the
 * UnionServer receives; then relaunches to show that stored consent skips the dialog.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.local.LocalStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher's privacy dialog, 同意, the game and its init result. A later launch
 * with consent stored goes straight to the game.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void start() throws Exception {
        PrivacyActivity launcher = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.huounion_privacy_tv_title, R.id.huounion_privacy_tv_content, R.id.huounion_privacy_tv_content2,
                R.id.huounion_privacy_tv_tips1, R.id.huounion_privacy_tv_tips2, R.id.huounion_privacy_tv_cancel,
                R.id.huounion_privacy_tv_confirm};
        // Each cast to TextView also checks that the dialog has every one of these views; a
        // missing one throws.
        for (int id : ids) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(id)).getText());
        }
        TextView confirm = dialog.findViewById(R.id.huounion_privacy_tv_confirm);
        assertEquals("同意", confirm.getText().toString());
        confirm.performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName());
        assertEquals(NirvanaPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Consent is already stored as "2" by the confirm click, before the game starts.
        assertEquals("2", LocalStore.getInstance().getPrivacyStatus());

        // Starts the player with the launcher's own intent, as Android would.
        Robolectric.buildActivity(NirvanaPlayerActivity.class, next).setup();
        System.out.print("player: " + logs("NirvanaPlayer"));
        // The trailing space stops a code such as 10 from matching.
        assertTrue(logs("NirvanaPlayer").contains("onInitResult 1 "));
        JSONObject init = event("init");
        System.out.println("union server: " + init);
        // The init event carries the consent status.
        assertEquals("2", init.getString("status"));

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The same dialog object as before means the relaunch showed no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(NirvanaPlayerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
