/*
 * Shows a bottom-anchored consent dialog with two pages that share the same title, text area and
 * two buttons. onCreate binds the views by resource name and opens the first page. Each page's
 * buttons rebind the listeners to move to the other page, so the user goes back and forth until
 * they accept or refuse. Accepting saves the status, dismisses the dialog, and then either calls
 * the callback or runs the SDK's initOther; refusing calls the callback and kills the process.
 * Links inside the text open a WebViewDialog, and isFrequentClick throttles them.
 */
package com.zenrotor.huounion.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotor.huounion.sdk.Constants;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.local.LocalStore;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionPrivacyCallback;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MResource;
import com.zenrotor.huounion.sdk.util.stream.ConvertUtils;

public class PrivacyPolicyDialog extends Dialog {

    private final Context context;

    LinearLayout containerLayout;
    /**
     * Bound in onCreate; every page method below dereferences them, so neither page can be shown
     * before onCreate has run.
     */
    TextView titleView, contentView, detailView, tips1View, tips2View, cancelView, confirmView;

    /**
     * Time in milliseconds of the last click accepted by isFrequentClick; starting at zero lets
     * the first click always pass.
     */
    long lastClickTime = 0;

    /**
     * May be null; the accept handler then falls back to HuoUnionSDK.initOther, and the refuse
     * handler just ends the process.
     */
    private IHuoUnionPrivacyCallback callback;

    public PrivacyPolicyDialog(Context context, IHuoUnionPrivacyCallback callback) {
        super(context, MResource.getIdByName(context, "R.style.huo_sdk_custom_dialog"));
        this.context = context;
        this.callback = callback;
    }

