/*
 * Loads, shows and reports a full-screen video ad from the TTAdSdk as one bidding source of the
 * shared loader. loadAd requests the ad for the slot from buildAdSlot. On success it keeps the ad,
 * wires download and interaction listeners, and tells adListener the ad loaded; on error it logs,
 * moves on through loadNext and records the failure. doShow and the advertiser-info lookup both
 * read the stored ad, so they work only after a successful load. getBiddingToken2 asks the SDK for
 * a token for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker2 extends CsjBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then, which is what doShow checks before
     * showing.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built together with fullScreenAd and registered again on each show, so the same callbacks
     * that forward to adListener apply every time the ad is displayed.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the extra-info JSON read by getAdExtraInfo; any reflection failure propagates to the
     * caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
long startTime=System.currentTimeMillis();

        Object message= getAdExtraInfo();
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

        return message;
    }

    public FullScreenVideoWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String biddingUuid) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, biddingUuid);
    }

    @Override
    protected String getBiddingToken2() {
long startTime=System.currentTimeMillis();

        // Uses the same buildAdSlot result as loadAd, so the token describes the same slot that is
        // later requested.
        String ret= TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

        return ret;
    }

    @Override
    protected void loadAd() {
long startTime=System.currentTimeMillis();

        // The listener's callbacks arrive after this call returns; loadAd neither waits for them
        // nor returns a result.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
long startTime=System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // Moves to the next source in the loader's chain first, then records the failure
                // with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message );
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
long startTime=System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                fullScreenAd = ad;
                // Request ids are taken from the ad's media extra info before any listener is
                // notified, so they are already set when onAdLoaded fires.
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AppDownloadListener(FullScreenVideoWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
long startTime=System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId );
                        // adListener may be null, so every forward in these callbacks is guarded
                        // the same way.
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Passes the configured video tips, or an empty string when params is
                        // null, to the helper obtained for the application.
                        com.polestar.core.adcore.ad.controller.j.a(FullScreenVideoWorker2.this.application).a(params != null ? params.getVideoTips() : "");
long elapsed=System.currentTimeMillis()-startTime;         if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
   
                    }

                    @Override
                    public void onAdVideoBarClick() {
long startTime=System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

                    }

                    @Override
                    public void onAdClose() {
long startTime=System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                        // Every close reports onRewardFinish before onAdClosed; nothing here
                        // checks whether onVideoComplete or onSkippedVideo came first.
                        if(adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

                    }

                    @Override
                    public void onVideoComplete() {
long startTime=System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.polestar.core.adcore.ad.controller.j.a(FullScreenVideoWorker2.this.application).a();
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                       
                    }

                    @Override
                    public void onSkippedVideo() {
long startTime=System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

                    }
                };
                // Registered before onAdLoaded is sent, so the callbacks are in place before any
                // caller reacts to the load by showing the ad.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

            }

            @Override
            public void onFullScreenVideoCached() {
long startTime=System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

            }

            // Neither cached overload changes state or notifies adListener; only the parameterless
            // one logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
long startTime=System.currentTimeMillis();

long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

            }
        });
long elapsed=System.currentTimeMillis()-startTime;  if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Always true, so the base loader treats this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
long startTime=System.currentTimeMillis();

long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

        return true;
    }

    @Override
    protected void doShow(Activity activity) {
long startTime=System.currentTimeMillis();

        // Does nothing when no ad has loaded or no activity is given, and no callback reports that
        // the show was skipped.
        if(fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

    }


    // Reads the extra info JSON through a private field of the loaded SDK ad object
    protected JSONObject getAdExtraInfo() throws Throwable{
long startTime=System.currentTimeMillis();

        // fullScreenAd must already be loaded, because with it null this line throws
        // NullPointerException. The field and the no-argument method are looked up by name on the
        // runtime classes, so a missing member throws NoSuchFieldException or
        // NoSuchMethodException to the caller.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object adNetWorkHelper = field.get(fullScreenAd);
        Method method = adNetWorkHelper.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adExtraInfo = method.invoke(adNetWorkHelper);
long elapsed=System.currentTimeMillis()-startTime;       if(elapsed>1685674299685L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject, while a null result passes through unchanged.
        return (JSONObject) adExtraInfo;
    }


}
