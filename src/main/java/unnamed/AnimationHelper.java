/*
 * Static factories and one-shot helpers for view animations. The legacy view Animations come back
 * as AnimationSets that the caller starts on a view. The property animators start at once on the
 * view they are given. The class also builds scene-transition option bundles for starting
 * activities, and resizes a view's height with a ValueAnimator. No method keeps per-call state;
 * the accelerate and overshoot interpolator fields are shared by every call to
 * playRotateScaleAnimation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the scale animators shoot further past 1.0 than the default tension before
     * they settle.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Always throws, so the class is only used through its static members.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades from fully transparent to opaque in 100 ms while growing from 80% to full size around
     * the view's centre in 150 ms; the returned set is not started, and the caller attaches it to
     * a view.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1, 0.8f, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The interpolator is set on the whole set. Because the 100 ms fade is shorter than the
        // 150 ms scale, the view is fully opaque before it reaches full size.
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Scales from half size to full size around the centre over 3 seconds; fill-after keeps the
     * final full size once it ends instead of snapping back.
     */
    public static AnimationSet createZoomInAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Mirror of createEnterAnimation: fades out in 100 ms and shrinks to 80% around the centre in
     * 150 ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.8f, 1, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Moves the view up over 250 ms from one of its own heights below its layout position (Y delta
     * 1 relative to self) into place.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF,1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Reverse of createSlideUpAnimation: starts in place and ends one of its own heights lower,
     * over 250 ms.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /** Rotates the view, then scales it in on both axes. */
    public static void playRotateScaleAnimation(TextView view, AnimatorListenerAdapter adapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(
                view,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.0f, 360f);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                view,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.2f, 1.0f);
        scaleXAnimator.setDuration(250);
        scaleXAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                view,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.2f, 1.0f);
        scaleYAnimator.setDuration(250);
        scaleYAnimator.setInterpolator(overshootInterpolator);
        // The adapter is attached only to this scale animator. Both scale animators start together
        // and last 250 ms, so its end callback fires as the whole set finishes, not when the first
        // animator ends.
        scaleYAnimator.addListener(adapter);
        // The first animator runs from 0 to 360 with acceleration. Once it finishes, the two
        // 0.2-to-1.0 animators run together, so the sequence takes about 500 ms in total.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(rotateAnimator);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionOptions(
            Activity activity,
            View view,
            String name)
    {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null view the array stays empty, so the options describe a scene transition with
        // no shared element instead of failing.
        if (view != null) {
            pairs.add(Pair.create(view, name));
        }
        // toBundle produces the Bundle that is passed as the options argument when the activity is
        // started.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs.toArray(new Pair[pairs.size()])
        ).toBundle();
    }


    /**
     * Resizes the view's layout height from its current measured height to targetHeight over the
     * given duration. Each frame rewrites the layout params and requests a new layout pass.
     */
    public static void animateHeight(View view, int targetHeight, long duration, final Animator.AnimatorListener listener) {
        // Captured once when the call starts, so layout changes during the animation don't move
        // the starting point.
        int currentHeight = view.getHeight();
        // Animates a percentage from 1 to 100 rather than the heights themselves, and each frame
        // derives fraction = value / 100. For example, value 50 going from 200 to 400 gives 200 +
        // 0.5 * 200 = 300. The first value is 1, so the first frame already uses fraction 0.01.
        final ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 100F;
                IntEvaluator eval = new IntEvaluator();
                int step = eval.evaluate(fraction, currentHeight, targetHeight);
                // The view must already have layout params; if getLayoutParams returns null, this
                // line throws NullPointerException.
                view.getLayoutParams().height = step;
                view.requestLayout();
            }
        });

        // The listener is optional; a null listener is simply not added.
        if(listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
    }

    public static void shake(View shake){
        // Shifts the view 5 pixels left, in absolute pixels rather than relative to its size. With
        // 3 reversing repeats it plays 4 passes (left, back, left, back), about 400 ms in all, and
        // ends where it started.
        TranslateAnimation tran = new TranslateAnimation(0, -5, 0, 0);
        tran.setInterpolator(new OvershootInterpolator());
        tran.setDuration(100);//动画执行时间
        tran.setRepeatCount(3);// 重复次数
        tran.setRepeatMode(Animation.REVERSE);//从后往前执行
        shake.startAnimation(tran);
    }
}
