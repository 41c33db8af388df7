/*
 * Stand-in for the Douyin game SDK's auth info delegate (not available here): the game supplies
 * the auth info the SDK asks for.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback;

public interface IDouYinAuthInfoDelegate {
    void getDouYinAuthInfo(IGetDouYinAuthCallback callback);

    void updateDouYinAuthInfo(IGetDouYinAuthCallback callback);
}
