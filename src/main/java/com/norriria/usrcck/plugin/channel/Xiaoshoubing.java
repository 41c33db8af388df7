/*
 * Bridges the host's channel plugin lifecycle to GBCommonSDK and its aweme, role and data-link
 * services. activate starts the SDK asynchronously, and only its success callback sets isInit and
 * installs the auth-info delegate, so login fails at once until that has happened. login runs
 * authorization and reports the returned authCode as the user id, loginResult supplies the access
 * token, and the delegate hands both back to the SDK when it asks. loginReport stores the account
 * id in fid, and the later role and payment reports reuse that id.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService;

import org.json.JSONObject;

/**
 * 小手柄渠道插件
 */
public class Xiaoshoubing extends BasePlugin {

    /**
     * Filled by loginResult from the server's login data and handed to the SDK by the auth
     * delegate, which fails while this or userId is empty.
     */
    private String access_token;
    /**
     * Holds the authCode from a successful authorize response, not an id from the server.
     */
    private String userId;
    /**
     * Account id recorded by loginReport; roleInfoReport and payReport send it as is, so it is
     * still null if they run before loginReport.
     */
    private String fid;

    public Xiaoshoubing(SDKParams sdkParams) {
        super(sdkParams);
    }

    /**
     * Left empty: SDK setup happens in activate, where an Activity is available for
     * GBCommonSDK.init.
     */
    @Override
    public void init(Application app) {

    }

    @Override
    public void activate(final Activity activity) {
        super.activate(activity);
        // The class lookup and the catch blocks keep a missing or failing SDK from crashing the
        // host; errors are only logged and isInit stays false.
        try {
            if (Class.forName("com.bytedance.ttgame.tob.common.host.api.GBCommonSDK") == null) {
                return;
            }
            GBCommonSDK.init(activity, new InitCallback() {
                @Override
                public void onSuccess() {
                    // isInit is set only here, after the SDK reports success, and login checks it.
                    isInit = true;
                    douyinSdkInitSuccess();
                    IDataLinkService dataLinkService = GBCommonSDK.getService(IDataLinkService.class);
                    // Reports game activation to the data-link service once init succeeds; the
                    // boolean result is only logged.
                    boolean result = dataLinkService.onGameActive();
                    Log.e(TAG, "onGameActive result:" + result);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // isInit is left unchanged on failure, so later login calls answer with the
                    // "initialize first" error.
                    Log.e(TAG, "init onFailed code:" + code + " -- msg:" + msg);
                }
            });
        } catch (UnsatisfiedLinkError | SecurityException | ClassNotFoundException error) {
            BstLog.e(TAG, "initXiaoshoubingSDK init error", error);
        } catch (Exception error) {
            BstLog.e(TAG, "initXiaoshoubingSDK init error", error);
        }
    }

