/*
 * Requests a KsAdSDK draw ad for one ad position, reports the outcome to the host's IAdListener,
 * and puts the ad's view into the banner container when shown. loadAd passes getBidToken to
 * runWhenSdkReady, and getBidToken sends the request. The SDK answers asynchronously in one of two
 * callbacks. On success the first ad is stored in drawAd and a new interactionListener is attached
 * to it. On error or an empty result, loadNext runs and the failure is recorded. doShow and
 * getAdvertisersInformation both read drawAd, so they do their work only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Both fields are written only inside the load callback and are read later by doShow and
 * getAdvertisersInformation.
 */
public class KsDrawAdLoader extends KsAdLoader {
    /**
     * Stays null until onDrawAdLoad receives a non-empty list with a non-null first element; a
     * later successful load replaces it.
     */
    private KsDrawAd drawAd;
    /**
     * Rebuilt on each successful load and attached again in doShow, so the ad being shown carries
     * this loader's callbacks.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Does no work of its own; all six arguments go unchanged to the KsAdLoader constructor.
     */
    public KsDrawAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, requestId);
    }

    /**
     * Sends the draw-ad request with the scene built by buildRewardScene and returns at once;
     * drawAd is set later, inside the callback, not by the time this method returns.
     */
    private void getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildRewardScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685674298209L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null list, an empty list and a null first element all go to the else branch,
                // which handles them the same way as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Hands the ad's media extra info to applyPlacementRequestId before the
                    // listener is built or the host is told about the load.
                    applyPlacementRequestId(drawAd.getMediaExtraInfo());
                    // Only the click and show callbacks reach adListener; the five video callbacks
                    // only log.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[] {}, new byte[] {}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            if(adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1685674298208L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so clicks or shows that
                    // happen right after the host learns of the load still reach it.
                    drawAd.setAdInteractionListener(interactionListener);
                    // With no adListener the load succeeds quietly: drawAd is kept, but nobody is
                    // told.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }  else {
                    // An empty result counts as a failure. Unlike onError, the stat text carries
                    // no SDK code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685674298209L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(this::getBidToken);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if(drawAd != null && activity != null &&
                drawAd.getDrawView(activity).getParent() == null && params != null
                && params.getBannerContainer() != null) {
            // Attaches the listener again before the view goes into the container, so show and
            // click events go to this loader's listener.
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        KsDrawAd struct = drawAd;
        // read the ad's template through reflection and take its first AdInfo
        Field templateField = struct.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Needed because the field may not be public; without it, get would throw
        // IllegalAccessException.
        templateField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an
        // AdTemplate.
        AdTemplate adTemplate = (AdTemplate) templateField.get(struct);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null, so callers must handle a null
        // result.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns the first AdInfo as a plain Object, or null when none was found.
        return adInfo;
    }
}
