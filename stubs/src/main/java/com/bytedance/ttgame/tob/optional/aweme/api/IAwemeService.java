/*
 * Stand-in for the Douyin game SDK's authorization service (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import android.app.Activity;

import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate;

public interface IAwemeService {
    void setDouYinAuthInfoDelegate(IDouYinAuthInfoDelegate delegate);

    /**
     * 0 when the authorization started, 1 when it is unavailable.
     */
    int authorize(Activity activity, String state, AwemeAuthCallback callback);

    void clearDouYinAuthInfo();
}
