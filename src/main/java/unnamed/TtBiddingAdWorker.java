/*
 * Bidding ad worker built on CsjBiddingLoader that gets its bidding token from the TTAdSdk ad
 * manager, reports a failure before moving on, and shows nothing itself. All constructor arguments
 * pass straight to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TtBiddingAdWorker extends CsjBiddingLoader{

    public TtBiddingAdWorker(Context context, AdSource loadParam, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String stragegySourceKey) {
        super(context, loadParam, positionConfigItem, listener, adWorkerParams, stragegySourceKey);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Asks the TTAdSdk ad manager for a bidding token for the slot built by buildAdSlot,
        // passing the flag and number as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot(), true, 2
        );
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299674L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void failAndLoadNext() {
        long startTime = System.currentTimeMillis();
        // Records the failure statistic first, then hands over to loadNext, so the failure is
        // counted before loading continues.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299674L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overrides doShow with no display step; only the timing check runs.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299674L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
