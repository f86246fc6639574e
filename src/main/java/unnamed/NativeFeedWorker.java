/*
 * Loads a single native feed ad through the Tencent ad SDK's NativeUnifiedAD and fits it into the
 * AdWorker2 lifecycle. loadAd registers a listener and requests one ad, passing cachedPrice when
 * it is non-empty. On success the listener keeps the first returned ad in unifiedAdData, records
 * its eCPM and extra info, wraps it in a NativeUnifiedAdView and signals adListener. On no fill it
 * reports, logs and moves on with loadNext. doShow, the bid win and loss reports, onResume and
 * onDestroy all act on that stored ad and skip it while it is null, whereas getRawAdJson reads ad
 * JSON out of it by reflection and needs a loaded ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇 原生信息流广告
 */

public class NativeFeedWorker extends AdWorker2 {

    /**
     * The ad chosen in onADLoaded; it stays null until a load succeeds, and each SDK call below
     * checks it before use except the reflection walk in getRawAdJson.
     */
    private NativeUnifiedADData unifiedAdData;
    @Override
    protected Object getAdvertisersInformation() throws Throwable{long s=System.currentTimeMillis();

        // Depends on getRawAdJson, so it can only return data after onADLoaded has set
        // unifiedAdData.
        JSONObject adJson = getRawAdJson();
        long e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adJson;
    }


    public NativeFeedWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String mCurrentStrategyId) {
        super( context,  adsource,  positionConfigItem,  adListener,  params,  mCurrentStrategyId);
    }

    @Override
    protected void loadAd() {
        long s=System.currentTimeMillis();

        // The SDK invokes one of these two callbacks after loadData: onNoAD for a failed request,
        // onADLoaded with the returned ads.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long s=System.currentTimeMillis();

                // No fill is reported with an empty URL and zero before the error code and message
                // are logged.
                reportUrl("", 0, Constants.STATE_NO_AD);
                AppLogger.logError(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Hands the slot on to the next source so loading continues elsewhere, then
                // records the failure as the error code joined with the message.
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long  e=System.currentTimeMillis()-s;if(e>1685674299708L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long s=System.currentTimeMillis();

                // A null or empty list counts as a failure: it goes to loadNext without setting
                // loadSucceed or notifying adListener.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                // Only the first ad is kept, which matches the request count of one passed to
                // loadData.
                unifiedAdData = list.get(0);
                // The price data and extra info are recorded before the view is built, so they are
                // already in place by the time adListener.onAdLoaded fires.
                updateEcpm(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                recordPlacementRequestId(unifiedAdData.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null so the SDK defaults apply; 1 mutes both
                // autoplay and the detail page; any other value, such as 2, gives muted false, so
                // video plays with sound.
                if (mutedConfig != 0) {
                    boolean muted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                }

                // The view gets adListener directly here; doShow later swaps in a
                // CompositeAdListener wrapping it.
                nativeAdData = new NativeUnifiedAdView(unifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);

                // loadSucceed is set before onAdLoaded, so a listener that queries the worker
                // during that callback already sees it as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };

        // With a cached price the four-argument constructor hands it to the SDK; an empty or null
        // cachedPrice uses the three-argument form.
        NativeUnifiedAD unifiedAD = TextUtils.isEmpty(cachedPrice) ? new NativeUnifiedAD(application, positionId, nativeADUnifiedListener) :
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, cachedPrice);
        // Requests exactly one ad.
        unifiedAD.loadData(1);
        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean isSupportCache() {
        long s=System.currentTimeMillis();

        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Both support flags return true unconditionally, so this worker always declares cache
        // support and eCPM calculation.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long s=System.currentTimeMillis();

        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long s=System.currentTimeMillis();

        if (nativeAdData != null) {
            // The replacement listener only forwards onAdShowed to its parent CompositeAdListener,
            // so show events still reach adListener through it.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long s=System.currentTimeMillis();

                    super.onAdShowed();
                    long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener swap is skipped.
        renderNativeInteraction(activity);
        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void reportBidWin() {
        long s=System.currentTimeMillis();

        if (unifiedAdData != null) {
            // Sends bidPriceCents to the SDK ad as the win notice; nothing is sent if no ad was
            // loaded.
            unifiedAdData.sendWinNotification(bidPriceCents);
        }
        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onResume() {
long s=System.currentTimeMillis();

        super.onResume();
        if (unifiedAdData != null) {
            // The parent resume runs first, then the SDK ad is resumed.
            unifiedAdData.resume();
        }
        long   e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onDestroy() {
        long s=System.currentTimeMillis();

        super.onDestroy();
        if (unifiedAdData != null) {
            // The parent teardown runs before the SDK ad is destroyed; unifiedAdData keeps its
            // reference afterwards.
            unifiedAdData.destroy();
        }
        long  e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void reportBidLoss(String auctionPrice, int price) {
        long s=System.currentTimeMillis();

        if (unifiedAdData != null) {
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + auctionPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Logs source type, position, auction price and price, then passes price and
            // auctionPrice to the SDK loss notice.
            unifiedAdData.sendLossNotification(price, 1, auctionPrice);
        }

        long e=System.currentTimeMillis()- s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    // reads the raw ad JSON out of the SDK's internal objects by reflection
    protected JSONObject getRawAdJson() throws Throwable {
long s=System.currentTimeMillis();

        // Walks three private fields in turn: one on the SDK ad object, one on the object that
        // field holds, and one declared on the superclass of that second object's class.
        // unifiedAdData.getClass() is called directly, so this needs a completed load.
        Object nativeAdDataRef = ReflectionUtils.getFieldValue(unifiedAdData,unifiedAdData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adPatternDataRef = ReflectionUtils.getFieldValue(nativeAdDataRef, nativeAdDataRef.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the last field holds a JSONObject; any other type throws
        // ClassCastException out of this method.
        JSONObject adJson = (JSONObject) ReflectionUtils.getFieldValue(adPatternDataRef,adPatternDataRef.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long e=System.currentTimeMillis()-s;if(e>1685674299709L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adJson;
    }
}
