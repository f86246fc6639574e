/*
 * Checks how a Baidu reward-video loader, built from a position config item, decides whether it
 * bids and turns a price string into an eCPM. It also checks that the second Baidu reward-video
 * loader files its ad info as a reward video.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractEcpmLoaderEcpmTest {

    /**
     * Builds a BaiduRewardVideoWorker whose config item differs only in its property. Context and
     * ad id "1" are fixed, the other collaborators are null, and it gets fresh AdWorkerParams and
     * scene "s".
     */
    private static AbstractEcpmLoader loader(int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1");
        item.setProperty(property);
        return new BaiduRewardVideoWorker(RuntimeEnvironment.getApplication(), null, item, null, new AdWorkerParams(), "s");
    }

    @Test
    public void baiduPriceInFenBecomesYuanAndOnlyProperty5Bids() {
        AbstractEcpmLoader bidding = loader(5);
        assertTrue(bidding.isBiddingType());
        assertFalse(loader(0).isBiddingType());
        // The price is in fen, so dividing by 100 gives yuan: "1234" becomes 12.34. A missing
        // price (empty or null) gives -1, while text that is not a number gives -2, so the two
        // cases stay apart.
        assertEquals(12.34, bidding.parseEcpm("1234"), 1e-9);
        assertEquals(-1.0, bidding.parseEcpm(""), 0);
        assertEquals(-1.0, bidding.parseEcpm(null), 0);
        assertEquals(-2.0, bidding.parseEcpm("n/a"), 0);

        // the other Baidu reward-video loader's ad info is filed as a reward video too
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1");
        assertEquals(AdSourceType.REWARD_VIDEO, new RewardVideoWorker(RuntimeEnvironment.getApplication(), null, item, null,
                new AdWorkerParams(), "s").getAdInfo().b());
    }
}
