/*
 * Loads one native feed ad through the BaiduNativeManager SDK and later renders it into the banner
 * container supplied in params. The constructor creates the manager for positionId, loadAfterInit
 * sends a request sized to the screen width, and the SDK callbacks either keep the first response
 * or record the failure and hand over with loadNext. The stored nativeResponse is shared state,
 * read later by the bidding loss report, by createAdObject and by the show-time success report. A
 * load must therefore succeed before doShow or createAdObject can use it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdapter extends AbstractEcpmLoader {

    /**
     * One manager per adapter, created in the constructor; every request in loadAfterInit goes
     * through it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, so the loss and show-time bidding
     * reports check for null first.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // The base class decides support; the value is returned unchanged.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    public BaiduFeedAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String adUnique) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adUnique);
        // Bound to positionId, so the requests made through this manager are for that position.
        nativeManager = new BaiduNativeManager(ctx, positionId,true);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The height keeps a 16:9 ratio, for example a width of 1080 gives 1080 / 1.777… = 607.5,
        // which the int cast truncates to 607.
        int screenWidthPix = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParams()
                .setWidth(screenWidthPix)
                .setHeight((int) (screenWidthPix / (16f / 9f)))
                .build();
        // The app sid is read from the AdConfig singleton and set again before each load request.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failed load: the stats are recorded,
                // loadNext moves on to the next source, and nativeResponse keeps its earlier
                // value.
                if (null == list || list.size() == 0) {
                    String B = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(B);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685674298569L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode the SDK's ECPM level string is parsed and stored as this
                // source's price before onAdLoaded fires, so the price is already set when
                // listeners react.
                if (isBiddingType()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Wraps the response for rendering; doShow later replaces this wrapper's listener
                // with one that also reports the bidding win.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // adListener may be null, so the loaded event is only sent when one is present.
                if (adListener != null)
                    adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long start = System.currentTimeMillis();
                // The failure text joins the SDK error code and message, so the stats keep both.
                String e = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                // The failure is recorded before loadNext, so the stats belong to this source and
                // not to the next one.
                loadFailStat(e);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // No-fill is handled like onNativeFail: it is logged, recorded and passed on with
                // loadNext.
                long start = System.currentTimeMillis();
                String e = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                loadFailStat(e);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bidding type is lost in current ad source
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told about it only when a response was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            // The level from describeEcpm is sent to biddingFail together with stat parameters
            // built from the given adLoader.
            String needECPMLevel = describeEcpm();

            HashMap map = buildStatParams(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + needECPMLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(needECPMLevel, map);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Returns a field of the loaded response, read by reflection; the field name comes from
        // StringDecoder, and a missing response or field surfaces as the declared Throwable.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        // Always true, whatever the loaded content is.
        boolean video = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // With no params or no banner container the show counts as a failure: it is logged,
        // recorded, and loadNext is called even though the ad had already loaded.
        if (null == params || null == params.getBannerContainer()) {
            String B = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, B);
            loadFailStat(B);
            loadNext();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685674298570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeAdData != null) {
            // The composite listener forwards to adListener and adds the bidding win report; the
            // null second argument is passed as it stands.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    // super runs first, so adListener hears of the show before the SDK is sent the
                    // bidding result.
                    super.onAdShowed();
                    if (isBiddingType() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());

                        // The response's own ECPM level is reported as the winning price each time
                        // onAdShowed fires.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685674298570L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when nativeAdData is null; in that case no listener replacement has been made.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Always FEED for this adapter.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
