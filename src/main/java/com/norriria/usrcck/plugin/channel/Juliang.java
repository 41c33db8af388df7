/*
 * Juliang plugin that reports through the BDConvert SDK. Setup happens in activate rather than
 * init. activate builds a config whose lifecycle callback logs SDK events and sets isInit only
 * when onInitSuccess fires, so reports made before that callback are skipped with a log line.
 * Successful purchases are rounded to whole units and sent through ConvertReportHelper, and
 * registration passes registerType. Login and role reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Juliang extends BasePlugin {

  public Juliang(SDKParams sdkParams) {
    super(sdkParams);
  }

  @Override
  public void activate(Activity activity) {
    // super.activate keeps only the first activity, but every activate call repeats the SDK init
    // below with this call's activity argument.
    super.activate(activity);
    try {
      // Class.forName throws ClassNotFoundException instead of returning null, so a missing SDK
      // ends in the catch below and isInit stays false.
      Class clazz = Class.forName("com.bytedance.ads.convert.config.BDConvertConfig");
      if (clazz == null) {
        return;
      }
      Class mClazz = Class.forName("com.bytedance.ads.convert.BDConvert");
      if (mClazz == null) {
        return;
      }
      BstLog.e(TAG, "BDConvert start init");
      BDConvertConfig bdConvertConfig = new BDConvertConfig();
      bdConvertConfig.setEnableLog(BstLog.getDebugMode()); //设置是否开启log信息
      bdConvertConfig.setLifecycleCallback(new BDConvertLifecycleCallback() {
        @Override
        public void onEventSendFailure(String eventName, int errorCode, String message,
            Throwable e) {
          BstLog.e(TAG, "onEventSendFailure: " + eventName + "-" + errorCode + " " + message, e);
        }

        @Override
        public void onEventSendSuccess(String eventName, String message) {
          BstLog.e(TAG, "onEventSendSuccess: " + eventName + "-" + message);
        }


        @Override
        public void onInitFailure(int errorCode, Throwable exception) {
          BstLog.e(TAG, "onInitFailure: " + errorCode, exception);
        }

        @Override
        public void onInitSuccess() {
          BstLog.e(TAG, "onInitSuccess");
          // isInit becomes true only here, so pay and register calls made before this callback are
          // logged and dropped.
          isInit = true;
        }

        @Override
        public void onOtherError(int errorCode, Throwable exception) {
          BstLog.e(TAG, "onOtherError: " + errorCode, exception);
        }
      });
      BDConvert.INSTANCE.init(activity, bdConvertConfig, activity);
    } catch (ClassNotFoundException e) {
      BstLog.e(TAG, "AppLog init error", e);
    } catch (Exception e) {
      BstLog.e(TAG, "AppLog init error", e);
    }
  }

  @Override
  public void init(Application application) {
  }

  @Override
  public void loginReport(String uid) {
  }

  @Override
  public void payReport(boolean isSuccess, String roleId, String goodsId,
      String goodsName, String goodsDesc, double amount, String orderId, String userId) {
    try {
      if (!isInit) {
        BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
        return;
      }
      if (!isSuccess) {
        return;
      }
      BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- amount：" + amount);
      // The double goes through its decimal string and is rounded half up to a whole number: 6.5
      // gives 7, and 0.4 gives 0.
      int money = new BigDecimal(amount + "").setScale(0, RoundingMode.HALF_UP).intValue();
      BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- money：" + money);
      // Amounts that round to 0, such as anything below 0.5, are not reported.
      if (money > 0) {
        // goodsName fills both of the first two positions, and the call passes a count of 1 and
        // the "¥" currency string.
        ConvertReportHelper.onEventPurchase(goodsName, goodsName, goodsId, 1, userId, "¥",
            isSuccess, money); //上报购买成功事件
      }
    } catch (Exception e) {
      BstLog.e(TAG, "douyin_reg error", e);
    }
  }

  @Override
  public void registerReport(String uid, String registerType) {
    try {
      if (isInit) {
        BstLog.e(TAG, "douyin_reg onEventRegister:" + registerType);
        // registerType is reported as the method; uid is not used.
        ConvertReportHelper.onEventRegister(registerType, true);
      } else {
        BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
      }
    } catch (Exception e) {
      BstLog.e(TAG, "douyin_reg error", e);
    }
  }

  @Override
  public void roleInfoReport(ProxyRole role) {
  }
}
