/*
 * Kuaishou plugin that reports through TurboAgent. Setup happens in activate, using appId and
 * appName from the parameters and the channel from BstConfig.getPromotionId. isInit is set as soon
 * as TurboAgent.init returns without throwing. Payments pass the amount unchanged, registration
 * calls onRegister, and role events are split into role creation or level-up. init and loginReport
 * do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class Kuaishou extends BasePlugin {

  public Kuaishou(SDKParams sdkParams) {
    super(sdkParams);
  }

  @Override
  public void activate(Activity activity) {
    super.activate(activity);
    try {
      BstLog.e(TAG, "kwaiInit init");
      // A missing SDK class throws ClassNotFoundException, which the catch below logs, leaving
      // isInit false.
      Class clazz = Class.forName("com.kwai.monitor.log.TurboAgent");
      if (clazz == null) {
        return;
      }
      String channel = BstConfig.getPromotionId(activity);
      boolean isDebug = BstLog.getDebugMode();
      TurboAgent.init(
          TurboConfig.TurboConfigBuilder.create(activity)
              .setAppId(sdkParams.appId)
              .setAppName(sdkParams.appName)
              .setAppChannel(channel)
              .setEnableDebug(isDebug)
              .build());
      // Reached only if TurboAgent.init did not throw. Each later activate call runs the init
      // again.
      isInit = true;
      BstLog.e(TAG,
          "kwaiInit init success appId:" + sdkParams.appId + " -- appName:" + sdkParams
              .appName + " -- channel:" + channel + " -- enableDebug:" + isDebug);
    } catch (Exception e) {
      BstLog.e(TAG, "kwai init error", e);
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
      BstLog.e(TAG, "kwaiPay amount:" + amount + " isSuccess:" + isSuccess);
      if (!isSuccess) {
        return;
      }
      BstLog.e(TAG, "kwaiPay amount:" + amount);
      // The amount is passed as it arrives after PluginManager's percentage scaling, unlike Baidu,
      // which sends hundredths, and Juliang, which rounds to whole units.
      TurboAgent.onPay(amount);
    } catch (Exception e) {
      BstLog.e(TAG, "kwaiPay error", e);
    }
  }

  @Override
  public void registerReport(String uid, String registerType) {
    try {
      if (isInit) {
        TurboAgent.onRegister();
      } else {
        BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
      }
    } catch (Exception e) {
      BstLog.e(TAG, "kwaiRegist error", e);
    }
  }

  @Override
  public void roleInfoReport(ProxyRole role) {
    try {
      if (!isInit) {
        BstLog.e(TAG, "The roleInfoReport event requires the sdk to be initialized first");
        return;
      }
      // A null event name throws at contains below, and the catch turns it into a log line with no
      // report.
      String eventName = role.getEventname();
      BstLog.e(TAG, "upRoleInfo eventName:" + eventName);
      // An event counts as role creation if its name contains either character or equals "2". For
      // example, "2" reports onGameCreateRole with the role id.
      if (eventName.contains("创") || eventName.contains("建") || TextUtils.equals(eventName, "2")) {
        TurboAgent.onGameCreateRole(role.getRoleid());
      } else { // 其他都当升级处理
        // rolelevel must parse as an int. A non-numeric level throws NumberFormatException, which
        // is caught below, and nothing is reported.
        TurboAgent.onGameUpgradeRole(Integer.parseInt(role.getRolelevel()));
      }
    } catch (Exception e) {
      BstLog.e(TAG, "upRoleInfo error", e);
    }
  }
}
