/*
 * Singleton that the game drives through init, login, pay and lifecycle calls. init records the
 * activity and callback, sets up the lifecycle observer and, once the privacy status is "2", runs
 * initOther, which creates the channel's UserImpl and PayImpl. Until initOther runs, user and pay
 * are null, so login, logout, role submission and pay all depend on it. Each user or pay call
 * first opens an EventManager event of its own type. Activity lifecycle calls go to an
 * IActivityListener only when one has been set.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenrotor.huounion.jiuqu.PayImpl;
import com.zenrotor.huounion.jiuqu.UserImpl;
import com.zenrotor.huounion.sdk.dialog.PrivacyPolicyDialog;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.lifecycle.ActivityLifecycleObserver;
import com.zenrotor.huounion.sdk.lifecycle.EventManager;
import com.zenrotor.huounion.sdk.local.LocalStore;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * The game's entry to the union SDK: user and pay calls go to the channel's IUser and IPay, and
 * each opens an event that the fetcher receiving its result finishes.
 */
public class HuoUnionSDK {

    private static final HuoUnionSDK instance = new HuoUnionSDK();

    /**
     * The activity from init; initOther builds UserImpl and PayImpl on it, and getContext hands it
     * out.
     */
    private Activity context;
    private IHuoUnionSDKCallback callback;
    private IActivityListener activityListener;
    /**
     * The last role passed to submitRoleEvent; null before the first call.
     */
    private HuoUnionUserInfo gameRole;
    /**
     * Set from outside through setUserToken and passed with every pay call; null until then.
     */
    private UserToken userToken;
    private IUser user;
    private IPay pay;

    private HuoUnionSDK() {
    }

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback) {
        this.context = activity;
        this.callback = callback;
        // The observer is set up before the privacy check, so this happens on either path.
        new ActivityLifecycleObserver(activity.getApplication()).setMainClassName(activity);
        if ("2".equals(LocalStore.getInstance().getPrivacyStatus())) {
            initOther();
        } else {
            // 同意后由对话框调用 initOther
            new PrivacyPolicyDialog(activity, null).show();
        }
    }

    public void initOther() {
        // The init event is opened before UserImpl and PayImpl are created, and
        // HuoUnionAppFetcher.onResult finishes it with the init code.
        EventManager.getInstance().createEvent(EventManager.EVENT_INIT, "");
        user = new UserImpl(context);
        pay = new PayImpl(context);
    }

    public void login() {
        // Opened before the channel's login, so the event exists by the time a result is reported.
        EventManager.getInstance().createEvent(EventManager.EVENT_LOGIN, "");
        user.login();
    }

    public void switchLogin() {
        EventManager.getInstance().createEvent(EventManager.EVENT_SWITCH_LOGIN, "");
        user.switchLogin();
    }

    public void logout() {
        EventManager.getInstance().createEvent(EventManager.EVENT_LOGOUT, "");
        user.logout();
    }

    /**
     * No channel result comes back for a role, so its event is finished here.
     */
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        gameRole = userInfo;
        // Opened with the role id as context and finished straight after with true, whatever the
        // channel's submitRoleEvent did, short of throwing.
        EventManager.getInstance().createEvent(EventManager.EVENT_SUBMIT_ROLE, userInfo.getRoleId());
        user.submitRoleEvent(userInfo);
        EventManager.getInstance().finishEvent(EventManager.EVENT_SUBMIT_ROLE, true, userInfo.getEvent());
    }

    public void pay(PayInfoWrapper wrapper) {
        // The cp order id becomes the event context, so each pay event carries its order.
        EventManager.getInstance().createEvent(EventManager.EVENT_PAY, wrapper.payInfo.getCpOrderId());
        // userToken is still null here if setUserToken has not been called.
        pay.pay(wrapper, userToken);
    }

    public Activity getContext() {
        return context;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    /**
     * Read from the system configuration, since the privacy dialog may show before init.
     */
    public boolean isLandScape() {
        // Resources.getSystem gives the system's configuration rather than an activity's, so this
        // works with no activity at all.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * This and each lifecycle call below do nothing until setActivityListener has run.
     */
    public void onStart() {
        if (activityListener != null) {
            activityListener.onStart();
        }
    }

    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume();
        }
    }

    public void onPause() {
        if (activityListener != null) {
            activityListener.onPause();
        }
    }

    public void onStop() {
        if (activityListener != null) {
            activityListener.onStop();
        }
    }

    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }

    public void onRestart() {
        if (activityListener != null) {
            activityListener.onRestart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean onBackPressed() {
        // Returns false when no listener is set.
        return activityListener != null && activityListener.onBackPressed();
    }
}
