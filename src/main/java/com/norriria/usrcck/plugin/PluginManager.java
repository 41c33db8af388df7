/*
 * Process-wide singleton that reads bst_params.json from assets, picks one reporting plugin by its
 * "tag" field, and forwards activation, lifecycle, login and report calls to it. init must run
 * first. Until it sets plugin, every forwarding method does nothing and login returns false.
 * payReport is the one call that changes data on the way, scaling the price by the bst_percent
 * meta value.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.util.AssetsUtils;

import org.json.JSONObject;

/**
 * 渠道管理器 所有上报数据直接调用，不用区分平台
 */
public class PluginManager {
  private String tag;
  private String allianceId;
  private String promoteId;
  private BasePlugin plugin;
  private OnLoginCallback callback;
  /**
   * volatile so that the double-checked lock in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile PluginManager pluginManager;
  private Context context;

  /**
   * These values must equal the "tag" string in bst_params.json exactly, because the string switch
   * in init is case-sensitive.
   */
  public class Tag {
    public static final String kuaishou = "Kuaishou";
    public static final String baidu = "Baidu";
    public static final String xiaoshoubing = "douyinxsb";
    public static final String juliang = "Juliang";
  }

  private PluginManager() {
  }

  public static PluginManager getInstance() {
    if (pluginManager == null) {
      synchronized (PluginManager.class) {
        if (pluginManager == null) {
          pluginManager = new PluginManager();
        }
      }
    }
    return pluginManager;
  }

  /**
   * 激活
   */
  public void activate(Activity activity) {
    if (plugin != null) {
      plugin.activate(activity);
    }
  }

  public String getAllianceId() {
    return allianceId;
  }

  public String getPromoteId() {
    return promoteId;
  }

  public String getTag() {
    return tag;
  }

  /**
   * Any failure is caught and logged, and plugin keeps its previous value, which is null on a
   * first call. Failures include a missing asset, bad JSON, or a missing "plugin" object, which
   * gives a NullPointerException at optString.
   */
  public void init(Application application) {
    try {
      this.context = application;
      String paramsStr = AssetsUtils.readAssetsString(application, "bst_params.json");
      JSONObject jsonObject = new JSONObject(paramsStr);
      JSONObject pluginObj = jsonObject.optJSONObject("plugin");
      SDKParams sdkParams = new SDKParams();
      // optString returns an empty string for an absent key, so the switch below never sees null.
      // An empty or unknown tag matches no case and creates no plugin.
      sdkParams.tag = tag = pluginObj.optString("tag");
      sdkParams.appId = pluginObj.optString("appId");
      sdkParams.appName = pluginObj.optString("appName");
      sdkParams.appKey = pluginObj.optString("appKey");
      promoteId = pluginObj.optString("promoteId");
      allianceId = pluginObj.optString("allianceId");
      BstLog.i("PluginManager", "params :" + paramsStr);
      switch (tag) {
        case Tag.kuaishou:
          plugin = new Kuaishou(sdkParams);
          break;
        case Tag.baidu:
          plugin = new Baidu(sdkParams);
          break;
        case Tag.xiaoshoubing:
          plugin = new Xiaoshoubing(sdkParams);
          break;
        case Tag.juliang:
          plugin = new Juliang(sdkParams);
          break;
      }
      // Baidu does its SDK setup here, while Juliang and Kuaishou have empty init methods and set
      // up in activate instead.
      if (null != plugin) {
        plugin.init(application);
      }
    } catch (Exception e) {
      BstLog.e("PluginManager", "init error", e);
    }
  }

  public boolean login(OnLoginCallback loginCallback) {
    // The wrapper reads this field when the result arrives, so a later login call redirects the
    // result of an earlier pending login to the newer callback.
    callback = loginCallback;
    if (plugin != null) {
      plugin.login(new OnLoginCallback() {
        @Override
        public void onLoginResult(boolean isSuccess, String userId, String msg) {
          if (PluginManager.this.callback != null) {
            PluginManager.this.callback.onLoginResult(isSuccess, userId, msg);
          }
        }
      });
      // true only means a plugin exists and the login was forwarded, not that the login succeeded.
      return true;
    }
    return false;
  }

  public void loginReport(String uid) {
    if (plugin != null) {
      plugin.loginReport(uid);
    }
  }

  public void loginResult(String data) {
    if (plugin != null) {
      plugin.loginResult(data);
    }
  }

  public void logout() {
    if (plugin != null) {
      plugin.logout();
    }
  }

  public void onCreate(Activity activity) {
    if (plugin != null) {
      plugin.onCreate(activity);
    }
  }

  public void onDestroy() {
    if (plugin != null) {
      plugin.onDestroy();
    }
  }

  public void onPause() {
    if (plugin != null) {
      plugin.onPause();
    }
  }

  public void onRestart() {
    if (plugin != null) {
      plugin.onRestart();
    }
  }

  public void onResume() {
    if (plugin != null) {
      plugin.onResume();
    }
  }

  public void onStart() {
    if (plugin != null) {
      plugin.onStart();
    }
  }

  public void onStop() {
    if (plugin != null) {
      plugin.onStop();
    }
  }

  public void payReport(boolean isSuccess, String roleId, String goodsId,
      String goodsName, String goodsDesc, double price, String orderId, String userId) {
    if (plugin != null) {
      // 上报的金额按照设置的比例给平台进行上报
      int percent = BstConfig.getIntMeta(context, "bst_percent");
      BstLog.i("PluginManager", "payReport percent：" + percent + " -- amount:" + price);
      if (percent > 0) {
        // Dividing by 100.0 keeps fractions: percent 50 with price 12.0 gives 6.0. A percent of 0
        // or less leaves the price unchanged.
        price = price * percent / 100.0;
      }
      // 回传比例
      plugin.payReport(isSuccess, roleId, goodsId, goodsName, goodsDesc, price, orderId, userId);
    }
  }

  public void registerReport(String uid, String registerType) {
    if (plugin != null) {
      plugin.registerReport(uid, registerType);
    }
  }

  public void roleInfoReport(ProxyRole role) {
    if (plugin != null) {
      plugin.roleInfoReport(role);
    }
  }
}
