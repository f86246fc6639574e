/*
 * Loads a single native ad through the TTAdSdk ad manager within a bidding-capable loader.
 * createAdSlot builds one request shape: position id, deep-link support, a 600x257 image size,
 * native type 1, one ad, the bid adm when present, and the parent's bidding params. Both the
 * bidding token and the actual load use that request. The load callback either moves to the next
 * source with a failure stat, or keeps the first ad, wraps it in CsjNativeAdData and notifies the
 * listener. doShow, the reflective advertiser read and destroy all work on that kept ad, so they
 * depend on a successful load first.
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
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdWorker extends CsjBiddingLoader {



    public ToutiaoNativeAdWorker(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem posconfig, IAdListener loadListener, AdWorkerParams params,String factory) {
        super(ctx, config, posconfig, loadListener,params,factory);
    }

    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for the same slot that loadAd builds, so position, size and
        // bidding params match the later load.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    /**
     * Assigned only by a successful, non-empty load callback. readMediaExtraInfo dereferences it,
     * so that path needs a load to have finished first.
     */
    private TTNativeAd ttNativeAd;
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        TTAdNative adLoader = createAdNative2();
        adLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // On an SDK error, loadNext is called before the failure stat is recorded. The
                // stat text is the error code and message joined by a decoded string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685674299680L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty result list is treated like an error: move to the next source
                // and record a failure stat.
                if(list==null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1685674299680L) {
                        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }

                // Only the first ad is kept, which matches setAdCount(1). Its media extra info
                // sets the request ids before the wrapper is created.
                ttNativeAd = list.get(0);
                setRequestIds(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdData(ttNativeAd, adListener, ToutiaoNativeAdWorker.this);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null listener means the load completes without any notification.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685674299680L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告代码位Id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257) //期望的图片size
                .setNativeAdType(1)
                .setAdCount(1);
        // A null or empty bidAdm leaves this as a plain request. Otherwise the won bid's adm is
        // attached so the SDK loads that specific ad.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Parent bidding parameters are applied last, after the bid adm, just before the slot is
        // built.
        applyBiddingParams(builder);
        AdSlot build = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return build;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used here, and rendering goes entirely through
        // renderNativeView.
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = readMediaExtraInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return jSONObject;
    }

    // Reads a JSON object from a hidden field of the SDK ad object via reflection
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, by a name decoded at
        // runtime. setAccessible lets a non-public field be read. A declared no-argument method on
        // that field's value is then invoked, and its result is cast to JSONObject. A missing
        // field or method, a null value or a wrong return type throws to the caller.
        Class<?> superclass = ttNativeAd.getClass().getSuperclass();
        Field declaredField = superclass.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(ttNativeAd);
        Class<?> cls = obj.getClass();
        Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject jSONObject = (JSONObject) method.invoke(obj);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return jSONObject;
    }


    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent teardown. If destroy runs before any
        // successful load, this step is skipped.
        if(ttNativeAd!=null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
