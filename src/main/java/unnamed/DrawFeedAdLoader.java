/*
 * Loads one Pangle draw-feed video ad through the bidding base class and shows it. loadAd requests
 * ads with the slot from buildAdSlot, keeps the first result in drawFeedAd, wraps it in
 * CsjNativeAdData and then tells the listener. An error or an empty result calls loadNext and
 * records the failure with loadFailStat. doShow and getExtraInfoJson dereference drawFeedAd, so
 * they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲竖屏大视频广告, 对接bidding机制
 */
@Deprecated
public class DrawFeedAdLoader extends CsjBiddingLoader {
    
    /**
     * Set only in onDrawFeedAdLoad, so it stays null until a non-empty list arrives.
     */
    private TTDrawFeedAd drawFeedAd;
    
    public DrawFeedAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                            AdWorkerParams params,String moduleName) {
        super(ctx, adSource, positionConfigItem, adListener, params,moduleName);
        
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfoJson();
    }
    
    @Override
    protected String getBiddingToken2() {
        // The slot comes from buildAdSlot, the same builder loadAd uses, so the token and the
        // later request describe the same slot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }
    
    @Override
    protected void loadAd() {
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                // The error code and the SDK message are joined into one failure text.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list takes the same failure path as onError, but without an
                // error code.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and any others in the list are dropped.
                drawFeedAd = list.get(0);
                setRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is assigned before onAdLoaded fires, so the listener can already
                // read it.
                nativeAdData = new CsjNativeAdData(drawFeedAd, adListener, DrawFeedAdLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
    
    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g render) {
        // The superclass result is returned unchanged if it is already a bd, or if params gives no
        // banner container.
        render = super.wrapperRender(render);
        if (render instanceof com.polestar.core.adcore.ad.view.style.bd) {
            return render;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            return render;
        }
        com.polestar.core.adcore.ad.view.style.bd csjStyleClassifyView = new com.polestar.core.adcore.ad.view.style.bd(application, container);
        if (params.getDrawVideoBtnColors() != null) {
            csjStyleClassifyView.a(params.getDrawVideoBtnColors());
        }
        
        // An int color of 0 is treated as unset, so fully transparent black can never be applied
        // here.
        if (params.getDrawVideoBtnTextColor() != 0) {
            csjStyleClassifyView.a(params.getDrawVideoBtnTextColor());
        }
        return csjStyleClassifyView;
    }
    
    @Override
    protected void doShow(Activity activity) {
        // A null activity skips the download hook, but the view is still rendered.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    // reads a hidden field of the SDK's ad object by reflection and calls a method on it
    protected JSONObject getExtraInfoJson() throws Throwable {
        // Starts two superclasses above the runtime class of drawFeedAd. getDeclaredField throws
        // if the SDK class layout differs, and the Throwable reaches the caller of
        // getAdvertisersInformation.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(drawFeedAd);
        // Invokes a no-argument method on the field's value. A result that is not a JSONObject
        // throws ClassCastException.
        return (JSONObject) obj.getClass().getDeclaredMethod( StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
    }
    
    @Override
    public void destroy() {
        // The guard lets destroy run before any load has succeeded, and base cleanup still runs.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }
}
