/*
 * Wraps a loaded CSJ TTNativeAd so the SDK can read its title, description, icon, images, button
 * text and video mode, and binds the app's rendered views to it. onAttachViews registers those
 * views with the ad, and the ad's click and show callbacks are turned into the base class's click
 * and show notifications. The loader only supplies the position id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.R;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ (Pangle) native ad (feed, draw or self-rendered native) as the SDK's native ad data:
 * registers the app's views for the ad's exposure and clicks.
 */
public class CsjNativeAdData extends AdViewBase<TTNativeAd> {

    /**
     * May be null, in which case getAdPositionId returns null.
     */
    private final AdLoader loader;

    public CsjNativeAdData(TTNativeAd data, IAdListener adListener, AdLoader loader) {
        super(data, adListener);
        this.loader = loader;
    }

    @Override
    protected void onAttachViews(ViewGroup container, List<View> views) {
        // Without ad data or at least one view there is nothing to register, so no exposure or
        // click will be reported for this ad.
        if (data == null || views == null || views.isEmpty()) {
            return;
        }
        // When no container is given, the first view is used if it is a ViewGroup, otherwise its
        // parent is used; if neither applies, registration goes ahead with a null container.
        ViewGroup clickContainer = container;
        if (clickContainer == null) {
            View firstView = views.get(0);
            if (firstView instanceof ViewGroup) {
                clickContainer = (ViewGroup) firstView;
            } else if (firstView.getParent() instanceof ViewGroup) {
                clickContainer = (ViewGroup) firstView.getParent();
            }
        }
        // The same list is passed as both the clickable views and the creative views, so a tap on
        // any of them reaches either onAdClicked or onAdCreativeClick, and both are counted as a
        // click.
        data.registerViewForInteraction(clickContainer, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                notifyAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                notifyAdShowed();
            }
        });
    }

    /**
     * Does nothing, because the ad data arrives already through the constructor.
     */
    @Override
    public void load() {
    }

    @Override
    public int getAdCount() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public String getAdTitle() {
        return data.getTitle();
    }

    @Override
    public String getAdDescription() {
        return data.getDescription();
    }

    @Override
    public String getAdIconUrl() {
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrls() {
        // The URL list is built on the first call and cached in keys; a null image list yields an
        // empty list, and later calls return that same list without reading the ad again.
        if (keys == null) {
            keys = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    keys.add(image.getImageUrl());
                }
            }
        }
        return keys;
    }

    @Override
    public String getAdButtonText() {
        String text = data.getButtonText();
        // A missing or empty button text is replaced by a decoded default.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return text;
    }

    @Override
    public boolean isVideoAd() {
        int mode = data.getImageMode();
        // Both horizontal and vertical video image modes count as video; every other mode is
        // treated as an image ad.
        return mode == TTAdConstant.IMAGE_MODE_VIDEO || mode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL;
    }

    @Override
    public String getAdSource() {
        return data.getSource();
    }

    @Override
    public String getAdId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return data.getAdView();
    }

    @Override
    public String getAdPositionId() {
        return loader != null ? loader.getPositionId() : null;
    }
}
