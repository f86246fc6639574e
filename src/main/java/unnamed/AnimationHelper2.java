/*
 * Builds and plays view animations through static methods that share no state beyond the
 * interpolator fields. The create methods only build a legacy AnimationSet and return it, so the
 * caller must start it on a view itself. playPopInAnimation, animateHeight and shake start their
 * animation on the given view at once. makeSharedElementBundle builds the options bundle for an
 * activity transition with one shared element. The constructor throws, so the class is only used
 * through its static members.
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

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();

    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * A tension of 4.0 is double the interpolator's default of 2.0, so the value shoots further
     * past the end before settling back.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    /**
     * Throws on every call, so no instance can ever be created; callers go through the static
     * methods.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in from fully clear over 100 ms while growing from 80% to full size over 150 ms, so
     * the whole set lasts 150 ms. The bounce interpolator is set on the set as a whole.
     */
    public static AnimationSet createScaleInAnimation(Context context) {
        long start = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Pivots of 0.5 relative to the view's own size put the scale origin at its center, so the
        // view grows evenly on all sides.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Grows from half size to full size around the center over 3000 ms with its own bounce
     * interpolator. Only the scale is added to the set, so the view's opacity is not animated.
     */
    public static AnimationSet createBounceScaleAnimation(Context context) {
        long start = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);  // 保持播放后的状态
        // With fill-before off, the 50% start scale is not applied before the animation begins.
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Mirror of the scale-in set: fades from opaque to clear over 100 ms while shrinking from full
     * size to 80% over 150 ms, with an overshoot interpolator at default tension on the set.
     */
    public static AnimationSet createScaleOutAnimation(Context context) {
        long start = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        long start = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        // The Y offset runs from 1.0 to 0.0 of the view's own height. For example, a 200 px tall
        // view starts 200 px below its place and rises into it over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        long start = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        // The reverse of the slide-up: the Y offset goes from 0 to one full height of the view, so
        // a 200 px view ends 200 px below its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Runs in two 250 ms phases, about 500 ms in total. First a property animates from 0 to 360
     * with acceleration. Then two more animators run together from 0.2 to 1.0 with the shared
     * overshoot interpolator.
     */
    public static void playPopInAnimation(TextView view, AnimatorListenerAdapter animatorListenerAdapter) {
        long start = System.currentTimeMillis();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator accelerateAnimator = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360F);
        accelerateAnimator.setDuration(250);
        accelerateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        overshootAnimator.setDuration(250);
        overshootAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedOvershootAnimator = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        listenedOvershootAnimator.setDuration(250);
        listenedOvershootAnimator.setInterpolator(overshootInterpolator);
        // The listener is attached only to this animator, so its callbacks follow the second
        // phase. onAnimationStart fires only once the 0-to-360 phase is over.
        listenedOvershootAnimator.addListener(animatorListenerAdapter);
        // play(...).with(...) starts both overshoot animators at the same moment, and after(...)
        // holds them until the accelerate animator ends.
        set.play(overshootAnimator).with(listenedOvershootAnimator).after(accelerateAnimator);
        set.start();

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the view and its transition name in one pair for the scene transition. When view is
     * null the array is empty, so the bundle holds a scene transition with no shared element.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String transitionName) {
        long start = System.currentTimeMillis();

        List<Pair> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }
        ActivityOptionsCompat sceneActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                (Pair<View, String>[]) pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = sceneActivityOptions.toBundle();

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Drives a ValueAnimator from 1 to 100 over duration ms. Each step becomes a fraction between
     * the height read at call time and targetHeight. For example, from 200 to 400 px, value 50
     * gives 0.5 and a height of 300. Value 100 gives exactly 400.
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        long start = System.currentTimeMillis();

        // Read once, so later height changes during the animation do not move the starting point.
        // The view must already be laid out, or this is 0.
        final int startHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long start = System.currentTimeMillis();
                // The first frame has value 1, a fraction of 0.01, so the animation starts just
                // past startHeight, for example at 202 px in the 200-to-400 case.
                float percent = (int) animation.getAnimatedValue() / 100.0F;
                IntEvaluator intEvaluator = new IntEvaluator();
                // Writes straight into the existing layout params, so the view must already have
                // them. requestLayout makes the new height take effect on the next layout pass.
                view.getLayoutParams().height = intEvaluator.evaluate(percent, startHeight, targetHeight);
                view.requestLayout();

                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297853L) {
                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The listener is optional; null simply registers nothing.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();

        long duration1 = System.currentTimeMillis() - start;
        if (duration1 > 1685674297854L) {
            System.out.println(duration1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view 5 px left and back. Repeat count 3 gives four 100 ms passes in REVERSE mode,
     * about 400 ms in all: left, back, left, back. The view ends where it started.
     */
    public static void shake(View view) {
        long start = System.currentTimeMillis();

        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297854L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
