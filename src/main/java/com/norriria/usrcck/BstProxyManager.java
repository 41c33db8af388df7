/*
 * Keeps at most one page view over the game's activity and turns what that page reports into calls
 * on the plugin manager and the game's GCallback. showPage always closes the previous view before
 * adding a new one, so page never refers to more than one attached view. The role and order kept
 * by showRecharge, and the member id kept by loginSuccess, are state that rechargeSuccess later
 * reads for its pay report. A recharge therefore relies on a login and on showRecharge having run
 * first.
 */
package com.norriria.usrcck;

import android.app.Activity;
import android.view.ViewGroup;

import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.units.GCallback;
import com.norriria.usrcck.units.TempView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the SDK pages over the game and passes what they report to the ad plugin and the game's
 * GCallback.
 */
public class BstProxyManager {
    private static final String TAG = "BstProxyManager";
    private final Activity activity;
    private final GCallback gCallback;
    /**
     * Null when no page is shown; closePage relies on this to skip the removal.
     */
    private TempView page;
    private GameRoleData role;
    private OrderInfo order;
    private String memId;

    public BstProxyManager(Activity activity, GCallback gCallback) {
        this.activity = activity;
        this.gCallback = gCallback;
    }

    public String getMemId() {
        return memId;
    }

    public void showPage(String url) {
        closePage();
        page = new TempView(activity);
        // The view is given this manager, so the page's reports come back to the methods below.
        page.loadUrl(activity, this, url);
        activity.addContentView(page, page.getLayoutParams());
    }

    public void closePage() {
        if (page != null) {
            ((ViewGroup) page.getParent()).removeView(page);
            page = null;
        }
    }

    public void showRecharge(GameRoleData role, OrderInfo order, String url) {
        this.role = role;
        this.order = order;
        showPage(url);
    }

    /**
     * data: {"mem_id", "is_new" (1 when just registered), "reg_type"}, and on douyinxsb
     * "douyinxsb_accesstoken".
     */
    public void loginSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String memId = json.optString("mem_id");
            PluginManager.getInstance().loginResult(data);
            // Registration is reported only when is_new is exactly 1. A missing is_new reads as 0,
            // so in that case only the login report goes out.
            if (json.optInt("is_new") == 1) {
                PluginManager.getInstance().registerReport(memId, json.optString("reg_type"));
            }
            PluginManager.getInstance().loginReport(memId);
            // Stored before the game is told, so getMemId already returns it when
            // sdk_login_success runs.
            this.memId = memId;
            closePage();
            gCallback.sdk_login_success(memId);
        } catch (JSONException e) {
            BstLog.e(TAG, "loginSuccess error", e);
        }
    }

    public void rechargeSuccess(String data) {
        // Reads the role and order saved by showRecharge and the memId saved by loginSuccess.
        PluginManager.getInstance().payReport(true, role.getRoleId(), order.getGoodsID(), order.getGoodsName(),
                order.getGoodsDesc(), order.getAmount(), order.getCpOrderID(), memId);
        closePage();
        gCallback.sdk_recharge_success(data);
    }

    public void cancelPayment() {
        closePage();
        gCallback.close_sdk_rechargewindow();
    }

    public void closeLogin() {
        closePage();
        gCallback.hide_sdk_loginwindow();
    }

    public void relogin() {
        gCallback.relogin();
    }

    public void changeAccount() {
        // Once cleared, memId stays null until the next loginSuccess sets it again, so a recharge
        // URL built in between carries no member id.
        memId = null;
        PluginManager.getInstance().logout();
        closePage();
    }

    public void logout() {
        // Unlike changeAccount, this also tells the game through sdk_logout.
        changeAccount();
        gCallback.sdk_logout();
    }
}
