/*
 * Loads one Kuaishou native ad through the KS SDK and wraps it for display. The SDK must be ready
 * first: loadAd hands the request to runWhenSdkReady, and getBidToken then builds a scene from
 * buildRewardScene and asks the SDK load manager for native ads. The listener callback takes one
 * of two paths. On success it stores the first ad in ksNativeAd, wraps it into nativeAdData and
 * notifies adListener. On failure it falls through to loadNext and records the failure. doShow and
 * getAdvertisersInformation both depend on that stored state, so they only work after a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsAdLoader {
    /**
     * Assigned only in onNativeAdLoad, so it stays null until a load succeeds, and
     * getAdvertisersInformation throws NullPointerException if called before then.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String adContainerTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adContainerTag);

    }


    /**
     * Despite its name, this requests the ad itself; the SDK answers through the listener, which
     * may run after this method has returned.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        KsScene scene = buildRewardScene().build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadNext moves on to the next source before the failure is recorded, and the
                // recorded reason joins the SDK's error code to its message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1685674298207L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // Only the first ad is used; a null list, an empty list and a null first element
                // are all treated as a failed load.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    ksNativeAd = list.get(0);

                    // The request id comes from the ad's media extra info and is applied before
                    // any listener is told of the load.
                    applyPlacementRequestId(ksNativeAd.getMediaExtraInfo());
                    // doShow later renders from this wrapper, which also receives adListener for
                    // the ad's own events.
                    nativeAdData = new KuaishouNativeAd(ksNativeAd, adListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1685674298207L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1685674298207L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Passing the method reference instead of calling it defers the request until the SDK is
        // ready, so the timing here covers only the handoff.
        runWhenSdkReady(this::getBidToken);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1685674298207L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1685674298207L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always reports ECPM calculation as supported.
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Renders from the nativeAdData built in onNativeAdLoad.
        renderNativeView();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1685674298207L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad's AdInfo is held in a private field of the SDK object, read by reflection
        Field declaredField = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, reading the private field would throw IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds another type; the declared
        // Throwable lets this, like NoSuchFieldException, reach the caller.
        AdInfo info = (AdInfo) declaredField.get(ksNativeAd);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1685674298207L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }
}
