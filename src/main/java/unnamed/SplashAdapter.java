/*
 * Connects the Tencent GDT splash ad SDK to the adapter lifecycle inherited from AdWorker2. loadAd
 * builds a SplashAD with an anonymous listener and only fetches the ad. The listener's callbacks
 * record price and request data, set the shared adLoaded and videoFinished flags, and forward
 * events to adListener. doShow later shows the fetched ad through showAd, and reportBidWin and
 * reportBidLoss send the auction result back to the SDK. getAdvertisersInformation reads a JSON
 * object out of the SDK's internal fields by reflection, so it needs loadAd to have created
 * splashAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/***
 * 接入开屏广点通
 */
public class SplashAdapter extends AdWorker2 {

    /**
     * Created in loadAd and null before that; only the two bid reports check it for null, while
     * showAd and fetchExtraInfo use it directly.
     */
    private SplashAD splashAd;
    /**
     * Set once the countdown reaches the finish threshold and never cleared in this class, so
     * onVideoFinish reaches the listener at most once per adapter instance.
     */
    private boolean videoFinished;
    /**
     * Becomes true in onADLoaded; onNoAD uses it to tell a failure during showing apart from a
     * failure during loading.
     */
    private boolean adLoaded;

    /**
     * Returns the JSON found by fetchExtraInfo and passes on any exception from the reflective
     * reads.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object result = fetchExtraInfo();
        long end = System.currentTimeMillis();

        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return result;
    }

    /**
     * Keeps no state of its own; the GDT objects are built later in loadAd.
     */
    public SplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String ecpm) {
        super(ctx, adSource, positionConfigItem, adListener, params, ecpm);
    }

    /**
     * Sends nothing when splashAd is still null, that is, when loadAd has not run.
     */
    @Override
    protected void reportBidLoss(String winnerIdentifier, int winnerECPM) {
        long start = System.currentTimeMillis();

        // 通知广点通竞败信息
        if (splashAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + getSource().getSourceType()
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + positionId
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + winnerIdentifier
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + winnerECPM
            );
            // Passes the winner's price, a fixed reason code of 1 and the winner's identifier to
            // the SDK.
            splashAd.sendLossNotification(winnerECPM, 1, winnerIdentifier);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();

        // All callbacks run on the same adapter instance, so they share splashAd and both flags
        // with the outer methods.
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                long start = System.currentTimeMillis();

                // Price and request id are stored before adListener hears of the load, so code
                // reacting to onAdLoaded can already read the new ECPM.
                SplashAdapter.this.updateEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                // Must be set before any later onNoAD call, because that call would otherwise be
                // treated as a load failure and move on to the next source.
                adLoaded = true;
                SplashAdapter.this.recordPlacementRequestId(splashAd.getExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();

                // A tick at 900 ms or less counts as the end of the video. For example, ticks of
                // 1200, 800 and 0 give no event at 1200, fire at 800, and the flag then blocks a
                // second event at 0.
                if (millisUntilFinished <= 900) {
                    if (adListener != null) {
                        if (!videoFinished) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + millisUntilFinished);
                            adListener.onVideoFinish();
                            // Set only after the listener is called and only while adListener is
                            // non-null, so a tick with no listener leaves the event pending.
                            videoFinished = true;
                        }
                    }
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                if (adListener != null) {
                    // Dismissal is reported to the listener as a close.
                    adListener.onAdClosed();
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                if (adListener != null) {
                    // Presentation, not exposure, is what the listener receives as "showed".
                    adListener.onAdShowed();
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            // Exposure is only logged; the listener gets no event for it.
            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();

                // These defaults are used when the SDK passes a null error, so the log and stats
                // still get a code of 500 and an empty message.
                int errorCode = 500;
                String message = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    message = error.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + errorCode + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + message);
                loadSucceed = false;
                // After a successful load the failure counts as a show failure; before it, the
                // no-ad state is reported, the load failure is recorded and loadNext takes over.
                if (adLoaded) {
                    SplashAdapter.this.notifyAdShowFailed(errorCode, message);
                    showFailStat(errorCode + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + message);
                } else {
                    SplashAdapter.this.reportUrl("", 0, Constants.STATE_NO_AD);
                    loadFailStat(errorCode + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + message);
                    loadNext();
                }

                long end = System.currentTimeMillis();

                if (end - start > 1685674299715L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        };

        // A null or empty cachedPrice selects the constructor without a price; otherwise the
        // cached price goes to the SDK along with the same 5000 argument.
        if (TextUtils.isEmpty(cachedPrice)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, cachedPrice);
        }
        // Fetches without displaying; display waits for doShow, which calls splashAd.showAd with
        // the banner container.
        splashAd.fetchAdOnly();

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return true;
    }

    /**
     * Shows only when params and its banner container exist, the activity is present and not
     * finishing, and the container is attached to a window.
     */
    private void showAd(Activity activity) {
        long start = System.currentTimeMillis();

        // The null checks come first, and the && short-circuits, so the later lines never call
        // getBannerContainer on a null params.
        boolean isValidated = !(params == null || params.getBannerContainer() == null);
        isValidated = isValidated && activity != null && !activity.isFinishing();
        // A container that has been built but is not yet attached fails here and goes to the
        // failure branch.
        isValidated = isValidated && params.getBannerContainer().isAttachedToWindow();
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + isValidated);
        if (isValidated) {
            // Relies on loadAd having already assigned splashAd.
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Every failed check ends in the same code, -500, whichever condition was false.
            notifyAdShowFailed(-500, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            showFailStat(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        long end = System.currentTimeMillis();

        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    protected void reportBidWin() {
        long start = System.currentTimeMillis();

        /**
         * 将竞胜 ECPM 告知 GDT
         */
        if (splashAd != null) {
            // Reports bidPriceCents, a field inherited from the base class, and skips the call if
            // no ad object exists yet.
            splashAd.sendWinNotification(bidPriceCents);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();

        showAd(activity);

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    // 通过反射逐层读取 SDK 内部字段，取出广告主信息
    protected JSONObject fetchExtraInfo() throws Throwable {
        // Walks five levels of fields; each read looks up the named field on the class given
        // beside the object. An intermediate null throws NullPointerException on the next getClass
        // call, and a final value that is not a JSONObject throws ClassCastException.
        long start = System.currentTimeMillis();

        // The lookup starts two superclasses above the runtime class of splashAd.
        Object splashDelegate = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Object innerDelegate = ReflectionUtils.getFieldValue(splashDelegate, splashDelegate.getClass(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Object dataHolder = ReflectionUtils.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Object infoHolder = ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // The last field is looked up on the superclass of the holder's runtime class, not on the
        // class itself.
        Object extraJson = ReflectionUtils.getFieldValue(infoHolder, infoHolder.getClass().getSuperclass(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        long end = System.currentTimeMillis();
        if (end - start > 1685674299715L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        // A null final value passes the cast and is returned as null.
        return (JSONObject) extraJson;
    }
}
