/*
 * Native ad worker built on FeedAdLoader whose only change is doShow, which draws the ad through
 * the inherited renderNativeInteraction for the given activity. Constructor arguments pass through
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TtNativeAdWorker extends FeedAdLoader {
    public TtNativeAdWorker(Context context, AdSource param, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams,  String s) {
        super(context, param, positionConfigItem, listener, adWorkerParams, s);
    }

    /**
     * 展示广告
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Rendering uses the activity passed to doShow; the timing check around it prints only
        // when the elapsed time exceeds the fixed threshold.
        renderNativeInteraction(activity);
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299674L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