    /**
     * 第一页通知
     */
    private void showFirstPage() {

        // Makes visible again the three views that showSecondPage hides, so returning from the
        // second page restores the full notice.
        detailView.setVisibility(View.VISIBLE);
        tips1View.setVisibility(View.VISIBLE);
        tips2View.setVisibility(View.VISIBLE);
        titleView.setText("个人信息保护指引");

        // Rebuilds the clickable text on every visit, because the second page replaced
        // contentView's text with its own spans.
        applyAgreementLinks();

        detailView.setText("为了提供完整的游戏体验,我们会向您申请必要的权限和信息。您可选择同意或拒绝权限申请,如果拒绝可能会导致部分游戏体验异常。" +
                "权限和信息包括：");

        // 存储权限\读取设备唯一标识符
        tips1View.setText("存储权限：实现帐号、图片的缓存和使用,图片保存与分享");
        tips2View.setText("设备信息：读取设备唯一标识用于保护帐号安全");
        cancelView.setText("不同意");
        confirmView.setText("同意");

        // Each page replaces both buttons' listeners. Here, declining does not refuse yet; it
        // moves to the confirmation page.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondPage();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储状态为同意
                LocalStore.getInstance().savePrivacyStatus("2");
                // Dismisses before the callback or initOther runs, so the dialog is already closed
                // when they start.
                dismiss();
                if (callback != null){
                    callback.agreePrivacy();
                } else {
                    // 没有传入 callback 的话使用 HuoUnionSDK 的初始化
                    HuoUnionSDK.getInstance().initOther();
                }


            }
        });
    }

    /**
     * 打开目标的链接
     * @param title 链接的标题
     * @param url 链接的地址
     */
    private void openLink(String title, String url) {
        // Ignores a link tap within one second of the last accepted one, so a double tap opens
        // only one WebViewDialog.
        if (isFrequentClick(1000)){
            return;
        }

        // An empty title or URL only logs an error; nothing opens and the user sees no feedback.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)){
            LogUtils.e("传入的用户协议或隐私政策的链接为空");
        } else {
            // 打开协议界面
            new WebViewDialog(context, title, url).show();
        }

    }

    /**
     * 第二页通知
     */
    final void showSecondPage() {
        // Hides the permission details so that only the refusal warning and its links remain.
        detailView.setVisibility(View.GONE);
        tips1View.setVisibility(View.GONE);
        tips2View.setVisibility(View.GONE);
        titleView.setText("温馨提示");

        applyRefuseLinks();

        cancelView.setText("取消授权");
        confirmView.setText("我再想想");

        // On this page the left button refuses for good: it notifies the callback, if there is
        // one, and then ends this app's own process.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the callback throws, the exception is printed and killProcess is skipped, so
                // the dialog stays open on this page.
                try {
                    if (callback != null){
                        callback.refusePrivacy();
                    }
                    // 结束进程
                    Process.killProcess(Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The right button backs out of refusing and rebuilds the first page with its original
        // listeners.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPage();
            }
        });
    }

    /**
     * 用户协议的文本
     */
    private void applyAgreementLinks() {
        // mid and thirdPlatform stay empty unless a third-party list URL is configured, and that
        // choice shifts where the third link starts.
        String mid = "";
        String thirdPlatform = "";
        if (!TextUtils.isEmpty(Constants.USER_THIRD_PLATFORM_URL)) {
            mid = "及";
            thirdPlatform = "《第三方共享清单》";
        }
        String protocol = "欢迎下载本游戏,我们非常重视个人信息和隐私保护。请在使用我们的服务前,详细阅读并同意《用户协议》和《隐私政策》"
                + mid + thirdPlatform;
        // The offsets are hard-coded positions in the fixed sentence, which is 55 characters long.
        // 《用户协议》 sits at 42–47 and 《隐私政策》 at 49–54. With a third-party URL, 及 takes index 55, so
        // the third link runs from 56 to the end. Any edit to the sentence means recomputing every
        // offset.
        int mainStart = 55 + mid.length();
        int thirdPlatformEnd = protocol.length();

        SpannableString spannableString = new SpannableString(protocol);
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink("用户协议", Constants.USER_PROTOCOL_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super drops ClickableSpan's default
                // underline and link colour, leaving only this colour.
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        };
        // The end index is exclusive, so 42..48 covers all six characters, brackets included.
        spannableString.setSpan(userSpan, 42, 48, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink("隐私政策", Constants.USER_POLICY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        };
        spannableString.setSpan(privacySpan, 49, 55, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!TextUtils.isEmpty(Constants.USER_THIRD_PLATFORM_URL)) {
            ClickableSpan thirdPlatformSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink("第三方共享清单", Constants.USER_THIRD_PLATFORM_URL);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFE73D40"));
                }
            };
            spannableString.setSpan(thirdPlatformSpan, mainStart, thirdPlatformEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        contentView.setText(spannableString);
        // A fully transparent highlight keeps a tapped span from showing a coloured press box.
        contentView.setHighlightColor(Color.parseColor("#00000000"));
        // LinkMovementMethod delivers taps to the ClickableSpans; without it their onClick never
        // fires.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 拒绝协议的文本
     */
    private void applyRefuseLinks() {
        String mid = "";
        String thirdPlatform = "";
        if (!TextUtils.isEmpty(Constants.USER_THIRD_PLATFORM_URL)) {
            mid = "及";
            thirdPlatform = "《第三方共享清单》";
        }
        // Hard-coded offsets into the refusal sentence. Its first 18 characters hold 《用户协议》 at
        // 5–10 and 《隐私政策》 at 12–17. With a third-party URL, 及 takes index 18 and the
        // nine-character 《第三方共享清单》 runs from 19 to 27, so mainEnd is 28.
        int mainStart = 18 + mid.length();
        int mainEnd = 18 + mid.length() + thirdPlatform.length();
        // Skips 12 characters past the links: the 7 of 将无法进行游戏, the line break, and the 4 of 是否确认.
        // The highlight therefore starts at 取消授权. Without a third-party URL this is index 30 of a
        // 39-character string.
        int refuseStart = 18 + mid.length() + thirdPlatform.length() + 12;
        String protocol = "不授权同意《用户协议》和《隐私政策》"
                + mid + thirdPlatform + "将无法进行游戏\n是否确认取消授权并退出游戏";

        SpannableString spannableString = new SpannableString(protocol);
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink("用户协议", Constants.USER_PROTOCOL_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        };
        spannableString.setSpan(userSpan, 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink("隐私政策", Constants.USER_POLICY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        };
        spannableString.setSpan(privacySpan, 12, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!TextUtils.isEmpty(Constants.USER_THIRD_PLATFORM_URL)) {
            ClickableSpan thirdPlatformSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink("第三方共享清单", Constants.USER_THIRD_PLATFORM_URL);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFE73D40"));
                }
            };
            spannableString.setSpan(thirdPlatformSpan, mainStart, mainEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF9990"));
        // Colours from refuseStart to the end, which is the last nine characters, with a separate
        // span that cannot be clicked.
        spannableString.setSpan(foregroundColorSpan, refuseStart, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentView.setText(spannableString);
        contentView.setHighlightColor(Color.parseColor("#00000000"));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Returns true, without updating lastClickTime, when fewer than time milliseconds have passed
     * since the last accepted click. Otherwise it records the current time and returns false. With
     * time 1000 and an accepted click at 5000, a tap at 5600 is rejected and one at 6100 is
     * accepted.
     */
    public boolean isFrequentClick(long time){
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastClickTime) < time) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id below is looked up in this layout; if one is missing, findViewById returns
        // null and the later calls on it throw.
        setContentView(MResource.getIdByName(getContext(), "R.layout.huouniongame_center_privacy_policy_dialog"));

        containerLayout = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_ll_container"));
        titleView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_title"));
        contentView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_content"));
        detailView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_content2"));
        tips1View = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_tips1"));
        tips2View = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_tips2"));
        cancelView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_cancel"));
        confirmView = findViewById(MResource.getIdByName(getContext(), "R.id.huounion_privacy_tv_confirm"));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // In landscape the container is fixed at 400dp wide. In portrait the window takes the full
        // screen width with no decor padding, so the panel spans edge to edge.
        if(HuoUnionSDK.getInstance().isLandScape()) {
            containerLayout.getLayoutParams().width = ConvertUtils.dp2px(getContext(), 400);
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        // Blocks dismissal by the back key and by outside taps, so the dialog closes only through
        // the accept button or the process exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        containerLayout.setBackgroundResource(MResource.getIdByName(getContext(), "R.drawable.huouniongame_center_privacy_policy_bg"));
        cancelView.setBackgroundResource(MResource.getIdByName(getContext(), "R.drawable.huouniongame_center_cancel_btn_bg"));
        confirmView.setBackgroundResource(MResource.getIdByName(getContext(), "R.drawable.huouniongame_center_confirm_btn_bg"));

        // Runs last because it needs every view found above.
        showFirstPage();
    }

}
