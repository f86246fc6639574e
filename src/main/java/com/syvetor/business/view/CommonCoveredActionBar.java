/*
 * Draws a configurable overlay action bar and fades it in as the host scrolls. Its content, title,
 * back button and background come from a JSONObject. The host must register a Callback2 through
 * setTitleAndCallback before applyConfig, because display modes 1 and 2 call it directly.
 * applyConfig then sets visibility, a style from the background type, and the scroll distance over
 * which the bar becomes opaque. onScroll turns each offset into an alpha and, for scroll-aware
 * styles, tells the callback which status bar style to use; refreshScroll repeats that choice for
 * the last offset.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibility;

/**
 * 业务：统一actionbar
 */
public class CommonCoveredActionBar extends FrameLayout {

    /**
     * Lets the bar change the host's title bar visibility and status bar look, which this view
     * does not change itself.
     */
    public interface Callback2 {
        void setTitleBarVisibility(int visibility);

        void setLightStatusBar(boolean darkText);

        void setStatusBarColor(int color);
    }

    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Pixel sum of SystemInfoUtils.getDimensionByIdentifier and the actionbar height dimension; it
     * is the background image height and the baseline that scrollRange is measured from.
     */
    private int actionBarHeight;
    private LinearLayout menuContainer;
    /**
     * Set by applyStyle; when false, scrolling changes only the alpha and never the status bar
     * style.
     */
    private boolean scrollAware;
    private Callback2 callback;
    private boolean darkBackground;
    /**
     * Scroll offset in pixels at which alpha reaches 1; it starts at 200 and is only replaced by a
     * positive value, so onScroll never divides by zero.
     */
    private int scrollRange;
    /**
     * Last fraction computed by onScroll, kept so refreshScroll can resend the status bar choice.
     */
    private float alphaRatio;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        SystemInfoUtils.adjustViewHeight(AppHelper.getApplication(), statusBarView);
        // Starts fully transparent; only onScroll raises the alpha.
        setAlpha(0f);
        scrollRange = 200;
        actionBarHeight = SystemInfoUtils.getDimensionByIdentifier(getContext())
                + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        // An empty or null title keeps the text already shown, so applyConfig cannot clear an
        // earlier title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (null != backButton) {
            backButton.setOnClickListener(listener);
        }
    }

    public void hideBackButton() {
        // Once the button is hidden, applyStyle stops swapping its icon, since it only updates a
        // visible button.
        ViewVisibility.hide(backButton);
        ViewVisibility.hide(findViewById(R.id.tv_back_label));
    }

    private void showBackButton() {
        ViewVisibility.show(backButton);
        ViewVisibility.show(findViewById(R.id.tv_back_label));
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String url) {
        // Fixes the image height to actionBarHeight before Glide loads, so the image spans the
        // full bar height.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setTitleAndCallback(String title, Callback2 callback) {
        setTitle(title);
        this.callback = callback;
    }

    public void applyConfig(JSONObject content) {
        // Each key name comes from StringDecoder; missing keys fall back to the opt defaults: mode
        // 0, empty title, color 0, opaque white background, type 1, height 0.
        int displayMode = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int backgroundColor = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xFFFFFFFF);
        String imageUrl = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int backgroundType = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int actionBarHeightDp = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int actionBarHeightPx = ScreenUtils2.dipToPx(actionBarHeightDp);

        // Only a configured height taller than actionBarHeight changes the fade distance, e.g. 500
        // px against 200 px gives scrollRange 300, while a missing height (0) keeps the previous
        // value.
        if(actionBarHeightPx - actionBarHeight > 0) {
            scrollRange = actionBarHeightPx - actionBarHeight;
        }

        // Mode 1 hides the host title bar, shows this bar and styles it; mode 2 makes the status
        // bar transparent and hides this bar; any other value only hides it. Both named modes need
        // callback to be set.
        switch (displayMode) {
            case 1:
                callback.setTitleBarVisibility(GONE);
                setVisibility(VISIBLE);
                applyStyle(backgroundType);
                break;
            case 2:
                callback.setStatusBarColor(Color.TRANSPARENT);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // Title, color and background are applied in every mode, even when the bar was just
        // hidden.
        setTitle(title);
        // Zero means no color was configured, which leaves the color chosen by applyStyle.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // A non-empty image URL takes precedence over the background color.
        if (TextUtils.isEmpty(imageUrl)) {
            setContentBackgroundColor(backgroundColor);
        } else {
            loadBackgroundImage(imageUrl);
        }
    }


    /**
     * 根据 backgroundType 设置标题颜色、返回键图标和状态栏字体样式：
     * 2、3 使用白色标题，1、4 及其他使用深色标题；
     * 1、3 会随滚动切换状态栏字体颜色。
     */
    private void applyStyle(int backgroundType) {
        // Only types 2 and 3 turn this on, selecting a white title and the
        // business_common_action_bar_back icon.
        boolean darkTextStyle = false;

        switch (backgroundType) {
            case 2:
                darkBackground = false;
                scrollAware = false;
                darkTextStyle = true;
                break;
            case 3:
                darkBackground = true;
                scrollAware = true;
                darkTextStyle = true;
                break;
            case 4:
                darkBackground = true;
                scrollAware = false;
                break;
            default:
                darkBackground = false;
                scrollAware = true;
                break;
        }
        // Sets the initial status bar style; scroll-aware types may flip it later in
        // notifyScrollFraction.
        callback.setLightStatusBar(!darkBackground);
        setTitleColor(darkTextStyle ? Color.WHITE : getResources().getColor(R.color.color_222222));
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(darkTextStyle ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * 根据滚动偏移更新透明度及状态栏样式
     */
    public void onScroll(int offset) {
        // With scrollRange 300, offset 150 gives 0.5 and offset 450 gives 1.5; the value is passed
        // on without clamping.
        alphaRatio = ((float) offset) / scrollRange;
        setAlpha(alphaRatio);
        notifyScrollFraction(alphaRatio);
    }

    private void notifyScrollFraction(float fraction) {
        // The 0.6 threshold flips the flag: on dark backgrounds a fraction above 0.6 sends true
        // and anything else sends false, and on light backgrounds the reverse, so 0.5 on a light
        // background sends true.
        if (scrollAware) {
            if (darkBackground) {
                if (fraction > 0.6f) {
                    callback.setLightStatusBar(true);
                } else {
                    callback.setLightStatusBar(false);
                }
            } else {
                if (fraction > 0.6f) {
                    callback.setLightStatusBar(false);
                } else {
                    callback.setLightStatusBar(true);
                }
            }
        }
    }

    public void refreshScroll() {
        // Resends the status bar style for the stored fraction without touching the alpha.
        notifyScrollFraction(alphaRatio);
    }
}
