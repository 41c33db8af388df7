/*
 * Page URLs built once at class load, from NetworkApi.baseUrl plus a fixed path.
 */
package com.zenrotor.huounion.sdk;

import com.zenrotor.huounion.sdk.domain.NetworkApi;

public class Constants {
    public static String USER_PROTOCOL_URL = NetworkApi.baseUrl() + "protocol/user";
    public static String USER_POLICY_URL = NetworkApi.baseUrl() + "protocol/privacy";
    // 游戏需要第三方共享清单时设置，为空时不显示
    public static String USER_THIRD_PLATFORM_URL = "";
}
