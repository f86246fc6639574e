/*
 * Shows a native ad in interaction form. The constructor hands all setup to KsNativeAdWorker.
 * doShow draws the ad on the given activity through the inherited renderNativeInteraction.
 * getAdSourceType reports INTERACTION for this worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdWorker {


    /**
     * Adds no state of its own, so every argument goes unchanged to the parent constructor.
     */
    public NativeInteractionAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId ){
        super(ctx,adsource,positionConfigItem,adListener,params,sceneAdId);
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity passed to doShow is forwarded as is, and the parent's rendering does all
        // the drawing.
        renderNativeInteraction( activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType(){
        long currentTimeMillis = System.currentTimeMillis();
        // The result is a constant, the same for every call and instance, whatever ad source was
        // given.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685674298206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
