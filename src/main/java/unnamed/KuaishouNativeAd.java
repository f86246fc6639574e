/*
 * Adapts a KsNativeAd to the AdViewBase contract. The getters read the app name, description,
 * icon, images, button text, material type and source from the wrapped data. The attach methods
 * register views for interaction with the SDK: onAttachView routes a single view, wrapped in a
 * one-element list, to onAttachViews only when AdViewBase.checkViewListMethod throws.
 * onAttachViews picks a click container and registers a listener that forwards clicks and
 * impressions to the base class's notify methods. Image URLs are cached in the inherited keys
 * field after the first call, and each method prints its elapsed milliseconds only above a fixed
 * constant.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends AdViewBase<KsNativeAd> {

    /**
     * The getters dereference data without a null check, so they need a non-null KsNativeAd; only
     * onAttachViews tests it.
     */
    public KuaishouNativeAd(KsNativeAd data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    protected void onAttachView(ViewGroup view, View subview) {
        long start = System.currentTimeMillis();
        boolean success = false;
        // Only register here when the base class lacks the list variant
        try {
            // When this returns normally, nothing is registered in this method. A
            // NoSuchMethodException prints its stack trace and leaves success false for the
            // fallback below.
            AdViewBase.checkViewListMethod();
            success = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!success) {
            // In the fallback, a warning is logged and then subview is wrapped in a one-element
            // list, so onAttachViews handles both the single and the list case.
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(subview);
            onAttachViews(view, list);
        }
        {
            // The timing check runs on both branches, after any fallback registration.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onAttachViews(ViewGroup view, List<View> subviews) {
        long start = System.currentTimeMillis();
        // Registration is skipped entirely when data is null or the list is null or empty; in that
        // case no listener is attached and no click or impression is reported.
        if (data != null && subviews != null && subviews.size() > 0) {
            ViewGroup clickContainer = view;
            // With no parent view given, the container is derived from the first subview. It is
            // that subview itself if it is a ViewGroup, otherwise its parent: a lone TextView
            // inside a FrameLayout registers the FrameLayout. A parentless first view that is not
            // a group leaves clickContainer null.
            if (view == null) {
                View firstView = subviews.get(0);
                if (firstView instanceof ViewGroup) {
                    clickContainer = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    clickContainer = (ViewGroup) firstView.getParent();
                }
            }
            // The anonymous listener reaches this wrapper through KuaishouNativeAd.this, which is
            // how SDK callbacks get to the base class's notify methods.
            data.registerViewForInteraction(clickContainer, subviews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    // Clicks are reported through the base class; the view and ad arguments passed
                    // by the SDK are not used.
                    KuaishouNativeAd.this.notifyAdClicked();
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674298201L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    // Impressions likewise go to notifyAdShowed without inspecting the ad
                    // argument.
                    KuaishouNativeAd.this.notifyAdShowed();
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674298201L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674298201L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Returns false after only the timing check; the click listener passed in is
                    // not invoked here.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // Both download-tips dialog callbacks are accepted but only run the timing
                    // check.
                    long start = System.currentTimeMillis();
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674298201L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674298201L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }
        // Measured once more for the whole method, including the registration call and listener
        // creation.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        // Only the timing check runs here; the ad data is already supplied through the
        // constructor.
        long start = System.currentTimeMillis();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getAdCount() {
        long start = System.currentTimeMillis();
        int result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        // The title is the ad's app name, read through getAppName.
        String result = data.getAppName();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        String result = data.getAdDescription();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public String getAdIconUrl() {
        long start = System.currentTimeMillis();
        String result = data.getAppIconUrl();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Lazy cache: the list is built from data.getImageList() on the first call, and later
        // calls return the same list without reading data again.
        if (keys == null) {
            keys = new ArrayList<>();
            List<KsImage> images = data.getImageList();
            // A null image list leaves an empty list that is still cached, so callers receive an
            // empty list rather than null.
            if (images != null) {
                for (KsImage image : images) {
                    keys.add(image.getImageUrl());
                }
            }
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return keys;
    }

    @Override
    public String getAdButtonText() {
        long start = System.currentTimeMillis();
        String result = data.getActionDescription();
        // Both null and empty action text fall back to the string from StringDecoder.decode.
        if (TextUtils.isEmpty(result)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // Only material type 1 counts as video; any other value, for example 2, returns false.
        boolean result = data.getMaterialType() == 1;
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String result = data.getAdSource();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        // The id is the string produced by StringDecoder.decode and is not read from data.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // A new play config is built on each call with video sound disabled before the SDK creates
        // the view.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        // Uses the context from AdConfig.getContext() rather than the context of any attached
        // view.
        View video = data.getVideoView(AdConfig.getContext(), config);
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return video;
    }

    /**
     * Exposes the wrapped SDK object so callers can use KsNativeAd features that this class does
     * not adapt.
     */
    public KsNativeAd getNativeAd() {
        long start = System.currentTimeMillis();
        KsNativeAd data = this.data;
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return data;
    }
}
