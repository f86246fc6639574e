/*
 * Loads one Pangle native feed ad under bidding and shows it through renderNativeInteraction.
 * createAdSlot builds the slot used both for the bidding token and for the load, adding bidAdm
 * when present. On success the first ad is stored, wrapped in CsjNativeAdData and announced to the
 * listener; an error or an empty list calls loadNext and loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲的feed加载器, 已经对接了bidding机制
 */
public class NativeAdLoader2 extends CsjBiddingLoader {
    
    /**
     * Assigned only on a non-empty load, so getExtraInfoJson needs a loaded ad.
     */
    private TTNativeAd nativeAd;
    
    public NativeAdLoader2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams params, String moduleName) {
        super(ctx, adSource, positionConfigItem, adListener, params, moduleName);
    }
    
    @Override
    protected String getBiddingToken2() {
        // The token comes from createAdSlot, so it includes bidAdm if that value is already set
        // when this runs.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 2);
    }
    
    @Override
    protected void loadAd() {
        createAdNative2().loadNativeAd(createAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }
            
            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list counts as a failure without an error code.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The slot asks for one ad, so index 0 is the only one expected.
                nativeAd = list.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, NativeAdLoader2.this);
                // Logs after the wrapper exists and before the listener is told.
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
    
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
    
    private AdSlot createAdSlot() {
        // setAdCount(1) is why onNativeAdLoad reads only the first element.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                //广告类型
                .setNativeAdType(2)
                //设置期望的广告数量
                .setAdCount(1);
        // withBid is used only for a non-empty bidAdm; otherwise the request is a plain one.
        // applyBiddingParams runs last, on the same builder.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBiddingParams(builder);
        return builder.build();
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfoJson();
    }
    
    // reads a hidden field of the SDK's ad object by reflection and calls a method on it
    protected JSONObject getExtraInfoJson() throws Throwable {
        // Looks one superclass above the runtime class, not two as in the draw-feed loader.
        // Missing members throw, and the Throwable propagates to getAdvertisersInformation.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(nativeAd);
        return (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
    }
    
    @Override
    public void destroy() {
        // Null when no ad was loaded; base cleanup runs either way.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
