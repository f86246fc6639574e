/*
 * Loads ads from the Sigmob SDK either through a server bid or without one, and reports the bid
 * outcome back through notice URLs. In bidding mode, loadAfterInit sends the app id, position id
 * and an SDK token to AdConfigRequester. The callback moves to the main thread, takes the first
 * bid of the first seat and hands its price and win and loss URLs to onBidPriceLoaded; if there is
 * no usable bid, it calls loadNext and notifyBidLoss instead. notifyBidWin and notifyBidLoss fill
 * placeholders in the stored URLs with an AES-encrypted price, plus a loss reason and winner code
 * for losses, and fire the URL through NetRequest. The inherited isTimeOut flag, read on the main
 * thread, keeps a late bid result from acting on a loader that has already timed out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.loader.BaseAdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each load chooses its path through isBiddingMode, and the same check gates both notice methods
 * and isSupportCalculateECPM.
 */
public abstract class SigmobBidAdLoader extends BaseAdLoader {
    /**
     * Token in the win and loss URLs that is replaced by the encrypted price.
     */
    private static final String SIGN_PLACEHOLDER;
    /**
     * Token in the loss URL that is replaced by the numeric loss reason, either 2 or 2000.
     */
    private static final String TIMEOUT_PLACEHOLDER;
    /**
     * Token in the loss URL that is replaced by the winner source code; it is also appended as
     * text to a debug log line before that replacement.
     */
    private static final String SOURCE_PLACEHOLDER;
    static {
        // Resolved once at class load, so every call to replace in both notice methods looks for
        // the same three tokens.
        SIGN_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
        TIMEOUT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
        SOURCE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Passes every argument straight to BaseAdLoader; this class keeps no state of its own beyond
     * the static tokens.
     */
    public SigmobBidAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    /**
     * Reads the token synchronously from the shared WindAds instance each time it is called, so
     * every bid request carries a fresh token.
     */
    private String getSdkToken() {
        long startTime = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkToken;
    }
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The non-bidding path skips the bid request entirely, so no win or loss notice is ever
        // sent for it.
        if (isBiddingMode()) {
            // The cast assumes the source is a SigmobSource; any other source type throws
            // ClassCastException here before the request is sent. The callback then answers
            // through either onSuccess or onFail.
            AdConfigRequester.getInstance().requestConfig(((SigmobSource) getSource()).getAppId(), this.positionId, getSdkToken(), new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The result must be a BidResponse, otherwise the cast throws inside the
                    // callback.
                    onBidResult((BidResponse) result);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                public void onBidResult(final BidResponse response) {
                    long startTime = System.currentTimeMillis();
                    // Posts the handling to the main thread, so the timeout check and the calls
                    // into the loader run on the same thread as the rest of the loader's state
                    // changes.
                    HandlerUtils.runOnMainThread(() -> dispatchBidResult(response));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                private void dispatchBidResult(BidResponse response) {
                    long startTime = System.currentTimeMillis();
                    // If the loader timed out before the bid arrived, the result is dropped and no
                    // failure or loss notice is produced.
                    if (SigmobBidAdLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674298827L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    String id = response.id;
                    List<BidResponse.Seat> seats = response.seats;
                    // Only the first bid of the first seat is used. A null or empty seat list, a
                    // null or empty bid list, or an empty price all fall through to the failure
                    // report below.
                    if (seats != null && !seats.isEmpty()) {
                        List<BidResponse.Seat.Bid> bids = seats.get(0).bids;
                        if (bids != null && !bids.isEmpty()) {
                            BidResponse.Seat.Bid bid = bids.get(0);
                            String price = bid.price;
                            if (!TextUtils.isEmpty(price)) {
                                try {
                                    // For example, a price of "12.5" calls onBidPriceLoaded(id,
                                    // 12.5, winUrl, lossUrl). A non-numeric price throws
                                    // NumberFormatException, and any exception from
                                    // onBidPriceLoaded is caught too; both are turned into a
                                    // failure report with the response code. Either way the method
                                    // returns before the generic failure at the end.
                                    SigmobBidAdLoader.this.onBidPriceLoaded(id, Double.parseDouble(price), bid.winUrl, bid.lossUrl);
                                } catch (Exception e) {
                                    reportBidFailure(response.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1685674298827L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                return;
                            }
                        }
                    }
                    // Reached only when the seat, the bid or the price is missing.
                    reportBidFailure(response.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                private void reportBidFailure(final String code, final String message) {
                    long startTime = System.currentTimeMillis();
                    // Posts again to the main thread because onFail calls this from the request
                    // callback, while dispatchBidResult is already on the main thread.
                    HandlerUtils.runOnMainThread(() -> onFallback(code, message));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void onFallback(String code, String message) {
                    long startTime = System.currentTimeMillis();
                    // The timeout is checked again because the fallback runs later than the post,
                    // and the loader may have timed out in between.
                    if (SigmobBidAdLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674298827L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    // Order of steps: continue loading first, then record the failure as the code
                    // and the message joined by a separator, then call notifyBidLoss. That last
                    // call sends nothing unless a loss URL is stored and bidding mode is on.
                    SigmobBidAdLoader.this.loadNext();
                    SigmobBidAdLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    SigmobBidAdLoader.this.notifyBidLoss();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onFail(String message) {
                    long startTime = System.currentTimeMillis();
                    // A transport failure has no response code, so it is reported with the fixed
                    // code "504".
                    reportBidFailure(String.valueOf(504), message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674298827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadWithoutBidding();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void notifyBidWin() {
        long startTime = System.currentTimeMillis();
        // Sends only when a win URL was stored and the loader is in bidding mode.
        if (this.winNoticeUrl != null && isBiddingMode()) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is scaled by 100 and rendered through BigDecimal.valueOf, which keeps
            // Double's decimal form. For example, 12.5 becomes 1250.0, sent as "1250.0".
            String price = BigDecimal.valueOf(getEcpmByProperty() * 100.0d).toString();
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The price is encrypted with the app key of this loader's own source, which again
            // must be a SigmobSource.
            String encryptedPrice = AesCipher.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), price);
            // String.replace swaps every occurrence and the field is overwritten with the result,
            // so a later call finds no token and requests the same filled URL.
            this.winNoticeUrl = this.winNoticeUrl.replace(SIGN_PLACEHOLDER, encryptedPrice);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            ((NetRequest) NetRequest.builder(AdConfig.getContext()).url(this.winNoticeUrl)
                    .onSuccess((Response.Listener<String>) response -> onEcpmResponse(response))
                    .onFail((Response.ErrorListener) error -> onEcpmError(error)).build()).request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs the success only; the response body is not read.
     */
    private void onEcpmResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs the failure only; no retry is made and no state changes.
     */
    private void onEcpmError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void notifyBidLoss() {
        long startTime = System.currentTimeMillis();
        // Same guard as the win notice: a stored loss URL and bidding mode are both required.
        if (this.lossNoticeUrl != null && isBiddingMode()) {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            // Because && binds tighter than ||, the loader's own isTimeOut alone gives 2000 even
            // when there is no parent group.
            int lossReason;
            // 2000 when the group or this loader timed out, 2 otherwise
            if (parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.hasTimedOut() || this.isTimeOut) {
                lossReason = 2000;
            } else {
                lossReason = 2;
            }
            // Stays 10001 when there is no winner loader or when its source type matches none of
            // the six known types.
            int winnerSourceCode = 10001;
            if (this.winnerLoader != null) {
                String sourceType = this.winnerLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // A string switch written as a hash lookup followed by equals, so a type whose
                // hash collides but whose text differs still leaves sourceIndex at -1.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                        }
                        break;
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
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                        }
                        break;
                    default:
                        break;
                }
                // code of the winning source type reported in the loss notice
                switch (sourceIndex) {
                    // An index of -1 matches no case and keeps the default 10001; for example,
                    // index 1 yields 3.
                    case 0:
                        winnerSourceCode = 2;
                        break;
                    case 1:
                        winnerSourceCode = 3;
                        break;
                    case 2:
                        winnerSourceCode = 5;
                        break;
                    case 3:
                        winnerSourceCode = 4;
                        break;
                    case 4:
                        winnerSourceCode = 6;
                        break;
                    case 5:
                        winnerSourceCode = 1;
                        break;
                }
            }
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + SOURCE_PLACEHOLDER + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSourceCode);
            // The winner price is an int sent as plain digits, such as 850 becoming "850", unlike
            // the scaled decimal used in the win notice.
            int winnerPrice = this.winnerPrice;
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            String encryptedPrice = AesCipher.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(winnerPrice));
            // Fills all three tokens in one chain. For example, with reason 2 and winner code 3,
            // the timeout token becomes "2" and the source token becomes "3". The field is
            // overwritten, as in the win notice.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(SIGN_PLACEHOLDER, encryptedPrice).replace(TIMEOUT_PLACEHOLDER, String.valueOf(lossReason)).replace(SOURCE_PLACEHOLDER, String.valueOf(winnerSourceCode));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            ((NetRequest) NetRequest.builder(AdConfig.getContext()).url(this.lossNoticeUrl)
                    .onSuccess((Response.Listener<String>) response -> onReportResponse(response))
                    .onFail((Response.ErrorListener) error -> onReportError(error)).build()).request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs the success of the loss notice only.
     */
    private void onReportResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs the failure of the loss notice only; no retry is made.
     */
    private void onReportError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }
}
