/*
 * Follows a role and a payment through the SDK: role reports reach an injected plugin and the
 * UnionServer, pay builds the recharge page URL from the order, the submitted role, the member and
 * the union order's ext, and the page's JS calls close it. Also checks pay's refusals and
 * TempView's link handling and sizing.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.units.TempView;
import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayRoleTest extends AppTestBase {

    /**
     * The + in sign checks that it is sent percent-encoded as %2B.
     */
    static final String ORDER_EXT = "{\"sign\":\"s+g\",\"time\":\"1700000000\"}";

    @Test
    public void roleReachesThePluginAndTheServer() throws Exception {
        SDKParams params = new SDKParams();
        params.tag = "Kuaishou";
        usePlugin("Kuaishou", new Kuaishou(params));
        startPlayer();
        HuoUnionSDK.getInstance().submitRoleEvent(role("2"));
        assertTrue(logs("TurboAgent").endsWith("onGameCreateRole r1\n"));
        JSONObject event = event("submitRoleEvent");
        // Role id and event joined by |.
        assertEquals("r1|2", event.getString("context"));
        assertEquals("2", event.getString("status"));
        HuoUnionSDK.getInstance().submitRoleEvent(role("1"));
        // Event "1" gives the level-based upgrade call, with level 7.
        assertTrue(logs("TurboAgent").endsWith("onGameUpgradeRole 7\n"));
    }

    @Test
    public void payShowsTheRechargePageAndReportsItsSuccess() throws Exception {
        NirvanaPlayerActivity player = startPlayer();
        HuoUnionSDK.getInstance().login();
        js(player).loginSuccess(UnionSdkTest.NEW_MEMBER);
        HuoUnionSDK.getInstance().submitRoleEvent(role("1"));
        HuoUnionSDK.getInstance().pay(payment(ORDER_EXT));
        // role_id and server_id come from the role, mem_id from the logged-in member, time and
        // sign from ORDER_EXT; the space in the name is %20, not +.
        assertEquals("https://h5.sdkhost.example/payment/index.apsx?cp_order_id=o1&amount=6.0&goods_id=g1"
                        + "&goods_name=60%20%E9%92%BB%E7%9F%B3&role_id=r1&server_id=s1&mem_id=m1&time=1700000000&sign=s%2Bg",
                shadowOf(page(player)).getLastLoadedUrl());
        js(player).rechargeSuccess("{}");
        // A null page means the recharge page was removed after success.
        assertNull(page(player));
        assertTrue(logs("BaiduAction").endsWith("logAction PURCHASE {\"purchase_money\":600}\n"));

        HuoUnionSDK.getInstance().pay(payment(ORDER_EXT));
        js(player).onCancelPayment();
        assertNull(page(player));
        // Cancelling closes the page but reports no second purchase.
        assertEquals(1, logs("BaiduAction").split("PURCHASE").length - 1);
    }

    @Test
    public void payFailsWithoutRoleOrWithABadOrderExt() throws Exception {
        NirvanaPlayerActivity player = startPlayer();
        set(HuoUnionSDK.getInstance(), "gameRole", null);
        // The role was cleared by reflection just above, so this pay is refused; it still reaches
        // the server, with status "1".
        HuoUnionSDK.getInstance().pay(payment(ORDER_EXT));
        assertEquals("1", event("pay").getString("status"));
        HuoUnionSDK.getInstance().submitRoleEvent(role("1"));
        HuoUnionSDK.getInstance().pay(payment("not json"));
        HuoUnionSDK.getInstance().pay(payment("{\"time\":\"1700000000\"}"));
        HuoUnionSDK.getInstance().pay(payment("{\"sign\":\"s\"}"));
        // Four refusals: no role, non-JSON ext, no sign, no time.
        assertEquals(4, logs("NirvanaPlayer").split("onPayResult -1 ").length - 1);
        assertNull(page(player));
    }

    @Test
    public void pageLinksAndSize() {
        NirvanaPlayerActivity player = startPlayer();
        TempView view = new TempView(player);
        view.loadUrl(player, null, "https://other.example/page");
        WebView webView = (WebView) view.getChildAt(0);
        assertEquals("https://other.example/page", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://other.example/page");
        // The injected script includes a call to android.onCancelPayment.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("{    android.onCancelPayment();}"));
        // An http(s) link loads in the same WebView and is consumed.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://h5.sdkhost.example/next"));
        assertEquals("https://h5.sdkhost.example/next", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).setCanGoBack(true);
        // A link of this form goes back in history instead of opening anything.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://biz/ww/kefu/https://work.weixin.qq.com/kfid/k1"));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://biz/ww/profile/p1"));
        assertEquals("weixin://biz/ww/profile/p1", shadowOf(player).getNextStartedActivity().getDataString());
        // With activity checks on, the same link has no resolving activity, so a toast appears
        // instead.
        shadowOf(player.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "weixin://biz/ww/profile/p1");
        assertEquals("请检查是否已经安装微信", ShadowToast.getTextOfLatestToast());

        DisplayMetrics metrics = new DisplayMetrics();
        player.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams portrait = webView.getLayoutParams();
        // Integer division comes first: a width of 1085 gives 108 * 9 = 972, so the view is 952 by
        // 1215.
        int width = metrics.widthPixels / 10 * 9;
        assertEquals(width - 20, portrait.width);
        assertEquals(width * 5 / 4, portrait.height);
        meta("bst_orientation", "landscape");
        // A relative path adds a second page view, sized for landscape from the height.
        view.loadUrl(player, null, "login/index.apsx");
        ViewGroup.LayoutParams landscape = view.getChildAt(1).getLayoutParams();
        // E.g. a height of 480 gives 600 wide and 460 high.
        assertEquals(metrics.heightPixels * 5 / 4, landscape.width);
        assertEquals(metrics.heightPixels - 20, landscape.height);
        assertFalse(portrait.width == landscape.width);
    }
}
