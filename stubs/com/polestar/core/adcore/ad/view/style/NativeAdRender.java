// Stand-in for the maker's ad SDK (not served): a self-drawn native ad render and the views it lays the ad out in.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public interface NativeAdRender extends g {
    Context getContext();

    int getLayoutId();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getButtonView();

    ImageView getImageView();

    ImageView getIconView();

    ImageView getAdTagView();

    ViewGroup getImageContainer();

    View getClickView();

    View getCloseView();

    void setMuted(boolean muted);

    void setShowIcon(boolean show);

    void setShowAdTag(boolean show);
}
