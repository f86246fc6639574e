/*
 * Loads and displays a Kuaishou splash-screen ad and passes its events on to the shared
 * adListener. loadAd waits until the SDK is ready and then calls getBidToken, which sends the load
 * request. A successful callback stores the ad in splashAd, applies the request id from its media
 * extra info, and reports onAdLoaded. An error or a null ad instead calls loadNext and records a
 * load-failure stat. doShow needs splashAd plus a banner container from params. It builds the ad
 * view with an interaction listener that turns SDK show, click, failure, end and skip events into
 * listener calls. getAdvertisersInformation reads the ad template from splashAd through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdLoader extends KsAdLoader {


    /**
     * Holds the loaded ad and is set only in onSplashScreenAdLoad after a non-null result. It
     * stays null before then or after a failed load. doShow checks for this, but
     * getAdvertisersInformation does not and would throw a NullPointerException.
     */
    private KsSplashScreenAd splashAd;

    public SplashAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sdkAppId) {
        super(ctx, adsource, position, listener, params, sdkAppId);
    }

    /**
     * Sends the asynchronous splash request through the SDK load manager. The request is built
     * from the inherited buildRewardScene. Results come back only through the three listener
     * callbacks below, never through a return value.
     */
    private void getBidToken(){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildRewardScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error, control passes to the next source before the failure stat is recorded.
                // The code and message are joined into a single string for that stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int count) {
                long startTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad in a success callback is treated as a failure, the same as onError: it
                // moves to the next source, records a failure, and returns before splashAd is
                // touched.
                if(ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long time = System.currentTimeMillis() - startTime;
                    if(time>1685674298209L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                splashAd = ksSplashScreenAd;
                // The request id is applied before onAdLoaded, so it is already in place when the
                // listener is notified.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is not sent directly but passed to the inherited runWhenSdkReady, so it may
        // run later, once the SDK is ready.
        runWhenSdkReady(this::getBidToken);
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // If the ad has not loaded, or params or its banner container is missing, nothing is shown
        // and no listener callback fires. The caller gets no signal that showing was skipped.
        if(splashAd != null && params != null && params.getBannerContainer() != null){
            showSplashView(act, params.getBannerContainer());
        }
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the loaded ad for its view, passing a listener that maps each SDK display event onto
     * adListener. The view is then attached to the given container.
     */
    private void showSplashView(Activity act, ViewGroup container){
        long startTime = System.currentTimeMillis();
        View splashView = splashAd.getView(act, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long startTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - startTime;
                if(time>1685674298209L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A null view is not added to the container, and no failure is reported in that case.
        if (splashView != null) {
            container.addView(splashView);
        }
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the ad template from a private field of the SDK's splash ad object
        Class<?> clazz = splashAd.getClass();
        // getDeclaredField searches only splashAd's own runtime class, not its superclasses. If
        // the field is missing, NoSuchFieldException propagates through the method's throws
        // clause.
        Field adTempleField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adTempleField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)adTempleField.get(splashAd);
        AdInfo info = null;
        // Only the first AdInfo in the template is returned. A null template or an empty list
        // yields null.
        if(adTemplate != null && adTemplate.adInfoList.size()>0){
            info = adTemplate.adInfoList.get(0);
        }
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298210L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
