/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a Lottie animation and a status
 * label into itself. While the drag fraction stays below 1, the animation is scrubbed to match it.
 * Once the fraction reaches 1, the animation is loaded and played a single time, and the
 * animationPlayed flag records this. Dragging back below 1 cancels and reloads it before scrubbing
 * resumes. State changes swap the label text, and onFinish clears the label, stops the animation
 * and resets the flag so the next pull starts from scrubbing.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView lottieView;
    private TextView statusText;

    /**
     * Set once playback has started at full pull. It stops each later move event from restarting
     * playback, and it tells the below-threshold branch that it must cancel and reload first.
     */
    private boolean animationPlayed = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the inflated children to this header, which is why the
        // findViewById calls below can find them.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout,this);
        lottieView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Lottie delivers load failures through this listener as an Object, which is cast to
        // Throwable and printed rather than rethrown.
        lottieView.setFailureListener(new LottieListener() {
            @Override
            public void onResult(Object o) {
                printError((Throwable) o);
            }

            public void printError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Example: percent 0.4 shows 40% of the animation. Then 1.2 loads the animation and plays
        // it, 1.3 does nothing new, and 0.8 cancels, reloads and scrubs to 80%.
        if (percent < 1) {
            if (animationPlayed) {
                lottieView.cancelAnimation();
                // Reloading after a full playback puts the composition back before setProgress
                // scrubs it again.
                lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            animationPlayed = false;
            lottieView.setProgress(percent);
        } else {
            if (!animationPlayed) {
                lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                lottieView.playAnimation();
            }
            animationPlayed = true;
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        super.onStartAnimator(layout, height, maxDragHeight);
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Resets everything onMoving relies on, so the next pull scrubs from the start; super's
        // return value goes back to the layout unchanged.
        statusText.setText("");
        lottieView.cancelAnimation();
        lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animationPlayed = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these three states change the label; any other state keeps the last text shown.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }
}
