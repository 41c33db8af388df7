/*
 * Union user interface that delegates everything to the ChannelSDK singleton, and constructing it
 * starts channel initialization. login, logout and switchLogin set the shared switch-account flag
 * before delegating, so network-failure results report whether the attempt was an account switch.
 */
package com.zenrotor.huounion.jiuqu;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

public class UserImpl implements IUser {


    public UserImpl(Activity activity) {
        ChannelSDK.getInstance().sdkInitWrapper();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void login() {

        // If init has not completed, the login is reported as failed first and init is retried
        // only when an Activity exists. This path never calls sdkLogin, so login has to be called
        // again after init succeeds.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            if (HuoUnionSDK.getInstance().getContext() == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
                return;
            }
            ChannelSDK.getInstance().sdkInitWrapper();
        } else {
            ChannelSDK.getInstance().setSwitchAccount(false);
            ChannelSDK.getInstance().sdkLogin();
        }
    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().logout();
    }

    @Override
    public void showAccountCenter() {
        ChannelSDK.getInstance().showAccountCenter();
    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatButton();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatButton();
    }

    @Override
    public void switchLogin() {
        // The flag is set to true before switchAccount runs, so a network failure there reports an
        // account switch.
        ChannelSDK.getInstance().setSwitchAccount(true);
        ChannelSDK.getInstance().switchAccount();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().submitRoleEvent(userInfo);
    }


}
