/*
 * Reward video worker for the Tencent ad SDK; all loading and showing come from
 * GdtRewardVideoWorker2, and it only fixes its ad source type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

/**
 *
 * 广点通 激励视频广告.
 */

public class RewardVideoWorker2 extends GdtRewardVideoWorker2 {

    public RewardVideoWorker2(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem adPositionConfigItem, IAdListener adListener, AdWorkerParams params, String s) {
        super(context, sourceBean, adPositionConfigItem, adListener, params, s);
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long s=System.currentTimeMillis();

        // The only override: it always reports REWARD_VIDEO, whatever the constructor arguments
        // were.
        AdSourceType  e=AdSourceType.REWARD_VIDEO;long m=System.currentTimeMillis()-s;if(m>1685674299710L){System.out.println(m+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return e;
    }
}
