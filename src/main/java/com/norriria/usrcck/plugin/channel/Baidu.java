/*
 * Baidu plugin that reports through BaiduAction. init starts the SDK with the numeric appId and
 * appKey after trying to load the OAID native library. It sets isInit only when every step before
 * it succeeds. activate then sets the privacy status, and login, register and successful purchase
 * events are logged as actions, while role info is ignored. Each method catches and logs its own
 * exceptions.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;

import org.json.JSONObject;

public class Baidu extends BasePlugin {

  public Baidu(SDKParams sdkParams) {
    super(sdkParams);
  }

  @Override
  public void activate(Activity activity) {
    super.activate(activity);
    try {
      // activate depends on init having succeeded earlier, which PluginManager ensures by calling
      // plugin.init during its own init.
      if (!isInit) {
        BstLog.e(TAG, "The activation event requires the sdk to be initialized first");
        return;
      }
      BaiduAction.setPrivacyStatus(1);
    } catch (Exception e) {
      BstLog.e(TAG, "initBaiduSDK init error", e);
    }

  }

  @Override
  public void init(Application application) {
    try {
      // A missing class makes Class.forName throw ClassNotFoundException, which the catch below
      // logs, so isInit stays false.
      Class clazz = Class.forName("com.baidu.mobads.action.BaiduAction");
      if (clazz == null) {
        return;
      }
      BstLog.e(TAG, "initBaiduSDK init");
      // An empty or non-numeric appId makes parseLong throw NumberFormatException. The final catch
      // handles it, and isInit stays false.
      long appid = Long.parseLong(sdkParams.appId);
      String appkey = sdkParams.appKey;
      if (appid == 0 || TextUtils.isEmpty(appkey)) {
        BstLog.e(TAG, "initBaiduSDK sdk appid and appkey is null");
        return;
      }
      try {
        // A failure to load the library is only logged, and init goes on to start the SDK.
        System.loadLibrary("msaoaidsec");
      } catch (UnsatisfiedLinkError ex) {
        BstLog.e(TAG, "load OAID so error", ex);
      } catch (Exception ex) {
        BstLog.e(TAG, "load OAID so error", ex);
      }
      BaiduAction.setPrintLog(BstLog.getDebugMode());
      BaiduAction.init(application, appid, appkey);
      // 设置激活回传
      BaiduAction.setActivateInterval(application, 7);
      isInit = true;
    } catch (UnsatisfiedLinkError e) {
      BstLog.e(TAG, "initBaiduSDK init error", e);
    } catch (SecurityException e) {
      BstLog.e(TAG, "initBaiduSDK init error", e);
    } catch (ClassNotFoundException e) {
      BstLog.e(TAG, "initBaiduSDK init error", e);
    } catch (Throwable e) {
      BstLog.e(TAG, "initBaiduSDK init error", e);
    }
  }

  @Override
  public void loginReport(String uid) {
    try {
      if (!isInit) {
        BstLog.e(TAG, "The loginReport event requires the sdk to be initialized first");
        return;
      }
      BstLog.e(TAG, "loginReport");
      BaiduAction.logAction("LOGIN");
    } catch (Exception e) {
      BstLog.e(TAG, "baiduLogin error", e);
    }
  }

  @Override
  public void payReport(boolean isSuccess, String roleId, String goodsId,
      String goodsName, String goodsDesc, double amount, String orderId, String userId) {
    try {
      if (isInit) {
        BstLog.e(TAG, "baiduPay amount:" + amount + " isSuccess:" + isSuccess);
        // Failed payments are logged above but never sent.
        if (!isSuccess) {
          return;
        }
        // Converts to hundredths, rounded to the nearest: 12.34 gives 1234.
        int price = (int) Math.round(amount * 100);
        BstLog.e(TAG, "baiduPay price:" + price);
        JSONObject data = new JSONObject();
        // The hundredths value from above is what gets sent as purchase_money.
        data.put("purchase_money", price);
        BaiduAction.logAction("PURCHASE", data);
      } else {
        BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
      }
    } catch (Exception e) {
      BstLog.e(TAG, "baiduPay error", e);
    }
  }

  @Override
  public void registerReport(String uid, String registerType) {
    try {
      if (isInit) {
        BstLog.e(TAG, "registerReport");
        BaiduAction.logAction("REGISTER");
      } else {
        BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
      }
    } catch (Exception e) {
      BstLog.e(TAG, "baiduRegist error", e);
    }
  }

  @Override
  public void roleInfoReport(ProxyRole role) {

  }
}
