/*
 * Shows a full-size dialog overlay with an embedded banner ad on top of an activity's content
 * view. attachTo places the view into the content root and replaces any other instance tagged with
 * this class name. bindData then fills the title, reward, button and tag views from an
 * AdDialogBean, starts the rotating background and the pulsing tag, requests the banner, applies
 * the close rule and makes the overlay visible. A Handler-driven countdown controls canClose. hide
 * and tryClose reset the ad flags, stop the animations and cancel pending ticks, and button clicks
 * are passed on as text to the listener given to bindData.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppLogger;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {
    private AdDialogBean dialogBean;
    private OnDialogButtonClickListener buttonListener;
    private FrameLayout bannerContainer, bgShadow;

    private RelativeLayout dialogLayout, contentLayout;
    private ImageView bgImage, titleLogoView;
    private TextView titleView, subtitleView, beanAndCashText, btnView, tagView, subBtnView, addBeanText, countdownView;
    private LinearLayout beanAndCashLayout, addBeanLayout;
    private View closeView;

    private RotateAnimation loadingAnimation;// 背景旋转动画
    private ObjectAnimator pulseAnimator;// 高亮动画
    private final Context context;// 上下文

    private final int dialogMode = 1;
    /**
     * Whether tryClose may hide the overlay; applyCloseRule sets it, and the countdown sets it to
     * true when it reaches zero.
     */
    private boolean canClose = false;
    // 是否展示了广告
    private boolean adLoaded = false;
    /**
     * True from the moment a banner request is issued until the listener reports loaded, failed,
     * showed or show-failed; while it is true, loadBannerAd ignores new requests.
     */
    private boolean adLoading = false;
    /**
     * Ad code of the banner that last finished loading; together with adLoaded it lets
     * loadBannerAd skip reloading the same code, and hide resets it to empty.
     */
    private String loadedAdKey = "";

    // 广告缓存集合
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();

    /**
     * Seconds left before the close view appears; each tick message decrements it by one.
     */
    private int countdownSeconds = 0;
    /**
     * Treats message 1 as a one-second tick. Each tick decrements the counter; at zero it swaps
     * the countdown label for the close view and enables closing, otherwise it posts the next tick
     * one second later. For example, startCountdown(3) shows the label at 3, then 2, then 1, and
     * after about three seconds the close view appears.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                --countdownSeconds;
                if (countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hides the close view and shows the countdown label at once, then schedules the first tick
     * one second later; applyCloseRule calls it only with a positive value.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Child views are looked up before the listeners are wired because the listeners use those
     * fields; the overlay starts hidden until bindData calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setListeners();
        setVisibility(GONE);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {

        // Each id has to exist in layout_ad_dialog, since findViewById returns null for a missing
        // id and the later setters would then throw.
        bannerContainer = (FrameLayout) findViewById(R.id.fl_banner_container);
        bgShadow = (FrameLayout) findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // Making the root clickable consumes taps on the overlay background so they do not reach
        // views underneath; the listener only reports the click to the analytics helper.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hides the overlay first, then gives the listener a fixed label string in place of a
        // button text.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (buttonListener != null) {
                    buttonListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Passes the button's current label, as set by setBtnText, so the listener tells the two
        // buttons apart by their text.
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(btnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(subBtnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 展示弹层
     */
    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏弹层
     */
    public void hide() {
        // Clearing adLoaded and loadedAdKey makes the next loadBannerAd request the banner again,
        // even for the same code. adLoading is left unchanged, so a request still in flight keeps
        // blocking new ones until its callback arrives.
        adLoaded = false;
        loadedAdKey = "";
        setVisibility(View.GONE);
        stopAnimations();
        // Dropping pending ticks stops the countdown, so it cannot reveal the close view or change
        // canClose after the overlay is hidden.
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns false when the overlay is not showing, so the caller can handle the event itself.
     * While the overlay is showing it returns true every time but hides only once canClose is set,
     * so during a countdown or under a non-closable rule the event is consumed with no visible
     * effect.
     */
    public boolean tryClose() {
        if (this.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (canClose) {
            hide();
        }
        return true;
    }

    /**
     * 停止动画
     */
    private void stopAnimations() {
        // The hasStarted and isRunning checks skip cancelling animators that were created but are
        // not active.
        if (loadingAnimation != null && loadingAnimation.hasStarted()) {
            loadingAnimation.cancel();
        }

        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * 将自定义弹层添加到窗口
     *
     * @param activity 窗口
     */
    public void attachTo(Activity activity) {
        // Only a ViewGroup content root is used, and the insertion is posted to the root's message
        // queue instead of running immediately.
        View castView = activity.findViewById(android.R.id.content);//找当前页的rootview
        // The class name serves as the view tag, so a later attach of another instance replaces
        // the earlier one in the same root.
        final String keyName = getClass().getName();
        if (castView instanceof ViewGroup) {
            castView.post(new Runnable() {
                @Override
                public void run() {
                    attachToTagged(castView, keyName);
                }
            });
        }
    }

    /**
     * Attaching the same instance again does nothing. Another instance carrying the same tag is
     * removed, then this view is added at full size and raised above its siblings.
     */
    private void attachToTagged(View castView, String keyName) {
        // 检查是否已经加入到了 host view
        AdDialogView added = castView.findViewWithTag(keyName);
        if (added != null) { // 已经加入过
            if (added == this) { // 已经加入过当前的view，不需要再加入了
                return;
            }
            // 老的view，去除
            ((ViewGroup) castView).removeView(added);
        }
        setTag(keyName);
        ((ViewGroup) castView).addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bringToFront();
    }

    /**
     * Requests a banner without rebinding any dialog content, under the same skip rules as
     * loadBannerAd.
     */
    public void loadBanner(String adCode) {
        loadBannerAd(adCode);
    }

    /**
     * 绑定数据到弹层并展示
     *
     * @param dialogBean     数据
     * @param buttonListener 按钮监听器
     */
    public void bindData(AdDialogBean dialogBean, OnDialogButtonClickListener buttonListener) {
        // The listener is stored before any setter runs, and show is called last, so the overlay
        // becomes visible only after the content, the banner request and the close rule are all
        // applied. Fields that the bean leaves empty or non-positive hide their views.
        this.dialogBean = dialogBean;
        this.buttonListener = buttonListener;

        setTitleLogo(dialogBean.getTitleLogo());
        updateBgMode(dialogBean.getTitleLogoAnim());
        setTitle(dialogBean.getTitle());
        setSubtitle(dialogBean.getSubTitle());
        setAddBean(dialogBean.getAddGold());
        setBeanAndCash(dialogBean.getCurrentGold(), dialogBean.getCurrentGoldToMoney());
        setBtnText(dialogBean.getBtnTopText());
        setBtnColor(dialogBean.getBtnTopColor());
        setTagText(dialogBean.getBtnTopTagText());
        setSubBtnText(dialogBean.getBtnBottomText());
        loadBannerAd(dialogBean.getAdPosition());
        applyCloseRule(dialogBean.getCanClose(), dialogBean.getDelayCloseSecond());

        show();
    }

    /**
     * 设置标题 LOGO
     *
     * @param titleLogo 标题LOGO地址
     */
    private void setTitleLogo(String titleLogo) {
        if (!TextUtils.isEmpty(titleLogo)) {
            ImageLoader.loadImage(context, titleLogoView, titleLogo);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * Mode 1 shows the background image and starts its endless rotation. Any other value stops the
     * animations, detaches and discards the rotation so a later mode 1 builds a new one, and hides
     * the image. stopAnimations also cancels the tag pulse, which setTagText restarts later in
     * bindData when a tag is present.
     */
    private void updateBgMode(int titleLogoAnim) {
        if (titleLogoAnim == 1) {// 旋光动画
            bgImage.setVisibility(VISIBLE);
            startRotate(bgImage);
        } else {
            stopAnimations();
            if (loadingAnimation != null) {
                bgImage.clearAnimation();
                loadingAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }

    /**
     * 弹层标题
     *
     * @param title 标题文本
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 弹层子标题
     *
     * @param subtitle 子标题文本
     */
    private void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * 设置增加的金币数量
     *
     * @param addBean 金币数
     */
    private void setAddBean(int addBean) {
        // Zero or a negative amount hides the whole row; a positive amount is appended to a fixed
        // prefix string.
        if (addBean > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addBean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置弹层主要文本
     *
     * @param beanText 金币数量
     * @param cashText 人民币换算文本
     */
    private void setBeanAndCash(int beanText, String cashText) {
        // Joins the coin count, a fixed separator, and the cash text plus a fixed suffix into one
        // string, then colours only the trailing cash part opaque yellow. The span starts at
        // text.length() - cashString.length(); for example, with a 15-character text and a
        // 6-character cashString, it covers indices 9 up to 15 exclusive. A count of zero or less
        // hides the layout.
        if (beanText > 0) {
            String cashString = cashText + StringDecoder.decode(new byte[]{}, new byte[]{});
            String text = beanText + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashString;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFEF00), text.length() - cashString.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashText.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    /**
     * 弹层按钮文本
     *
     * @param btnText 按钮文本
     */
    private void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    /**
     * 弹层按钮标签文本
     *
     * @param tagText 按钮标签文本
     */
    private void setTagText(String tagText) {
        // A shown tag also starts the pulse on the tag view; an empty tag hides the view but does
        // not stop a running pulse.
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * 弹层按钮背景色
     *
     * @param color 背景色值
     */
    private void setBtnColor(String color) {
        // A null or empty value leaves the current button background unchanged.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // A value without the separator character is parsed as a single colour. Otherwise it is
        // split into several colours for a left-to-right gradient. Each part must be a format
        // Color.parseColor accepts, or an IllegalArgumentException is thrown.
        if (!color.contains(StringDecoder.decode(new byte[]{61}, new byte[]{}))) {// 设置按钮背景颜色
            int colorInt = (Color.parseColor(color));
            btnView.setBackgroundColor(colorInt);
        } else { // 渐变色按钮,创建渐变色Drawable
            String[] colorArr = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colorIntArr = new int[colorArr.length];
            for (int i = 0; i < colorArr.length; i++) {
                colorIntArr[i] = Color.parseColor(colorArr[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorIntArr);
            // The gradient drawable replaces the whole background, so this 21dp radius is the only
            // rounding; the single-colour branch sets a plain colour with square corners.
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(gradientDrawable);
        }
    }

    /**
     * 弹层次按钮文本
     *
     * @param subBtnText 次按钮文本
     */
    private void setSubBtnText(String subBtnText) {
        if (!TextUtils.isEmpty(subBtnText)) {
            subBtnView.setText(subBtnText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }

    /**
     * Rule 1 means closable, but a positive delay makes it non-closable until the countdown
     * finishes. For example, (1, 0) shows the close view at once, (1, 5) hides it and counts down
     * five seconds, and (0, 5) keeps it hidden with no countdown, so tryClose never hides the
     * overlay.
     */
    private void applyCloseRule(int closeRule, int delaySeconds) {
        canClose = closeRule == 1;
        if (canClose && (delaySeconds > 0)) {
            canClose = false;
            startCountdown(delaySeconds);
        }
        if (canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * 加载广告
     *
     * @param adCode 广告代码
     */
    private void loadBannerAd(String adCode) {
        // Nothing is requested in legacy mode, and the container keeps its previous state.
        if (AppSettings.getInstance().isLegacyMode()) return;
        // Skips the request when the same code has already loaded or any request is still pending,
        // so repeated calls do not issue duplicate requests.
        if ((adLoaded && loadedAdKey.equals(adCode)) || adLoading) {
            return;
        }
        if (TextUtils.isEmpty(adCode)) {
            bannerContainer.setVisibility(GONE);
        } else {
            bannerContainer.setVisibility(VISIBLE);
            // Old banner views are removed, and the container is collapsed to zero height until
            // onAdLoaded restores WRAP_CONTENT, so no empty space shows while loading or after a
            // failure.
            bannerContainer.removeAllViewsInLayout();
            final ViewGroup.LayoutParams lParams = bannerContainer.getLayoutParams();
            lParams.height = 0;
            // Workers are cached per ad code; a cached worker skips construction and goes straight
            // to the final call below.
            AdWorker adWorker = adWorkers.get(adCode);
            if (adWorker == null) {
                AdWorkerParams adParams = new AdWorkerParams();
                adParams.setBannerContainer(bannerContainer);
                // The constructor context is cast to Activity, so this view must be created with
                // an Activity context or a ClassCastException follows.
                adWorker = new AdWorker((Activity) context, new SceneAdRequest(adCode), adParams, new IAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The callback looks the worker up again by code. Only when it is found
                        // does it mark the banner loaded, record the code, expand the container
                        // and clear adLoading.
                        if (adWorkers != null && adWorkers.get(adCode) != null) {
                            adWorkers.get(adCode).a((Activity) context);
                            adLoaded = true;
                            loadedAdKey = adCode;
                            lParams.height = LayoutParams.WRAP_CONTENT;
                            adLoading = false;
                        }
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // A failure only clears adLoading. adLoaded stays false, so the next call
                        // with the same code retries with the cached worker.
                        adLoading = false;
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onAdClicked() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShowed() {
                        adLoading = false;
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShowFailed() {
                        adLoading = false;
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClosed() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoFinish() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onStimulateSuccess() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardFinish() {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                if (adWorkers != null) {
                    adWorkers.put(adCode, adWorker);
                }
            }
            // Both new and cached workers reach this call; adLoading then blocks further requests
            // until a callback clears it.
            adWorker.z();
            adLoading = true;
        }
    }

    /**
     * Builds, once, a full turn around the view's centre that lasts 2000 ms at constant speed and
     * repeats forever. It restarts the turn only if it never began or has ended.
     */
    private void startRotate(View view) {
        if (loadingAnimation == null) { // 创建动画
            loadingAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator(); // 旋转时的动画效果，匀速
            loadingAnimation.setInterpolator(lin);
            loadingAnimation.setDuration(2000);
            loadingAnimation.setRepeatCount(-1); // 设置重复次数
            loadingAnimation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
            loadingAnimation.setStartOffset(10); // 执行前的等待时间
            view.setAnimation(loadingAnimation);
        }
        if (!loadingAnimation.hasStarted() || loadingAnimation.hasEnded()) { // 如果未开始或已经结束了，则开始动画
            loadingAnimation.start();
        }
    }

    /**
     * Creates the pulse once for the first view passed and reuses it, repeating forever after a
     * 100 ms delay; it is started again only when it is not running.
     */
    private void startPulse(View view) {
        if (pulseAnimator == null) { // 创建动画
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.setStartDelay(100);
        }
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) { // 如果未开始或已经结束了，则开始动画
            pulseAnimator.start();
        }
    }

    /**
     * Each 1000 ms cycle holds scale 1 for the first 30%, grows to 1.15 by 70%, then returns to 1,
     * while rotation stays at 0. The pivot is the left edge, 20dp down, so the view grows to the
     * right and vertically around that line.
     */
    private ObjectAnimator createPulseAnimator(View view) {
        Keyframe k0 = Keyframe.ofFloat(0, 1f);
        Keyframe k1 = Keyframe.ofFloat(0.3f, 1f);
        k1.setInterpolator(new LinearInterpolator());

        Keyframe k2 = Keyframe.ofFloat(0.7f, 1.15f);
        k2.setInterpolator(new LinearInterpolator());

        Keyframe k3 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k0, k1, k2, k3);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, k0, k1, k2, k3);

        Keyframe k11 = Keyframe.ofFloat(0, 0f);
        Keyframe k12 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, k11, k12);

        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhRotation).setDuration(1000);
    }

    /**
     * Receives the text of the tapped button, or a fixed label when the close view is tapped.
     */
    public interface OnDialogButtonClickListener {
        void onButtonClick(String btnText);
    }
}
