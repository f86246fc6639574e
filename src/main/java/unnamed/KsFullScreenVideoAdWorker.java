/*
 * Loads one full-screen video ad through KsAdSDK, shows it on an Activity and reports each step to
 * the shared adListener. loadAd builds a scene with buildRewardScene inside the runnable given to
 * runWhenSdkReady. On success it keeps the first ad, records its price and fires onAdLoaded; on an
 * error or an empty result it calls loadNext and loadFailStat. doShow depends on that stored ad:
 * it attaches a listener that forwards playback events, then plays the ad in portrait with sound
 * set from mutedConfig. getAdvertisersInformation reads ad details from the same stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KsAdLoader {

    /**
     * Set only by a successful load callback and read by doShow and getAdvertisersInformation; it
     * stays null until a load succeeds.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                      IAdListener adListener, AdWorkerParams params, String platformId) {
        super(ctx, source, positionConfigItem, adListener, params, platformId);
    }

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoInteractionListener;
    @Override
    protected void loadAd() {
        runWhenSdkReady(()->{
            KsScene kScene = buildRewardScene().build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(kScene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    // An error hands over to the next source through loadNext and reports the code
                    // and message, joined into one string, to loadFailStat.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                }

                @Override
                public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first ad is used; a null list, an empty list or a null first entry
                    // all count as a failed load and take the else branch.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        fullScreenVideoAd = list.get(0);
                        // The ad's media extra info is passed on so the request id is applied
                        // before the listener hears of the load.
                        applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());

                        // The SDK price is divided by 100 before it is stored, so an ECPM of 1500
                        // becomes 15.0; a zero or negative price leaves the source price
                        // unchanged.
                        if (fullScreenVideoAd.getECPM() > 0) {
                            setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                        }
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }


    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown and no event fires when no ad has loaded or the SDK reports the ad as
        // not enabled.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (null != activity) {
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every dismissal reports the reward as finished and then the close, in
                        // that order, whether or not the video reached its end.
                        if (null != adListener) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Playback errors are only logged; the listener is not told.
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // The listener learns the ad was shown when playback starts, not when
                            // showFullScreenVideoAd is called.
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // showLandscape(false) asks for portrait playback.
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // A mutedConfig of 0 keeps the SDK's default sound setting; 1 turns sound off, and
                // any other nonzero value, such as 2, turns it on.
                if (mutedConfig != 0) {
                    ksVideoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);

            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the SDK's internal ad info through reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets get read the field even if it is not public; a missing field name
        // makes getDeclaredField throw, and the declared Throwable passes that to the caller.
        field.setAccessible(true);
        // The cast throws a ClassCastException if the field holds something other than an AdInfo.
        return (AdInfo) field.get(fullScreenVideoAd);
    }
}
