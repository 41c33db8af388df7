/*
 * Exercises the privacy dialog: its two pages and how refusal ends the app, the links in its text
 * that open a web dialog, the one-second guard and the empty-URL guard on those links, and the
 * consent prompt the player shows at init when nothing is stored. Dialogs are read through
 * ShadowDialog and the links are tapped through their ClickableSpans.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.Constants;
import com.zenrotor.huounion.sdk.local.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class PrivacyTest extends AppTestBase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        // performClick runs the view's click listener synchronously.
        dialog.findViewById(id).performClick();
    }

    /** Taps the link of the privacy text that reads linkText, and checks where it stands. */
    private static void tapLink(Dialog dialog, String linkText) {
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.huounion_privacy_tv_content)).getText();
        // Matches on the exact text under each span, brackets included; onClick gets null, so the
        // span must not use its widget.
        for (ClickableSpan span : content.getSpans(0, content.length(), ClickableSpan.class)) {
            if (content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(null);
                return;
            }
        }
        // Fails when no span covers exactly that text.
        throw new AssertionError(linkText + " is no link in: " + content);
    }

    @Test
    public void refusalTurnsToTheSecondPageAndCancellingEndsTheApp() {
        PrivacyActivity launcher = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Refusing first switches the same dialog to the second page.
        click(dialog, R.id.huounion_privacy_tv_cancel);
        assertEquals("温馨提示", text(dialog, R.id.huounion_privacy_tv_title));
        assertEquals("取消授权", text(dialog, R.id.huounion_privacy_tv_cancel));
        // Confirm there returns to the first page.
        click(dialog, R.id.huounion_privacy_tv_confirm);
        assertEquals("个人信息保护指引", text(dialog, R.id.huounion_privacy_tv_title));
        assertEquals("不同意", text(dialog, R.id.huounion_privacy_tv_cancel));

        // The first cancel opens the second page again; the second ends the app.
        click(dialog, R.id.huounion_privacy_tv_cancel);
        click(dialog, R.id.huounion_privacy_tv_cancel);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The process is killed, not just the activity finished.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Still "", the default, so refusal stores nothing.
        assertEquals("", LocalStore.getInstance().getPrivacyStatus());
    }

    @Test
    public void agreementLinkOpensItsPageAndCloses() {
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        tapLink(privacy, "《隐私政策》");
        Dialog web = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", text(web, R.id.huounion_web_tv_title));
        WebView webView = web.findViewById(R.id.huounion_web_view);
        // Loads the URL from Constants without change.
        assertEquals(Constants.USER_POLICY_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("关闭", text(web, R.id.huounion_web_tv_confirm));
        click(web, R.id.huounion_web_tv_confirm);
        assertFalse(web.isShowing());
        // Closing the web dialog leaves the privacy dialog open.
        assertTrue(privacy.isShowing());
    }

    @Test
    public void linkGuardEmptyUrlAndThirdLink() {
        // Constants fields are static, so this test saves and resets them in finally for later
        // tests.
        String protocolUrl = Constants.USER_PROTOCOL_URL;
        Constants.USER_THIRD_PLATFORM_URL = "https://union.example/third";
        try {
            Robolectric.buildActivity(PrivacyActivity.class).setup();
            Dialog privacy = ShadowDialog.getLatestDialog();
            tapLink(privacy, "《第三方共享清单》");
            Dialog third = ShadowDialog.getLatestDialog();
            assertEquals("第三方共享清单", text(third, R.id.huounion_web_tv_title));
            // a second tap within a second opens nothing
            tapLink(privacy, "《用户协议》");
            assertSame(third, ShadowDialog.getLatestDialog());

            // the refusal page has the same three links; a fresh dialog has no recent tap
            Robolectric.buildActivity(PrivacyActivity.class).setup();
            privacy = ShadowDialog.getLatestDialog();
            // Cancel moves to the refusal page, whose links are tapped next.
            click(privacy, R.id.huounion_privacy_tv_cancel);
            tapLink(privacy, "《用户协议》");
            // That tap, the first on this dialog, opens the protocol page.
            assertEquals("用户协议", text(ShadowDialog.getLatestDialog(), R.id.huounion_web_tv_title));
            tapLink(privacy, "《隐私政策》");
            tapLink(privacy, "《第三方共享清单》");

            Constants.USER_PROTOCOL_URL = "";
            Robolectric.buildActivity(PrivacyActivity.class).setup();
            privacy = ShadowDialog.getLatestDialog();
            tapLink(privacy, "《用户协议》");
            // An empty URL opens no dialog and only logs under HuoUnionSDK.
            assertSame(privacy, ShadowDialog.getLatestDialog());
            assertTrue(logs("HuoUnionSDK").contains("链接为空"));
        } finally {
            Constants.USER_PROTOCOL_URL = protocolUrl;
            Constants.USER_THIRD_PLATFORM_URL = "";
        }
    }

    @Test
    public void gameInitAsksForConsentAndGoesOnAfterIt() {
        Robolectric.buildActivity(NirvanaPlayerActivity.class).setup();
        // The player itself shows the dialog when LocalStore holds no consent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("个人信息保护指引", text(dialog, R.id.huounion_privacy_tv_title));
        // Until consent, init has not reported anything.
        assertEquals("", logs("NirvanaPlayer"));
        click(dialog, R.id.huounion_privacy_tv_confirm);
        assertEquals("2", LocalStore.getInstance().getPrivacyStatus());
        assertFalse(dialog.isShowing());
        // Confirming stores consent, closes the dialog and lets init finish with code 1.
        assertEquals("onInitResult 1 初始化成功\n", logs("NirvanaPlayer"));
    }
}
