/*
 * Told whether the user agreed to or refused the privacy terms.
 */
package com.zenrotor.huounion.sdk.plugin;

public interface IHuoUnionPrivacyCallback {
    void agreePrivacy();

    void refusePrivacy();
}
