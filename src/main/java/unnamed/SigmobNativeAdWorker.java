/*
 * Requests a feed-type native ad, keeps the first returned item and wraps it in
 * SigmobNativeAdRenderer so the base loader can show it. loadAd registers a load listener before
 * starting the request, and it passes a bid token when bidding mode supplies one. On an empty
 * result or an error it moves on through loadNext and records the failure. Showing builds the
 * renderer's media view from the activity before rendering, and lifecycle hooks pause, resume and
 * destroy the kept ad item.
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
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAdWorker extends SigmobBidAdLoader{

    private WindNativeAdData adData;
    private WindNativeUnifiedAd unifiedAd;
    public SigmobNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adWorkerLoadListener, AdWorkerParams params, String adNewType) {
        super(context, adSource, adPositionItem, adWorkerLoadListener, params, adNewType);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest windNativeAdRequest=new WindNativeAdRequest(positionId,makeRewardCallbackUserid(),null);
        unifiedAd=new WindNativeUnifiedAd(windNativeAdRequest);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first item is used; for example, a list of three keeps index 0 and
                // ignores the rest.
                if(list!=null&&list.size()>0){
                    adData=list.get(0);
                    nativeAdData=new SigmobNativeAdRenderer(adData,adListener);
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }else{
                    // A successful callback with no items is treated like a load failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String s) {
                loadNext();
                // The failure text is "code-message", so error code 5 with message "x" gives
                // "5-x".
                loadFailStat(windAdError.getErrorCode() + "-" + windAdError.getMessage());
            }
        });
        // Falls back to a plain load when not bidding or when the token is null or empty.
        if(isBiddingMode()&&!TextUtils.isEmpty(bidToken)){
            unifiedAd.loadAd(bidToken);
        }else{
            unifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAdRenderer)nativeAdData).initMediaView(activity);
        renderNativeView();
    }

    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g render) {
        // The render is returned unchanged.
        return render;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adData stays null until a successful load, so resume and pause do nothing before then.
        if(adData!=null){
            adData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(adData!=null){
            adData.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the base cleanup, both the kept ad item and the request object are released, each
        // only if it was created.
        if(adData!=null){
            adData.destroy();
        }
        if(unifiedAd!=null){
            unifiedAd.destroy();
        }
    }
}
