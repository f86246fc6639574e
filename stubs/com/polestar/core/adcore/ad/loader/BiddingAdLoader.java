// Stand-in for the maker's ad SDK (not served): base of the app's Kuaishou bidding loaders.
package com.polestar.core.adcore.ad.loader;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public abstract class BiddingAdLoader extends AdLoader {
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerLoader;
    protected double winnerPrice;
    protected double secondPrice;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** The bid came back: keeps the bid response, price and notice urls, and loads the bidded ad. */
    protected void onBidSuccess(String bidResponse, Double price, String winUrl, String lossUrl) {
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        loadBidded(price);
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        reportWin();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        winnerLoader = winner;
        winnerPrice = winner.getEcpm();
        reportLoss();
    }

    protected void reportWin() {}

    protected void reportLoss() {}
}
