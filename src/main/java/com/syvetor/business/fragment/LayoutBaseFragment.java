/*
 * Base for page pieces driven by a host Activity: the host forwards attach and detach, resume and
 * pause, and back presses, and the piece keeps the host reference and a resumed flag between those
 * calls.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

/**
 * 以布局承载的页面片段：由宿主 Activity 转发生命周期与返回键
 */
public abstract class LayoutBaseFragment {
    private Activity hostActivity;
    private boolean resumed;

    public void onAttach(Activity activity) {
        this.hostActivity = activity;
    }

    public void onDetach() {
        this.hostActivity = null;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /** 宿主仍在时在主线程执行任务 */
    protected void runTask(Runnable task) {
        // The host is read into a local once, so an onDetach between the check and the post cannot
        // null it. Tasks are dropped when the host is missing or finishing.
        Activity activity = hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(task);
    }
}
