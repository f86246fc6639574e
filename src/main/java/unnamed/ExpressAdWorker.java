/*
 * Loads one interstitial-style express ad through the ad SDK, renders it, and forwards show,
 * click, close and load results to the shared ad listener. loadAd builds the request in
 * createAdSlot and keeps the first returned ad. It then attaches download and interaction
 * listeners and calls render; only a successful render reports onAdLoaded, while an error, an
 * empty result or a failed render moves on through loadNext. doShow depends on loadAd having
 * stored the ad and its listener, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ExpressAdWorker extends CsjBiddingLoader {
    /**
     * Holds the first ad from the latest successful load; it is null before loading and after
     * destroy, and doShow does nothing while it is null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so doShow can reattach the same callbacks that were set at load time.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    /**
     * Copied from the position config in the constructor; only 52, 53 and 54 give
     * adaptExpressWidth a nonzero result.
     */
    private int adStyle;

    public ExpressAdWorker(Context ctx, AdSource adContainer, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidAdm) {
        super(ctx, adContainer, positionConfigItem, adListener, params, bidAdm);
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected String getBiddingToken2() {
        // The token is built from the same slot as a real load, so it carries the same size and
        // bid markup.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list skips loadFailStat and goes straight to the next source.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the ad count of 1 requested in createAdSlot.
                expressAd = ads.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdDismiss() {
                        //关闭或销毁
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //渲染失败
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure moves on to the next source without reporting a close
                        // to the listener.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //渲染成功
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // data first arrives.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                //调用render方法后sdk才会开始渲染广告
                expressAd.render();
            }
        });

    }

    private AdSlot createAdSlot() {
        //创建TT广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,adaptExpressWidth(350))
                .setImageAcceptedSize(640, 320);
        // Bid markup is attached only when it is non-empty; otherwise a normal ad is requested.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // Inherited bidding parameters go into every slot, both for loading and for token
        // requests.
        applyBiddingParams(builder);
        return builder.build();
    }

    /**
     * The result is passed as the express view height: 52 keeps the width, 53 gives three halves
     * and 54 gives two thirds, each divided first. For 350, that is 350/2*3 = 525 and 350/3*2 =
     * 116*2 = 232. Any other style returns 0.
     */
    private int adaptExpressWidth(int WIDTH_PIXELS) {
        if (adStyle == 52) {
            return WIDTH_PIXELS;
        } else if (adStyle == 53) {
            return WIDTH_PIXELS/2*3;
        } else if (adStyle == 54) {
            return WIDTH_PIXELS/3*2;
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
    	// Both checks are needed, because showing requires a loaded ad and a host activity.
    	if(expressAd != null && activity != null){
            // A fresh download listener is attached on each show.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }

    // reads the media extra JSON from an internal object of the ad via reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        // A NullPointerException is thrown if this runs before a load has stored expressAd. Any
        // reflection failure is rethrown to the caller.
        Class adClass = expressAd.getClass();
        // getDeclaredField looks only at fields declared on the ad's own runtime class, not its
        // superclasses.
        Field field = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeExpressAdView = field.get(expressAd);
        Class adViewClass = nativeExpressAdView.getClass();
        Method getMediaExtraObj = adViewClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return (JSONObject) getMediaExtraObj.invoke(nativeExpressAdView);
    }


    @Override
    public void destroy() {
        // Parent cleanup runs first, and then the SDK ad is destroyed.
        super.destroy();
        if(expressAd != null) {
            expressAd.destroy();
            // Clearing the reference makes later doShow calls skip the ad, and a repeated destroy
            // skips it too.
            expressAd = null;
        }
    }
}
