/*
 * Loads, shows and reports bids for a GDT unified interstitial ad through the AdWorker2 base
 * class. loadAd builds the SDK ad from the stored activity and position id, and attaches a
 * listener that sends SDK callbacks on to adListener and to the base class's stats and waterfall
 * calls (loadNext, loadFailStat). That one interstitialAd field is then shared by the bid win/loss
 * reports, doShow, destroy and the reflective fetchExtraInfo, and each of them expects loadAd to
 * have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialWorker extends AdWorker2 {
    /**
     * Stays null until loadAd gets past its activity check; most methods below do nothing while it
     * is null.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialWorker(Context context, final AdSource adp, PositionConfigBean.PositionConfigItem pi, IAdListener listener, AdWorkerParams params, String userId) {
        super(context, adp, pi, listener, params, userId);
    }


    /**
     * Always returns true, which tells the base class that this worker reports an eCPM;
     * onADReceive supplies the value through updateEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the losing price and the winning network id to the SDK through sendLossNotification.
     * It does nothing if no ad was created.
     */
    @Override
    protected void reportBidLoss(String adnid, int lossPrice) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnid + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);
            interstitialAd.sendLossNotification(lossPrice, 1, adnid);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The SDK ad is built from an activity, so without one the load fails at once. The worker
        // moves on with loadNext, records the failure, and shows a toast in debug builds before
        // returning.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdConfig.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Gets SDK events for this one load and turns them into the worker's state and adListener
        // calls. The SDK callbacks that have no effect here only run the timing check.
        final UnifiedInterstitialADListener mListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                // On no-fill, the order is: report the no-ad state, pass the request to the next
                // source with loadNext, then record the failure as the error code followed by the
                // error message.
                reportUrl("", 0, Constants.STATE_NO_AD);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // interstitialAd is assigned before loadAD() starts the request. The price and
                // request id are stored before loadSucceed is set and onAdLoaded fires, so a
                // listener that reacts to the load already sees them.
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                recordPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // SDK exposure is treated as the moment the ad was shown, and onAdShowed is
                // forwarded then.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                // Unlike the other callbacks, this logs with a null tag.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With no cachedPrice the plain three-argument constructor is used. Otherwise the
        // five-argument form passes null and cachedPrice along with the usual arguments.
        if (TextUtils.isEmpty(cachedPrice)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, mListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, mListener, null,cachedPrice);
        }

        // The video option is set before loadAD so that the mute setting is in place for the
        // request. doShow sets it again before showing.
        configureVideoOption();

        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        // Sends bidPriceCents as the winning price, and only if an ad exists.
        if (interstitialAd != null) interstitialAd.sendWinNotification(bidPriceCents);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows nothing if loading never created the ad. The activity passed in here is used for
        // display and may differ from the one used to load.
        if (interstitialAd != null) {
            configureVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Anything the reflective walk throws, such as a missing field or a failed cast, goes to
        // the caller unchanged.
        Object information = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    // mutedConfig 0 keeps the SDK default, 1 mutes, any other value plays with sound
    private void configureVideoOption() {
        long startTime = System.currentTimeMillis();
        // mutedConfig 1 gives muted true for both auto-play and the detail page; 2 gives false for
        // both; 0 skips this block. The null check means that calling this before loadAd changes
        // nothing.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is released. A worker destroyed
        // before loadAd only runs the base-class step.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON through a chain of private fields inside the SDK objects
    protected JSONObject fetchExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The walk starts two superclasses above the ad's runtime class and then reads each later
        // field from the runtime class of the object before it. If any step returns null, the next
        // getClass() throws NullPointerException, and so does a null interstitialAd; loadAd must
        // therefore have run first.
        Object delegate = ReflectionUtils.getFieldValue(interstitialAd,
                interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedDelegate = ReflectionUtils.getFieldValue(delegate,
                delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeperDelegate = ReflectionUtils.getFieldValue(nestedDelegate,
                nestedDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Six field reads take place before the last one, and each depends on the SDK's internal
        // class layout at the point this code runs.
        Object holder = ReflectionUtils.getFieldValue(deeperDelegate,
                deeperDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerHolder = ReflectionUtils.getFieldValue(holder,
                holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(innerHolder,
                innerHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the field is declared on the holder's superclass
        JSONObject extraInfo = (JSONObject) ReflectionUtils.getFieldValue(dataHolder,
                dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The last read is cast to JSONObject, so a value of another type throws
        // ClassCastException here rather than returning.
        return extraInfo;
    }
}
