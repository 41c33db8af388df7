/*
 * Contract for a channel's account actions and role reporting; isSupportMethod answers by method
 * name.
 */
package com.zenrotor.huounion.sdk.user;

public interface IUser {
    boolean isSupportMethod(String methodName);

    void login();

    void logout();

    void showAccountCenter();

    void showFloatButton();

    void hideFloatButton();

    void switchLogin();

    void submitRoleEvent(HuoUnionUserInfo userInfo);
}
