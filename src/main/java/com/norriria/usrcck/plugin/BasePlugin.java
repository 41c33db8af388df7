/*
 * Abstract base for ad-platform reporting plugins: it holds the SDK parameters, an activity and
 * the login callback, and leaves init plus the login, pay, register and role reports to
 * subclasses. Lifecycle hooks and logout are empty defaults that subclasses may override.
 * Subclasses set isInit once their SDK is ready and check it before reporting.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;

public abstract class BasePlugin {
  protected SDKParams sdkParams;
  protected String TAG = "BasePlugin"; //日志tag
  protected Activity activity; // activity Context
  protected OnLoginCallback callback; // 登陆回调
  protected boolean isInit; //是否已经初始化了

  public BasePlugin(SDKParams sdkParams) {
    this.sdkParams = sdkParams;
    // TAG is replaced by the configured tag, so the default shows only before this line; sdkParams
    // must not be null.
    TAG = sdkParams.tag;
  }

  /**
   * 激活
   */
  public void activate(Activity activity) {
    // Only the first activity is kept and later calls leave it unchanged, while onCreate always
    // overwrites it.
    if (this.activity == null) {
      this.activity = activity;
    }
  }

  /**
   * 初始化
   */
  public abstract void init(Application application);

  /**
   * 登陆
   */
  public void login(OnLoginCallback callback) {
    this.callback = callback;
  }

  public void loginResult(String data) {
  }

  /**
   * 登出
   */
  public void logout() {
  }

  /**
   * 登录的上报
   */
  public abstract void loginReport(String uid);

  public void onCreate(Activity activity) {
    this.activity = activity;
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onDestroy() {
  }

  public void onStart() {
  }

  public void onStop() {
  }

  public void onRestart() {
  }

  /**
   * 支付的上报
   */
  public abstract void payReport(boolean isSuccess, String roleId, String goodsId, String goodsName,
      String goodsDesc, double price, String orderId, String userId);

  /**
   * 注册的上报
   */
  public abstract void registerReport(String uid, String registerType);

  /**
   * 角色信息的上报
   */
  public abstract void roleInfoReport(ProxyRole role);
}
