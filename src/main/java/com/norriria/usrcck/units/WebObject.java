/*
 * Bridge exposed to page JavaScript. Each annotated method wraps its call in a Runnable and posts
 * it with runOnUiThread, where the matching BstProxyManager method closes the page or updates
 * state. setgCallback has to have run before any page call arrives, because each Runnable calls
 * the manager field directly.
 */
package com.norriria.usrcck.units;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.norriria.usrcck.BstProxyManager;

/**
 * The page's JS object "android". Calls arrive on the WebView's thread and are run on the UI
 * thread.
 */
public class WebObject {
    private final Activity activity;
    /**
     * Despite the name, this holds the proxy manager, not a GCallback.
     */
    private BstProxyManager gCallback;

    public WebObject(Activity activity) {
        this.activity = activity;
    }

    public void setgCallback(BstProxyManager gCallback) {
        this.gCallback = gCallback;
    }

    public BstConfig getBstConfig() {
        return new BstConfig(activity);
    }

    @JavascriptInterface
    public void loginSuccess(final String data) {
        // The posting is needed because BstProxyManager removes views, which Android allows only
        // on the UI thread. Making data final lets the Runnable capture it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gCallback.loginSuccess(data);
            }
        });
    }

    @JavascriptInterface
    public void rechargeSuccess(final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gCallback.rechargeSuccess(data);
            }
        });
    }

    @JavascriptInterface
    public void onCancelPayment() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gCallback.cancelPayment();
            }
        });
    }

    @JavascriptInterface
    public void closeLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gCallback.closeLogin();
            }
        });
    }

    @JavascriptInterface
    public void relogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gCallback.relogin();
            }
        });
    }
}
