/*
 * Loads ads through the KsAdSDK, adding an optional server-to-server bidding step before the load
 * and win/loss notices after the auction. In bidding mode, loadAfterInit gets a bid token from the
 * SDK, built from the scene that buildRewardScene makes. KuaiShouBidClient sends that token off,
 * and the first returned bid is rewritten with its ecpm and stored as JSON in bidResponse.
 * bidResponse is the shared state: later calls to buildRewardScene attach it to the scene, so a
 * load that follows uses the bid that won. Failures are sent to the main thread, where the loader
 * moves on to the next one and reports a loss. reportWin and reportLoss fill placeholders in the
 * stored notice URLs and fire requests whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.BiddingAdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses do the actual ad load in loadAd, and can guard SDK calls with runWhenSdkReady.
 */
public abstract class KsAdLoader extends BiddingAdLoader {
    /**
     * These two values are written into the loss notice URL as the source kind. It is primary only
     * when the winning loader's source type equals one specific string.
     */
    private static final int SOURCE_KIND_PRIMARY = 1;
    private static final int SOURCE_KIND_SECONDARY = 2;
    /**
     * JSON form of the rebuilt bid response. It stays null until a bid succeeds and is read by
     * buildRewardScene, so set it before the scene for the real load is built.
     */
    protected String bidResponse;


