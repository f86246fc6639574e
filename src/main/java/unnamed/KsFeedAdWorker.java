/*
 * Loads one feed ad through the KsAdSDK, routes its click, show and dislike events to the shared
 * IAdListener, and later places its view in the banner container held by params. loadAd builds the
 * scene and defers the request until the SDK is ready. A successful onFeedAdLoad fills feedAd and
 * interactionListener, which doShow and getAdvertisersInformation later read. Both failure paths
 * call loadNext and then loadFailStat, so a load either reports onAdLoaded or moves on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsAdLoader {
    /**
     * Stays null until onFeedAdLoad receives a usable first ad, and doShow does nothing while it
     * is null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept as a field so that doShow can set the same listener again just before the view is
     * added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context context, AdSource loadParam, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sskey) {
        super(context, loadParam, positionConfigItem, adListener, params, sskey);
    }

    @Override
    protected void loadAd() {

        final KsScene.Builder builder = buildRewardScene();
        // Only one ad is requested, so the load callback only ever reads element 0.
        builder.adNum(1);

        //有banner容器，则用banner容器宽度
        if (null != this.params && null != this.params.getBannerContainer()) {
            int w = this.params.getBannerContainer().getWidth();
            // An Android View reports width 0 before layout, so a 0 width leaves the scene's own
            // width in place; a laid-out container 1080 px wide sends width(1080).
            if(w != 0){
                builder.width(w);
            }
        }

        // The builder is set up now but built only when the SDK is ready, so the width is fixed at
        // loadAd time.
        runWhenSdkReady(() ->
        {
            requestFeedAd(builder);
        });


    }

    private void requestFeedAd(KsScene.Builder builder) {

        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                    }

                    @Override
                    public void onFeedAdLoad(List<KsFeedAd> adList) {
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // A null list, an empty list or a null first entry all count as a failure,
                        // handled like onError but with no code.
                        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        feedAd = adList.get(0);
                        applyPlacementRequestId(feedAd.getMediaExtraInfo());
                        // Sound is turned off before the ad can be shown.
                        feedAd.setVideoSoundEnable(false);

                        interactionListener = new
                                KsFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        AdLogger.logInfo(AD_LOG_TAG,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Each callback checks adListener for null, so the ad
                                        // still runs with no listener.
                                        if (adListener != null) {
                                            adListener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdShow() {
                                        AdLogger.logInfo(AD_LOG_TAG,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdShowed();
                                        }
                                    }

                                    @Override
                                    public void onDislikeClicked() {
                                        // A dislike is reported to the listener as a close.
                                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                    }

                                    // The download tips dialog events are not passed on.
                                    @Override
                                    public void onDownloadTipsDialogShow() {

                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {

                                    }
                                };
                        // The listener is set before onAdLoaded, so a caller that shows at once on
                        // load still gets click and show events.
                        feedAd.setAdInteractionListener(interactionListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only when the ad is loaded and its view has no parent, so a second
        // doShow after a successful one adds nothing; a null activity or a missing container also
        // skips it silently.
        if (null != feedAd && null != activity &&//has loaded
                null == feedAd.getFeedView(activity).getParent() &&//has not show and not remove
                null != params && null != params.getBannerContainer()
        ) {
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // reads the ad info from a private field of the SDK's feed ad object
        Class<?> feedClazz = feedAd.getClass();
        // Needs a loaded feedAd, or getClass throws NullPointerException; a missing field throws
        // NoSuchFieldException, and both reach the caller through the throws clause.
        Field field = feedClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        return (AdInfo)field.get(feedAd);
    }
}
