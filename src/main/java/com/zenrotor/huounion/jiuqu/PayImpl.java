/*
 * Pay entry point for the union SDK. It accepts every method name and forwards each payment to the
 * ChannelSDK singleton once a current Activity exists.
 */
package com.zenrotor.huounion.jiuqu;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

public class PayImpl implements IPay {

    public PayImpl(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayInfoWrapper wrapper, UserToken userToken) {

        Activity activity = HuoUnionSDK.getInstance().getContext();

        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1,
                    "支付失败，关闭游戏重启试试");
            return;
        }
        // The order's ext string is passed in ChannelSDK.pay's huoOrderId position, so it is the
        // value that a failed recharge reports back.
        String extra = wrapper.orderInfo.getExt();
        ChannelSDK.getInstance().pay(wrapper,extra, userToken);
    }
}
