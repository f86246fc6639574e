/*
 * Runs a loading bar made of three parts. A stripe slides in a loop every 2 seconds, and a mask
 * moves across once over a duration remembered in MMKV. A label cycles through four messages every
 * 500 ms via BackgroundExecutor. Everything starts in onFinishInflate, so it runs only when the
 * view is inflated from a layout. stopLoading stores how long the load took, and the next bar
 * reads that value back as its mask duration; hiding, detaching or stopLoading halts the ticker.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BackgroundExecutor;

public class GameLoadingProgressBar extends FrameLayout {

    private View progressContent;
    private View progressMask;
    private TextView loadingText;
    private TranslateAnimation slideAnimation;
    private TranslateAnimation fadeAnimation;
    /**
     * Wall-clock time when the mask started; it stays 0 until then, which recordDuration treats as
     * never started.
     */
    private long startTime;
    private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startSlideAnimation();
        startFadeAnimation();
        startTicker();
    }

    private void initChildViews() {
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = loadingView.findViewById(R.id.progress_content_v);
        progressMask = loadingView.findViewById(R.id.progress_content_mask_v);
        loadingText = loadingView.findViewById(R.id.loading_tv);
        // messages is already a list here even though it is declared below, because field
        // initializers run before this constructor body.
        messages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Mask duration in milliseconds, used when MMKV is unavailable or holds no stored value.
     */
    private final long defaultDuration = 10000L;

    private List<String> messages = new ArrayList<>();

    private void startTicker() {
        if (tickRunnable == null) {
            // Created once so every delayed post reschedules the same Runnable.
            tickRunnable = () -> {
                updateMessage();
            };
        }
        running.set(true);
        BackgroundExecutor.execute(tickRunnable);
    }

    private Runnable tickRunnable;

    private int messageIndex = 0;

    private AtomicBoolean running = new AtomicBoolean(false);

    private void updateMessage() {
        // Wraps after the last message; with four messages the index runs 0, 1, 2, 3, 0.
        if (messageIndex > messages.size() - 1) {
            messageIndex = 0;
        }
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(messages.get(messageIndex));
        messageIndex++;
        // Reschedules only while running; stopTicker just clears the flag, so a run already queued
        // still updates the text once and then stops.
        if (running.get()) {
            BackgroundExecutor.runDelayed(tickRunnable, 500L);
        }
    }

    private void startSlideAnimation() {
        if (slideAnimation == null) {
            // Moves the stripe from its position to half its own width to the right, restarting
            // forever.
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_PARENT, 0F,
                    Animation.RELATIVE_TO_PARENT, 0F);
            slideAnimation.setRepeatCount(Animation.INFINITE);
            slideAnimation.setInterpolator(new LinearInterpolator());
            slideAnimation.setRepeatMode(Animation.RESTART);
            slideAnimation.setDuration(2000);

        }
        progressContent.startAnimation(slideAnimation);
    }

    private void startFadeAnimation() {
        if (fadeAnimation == null) {
            // Moves the mask its full own width once, and fillAfter holds it at the end position.
            fadeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                    Animation.RELATIVE_TO_SELF, 1F,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            fadeAnimation.setRepeatCount(0);
            fadeAnimation.setFillAfter(true);
            fadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeAnimation.setDuration(loadDuration());
        }
        progressMask.startAnimation(fadeAnimation);
        // Recorded right after the mask starts, so recordDuration measures from the same moment.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both GONE and INVISIBLE stop the animations and the ticker; becoming visible again
        // restarts nothing.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }

    public void stopLoading() {
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        running.set(false);
    }

    private void recordDuration() {
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Loads under 2000 ms, or a bar whose mask never started, are not stored. For example,
        // start 1000 and stop 7500 stores 6500, which the next bar uses as its mask duration.
        if (duration >= 2000 && startTime > 0) {
            MMKV mmkv = MMKV.defaultMMKV();
            if (mmkv != null) {
                LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
        }

    }

    private long loadDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            // Returns the stored last load duration, or defaultDuration when the key is absent.
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