    /**
     * The delegate reads the fields when the SDK calls it, not when it is installed, so values set
     * later by login and loginResult are seen.
     */
    private void douyinSdkInitSuccess() {
        Log.e(TAG, "douyinSdkInitSuccess");
        IAwemeService service = GBCommonSDK.getService(IAwemeService.class);
        service.setDouYinAuthInfoDelegate(new IDouYinAuthInfoDelegate() {
            @Override
            public void getDouYinAuthInfo(IGetDouYinAuthCallback callback) {
                Log.e(TAG, "getDouYinAuthInfo" + " hasAccessToken:" + !TextUtils.isEmpty(access_token) + " -- hasUserId:" + !TextUtils.isEmpty(userId));
                // Both values are required; e.g. after login but before loginResult, access_token
                // is still empty and the delegate answers onFailed(-1, ...).
                if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(userId)) {
                    callback.onFailed(-1, "获取授权信息失败");
                } else {
                    callback.onSuccess(new DouYinAuthInfo(access_token, userId));
                }
            }

            @Override
            public void updateDouYinAuthInfo(IGetDouYinAuthCallback callback) {
                Log.e(TAG, "updateDouYinAuthInfo");
                // Clearing both fields makes every later getDouYinAuthInfo fail until login and
                // loginResult fill them again.
                userId = null;
                access_token = null;
            }
        });
    }

    @Override
    public void login(OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        try {
            // Guards against login before activate's asynchronous init has succeeded.
            if (isInit) {
                IAwemeService service = GBCommonSDK.getService(IAwemeService.class);
                String state = "user_info";
                // authorize reports its outcome later through the callback; its immediate return
                // code is checked below.
                int code = service.authorize(activity, state, new AwemeAuthCallback() {
                    @Override
                    public void onResponse(AuthResponse response) {
                        if (response.isSuccess()) {
                            try {
                                // The authCode serves as the user id passed to the host and later
                                // to the auth delegate.
                                userId = response.authCode;
                                callback.onLoginResult(true, userId, "登录成功");
                            } catch (Exception e) {
                                Log.e(TAG, "login onFinish error", e);
                                callback.onLoginResult(false, "", "登录失败");
                            }
                        } else {
                            // Cancellation gets its own fixed message; other failures show and
                            // return the SDK's errorMsg.
                            if (response.isCancel()) {
                                Toast.makeText(activity, "取消授权将无法进入游戏", Toast.LENGTH_LONG).show();
                                callback.onLoginResult(false, "", "取消授权将无法进入游戏");
                            } else {
                                Toast.makeText(activity, response.errorMsg, Toast.LENGTH_LONG).show();
                                callback.onLoginResult(false, "", response.errorMsg);
                            }
                        }
                    }
                });
                // A return code of 1 is reported at once as authorization being unavailable and a
                // failed login.
                if (code == 1) {
                    Toast.makeText(activity, "授权功能不可用", Toast.LENGTH_LONG).show();
                    callback.onLoginResult(false, "", "授权功能不可用");
                }
            } else {
                BstLog.e(TAG, "The sdk needs to be initialized before logging in");
                callback.onLoginResult(false, "", "请先初始化小手柄sdk");
            }
        } catch (Exception error) {
            // Any exception in the flow ends in a failed login result, so the caller gets an
            // answer instead of an exception.
            BstLog.e(TAG, "initBaiduSDK init error", error);
            callback.onLoginResult(false, "", "登录出现异常");
        }
    }

    @Override
    public void logout() {
        super.logout();
        Log.i(TAG, "logout");
        IAwemeService service = GBCommonSDK.getService(IAwemeService.class);
        // Clears only the SDK's stored auth info; the plugin's access_token and userId fields are
        // left as they are.
        service.clearDouYinAuthInfo();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        GBCommonSDK.onCreate(activity);
        GBCommonSDK.setGameActivity(activity);
    }

    @Override
    public void loginResult(String data) {
        super.loginResult(data);
        try {
            Log.i(TAG, "loginResult");
            // data must be a JSON object. A missing key gives "" from optString, which the
            // delegate treats as empty. A parse error is logged and keeps the previous token.
            JSONObject json = new JSONObject(data);
            access_token = json.optString("douyinxsb_accesstoken");
        } catch (Exception e) {
            Log.e(TAG, "loginResult -- error:", e);
        }
    }

    @Override
    public void loginReport(String uid) {
        // Stored before reporting so that later role and payment reports can use the same account
        // id.
        fid = uid;
        IDataLinkService dataLinkService = GBCommonSDK.getService(IDataLinkService.class);
        // Login time is passed in milliseconds since the epoch.
        boolean result = dataLinkService.onAccountLogin(uid, System.currentTimeMillis());
        Log.i(TAG, "loginReport -- uid:" + uid + " -- result:" + result);
    }

    @Override
    public void registerReport(final String uid, String registerType) {
        IDataLinkService dataLinkService = GBCommonSDK.getService(IDataLinkService.class);
        // registerType is not forwarded to the SDK.
        boolean result = dataLinkService.onAccountRegister(uid);
        Log.i(TAG, "registerReport -- uid:" + uid + " -- result:" + result);
    }

    @Override
    public void roleInfoReport(ProxyRole role) {
        Log.i(TAG, "roleInfoReport -- role:" + role);
        String eventName = role.getEventname();
        // If eventName contains "创" or equals "2", onRoleRegister is sent. If it contains "进" or
        // equals "1", onRoleLogin is sent with 0. Anything else, or an empty name, sends neither,
        // but the role is still reported below.
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.contains("创") || TextUtils.equals("2", eventName)) {
                GBCommonSDK.getService(IDataLinkService.class).onRoleRegister(fid, role.getRoleid());
            } else if (eventName.contains("进") || TextUtils.equals("1", eventName)) {
                GBCommonSDK.getService(IDataLinkService.class).onRoleLogin(fid, role.getRoleid(), 0);
            }
        }
        JSONObject extraJson = new JSONObject();
        // The extra JSON is empty and the sixth argument is an empty string.
        GameAccountRole gameAccountRole = new GameAccountRole(role.getRoleid(), role.getRolename(), role.getRolelevel(), role.getServerid(), role.getServername(), "", extraJson);
        IGameRoleService roleService = GBCommonSDK.getService(IGameRoleService.class);
        // The outcome is only logged; a failed report is not retried.
        roleService.reportGameRole(fid, gameAccountRole, new IGameRoleReportResult() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.i(TAG, "roleInfoReport -- onFailed errorCode：" + errorCode + " -- errorMsg：" + errorMsg);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "roleInfoReport -- onSuccess");
            }
        });
    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderID, String uid) {
        Log.i(TAG, "payReport -- isSuccess:" + isSuccess + " -- roleId:" + roleId + " -- goodsID:" + goodsID + " -- goodsName:" + goodsName + " -- goodsDesc:" + goodsDesc + " -- amount:" + amount + " -- orderId:" + orderID);
        // Only successful payments reach the data-link service.
        if (!isSuccess) {
            return;
        }
        IDataLinkService dataLinkService = GBCommonSDK.getService(IDataLinkService.class);
        // The amount is converted to whole hundredths with rounding, e.g. 12.34 becomes 1234 and
        // 6.0 becomes 600.
        dataLinkService.onPay(fid, roleId, orderID, Math.round(amount * 100), goodsID, goodsName, goodsDesc);
    }
}
