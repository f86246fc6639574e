// Stand-in for the maker's ad SDK (not served): base of the app's bidding loaders (win/loss notices).
package com.polestar.core.adcore.ad.loader;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public abstract class BaseAdLoader extends AdLoader {
    protected String bidToken;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerLoader;
    /** The winner's price in fen. */
    protected int winnerPrice;
    /** How long a splash waits for its ad, in ms. */
    protected long bestWaiting = 5000L;
    /** The loader's price tier group: none, as the stand-in groups no loaders into tiers. */
    protected AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        notifyBidWin();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        winnerLoader = winner;
        winnerPrice = (int) Math.round(winner.getEcpm() * 100d);
        notifyBidLoss();
    }

    protected void notifyBidWin() {}

    protected void notifyBidLoss() {}

    /** The bid came back: keeps its token, price and notice urls, and loads the bidded ad. */
    protected void onBidPriceLoaded(String token, double price, String winUrl, String lossUrl) {
        bidToken = token;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        loadBidded(price);
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() { return parentAdLoaderStratifyGroup; }
}
