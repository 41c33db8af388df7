/*
 * Stand-in for the Douyin game SDK (not available here): init succeeds, authorization answers at
 * once with a fresh auth code, the role report asks the game's auth info delegate, and every other
 * call is logged under the tag "GBCommonSDK".
 */
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.util.Log;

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

import java.util.UUID;

/**
 * Hands out three fixed service objects by class from getService, and null for any other class.
 * Unlike the real SDK, this stub sends nothing anywhere: init reports success at once, and every
 * data link call only logs and returns true. A role report succeeds once the auth info delegate
 * stored by setDouYinAuthInfoDelegate supplies auth info.
 */
public class GBCommonSDK {
    private static final String TAG = "GBCommonSDK";
    private static IDouYinAuthInfoDelegate authInfoDelegate;

    private static final IDataLinkService dataLinkService = new IDataLinkService() {
        @Override
        public boolean onGameActive() {
            Log.i(TAG, "onGameActive");
            return true;
        }

        @Override
        public boolean onAccountLogin(String uid, long time) {
            Log.i(TAG, "onAccountLogin " + uid);
            return true;
        }

        @Override
        public boolean onAccountRegister(String uid) {
            Log.i(TAG, "onAccountRegister " + uid);
            return true;
        }

        @Override
        public boolean onRoleRegister(String uid, String roleId) {
            Log.i(TAG, "onRoleRegister " + uid + " " + roleId);
            return true;
        }

        @Override
        public boolean onRoleLogin(String uid, String roleId, int roleLevel) {
            Log.i(TAG, "onRoleLogin " + uid + " " + roleId);
            return true;
        }

        @Override
        public boolean onPay(String uid, String roleId, String orderId, long amount, String goodsId,
                String goodsName, String goodsDesc) {
            Log.i(TAG, "onPay " + uid + " " + roleId + " " + orderId + " " + amount + " " + goodsId);
            return true;
        }
    };

    private static final IAwemeService awemeService = new IAwemeService() {
        @Override
        public void setDouYinAuthInfoDelegate(IDouYinAuthInfoDelegate delegate) {
            authInfoDelegate = delegate;
        }

        @Override
        public int authorize(Activity activity, String state, AwemeAuthCallback callback) {
            Log.i(TAG, "authorize " + state);
            // The answer comes at once, on the caller's thread, with a random UUID as the auth
            // code; the real SDK gets its code from a Douyin authorization that the user
            // completes.
            callback.onResponse(new AuthResponse(0, UUID.randomUUID().toString(), ""));
            return 0;
        }

        @Override
        public void clearDouYinAuthInfo() {
            Log.i(TAG, "clearDouYinAuthInfo");
            if (authInfoDelegate != null) {
                authInfoDelegate.updateDouYinAuthInfo(null);
            }
        }
    };

    private static final IGameRoleService gameRoleService = new IGameRoleService() {
        @Override
        public void reportGameRole(String uid, final GameAccountRole role, final IGameRoleReportResult result) {
            if (authInfoDelegate == null) {
                result.onFailed(-1, "no auth info delegate");
                return;
            }
            authInfoDelegate.getDouYinAuthInfo(new IGetDouYinAuthCallback() {
                @Override
                public void onSuccess(DouYinAuthInfo info) {
                    Log.i(TAG, "reportGameRole " + info.getOpenId() + " " + role);
                    result.onSuccess();
                }

                @Override
                public void onFailed(int code, String msg) {
                    result.onFailed(code, msg);
                }
            });
        }
    };

    public static void init(Activity activity, InitCallback callback) {
        Log.i(TAG, "init");
        callback.onSuccess();
    }

    public static <T> T getService(Class<T> serviceClass) {
        Object service = null;
        if (serviceClass == IDataLinkService.class) {
            service = dataLinkService;
        } else if (serviceClass == IAwemeService.class) {
            service = awemeService;
        } else if (serviceClass == IGameRoleService.class) {
            service = gameRoleService;
        }
        return serviceClass.cast(service);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getName());
    }

    public static void setGameActivity(Activity activity) {
        Log.i(TAG, "setGameActivity " + activity.getClass().getName());
    }
}
