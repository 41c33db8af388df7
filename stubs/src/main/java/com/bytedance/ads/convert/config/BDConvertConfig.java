/*
 * Stand-in for the BDConvert SDK's config (not available here): holds what the plugin sets.
 */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

public class BDConvertConfig {
    private boolean enableLog;
    private BDConvertLifecycleCallback lifecycleCallback;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public BDConvertLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }
}
