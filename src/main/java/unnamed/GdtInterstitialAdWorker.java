/*
 * Wraps the platform's unified interstitial ad behind the worker base class. loadAd builds one
 * listener, creates the interstitial ad with or without cachedPrice, and starts a full-screen
 * load. The SDK callbacks then forward load, exposure, click, close and video-finish events to
 * adListener. The interstitialAd field is the state every method shares: loadAd assigns it, and
 * doShow, the bid reports and destroy skip their work while it is null. extractExtraInfoJson, and
 * so getAdvertisersInformation, has no such check, so it needs loadAd to have created the ad
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends AdWorker2 {
    /**
     * Assigned anew on each loadAd call that gets past the activity check; destroy releases only
     * the instance held at that moment.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = extractExtraInfoJson();
        // elapsed-time trace
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public GdtInterstitialAdWorker(Context ctx, AdSource adResultBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        // Every argument goes straight to the base class; no SDK object exists until loadAd runs.
        super(ctx, adResultBean, positionConfigItem, adListener, requestInfo, sceneAdId);

    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The interstitial is built on an Activity, not on the plain context. Without one, the
        // load gives up at once: it logs the cause, calls loadNext, then records the same cause
        // through loadFailStat, and returns before interstitialAd is touched.
        if (activity == null) {
            String cause = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, cause);
            loadNext();
            loadFailStat(cause);
            // The toast, showing sceneAdId and the cause, appears only when this configuration
            // call returns true.
            if (com.polestar.core.adcore.core.j.b().O()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + cause, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each callback reads interstitialAd through the field, which is assigned before
        // loadFullScreenAD starts the load, and checks adListener for null before forwarding to
        // it.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Runs once the SDK has an ad. The price and price level are passed to updateEcpm,
                // and the extra info to recordPlacementRequestId, before onAdLoaded fires, so a
                // listener reacting to the load already sees them.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                recordPlacementRequestId(interstitialAd.getExtraInfo());
                // Set in the same step that notifies adListener, so the flag and the onAdLoaded
                // event agree.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only here, after receipt, so video events are
                // observed only for an ad that has loaded.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long startTime = System.currentTimeMillis();
                        // The reported video duration is appended after the decoded label in the
                        // log line.
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // Of all the media callbacks, this one alone reaches adListener, through
                        // onVideoFinish; the others only write to the log.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // A null error gives an empty detail string instead of throwing; otherwise
                        // the message and the code are joined into one line.
                        String info = adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : "";
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        //视频广告展示页打开
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        //视频广告展示页关闭
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299709L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告展示成功
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Exposure is the point at which onAdShowed fires, not the onADOpened callback
                // further down.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告被点击
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // A click is logged and then passed on as onAdClicked.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告关闭
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                // A close reports onRewardFinish and then onAdClosed, in that order, when
                // adListener is set.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告加载失败，失败回调
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The failure is first reported with an empty URL, 0 and STATE_NO_AD. After
                // logging, loadNext runs before loadFailStat. That is the same order as the
                // missing-activity path, and the failure text here is the error code followed by
                // the message.
                reportUrl("", 0, Constants.STATE_NO_AD);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Render success and failure are neither logged nor forwarded; load success is
            // signalled from onADReceive alone.
            @Override
            public void onRenderSuccess() {
                //渲染成功
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                //广告页面渲染失败
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {   //插屏广告被打开
                // Opening is only logged; adListener learns of display through onADExposure.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application is neither logged nor forwarded.
            @Override
            public void onADLeftApplication() {   //退出应用程序
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {   //视频素材加载完成
                // The cached video is only logged; readiness reaches adListener earlier, through
                // onAdLoaded in onADReceive.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        // TextUtils.isEmpty treats both null and "" as empty, and either picks the three-argument
        // constructor. A non-empty cachedPrice picks the constructor that takes a price, with null
        // as its fourth argument.
        if (TextUtils.isEmpty(cachedPrice))
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        else
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, cachedPrice);

        // Loading starts only after the field holds the new instance, so callbacks that read
        // interstitialAd see this ad.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally, which fits onADReceive always passing the SDK price to
        // updateEcpm.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBidWin() {
        // Sends bidPriceCents as the winning price, unchanged. Before loadAd has created an ad,
        // nothing is sent.
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPriceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows on the activity passed in, which need not be the one the ad was loaded with.
        // Before loadAd has created an ad, the call has no effect.
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidLoss(String winSource, int price) {
        // The log line and the loss notice are both skipped when no ad exists. For example, price
        // 120 with winSource "x" sends (120, 1, "x"); the middle argument is always 1.
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, winSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        // Returns true whatever creative was loaded.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad. The field keeps its reference
        // afterwards, so later doShow or bid calls still reach this instance.
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private SDK fields by reflection down to a JSONObject
    protected JSONObject extractExtraInfoJson() throws Throwable {
        // Each step reads one field, named by a decoded string, from the previous object. The
        // first lookup starts at the ad's grandparent class, the middle three at each object's own
        // class, and the last at the holder's superclass. The owning classes must therefore sit at
        // exactly those levels. A null ad, or a null value at any step, throws, and the last value
        // is cast to JSONObject.
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object outerObject = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegateObject = ReflectionUtils.getFieldValue(outerObject, outerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectionUtils.getFieldValue(delegateObject, delegateObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holderObject = ReflectionUtils.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) ReflectionUtils.getFieldValue(holderObject, holderObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
