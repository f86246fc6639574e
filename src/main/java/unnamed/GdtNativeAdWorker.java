/*
 * Loads one native ad from the Tencent unified native SDK, wraps it for the mediation base class,
 * and passes bidding results and lifecycle events on to it. loadAd builds a listener. On success
 * it keeps the first ad in nativeUnifiedAd, records its eCPM and extra info, wraps it as
 * nativeAdData, sets loadSucceed and notifies adListener. On an empty result or an error it hands
 * over to loadNext. The later methods all use that stored ad, and most of them do nothing while it
 * is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.MiitInfoAdRender;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends AdWorker2 {
    /**
     * Holds the first ad from the latest successful load and stays null until onADLoaded receives
     * a non-empty list.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdWorker(Context ctx, AdSource adRespBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adRespBean, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener mAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill, so loading moves to the next source
                // without setting loadSucceed.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only element 0 is used, which matches the single ad requested by loadData(1).
                nativeUnifiedAd = list.get(0);
                // The SDK's eCPM and level are recorded before the ad is wrapped and before
                // listeners hear of the load.
                updateEcpm(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                recordPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                nativeAdData = new NativeUnifiedAdView(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded fires, so code run by that callback already
                // sees the load as succeeded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports the no-ad state with an empty URL and a zero value before logging the
                // SDK error code and message.
                reportUrl("", 0, Constants.STATE_NO_AD);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The fallback to the next source starts before the failure statistic is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // A null or empty cachedPrice uses the three-argument constructor; otherwise the price
        // string is passed to the SDK through the four-argument form.
        if (TextUtils.isEmpty(cachedPrice)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, mAdListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, mAdListener, cachedPrice);
        }
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void reportBidWin() {
        if (nativeUnifiedAd != null) {
            // Sends bidPriceCents as the winning price and does nothing if no ad was loaded.
            nativeUnifiedAd.sendWinNotification(bidPriceCents);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in fetchExtraInfo reaches the caller, since Throwable is
        // declared.
        return fetchExtraInfo();
    }

    @Override
    protected void reportBidLoss(String adnIdWin, int ecpmWin) {
        if (nativeUnifiedAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnIdWin + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmWin);
            // Passes the winner's eCPM, a reason code of 1 and the winner's id to the SDK.
            nativeUnifiedAd.sendLossNotification(ecpmWin, 1, adnIdWin);
        }

    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The overriding onAdShowed only delegates to super, and renderNativeView runs even
            // when nativeAdData is null.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        // Only MiitInfoAdRender instances get app details filled in, and every render is still
        // passed to the base wrapperRender.
        if (render instanceof MiitInfoAdRender) {
            applyMiitInfo((MiitInfoAdRender) render);
        }
        return super.wrapperRender(render);
    }

    /**
     * 应用信息
     */
    public void applyMiitInfo(MiitInfoAdRender adSelfRender) {
        // If no ad is loaded or the ad has no app info, the render's version, author, privacy and
        // permission fields are left unset.
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            adSelfRender.setVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            adSelfRender.setAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            adSelfRender.setPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            adSelfRender.setPermissionsUrl(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The base class resumes first, and then the SDK ad resumes if one is loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base class tears down first, and then the SDK ad is destroyed if one is loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    // Reads the SDK's internal extra info through a chain of private fields.
    protected JSONObject fetchExtraInfo() throws Throwable {
        // There is no null check here, so calling this before a successful load throws on
        // nativeUnifiedAd.getClass().
        Object nativeADDataRef = ReflectionUtils.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataRef = ReflectionUtils.getFieldValue(nativeADDataRef, nativeADDataRef.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second object's class, and the cast
        // throws if that value is not a JSONObject.
        return (JSONObject) ReflectionUtils.getFieldValue(dataRef, dataRef.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
