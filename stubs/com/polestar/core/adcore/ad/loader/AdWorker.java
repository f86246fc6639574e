// Stand-in for the maker's ad SDK (not served): base of the app's GDT style workers. Keeps the server-to-server
// bid (token, price, win and result notice urls) and then loads the bidded ad through loadAd().
package com.polestar.core.adcore.ad.loader;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public abstract class AdWorker extends AdLoader {
    /** The bid token of the server-to-server bid; the loaders load the bidded ad with it. */
    protected String cachedPrice;
    /** The bid price in yuan. */
    protected Double cachedEcpm;
    /** The bid price in fen. */
    protected int priceCents;
    /** Own bid price in fen, sent with the win notice. */
    protected int bidPriceCents;
    /** The win notice url (its price placeholder filled on exposure). */
    protected String exposureUrl;
    /** The result notice url (price, winner and state placeholders). */
    protected String logUrlTemplate;
    /** The loader that won against this one, when this one lost. */
    protected AdLoader loader;

    public AdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    protected boolean isBiddingModeS2s() { return false; }

    /** A bid came back: keep it, take its price as this loader's ecpm, and load the bidded ad. */
    protected void reportBid(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        cachedPrice = token;
        cachedEcpm = price;
        priceCents = price == null ? 0 : (int) Math.round(price * 100d);
        bidPriceCents = priceCents;
        exposureUrl = winNoticeUrl;
        logUrlTemplate = lossNoticeUrl;
        loadBidded(price);
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        if (isBiddingModeS2s()) reportExposure();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        this.loader = winner;
        if (isBiddingModeS2s() && winner != null) reportBidResult();
    }

    protected void reportBidResult() {}

    protected void reportExposure() {}
}
