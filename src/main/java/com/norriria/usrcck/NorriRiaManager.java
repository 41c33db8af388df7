/*
 * Singleton that the game calls for SDK setup, login, recharge, role reports and activity
 * lifecycle. onAppCreate sets the log's debug mode from the app's debuggable flag and starts the
 * plugin manager. init must run next on the activity, because it creates the BstProxyManager that
 * every login, recharge, logout and account change goes through. Login and recharge build relative
 * page paths with query parameters and hand them to the proxy manager to show. Lifecycle calls are
 * passed straight to the plugin manager.
 */
package com.norriria.usrcck;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.units.GCallback;

/**
 * The channel SDK's entry: app and activity lifecycle for the ad plugin, and the login and
 * recharge pages.
 */
public class NorriRiaManager {
    private static final NorriRiaManager instance = new NorriRiaManager();
    /**
     * Null until init; SdkShowLogin, SdkShowRecharge, SdkLogout and SdkChangeAccount all use it.
     */
    private BstProxyManager proxyManager;

    private NorriRiaManager() {
    }

    public static NorriRiaManager getInstance() {
        return instance;
    }

    public void onAppCreate(Application app) {
        // FLAG_DEBUGGABLE is one bit of the flags mask, so the AND is non-zero only for a
        // debuggable build.
        BstLog.setDebugMode((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        PluginManager.getInstance().init(app);
    }

    public void attachBaseContext(Application app, Context context) {
    }

    public void onConfigurationChanged(Application app, Configuration configuration) {
    }

    public void onTerminate(Application app) {
    }

    public void init(Activity activity, GCallback gCallback) {
        proxyManager = new BstProxyManager(activity, gCallback);
        PluginManager.getInstance().activate(activity);
        // Success depends only on the bst_domain meta-data being non-empty. The plugin manager is
        // activated either way.
        if (TextUtils.isEmpty(new BstConfig(activity).getBstDomain())) {
            gCallback.sdk_init_fail();
        } else {
            gCallback.sdk_init_success();
        }
    }

    public void SdkShowLogin() {
        PluginManager pluginManager = PluginManager.getInstance();
        // The path is relative, and the builder adds encoded query parameters. With ids A and B
        // the result is login/index.apsx?promote_id=A&alliance_id=B.
        final Uri.Builder url = Uri.parse("login/index.apsx").buildUpon()
                .appendQueryParameter("promote_id", pluginManager.getPromoteId())
                .appendQueryParameter("alliance_id", pluginManager.getAllianceId());
        // Every tag except xiaoshoubing shows the login page at once; xiaoshoubing first needs the
        // plugin's own login.
        if (!PluginManager.Tag.xiaoshoubing.equals(pluginManager.getTag())) {
            proxyManager.showPage(url.toString());
            return;
        }
        // 小手柄先取得抖音授权
        pluginManager.login(new OnLoginCallback() {
            @Override
            public void onLoginResult(boolean isSuccess, String userId, String msg) {
                if (isSuccess) {
                    // The plugin login's userId is appended as auth_code next to the promote and
                    // alliance ids. On failure no page is shown and only an error is logged.
                    proxyManager.showPage(url.appendQueryParameter("auth_code", userId).toString());
                } else {
                    BstLog.e("NorriRiaManager", "douyin login fail: " + msg);
                }
            }
        });
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String time, String sign) {
        // The amount goes in through String.valueOf of a double, so 6 becomes "6.0". time and sign
        // come from the caller and are appended as given.
        String url = Uri.parse("payment/index.apsx").buildUpon()
                .appendQueryParameter("cp_order_id", order.getCpOrderID())
                .appendQueryParameter("amount", String.valueOf(order.getAmount()))
                .appendQueryParameter("goods_id", order.getGoodsID())
                .appendQueryParameter("goods_name", order.getGoodsName())
                .appendQueryParameter("role_id", role.getRoleId())
                .appendQueryParameter("server_id", role.getServerId())
                .appendQueryParameter("mem_id", proxyManager.getMemId())
                .appendQueryParameter("time", time)
                .appendQueryParameter("sign", sign)
                .toString();
        // showRecharge keeps the role and order so the payment can be reported once the page says
        // it succeeded.
        proxyManager.showRecharge(role, order, url);
    }

    public void SdkUploadGameRoleInfo(GameRoleData data) {
        // Copies only the six fields ProxyRole has; the other GameRoleData fields are not sent.
        ProxyRole role = new ProxyRole();
        role.setEventname(data.getEventName());
        role.setRoleid(data.getRoleId());
        role.setRolelevel(data.getRoleLevel());
        role.setRolename(data.getRoleName());
        role.setServerid(data.getServerId());
        role.setServername(data.getServerName());
        PluginManager.getInstance().roleInfoReport(role);
    }

    public void SdkLogout() {
        proxyManager.logout();
    }

    public void SdkChangeAccount() {
        proxyManager.changeAccount();
    }

    public void onCreate(Activity activity) {
        PluginManager.getInstance().onCreate(activity);
    }

    public void onStart() {
        PluginManager.getInstance().onStart();
    }

    public void onResume() {
        PluginManager.getInstance().onResume();
    }

    public void onPause() {
        PluginManager.getInstance().onPause();
    }

    public void onStop() {
        PluginManager.getInstance().onStop();
    }

    public void onRestart() {
        PluginManager.getInstance().onRestart();
    }

    public void onDestroy() {
        PluginManager.getInstance().onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
