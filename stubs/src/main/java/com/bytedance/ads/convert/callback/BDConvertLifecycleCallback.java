/*
 * Stand-in for the BDConvert SDK's lifecycle callback (not available here).
 */
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onEventSendFailure(String eventName, int errorCode, String message, Throwable e);

    void onEventSendSuccess(String eventName, String message);

    void onInitFailure(int errorCode, Throwable exception);

    void onInitSuccess();

    void onOtherError(int errorCode, Throwable exception);
}
