/*
 * Stand-in for the Douyin game SDK's auth info (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback;

public class DouYinAuthInfo {
    private final String accessToken;
    private final String openId;

    public DouYinAuthInfo(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
