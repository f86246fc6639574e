/*
 * Splash ad worker that reuses the inherited feed-loader flow but reports itself as a splash
 * source. When the worker params carry a banner container, rendering goes into a bc view bound to
 * that container instead of the inherited wrapper. The last bc built is kept in bannerView. Before
 * a new one replaces it, and again in destroy after the parent teardown, p() is called on the held
 * bc, so at most one stays referenced.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashAdWorker2 extends FeedAdLoader{


    public SplashAdWorker2(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem posConfig, IAdListener adlistener, AdWorkerParams params,String factory) {
        super(ctx, config, posConfig, adlistener,params,factory);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceType;
    }

    /**
     * Most recent bc built by wrapperRender. It stays null while no banner container is supplied,
     * and destroy resets it to null.
     */
    private com.polestar.core.adcore.ad.view.style.bc bannerView;

    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g renderView) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null params and a params without a banner container both fall back to the inherited
        // render path, with no bc created.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            com.polestar.core.adcore.ad.view.style.g wrapperRender = super.wrapperRender(renderView);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1685674299680L) {
                System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return wrapperRender;
        }
        com.polestar.core.adcore.ad.view.style.bc bannerRender = new com.polestar.core.adcore.ad.view.style.bc(this.application, bannerContainer);
        // The earlier bc gets p() before its reference is dropped, so repeated renders never leave
        // more than one bc held here.
        if (this.bannerView != null) {
            this.bannerView.p();
        }
        this.bannerView = bannerRender;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerRender;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parent teardown runs first. The held bc is then released and cleared, so a second
        // destroy finds nothing to call p() on.
        super.destroy();
        if(bannerView!=null){
            bannerView.p();
            bannerView = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685674299680L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
