/*
 * Tracks live Activities with the most recently created or resumed one at the end, and pauses or
 * resumes UsageTimer as Activities pause and resume. It registers for lifecycle callbacks when
 * first obtained, so only Activities created after the first getInstance call are tracked.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

import unnamed.UsageTimer;

/**
 * 应用内 Activity 栈，栈顶为当前 Activity
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStack instance;

    /**
     * Guarded by this object's lock; every read and change of the list goes through a synchronized
     * method.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
        AppHelper.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each Activity in the list only once and moves a returning one to
        // the end.
        activities.remove(activity);
        activities.addLast(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
        UsageTimer.getInstance().resume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pairs with the timer resume in onActivityResumed; pausing leaves the list unchanged
        // until the Activity is destroyed.
        UsageTimer.getInstance().pause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
