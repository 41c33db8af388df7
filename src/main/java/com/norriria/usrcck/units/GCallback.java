/*
 * Implemented by the game; BstProxyManager and NorriRiaManager call it with init, login, recharge
 * and logout results.
 */
package com.norriria.usrcck.units;

/**
 * The game's side of the channel SDK: what the pages and the SDK report back.
 */
public interface GCallback {
    void exit_app();

    void sdk_init_success();

    void sdk_init_fail();

    void sdk_logout();

    /**
     * Receives the mem_id from the login page's data, the same value getMemId returns afterwards.
     */
    void sdk_login_success(String mem_id);

    void sdk_login_fail(int error_code, String error_msg);

    void sdk_recharge_success(String jsonarg);

    void sdk_recharge_fail(int error_code, String error_msg);

    void relogin();

    void show_sdk_webview();

    void show_sdk_webview_width(int width);

    void js_create_order_success_callback(String extrasParams);

    void show_float_view(String order_id);

    void close_sdk_rechargewindow();

    void hide_sdk_loginwindow();
}
