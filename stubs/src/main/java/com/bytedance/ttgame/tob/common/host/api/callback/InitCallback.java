/*
 * Stand-in for the Douyin game SDK's init callback (not available here).
 */
package com.bytedance.ttgame.tob.common.host.api.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
