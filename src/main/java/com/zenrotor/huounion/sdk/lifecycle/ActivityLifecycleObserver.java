/*
 * Listens to the lifecycle of every activity in the application. It forwards start, resume, pause,
 * stop and destroy to HuoUnionSDK, but only for the activity whose class name setMainClassName
 * recorded. It also keeps a list of activities that have been created and not yet destroyed.
 */
package com.zenrotor.huounion.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private List<Activity> activities;
    /**
     * Null until setMainClassName runs; until then equals always returns false and nothing is
     * forwarded.
     */
    private String mainClassName;

    public ActivityLifecycleObserver(Application application) {
        register(application);
    }

    /**
     * True only when exactly one activity is tracked and it is this same instance.
     */
    private boolean isOnlyActivity(Activity activity) {
        return activities != null && activities.size() == 1 && activity == activities.get(0);
    }

    public void register(Application application) {
        // Each call starts a new empty list, so activities created before this call are not
        // tracked.
        activities = new LinkedList<>();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setMainClassName(Context context) {
        // Stores the runtime class name, so an activity of a subclass will not match.
        mainClassName = context.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getClass().getName().equals(mainClassName)) {
            HuoUnionSDK.getInstance().onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getClass().getName().equals(mainClassName)) {
            HuoUnionSDK.getInstance().onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().equals(mainClassName)) {
            HuoUnionSDK.getInstance().onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass().getName().equals(mainClassName)) {
            HuoUnionSDK.getInstance().onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass().getName().equals(mainClassName)) {
            HuoUnionSDK.getInstance().onDestroy();
        }
        // Removed only after onDestroy is forwarded, so the list still holds the activity while
        // the SDK handles it.
        activities.remove(activity);
    }

}
