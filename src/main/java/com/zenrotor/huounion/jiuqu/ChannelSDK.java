/*
 * Adapts the union SDK's user, pay and lifecycle calls onto NorriRiaManager, and relays
 * NorriRiaManager's callbacks back through HuoUnionAppFetcher, HuoUnionUserFetcher and
 * HuoUnionPayFetcher. sdkInitWrapper registers this singleton as the activity listener and then
 * runs sdkInit, which gives NorriRiaManager a GCallback whose init, login and logout events become
 * union results. Login, pay and role upload build NorriRiaManager models from data held by
 * HuoUnionSDK. isSwitchAccount is state shared with UserImpl, which sets it before login or an
 * account switch; it is echoed back when a network failure is reported.
 */
package com.zenrotor.huounion.jiuqu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.units.GCallback;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Bridges the union SDK's user, pay and lifecycle calls to NorriRiaManager. Almost every entry point
 * first reads the current Activity from HuoUnionSDK and returns early when it is null.
 */
public class ChannelSDK implements IActivityListener {
    /**
     * Set through setSwitchAccount by UserImpl just before sdkLogin or switchAccount, and read
     * only when a network failure is reported through accountResult.
     */
    private boolean isSwitchAccount = false;
    /**
     * Holds the member id from the most recent sdk_login_success and is written only in that
     * callback.
     */
    private String userId;
    private String huoOrderId = "";

    /**
     * Initialization-on-demand holder: the JVM loads SingletonHolder on the first getInstance
     * call, so the single instance is created lazily and only once, even when several threads call
     * getInstance at the same time.
     */
    private static class SingletonHolder {
        private static final ChannelSDK instance = new ChannelSDK();
    }

    private ChannelSDK() {

    }

