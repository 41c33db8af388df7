package com.norriria.usrcck.units;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norriria.usrcck.BstProxyManager;
import com.norriria.usrcck.type.Orientation;

public class TempView extends RelativeLayout {
    private CorWebView webView;
    private String url;
    private Activity mActivity;
    private WebObject webObject;

    public TempView(Context context) {
        super(context);
    }

    /**
     * Each call creates and adds a new CorWebView.
     */
    public void loadUrl(final Activity activity, final BstProxyManager proxyManager, String url) {
        this.url = url;
        this.mActivity = activity;
        webView = new CorWebView(activity);

        // JavaScript must stay enabled for the injected scripts and the "android" interface;
        // LOAD_NO_CACHE makes every load fetch from the network.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);//缩放
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BstLog.e("Temp", "shouldOverrideUrlLoading url:" + url);
                if (url == null) {
                    return false;
                }
                // The kfid prefix is a longer form of the next prefix, so it must be tested first;
                // otherwise it would launch an external app instead of going back.
                if (url.startsWith("weixin://biz/ww/kefu/https://work.weixin.qq.com/kfid/")) {
                    webView.goBack();
                    return true;
                } else if (url.startsWith("weixin://biz/ww/")) {
                    try {
                        // Component and selector are cleared so the intent resolves only through
                        // its data and the browsable category. A failure, such as no app handling
                        // it, shows a toast. true is returned either way, so the web view never
                        // loads the weixin scheme itself.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "请检查是否已经安装微信", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Resource URLs containing the payment path are only logged.
                if (url.indexOf("/payment/index.apsx") > -1) {
                    BstLog.i("pay_url", url);
                }
                try {
                    // Profile links requested as resources also launch the external app, then step
                    // the web view back a page.
                    if (url.startsWith("weixin://biz/ww/profile")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                        webView.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The first script sets the button's onclick to call window.onCancelPayment, and
                // the second defines that function to call android.onCancelPayment. The handler
                // looks the function up at click time, so defining it second still works.
                super.onPageFinished(view, url);
                // 监听H5页面的按钮
                webView.evaluateJavascript("javascript:(function() {document.getElementById('cancel-payment-button').onclick = function() {    window.onCancelPayment();};})();", null);
                // 将取消支付转交给原生接口
                webView.evaluateJavascript("javascript:window.onCancelPayment = function() {    android.onCancelPayment();}", null);
            }

        };
        webView.setWebViewClient(webViewClient);
        webObject = new WebObject(activity);
        webObject.setgCallback(proxyManager);
        // The name "android" must match the one the injected script calls.
        webView.addJavascriptInterface(webObject, "android");
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final Window mWindow = activity.getWindow();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final View decorView = mWindow.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setForegroundGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutParams params;
        webView.requestFocus();
        // Landscape uses height*5/4 by height-20, e.g. 1080 tall gives 1350x1060. Portrait first
        // takes nine tenths of the width with integer division, e.g. 1080 wide gives 972, so the
        // view is 952x1215.
        if (TextUtils.equals(BstConfig.getIsLandscape(activity), Orientation.Landscape)) {
            int tempHeight = outMetrics.heightPixels;
            params = new LayoutParams(tempHeight * 5 / 4, tempHeight - 20);
        } else {
            int tempWidth = outMetrics.widthPixels / 10 * 9;
            params = new LayoutParams(tempWidth - 20, tempWidth * 5 / 4);

        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView.setLayoutParams(params);

        String prefixdomain = webObject.getBstConfig().getBstDomain();
        if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
            url = prefixdomain + url;
        }
        BstLog.i("NoticeView", "url: " + url);
        webView.loadUrl(url);

        // 隐藏虚拟按键，并且全屏
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params2);
        // An empty click listener still makes the overlay clickable, so taps outside the web view
        // are consumed and don't reach views below.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The transparent background lets the activity show around and behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        this.addView(webView);


    }

}
