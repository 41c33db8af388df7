/*
 * Robolectric tests that drive the union SDK through the game's player activity stub and the
 * active channel plugin. They check each flow in three ways: the lines the stubs log under a tag,
 * the events that event(name) returns with their status and context, and the state of
 * PluginManager and the player's page. meta changes a value before the next startPlayer, so that
 * player's init sees it. A failed step leaves event status "1" and a successful one leaves "2".
 * The last test sends events to the running server and then stops it, so it has to stay last
 * within its own body.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.SDKParams;
import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.BaseServerCallback;
import com.zenrotor.huounion.sdk.domain.NetworkApi;
import com.zenrotor.huounion.sdk.domain.pojo.Event;
import com.zenrotor.huounion.sdk.domain.pojo.Result;
import com.zenrotor.huounion.sdk.lifecycle.EventManager;
import com.zenrotor.huounion.sdk.local.LocalStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UnionSdkTest extends AppTestBase {

    /**
     * A member with is_new 1, so one login reports a registration as well; mem_id m1 goes to the
     * game callback and into the login event's context.
     */
    static final String NEW_MEMBER = "{\"mem_id\":\"m1\",\"is_new\":1,\"reg_type\":\"phone\"}";

    @Test
    public void appStartReadsTheParamsAndInitsThePlugin() {
        // No activity is started here, so the tag Baidu, promote id 1001 and the Baidu init with
        // app id 20481 all come from application start alone.
        assertEquals("Baidu", PluginManager.getInstance().getTag());
        assertEquals("1001", PluginManager.getInstance().getPromoteId());
        assertTrue(logs("BaiduAction").contains("init 20481 nirvana-baidu-key"));
    }

    @Test
    public void initSucceedsOrFailsByTheChannelDomain() throws Exception {
        startPlayer();
        assertTrue(logs("NirvanaPlayer").contains("onInitResult 1 初始化成功"));
        assertEquals("2", event("init").getString("status"));

        // Removing bst_domain makes the next init fail: code -1 in the callback and status "1" for
        // the init event.
        meta("bst_domain", null);
        startPlayer();
        assertTrue(logs("NirvanaPlayer").contains("onInitResult -1 初始化失败"));
        assertEquals("1", event("init").getString("status"));
    }

    @Test
    public void loginPageReportsTheMember() throws Exception {
        NirvanaPlayerActivity player = startPlayer();
        HuoUnionSDK.getInstance().login();
        // The login page URL is the channel domain with the login path, followed by the promote id
        // 1001 and the alliance id 2001.
        assertEquals("https://h5.sdkhost.example/login/index.apsx?promote_id=1001&alliance_id=2001",
                shadowOf(page(player)).getLastLoadedUrl());
        // Calls the page's script interface the way the page would, with a new member, so a
        // successful login closes the page.
        js(player).loginSuccess(NEW_MEMBER);
        assertNull(page(player));
        assertTrue(logs("BaiduAction").contains("logAction REGISTER\nlogAction LOGIN"));
        // The double space is the empty message: the stub logs code, msg and memId separated by
        // single spaces, so "1", "" and "m1" give "1  m1".
        assertTrue(logs("NirvanaPlayer").contains("onLoginResult 1  m1"));
        JSONObject login = event("login");
        assertEquals("2", login.getString("status"));
        assertEquals("m1", login.getString("context"));
    }

    @Test
    public void loginFailsBeforeInitAndWithoutNetwork() throws Exception {
        meta("bst_domain", null);
        startPlayer();
        HuoUnionSDK.getInstance().login();
        // With init failed, login reports -1 with a null token, and the expected text needs an
        // init failure line right after it.
        assertTrue(logs("NirvanaPlayer").contains("onLoginResult -1 登录失败 null\nonInitResult -1 初始化失败"));

        meta("bst_domain", "https://h5.sdkhost.example/");
        NirvanaPlayerActivity player = startPlayer();
        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, login fails with the network message and no page is opened.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HuoUnionSDK.getInstance().login();
        assertTrue(logs("NirvanaPlayer").contains("onLoginResult -1 网络不给力 null"));
        assertNull(page(player));
    }

    @Test
    public void logoutSwitchAndRelogin() throws Exception {
        NirvanaPlayerActivity player = startPlayer();
        HuoUnionSDK.getInstance().logout();
        // logout finishes with code 0, and switchLogin finishes with code 1; each has its own
        // event.
        assertTrue(logs("NirvanaPlayer").endsWith("onLogoutFinished 0\n"));
        assertEquals("2", event("logout").getString("status"));
        HuoUnionSDK.getInstance().switchLogin();
        assertTrue(logs("NirvanaPlayer").endsWith("onLogoutFinished 1\n"));
        assertEquals("2", event("switchLogin").getString("status"));

        HuoUnionSDK.getInstance().login();
        // relogin from the open page closes the page and reports a second onLogoutFinished 1,
        // straight after the one from switchLogin.
        js(player).relogin();
        assertNull(page(player));
        assertTrue(logs("NirvanaPlayer").endsWith("onLogoutFinished 1\nonLogoutFinished 1\n"));
    }

    @Test
    public void playerLifecycleReachesThePlugin() throws Exception {
        // Collects the lifecycle calls in order so that one string comparison can check both which
        // calls arrive and their sequence.
        final StringBuilder calls = new StringBuilder();
        SDKParams params = new SDKParams();
        params.tag = "Recorder";
        // Registers a plugin that only records calls; the report and init methods are left empty
        // because this test checks only lifecycle delivery.
        usePlugin("Recorder", new BasePlugin(params) {
            @Override public void onCreate(Activity activity) { calls.append("create "); }
            @Override public void onStart() { calls.append("start "); }
            @Override public void onResume() { calls.append("resume "); }
            @Override public void onPause() { calls.append("pause "); }
            @Override public void onStop() { calls.append("stop "); }
            @Override public void onRestart() { calls.append("restart "); }
            @Override public void onDestroy() { calls.append("destroy "); }
            @Override public void init(Application application) { }
            @Override public void loginReport(String uid) { }
            @Override public void payReport(boolean isSuccess, String roleId, String goodsId, String goodsName,
                    String goodsDesc, double price, String orderId, String userId) { }
            @Override public void registerReport(String uid, String registerType) { }
            @Override public void roleInfoReport(ProxyRole role) { }
        });
        // Stored before the activity is built, because setup() runs onCreate at once.
        LocalStore.getInstance().savePrivacyStatus("2");
        // setup() runs create, start and resume, which give the first three recorded calls.
        ActivityController<NirvanaPlayerActivity> controller = Robolectric.buildActivity(NirvanaPlayerActivity.class).setup();
        // restart() runs onRestart and then onStart, which is why "restart start resume" follows
        // "pause stop".
        controller.pause().stop().restart().resume();
        // The player calls super.onBackPressed only when the SDK returns false, so isFinishing()
        // staying false shows that the SDK took the back press.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The whole sequence is 11 calls: setup (3), pause/stop/restart/resume (5, with the start
        // from restart), and pause/stop/destroy (3).
        assertEquals("create start resume pause stop restart start resume pause stop destroy ", calls.toString());
    }

    @Test
    public void finishedEventsReachTheServerAndErrorsTheCallback() throws Exception {
        // The context grows with each step, joined by "|": creating with "a" and failing with "b"
        // gives "a|b" and status "1"; finishing again with "c" appends to give "a|b|c".
        EventManager.getInstance().createEvent(EventManager.EVENT_LOGOUT, "a");
        EventManager.getInstance().finishEvent(EventManager.EVENT_LOGOUT, false, "b");
        JSONObject logout = event("logout");
        assertEquals("a|b", logout.getString("context"));
        assertEquals("1", logout.getString("status"));
        EventManager.getInstance().finishEvent(EventManager.EVENT_LOGOUT, true, "c");
        assertEquals("a|b|c", event("logout").getString("context"));

        // An Event with no type is rejected by the server with "not an event", and that message
        // arrives through onError.
        assertEquals("not an event", send());
        server.stop();
        // With the server stopped, the request cannot connect, and onError gets a message that
        // names ConnectException.
        assertTrue(send().contains("ConnectException"));
    }

    /** Sends an event with no type; the message given to onError, or "ok" from onSuccess. */
    private static String send() throws InterruptedException {
        // A one-element array, because the anonymous callback can only write through a final
        // reference.
        final String[] answer = new String[1];
        NetworkApi.getInstance().event(new Event()).enqueue(new BaseServerCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                answer[0] = "ok";
            }

            @Override
            public void onError(Result<Object> result, String message) {
                answer[0] = message;
            }
        });
        // Waits up to 100 rounds of 50 ms (about 5 s). Each round idles the main looper so that a
        // callback posted there can run. The loop ends early once an answer is set; if no answer
        // arrives, the method returns null.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
