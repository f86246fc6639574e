// Stand-in for the maker's ad SDK (not served): the draw-video render: the ad plus its action button, whose
// background gradient and text colour the app may set.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class bd extends bc {
    private final TextView buttonView;
    private int[] buttonColors;
    private int buttonTextColor;

    public bd(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
    }

    /** Background colours of the action button (a left-to-right gradient; one colour is a plain fill). */
    public void a(int[] colors) {
        this.buttonColors = colors;
        applyStyle();
    }

    /** Text colour of the action button. */
    public void a(int textColor) {
        this.buttonTextColor = textColor;
        applyStyle();
    }

    private void applyStyle() {
        if (buttonColors != null && buttonColors.length > 0) {
            int[] colors = buttonColors.length == 1 ? new int[]{buttonColors[0], buttonColors[0]} : buttonColors;
            buttonView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
        if (buttonTextColor != 0) buttonView.setTextColor(buttonTextColor);
    }

    @Override
    protected void onBind(unnamed.AdViewBase<?> adView) {
        buttonView.setText(adView.getAdButtonText());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        adContainer.addView(buttonView, lp);
    }
}
