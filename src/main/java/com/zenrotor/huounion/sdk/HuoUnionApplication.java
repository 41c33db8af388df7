/*
 * Application class that forwards each lifecycle step to ChannelProxyApplication through
 * IApplicationPlusListener. In onCreate the local store is initialized before the listener runs,
 * so the listener and later privacy checks can read stored values. Every override calls super
 * first and then the listener.
 */
package com.zenrotor.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.jiuqu.ChannelProxyApplication;
import com.zenrotor.huounion.sdk.local.LocalStore;
import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

public class HuoUnionApplication extends Application {

    /**
     * Created while the Application object is constructed, before attachBaseContext runs.
     */
    private final IApplicationPlusListener applicationListener = new ChannelProxyApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationListener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocalStore.getInstance().init(this);
        applicationListener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationListener.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationListener.onProxyTerminate();
    }
}
