/*
 * Adapts one native ad response to the AdViewBase contract without any media view. It supplies
 * text, image URLs, logo data and a button label, and registers host views for click and exposure
 * tracking. Host code attaches views through onAttachView or onAttachViews. The SDK then calls an
 * anonymous listener that turns clicks into notifyAdClicked and exposures into recordImpression
 * followed by notifyAdShowed. getImageUrls caches its result in the inherited keys list, and
 * getAdView always returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeBasicAdapter extends AdViewBase<NativeResponse> {

    @Override
    protected void onAttachView(ViewGroup parent, View targetClickView) {

        long now = System.currentTimeMillis();

        // Set to true once checkViewListMethod returns normally; only a NoSuchMethodException
        // leaves it false and routes the single view through onAttachViews.
        boolean containRegisterViewsMethod = false;

        // only fall back to the list variant when the base class does not declare it
        try {
            AdViewBase.checkViewListMethod();
            containRegisterViewsMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (containRegisterViewsMethod == false) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping the target as [targetClickView] lets the list path do both the container
            // lookup and the registration.
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(targetClickView);
            onAttachViews(parent, clickViews);
        }

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttachViews(ViewGroup parent, List<View> clickViews) {

        long now = System.currentTimeMillis();

        // Registration needs a response and a non-empty click list; otherwise the method returns
        // with nothing registered, so no callbacks follow.
        if (data != null) {
            ViewGroup finalParentView = parent;
            if (clickViews != null && clickViews.size() > 0) {
                // With no parent, the first click view decides the container: itself if it is a
                // ViewGroup, else its current parent, else null. For example, an ImageView inside
                // a FrameLayout yields that FrameLayout.
                if (finalParentView == null) {
                    View itemView = clickViews.get(0);
                    if (itemView instanceof ViewGroup) {
                        finalParentView = (ViewGroup) itemView;
                    } else if (itemView.getParent() != null) {
                        finalParentView = (ViewGroup) itemView.getParent();
                    } else {
                        finalParentView = null;
                    }
                }
                // Final so the exposure callback can still reach the resolved container after this
                // method returns.
                final View referenceClickView = (View) finalParentView;
                // clickViews is passed for both list parameters, so each view in it shares one
                // listener.
                data.registerViewForInteraction(finalParentView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {

                    @Override
                    public void onAdClick() {
                        long now = System.currentTimeMillis();
                        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks reach the base class only through notifyAdClicked.
                        notifyAdClicked();

                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1685674298560L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposed() {
                        long now = System.currentTimeMillis();
                        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The impression is recorded on the resolved container, which may be null,
                        // before the base class is told the ad was shown.
                        data.recordImpression(referenceClickView);
                        notifyAdShowed();

                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1685674298560L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        // Exposure failure, status change and union click take no action here, and
                        // the failure reason is unused.
                        long now = System.currentTimeMillis();

                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1685674298560L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long now = System.currentTimeMillis();

                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1685674298560L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long now = System.currentTimeMillis();

                        long cost = System.currentTimeMillis() - now;
                        if (cost > 1685674298560L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

            }
        }

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no Context because this adapter never builds a view; the response and listener go to
     * the base class.
     */
    public BaiduNativeBasicAdapter(final NativeResponse ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    public void load() {

        // load performs no work of its own, since the response arrives through the constructor.
        long now = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCount() {
        long now = System.currentTimeMillis();

        // Returns the fixed resource id of the bundled logo mipmap, not an ad count; data is not
        // consulted.
        int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return logoResId;
    }

    @Override
    public String getAdPositionId() {
        long now = System.currentTimeMillis();
        // The logo URL is read once and returned without logging.
        String baiduLogoUrl = data.getBaiduLogoUrl();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getAdTitle() {
        long now = System.currentTimeMillis();
        // Title, description, icon URL and brand name come straight from data with no null check,
        // so a null response throws.
        String title = data.getTitle();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {
        long now = System.currentTimeMillis();
        String desc = data.getDesc();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdIconUrl() {
        long now = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long now = System.currentTimeMillis();
        // Filled only on the first call and cached afterwards. A non-empty single image URL is
        // used alone. Otherwise all multi-picture URLs are added, and with neither the result is
        // an empty list, never null.
        if (keys == null) {
            keys = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                keys.add(data.getImageUrl());
            } else {
                if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                    keys.addAll(data.getMultiPicUrls());
                }
            }
        }
        // This local is the cached list itself, so caller edits persist into later calls.
        List<String> keys = this.keys;

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }

    @Override
    public String getAdButtonText() {
        long now = System.currentTimeMillis();
        int resId;
        // isVideoAd decides the label: action type 2 selects the download string, and anything
        // else selects the detail string.
        if (isVideoAd()) {
            resId = R.string.baidu_ad_btn_ad_download;
        } else {
            resId = R.string.baidu_ad_btn_ad_detail;
        }
        // Reads resources through AdConfig's context.
        String result = AdConfig.getContext().getResources().getString(resId);

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isVideoAd() {
        long now = System.currentTimeMillis();
        // Only an action type of exactly 2 counts as video.
        boolean video = data.getAdActionType() == 2;

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getAdSource() {
        long now = System.currentTimeMillis();
        String brandName = data.getBrandName();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdId() {
        long now = System.currentTimeMillis();
        // A fixed string from StringDecoder, not derived from the response.
        String id = StringDecoder.decode(new byte[]{}, new byte[]{});

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public View getAdView() {
        // No media view is offered: every call returns null whatever the response holds, so
        // content comes only from the getters.
        long now = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - now;
        if (cost > 1685674298560L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