    public KsAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, source, item, listener, params, extra);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();


        // Outside bidding mode no token or network round trip is needed, and loading goes straight
        // to loadAd.
        if (this.isBiddingMode()) {
            String bidToken = this.getBidToken();
            // getBidToken returns null when the SDK load manager is absent. Either that or an
            // empty token fails at once with code 504, and no request is sent.
            if (TextUtils.isEmpty(bidToken)) {
                this.postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{},new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298203L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }

            // The request is asynchronous, so this method returns before any callback runs.
            // Success or failure is reported only from the callbacks.
            KuaiShouBidClient.getInstance().requestBidding(bidToken, this.positionId, new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    long callStart = System.currentTimeMillis();


                    // The result is cast with no check, so a callback result of any other type
                    // would throw ClassCastException here.
                    this.onBidResponse((KuaiShouS2SBiddingBean.Resp) result);

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1685674298203L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // A helper inside the anonymous callback, which onSuccess calls directly. The
                // outer loader's members are reached through KsAdLoader.this.
                public void onBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long callStart = System.currentTimeMillis();


                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = resp.getKsOriginResponse();

                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                    // Only the first bid is looked at. An empty list goes straight to the failure
                    // report below.
                    if (!adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bids.getBidEcpm()))) {
                            String winNoticeUrl = bids.getWinNoticeUrl();
                            long ecpm = bids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // The placeholder in the win notice URL is replaced with the ecpm
                                // as a plain long, for example 1234 gives "...1234...".
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }

                            // a failure while applying the bid falls through to the failure report below
                            try {
                                // Protobuf messages cannot be changed, so the first bid is rebuilt
                                // through toBuilder. It gets the same ecpm as bidEcpm plus the
                                // filled-in win URL, and is put back at index 0 of a rebuilt
                                // response.
                                KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = originResponse.toBuilder().setAdBids(0, originResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                KsAdLoader.this.bidResponse = new JsonFormat().printToString(updatedResponse);
                                // The ecpm passed on is divided by 100, so a raw ecpm of 1234 is
                                // reported as 12.34.
                                Double ecpmValue = (double) bids.getEcpm() / 100.0D;
                                KsAdLoader.this.onBidSuccess(KsAdLoader.this.bidResponse, ecpmValue, winNoticeUrl, bids.getLossNoticeUrl());

                                long callElapsed = System.currentTimeMillis() - callStart;
                                if (callElapsed > 1685674298203L) {
                                    System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here keeps a bid that succeeded from also falling into
                                // the failure report.
                                return;
                            } catch (Exception e) {
                            }
                        }
                    }


                    // The default code is 504. It is kept when the response result equals 1,
                    // meaning a result of 1 with no usable bid still reports 504. Any other
                    // result, for example 7, is reported as "7".
                    String defaultCode = String.valueOf(504);
                    String resultCode = String.valueOf(originResponse.getResult());
                    String errorCode = defaultCode;
                    if (originResponse.getResult() != 1L) {
                        errorCode = resultCode;
                    }

                    String baseMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = baseMessage;
                    // The server's error message is added after a separator only when it is
                    // non-empty. Otherwise the base message alone is used.
                    if (!TextUtils.isEmpty(originResponse.getErrorMsg())) {
                        message = baseMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + originResponse.getErrorMsg();
                    }

                    KsAdLoader.this.postFailure(errorCode, message);

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1685674298203L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A transport-level failure always reports code 504 and passes on the message from
                // the network layer.
                @Override
                public void onFail(String message) {
                    long callStart = System.currentTimeMillis();

                    KsAdLoader.this.postFailure(String.valueOf(504), message);

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1685674298203L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            this.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Runs the given code synchronously on the caller's thread, but only when the SDK load manager
     * exists. Otherwise it advances to the next loader and records a failure stat instead, and the
     * runnable is never run.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();


        if (KsAdSDK.getLoadManager() == null) {
            this.loadNext();
            this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Does nothing unless a win notice URL has been set. Two placeholders are filled: one with
     * this loader's ecpm from getEcpmByProperty and one with secondPrice. The request is
     * fire-and-forget, and its outcome is only logged.
     */
    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();


        if (this.winNoticeUrl != null) {
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEcpmByProperty());
            String url = this.winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.getEcpmByProperty()));
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.secondPrice));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The NetRequest callbacks only log, so a notice that fails is not retried and does
            // not change loader state.
            NetRequest.requestBuilder(AdConfig.getApplication()).url(url).success((Response.Listener<String>) (response) -> {
                this.onWinResponse(response);
            }).fail((Response.ErrorListener) (error) -> {
                this.onWinError(error);
            }).build().request();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Success callback for the win notice. It only writes a debug log, and the response body is
     * ignored.
     */
    private void onWinResponse(String response) {
        long startTime = System.currentTimeMillis();

        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Error callback for the win notice. It only logs, and the VolleyError is not inspected.
     */
    private void onWinError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Does nothing unless a loss notice URL has been set. When one is set, winnerLoader must also
     * be set, because its source type is read without a null check.
     */
    @Override
    protected void reportLoss() {
        long startTime = System.currentTimeMillis();


        if (this.lossNoticeUrl != null) {
            String sourceType = this.winnerLoader.getSource().getSourceType();
            int sourceKind = SOURCE_KIND_SECONDARY;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceKind = SOURCE_KIND_PRIMARY;
            }

            // In the primary case this initial value stays as the source name, because the mapping
            // below runs only for the secondary kind.
            String sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (sourceKind == SOURCE_KIND_SECONDARY) {
                char sourceIndex = '\uffff';
                switch(sourceType.hashCode()) {
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                }

                switch(sourceIndex) {
                    case 0:
                        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Three placeholders are filled in order: the winner's price, the source kind (1 or
            // 2), and the source name.
            String url = this.lossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.winnerPrice));
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceKind));
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceName);
            // The raw template and the filled URL are both logged, so substitutions can be checked
            // against each other.
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.requestBuilder(AdConfig.getApplication()).url(url).success((Response.Listener<String>) (response) -> {
                this.onLossResponse(response);
            }).fail((Response.ErrorListener) (error) -> {
                this.onLossError(error);
            }).build().request();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Success callback for the loss notice. It only writes a debug log.
     */
    private void onLossResponse(String response) {
        long startTime = System.currentTimeMillis();


        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Error callback for the loss notice. It only logs, and the VolleyError is not inspected.
     */
    private void onLossError(VolleyError error) {
        long startTime = System.currentTimeMillis();


        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * eCPM calculation is claimed only in bidding mode, where the bid response supplies the price.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();


        boolean biddingMode = this.isBiddingMode();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return biddingMode;
    }

    /**
     * Moves failure handling onto the main thread. The caller, which may be a network callback
     * thread, returns before handleFailure runs.
     */
    private void postFailure(String code, String message) {
        long startTime = System.currentTimeMillis();


        HandlerUtils.runOnMainThread(() -> {
            this.handleFailure(code, message);
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void handleFailure(String code, String message) {
        long startTime = System.currentTimeMillis();


        // Once isTimeOut is set, a late failure is ignored. It does not advance to another loader
        // or record a stat.
        if (this.isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674298203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        } else {
            // The order here is: hand off to the next loader, record the stat as code, separator
            // and message, then send the loss notice if a loss URL exists.
            this.loadNext();
            this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            reportLoss();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674298203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * positionId must parse as a long, or Long.parseLong throws NumberFormatException. Two
     * reward-callback entries, a user id and extra data, are always attached. The bid response is
     * attached only once one is stored.
     */
    protected KsScene.Builder buildRewardScene() {
        long startTime = System.currentTimeMillis();


        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponse(this.bidResponse);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return builder;
    }

    /**
     * Returns null when the SDK load manager is absent. Otherwise the token comes from a scene
     * built by buildRewardScene, so a bidResponse stored earlier is part of it.
     */
    private String getBidToken() {
        long startTime = System.currentTimeMillis();


        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674298203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return null;
        } else {
            final String token = KsAdSDK.getLoadManager().getBidRequestToken(this.buildRewardScene().build());

            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674298203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return token;
        }
    }

    /**
     * Copies advertiser details from the SDK's AdInfo into the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();

        AdInfo adInfo;
        // Any Throwable from fetching or casting the advertiser info is logged, and the method
        // returns without touching the statistics bean.
        try {
            adInfo = (AdInfo) this.getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674298203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        if (adInfo != null && adInfo.adBaseInfo != null) {
            // Developer and package names are copied only when an app name exists. Without one,
            // productName stands in for the app name, and the other two fields are left as they
            // were.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }

            // The ad description is set whenever adBaseInfo exists, whichever name branch was
            // taken.
            this.mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Copies a placement request id from the SDK's extra info into the statistics bean.
     */
    protected void applyPlacementRequestId(Map<String, Object> extraInfo) {
        long startTime = System.currentTimeMillis();


        // A null map or a missing key leaves the placement request id unchanged. Any other value
        // is stored through its toString.
        if (extraInfo != null) {
            Object requestId = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId != null) {
                this.mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
