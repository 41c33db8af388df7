/*
 * Forwards Application lifecycle events to NorriRiaManager and starts its app-level setup through
 * ChannelSDK.appInit. The Application is kept in a static field at attach time, so
 * onProxyConfigurationChanged and onProxyTerminate depend on onProxyAttachBaseContext having run
 * first; before that they pass a null Application.
 */
package com.zenrotor.huounion.jiuqu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.norriria.usrcck.NorriRiaManager;
import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

public class ChannelProxyApplication implements IApplicationPlusListener {
    private static Application application;

    @Override
    public void onProxyAttachBaseContext(Application app, Context context) {
        application = app;
        NorriRiaManager.getInstance().attachBaseContext(app,context);

    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        NorriRiaManager.getInstance().onConfigurationChanged(application,configuration);
    }

    @Override
    public void onProxyCreate(Application app) {
        ChannelSDK.getInstance().appInit(app);
    }

    @Override
    public void onProxyTerminate() {
        NorriRiaManager.getInstance().onTerminate(application);
    }
}
