/*
 * Shows a titled dialog that loads one URL into an embedded WebView and closes from a single
 * confirm button. onCreate does all the setup. It binds the views, fixes the container width in
 * landscape, and sizes the WebView from the screen. It then keeps every followed link inside the
 * same view.
 */
package com.zenrotor.huounion.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.DisplayUtils;
import com.zenrotor.huounion.sdk.util.MResource;
import com.zenrotor.huounion.sdk.util.stream.ConvertUtils;

public class WebViewDialog extends Dialog {

    private final Context context;

    LinearLayout containerLayout;
    TextView titleView, confirmView;
    WebView webView;
    String title;
    String url;

    public WebViewDialog(Context context, String title, String url) {
        super(context, MResource.getIdByName(context, "R.style.huo_sdk_custom_dialog"));
        this.context = context;
        this.title = title;
        this.url = url;
    }

    private int dpToPx(float value) {
        return ConvertUtils.dp2px(getContext(), value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "R.layout.huouniongame_center_web_view"));

        containerLayout = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_web_ll_container"));
        titleView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_web_tv_title"));
        webView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_web_view"));
        confirmView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_web_tv_confirm"));

        containerLayout.setBackgroundResource(MResource.getIdByName(getContext(), "R.drawable.huouniongame_center_web_view_bg"));
        confirmView.setBackgroundResource(MResource.getIdByName(getContext(), "R.drawable.huouniongame_center_confirm_btn_bg2"));

        if(HuoUnionSDK.getInstance().isLandScape()) {
            // Only landscape gets the fixed 400dp width; in portrait the container keeps the width
            // from the layout.
            containerLayout.getLayoutParams().width = ConvertUtils.dp2px(getContext(), 400);
        }

        titleView.setText(title);
        webView.loadUrl(url);

        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenHeight();
        // Sets the height to half the longer screen side in either orientation; a 1080 by 2340
        // screen gives 1170 pixels.
        webView.getLayoutParams().height = height > width ? height / 2 : width / 2;

        // Pins the text zoom at 100 percent so the page renders at its own text size.
        webView.getSettings().setTextZoom(100);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link in this same WebView and returns true, so the system
                // does not hand the link to another app.
                view.loadUrl(url);
                return true;
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only dismisses itself here, which returns the user to whatever opened
                // it, such as the privacy dialog.
                dismiss();
            }
        });

    }

}
