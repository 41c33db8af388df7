/*
 * Receives the host Application's attach, create, configuration-change and terminate calls, with
 * the Application passed where the hook has it.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationPlusListener {
    void onProxyAttachBaseContext(Application app, Context context);

    void onProxyConfigurationChanged(Configuration configuration);

    void onProxyCreate(Application app);

    void onProxyTerminate();
}
