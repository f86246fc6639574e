package com.syvetor.main;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.view.ViewGroup;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.cocos.CocosGameFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatusEvent;
import unnamed.LaunchStatusEvent;
import unnamed.MainActionEvent;
import unnamed.MainPageReadyEvent;
import unnamed.MainStickyEvent;
import unnamed.ServiceRouter;

/**
 * The main screen, opened by the launch screen. It listens on the EventBus for the main-screen events
 * (see MainSubscriberIndex) and answers a page's question for the launch status from the launch ad step.
 */
public class MainActivity extends BaseActivity {

    /** The game page: the main screen hosts the Cocos game (its main page reports ready to this screen). */
    private CocosGameFragment gamePage;

    /** -1 while the launch ad step has not ended, then 1 if its ad data was uploaded, else 0. */
    private int launchStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        gamePage = new CocosGameFragment();
        gamePage.onAttach(this);
        ((ViewGroup) findViewById(R.id.main_container)).addView(gamePage.getView());
        ((ViewGroup) findViewById(R.id.main_container)).addView(ServiceRouter.getInstance().getMainService().createDebugItem(this),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        gamePage.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gamePage.onDetach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusEvent(LaunchStatusEvent event) {
        if (event.getHandler() != null) {
            event.getHandler().complete(String.valueOf(launchStatus));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainStickyEvent(MainStickyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(MainPageReadyEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActionEvent(MainActionEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatusEvent(AdStatusEvent event) {
        launchStatus = event.isUploaded() ? 1 : 0;
    }
}