    public static ChannelSDK getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Without a current Activity this reports init failure with suffix 1 and never reaches
     * NorriRiaManager. Otherwise onCreate runs before init, and the init outcome returns only
     * through the GCallback below, which turns sdk_init_success into result 1 and sdk_init_fail
     * into result -1.
     */
    private void sdkInit() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败1");
            return;
        }

        NorriRiaManager.getInstance().onCreate(activity);
        NorriRiaManager.getInstance().init(activity, new GCallback() {
            @Override
            public void exit_app() {

            }

            @Override
            public void sdk_init_success() {
                LogUtils.i("sdk_jiuqu on 初始化成功");
                Log.i("GCallback", "初始化成功");
                HuoUnionAppFetcher.onResult(1, "初始化成功");
            }

            @Override
            public void sdk_init_fail() {
                LogUtils.i("sdk_jiuqu on 初始化失败");
                Log.i("GCallback", "初始化失败");
                HuoUnionAppFetcher.onResult(-1, "初始化失败");
            }

            // A logout that starts on the NorriRiaManager side is reported to the union as
            // finished with code 0, whereas switchAccount reports 1.
            @Override
            public void sdk_logout() {
                LogUtils.i("sdk_jiuqu on sdk_logout");
                HuoUnionUserFetcher.onLogoutFinished(0);
            }

            // Builds the union Mem from the channel member id. The ext map is empty, so Gson
            // serializes it to the string {}, and accountSuccess then passes the member into the
            // union user flow.
            @Override
            public void sdk_login_success(String mem_id) {
                userId = mem_id;
                Mem mem = new Mem();
                mem.setSdkMemId(userId);
                Map<String, Object> extMap = new HashMap<>();
                mem.setSdkExt(new Gson().toJson(extMap));
                HuoUnionUserFetcher.accountSuccess(mem);
            }

            @Override
            public void sdk_login_fail(int error_code, String error_msg) {

            }

            @Override
            public void sdk_recharge_success(String jsonarg) {

            }

            @Override
            public void sdk_recharge_fail(int error_code, String error_msg) {

            }

            @Override
            public void relogin() {
                // Tells NorriRiaManager to change account, then reports logout finished with code 1
                // through switchAccount.
                NorriRiaManager.getInstance().SdkChangeAccount();
                ChannelSDK.this.switchAccount();
            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void show_sdk_webview_width(int width) {

            }

            @Override
            public void js_create_order_success_callback(String extrasParams) {

            }

            @Override
            public void show_float_view(String order_id) {

            }

            @Override
            public void close_sdk_rechargewindow() {

            }

            @Override
            public void hide_sdk_loginwindow() {

            }
        });
    }

    /**
     * Application里初始化统计
     */
    public void appInit(Application app) {

        // Called from ChannelProxyApplication.onProxyCreate, so it runs while the Application is
        // being created and, unlike the other entry points, skips the Activity check.
        NorriRiaManager.getInstance().onAppCreate(app);
    }



    public void exitGame() {
        Activity activity = HuoUnionSDK.getInstance().getContext();

        if (activity == null) {
            return;
        }


    }

    public void hideFloatButton() {

    }

    /**
     * Without an Activity the logout is reported as failed with -1. Otherwise nothing is reported
     * here, and completion arrives later through the GCallback sdk_logout, which reports 0.
     */
    public void logout() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
            return;
        }
        NorriRiaManager.getInstance().SdkLogout();

    }

    /**
     * This and the other lifecycle overrides below forward to NorriRiaManager only when
     * HuoUnionSDK has a current Activity, and drop the event without any report otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When an Activity exists it calls exitGame and returns true, marking the back press as
     * handled; with no Activity it returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (HuoUnionSDK.getInstance().getContext() == null) {
            return false;
        }
        exitGame();
        return true;
    }

    @Override
    public void onDestroy() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }

        NorriRiaManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent data) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onNewIntent(data);
    }

    @Override
    public void onPause() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onResume();
    }

    @Override
    public void onStart() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onStart();
    }

    @Override
    public void onStop() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        NorriRiaManager.getInstance().onStop();
    }

    /**
     * Converts the union order into NorriRiaManager's GameRoleData and OrderInfo and opens the
     * recharge screen; nothing is reported on success here. Any exception inside the try is logged
     * and reported as pay result -1 with the huoOrderId argument, for example ext that is not
     * JSON, a missing sign or time key, or a null game role.
     */
    public void pay(PayInfoWrapper wrapper, final String huoOrderId, final UserToken userToken) {
        LogUtils.i("sdk_jiuqu pay");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败8");
            return;
        }
        try {
            GameRoleData gameRoleData;
            HuoUnionUserInfo userInfo = HuoUnionSDK.getInstance().getGameRole();
            OrderInfo orderInfo;
            String extra = wrapper.orderInfo.getExt();
            // ext must be a JSON object. For example, {"sign":"ab","time":"100"} yields sign ab
            // and time 100 below, while a plain non-JSON string makes this constructor throw
            // JSONException.
            JSONObject extrasParams = new JSONObject(extra);
            LogUtils.i("sdk_jiuqu extJson:" + extrasParams.toString());
            gameRoleData = new GameRoleData();
            gameRoleData.setServerId(userInfo.getServerId());
            gameRoleData.setServerName(userInfo.getServerName());
            gameRoleData.setRoleId(userInfo.getRoleId());
            gameRoleData.setRoleName(userInfo.getRoleName());
            // Level and VIP are converted with String.valueOf; the role fields the union role does
            // not supply are filled with fixed placeholder values.
            gameRoleData.setRoleLevel(String.valueOf(userInfo.getRoleLevel()));
            gameRoleData.setRoleBalance("0");
            gameRoleData.setPartyRoleId("0");
            gameRoleData.setRolePower(userInfo.getCombatNum());
            gameRoleData.setVipLevel(String.valueOf(userInfo.getRoleVip()));
            gameRoleData.setRoleGender("男");
            gameRoleData.setPartyName("无");
            gameRoleData.setProfessionId("1");
            gameRoleData.setProfession("无");
            gameRoleData.setFriendList("[]");
            gameRoleData.setEventName("1");
            orderInfo = new OrderInfo();
            // Price, count, id, name, description and ext are copied unchanged from payInfo. The
            // sign and time below come from orderInfo's ext, which was parsed above.
            orderInfo.setCpOrderID(wrapper.payInfo.getCpOrderId());
            orderInfo.setAmount(wrapper.payInfo.getProductPrice());
            orderInfo.setCount(wrapper.payInfo.getProductCnt());
            orderInfo.setGoodsID(wrapper.payInfo.getProductId());
            orderInfo.setGoodsName(wrapper.payInfo.getProductName());
            orderInfo.setGoodsDesc(wrapper.payInfo.getProductDesc());
            orderInfo.setExtrasParams(wrapper.payInfo.getExt());
            // getString throws JSONException when the key is absent, which jumps to the catch and
            // fails the payment.
            String sign = extrasParams.getString("sign");
            String time = extrasParams.getString("time");

            NorriRiaManager.getInstance().SdkShowRecharge(gameRoleData, orderInfo, time, sign);
        } catch (Exception e) {
            LogUtils.i("sdk_jiuqu pay Exception errorMsg:" + e.getMessage());
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, huoOrderId);
        }

    }

    /**
     * Registers this object as the activity listener before sdkInit, so lifecycle forwarding is in
     * place whether init succeeds or fails. It is called from UserImpl's constructor and again
     * from login when the SDK is not yet initialized.
     */
    public void sdkInitWrapper() {

        HuoUnionSDK.getInstance().setActivityListener(this);

        sdkInit();
    }


    /**
     * Checks for an Activity first and then for a network before opening NorriRiaManager's login
     * screen. A successful login comes back through sdk_login_success.
     */
    public void sdkLogin() {
        LogUtils.i("sdk_jiuqu on sdkLogin");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败5");
            return;
        }

        // 检查网络
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        NorriRiaManager.getInstance().SdkShowLogin();
    }

    public void setSwitchAccount(boolean switchAccount) {
        this.isSwitchAccount = switchAccount;
    }

    /**
     * Delegates to showFloatButton, so both methods share the same Activity check.
     */
    public void showAccountCenter() {

        showFloatButton();
    }

    public void showFloatButton() {
        Activity activity = HuoUnionSDK.getInstance().getContext();

        if (activity == null) {
            return;
        }


    }

    /**
     * Copies the union role into GameRoleData and uploads it. Events 1, 2 and 3 map to themselves
     * and any other value maps to 0; for example, event 5 uploads event 0. A null event makes the
     * string switch throw NullPointerException, which this method does not catch.
     */
    public void submitRoleEvent(HuoUnionUserInfo userInfo){
        LogUtils.i("sdk_jiuqu submitRoleEvent 1 ");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败7");
            return;
        }
        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(userInfo.getServerId());
        gameRoleData.setServerName(userInfo.getServerName());
        gameRoleData.setRoleId(userInfo.getRoleId());
        gameRoleData.setRoleName(userInfo.getRoleName());
        gameRoleData.setRoleLevel(String.valueOf(userInfo.getRoleLevel()));
        gameRoleData.setRoleBalance("0");
        gameRoleData.setPartyRoleId("0");
        gameRoleData.setRolePower(userInfo.getCombatNum());
        gameRoleData.setVipLevel(String.valueOf(userInfo.getRoleVip()));
        gameRoleData.setRoleGender("男");
        gameRoleData.setPartyName("无");
        gameRoleData.setProfessionId("0");
        gameRoleData.setProfession("无");
        gameRoleData.setFriendList("[]");
        switch (userInfo.getEvent()){
            case "1":
                gameRoleData.setEventName("1");
                break;
            case "2":
                gameRoleData.setEventName("2");
                break;
            case "3":
                gameRoleData.setEventName("3");
                break;
            default:
                gameRoleData.setEventName("0");
                break;
        }
        NorriRiaManager.getInstance().SdkUploadGameRoleInfo(gameRoleData);
    }

    /**
     * Reached from UserImpl.switchLogin and from the relogin callback, and it never calls
     * NorriRiaManager itself. A missing network is reported as an account failure that carries
     * isSwitchAccount rather than as a logout result.
     */
    public void switchAccount() {
        LogUtils.i("sdk_jiuqu on switchAccount");
        Activity activity = HuoUnionSDK.getInstance().getContext();

        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败6");
            return;
        }

        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        LogUtils.i("sdk_jiuqu on sdk_logout");
        // Reached with an Activity and a network; it reports logout finished with code 1.
        HuoUnionUserFetcher.onLogoutFinished(1);
    }


}
