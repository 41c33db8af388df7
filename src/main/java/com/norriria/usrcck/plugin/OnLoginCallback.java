/*
 * Result of the plugin's login; on success NorriRiaManager sends userId as auth_code.
 */
package com.norriria.usrcck.plugin;

public interface OnLoginCallback {
  void onLoginResult(boolean isSuccess, String userId, String msg);
}
