/*
 * Shared Robolectric setup: before each test a UnionServer starts on a free local port and
 * SdkNativeConfig is pointed at it over plain http, and after the test the server stops. Helpers
 * read what the app produced (server events, log lines by tag, the SDK's WebView page and its JS
 * object) and build inputs: manifest meta-data, a started player, a fixed role and payment, and
 * channel plugins placed into PluginManager by reflection.
 */
package com.pellalix.channelsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;



import com.game.sdk.so.SdkNativeConfig;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.units.TempView;
import com.norriria.usrcck.units.WebObject;
import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.local.LocalStore;
import com.zenrotor.huounion.sdk.pay.OrderInfo;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unionserver.UnionServer;

/**
 * Each test runs the app as Android does (HuoUnionApplication first) against the union server
 * stand-in on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected UnionServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, read back with getPort.
        server = new UnionServer(0);
        SdkNativeConfig.schema = "http://";
        SdkNativeConfig.config_use_url_type = "0";
        // These are static fields, so each test's values replace the previous test's port.
        SdkNativeConfig.config_ip = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next event of this type that the union server receives. */
    protected JSONObject event(String type) throws Exception {
        // Each poll waits up to five seconds; events of other types are taken and dropped, so a
        // later call cannot see them.
        for (String body; (body = server.events.poll(5, TimeUnit.SECONDS)) != null; ) {
            JSONObject json = new JSONObject(body);
            if (type.equals(json.getString("type"))) {
                return json;
            }
        }
        // Reached only when a five-second poll comes back empty.
        throw new AssertionError("the union server got no " + type + " event");
    }

    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends in a newline, so an unused tag gives "" and tests match with
            // endsWith or contains.
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Sets or, with null, removes a meta-data value of the app. */
    protected static void meta(String name, String value) {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the installed package record in place, so code that reads meta-data afterwards
        // sees the change.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(name);
        } else {
            metaData.putString(name, value);
        }
    }

    /** The game, started with consent stored. */
    protected static NirvanaPlayerActivity startPlayer() {
        // Saving consent first keeps the player's init from showing the privacy dialog.
        LocalStore.getInstance().savePrivacyStatus("2");
        return Robolectric.buildActivity(NirvanaPlayerActivity.class).setup().get();
    }

    /** The WebView of the SDK page shown over the activity, or null. */
    protected static WebView page(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are searched; the first TempView wins and its
        // first child is taken as the WebView.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TempView) {
                return (WebView) ((TempView) child).getChildAt(0);
            }
        }
        return null;
    }

    /** The page's JS object "android", through which a test plays the page. */
    protected static WebObject js(Activity activity) {
        // Needs an open page, since page returns null otherwise.
        return (WebObject) shadowOf(page(activity)).getJavascriptInterface("android");
    }

    /** Role r1 "勇者" of server s1, level 7, with the game's event ("1" enter, "2" create). */
    protected static HuoUnionUserInfo role(String event) {
        // roleVip is left 0.
        HuoUnionUserInfo role = new HuoUnionUserInfo();
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setRoleLevel(7);
        role.setCombatNum("100");
        role.setEvent(event);
        return role;
    }

    /** Order o1 of goods g1 "60 钻石" at 6.0, with the union order's ext. */
    protected static PayInfoWrapper payment(String orderExt) {
        // PayInfo's own ext is left null; orderExt goes to the union order.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId("o1");
        payInfo.setProductPrice(6.0);
        payInfo.setProductCnt(1);
        payInfo.setProductId("g1");
        payInfo.setProductName("60 钻石");
        payInfo.setProductDesc("钻石");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setExt(orderExt);
        return new PayInfoWrapper(payInfo, orderInfo);
    }

    /** Puts another channel's plugin in PluginManager, as init does for the tag it reads. */
    protected static void usePlugin(String tag, BasePlugin plugin) throws Exception {
        set(PluginManager.getInstance(), "tag", tag);
        set(PluginManager.getInstance(), "plugin", plugin);
    }

    protected static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses, so the field
        // must be declared there; setAccessible opens private fields.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
