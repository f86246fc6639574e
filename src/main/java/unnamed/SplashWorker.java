/*
 * Extends GdtNativeAdWorker to report the SPLASH type and to pick its render. When params supplies
 * a banner container, wrapperRender returns a new bc bound to that container; otherwise it returns
 * the parent's wrapped render. The current bc is held in bannerView, and p() is called on the old
 * one each time it is replaced and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.bc;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashWorker extends GdtNativeAdWorker {
    public SplashWorker(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem adPositionConfigItem, IAdListener adListener, AdWorkerParams params, String s) {
        super(context, sourceBean, adPositionConfigItem, adListener, params, s);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long s=System.currentTimeMillis();

        AdSourceType  e= AdSourceType.SPLASH;long n=System.currentTimeMillis()-s;if(n>1685674299711L){System.out.println(n+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return e;
    }

    @Override
    protected g wrapperRender(g render) {
        long s=System.currentTimeMillis();

        // A null params and a null banner container both take the parent path.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            g returnRender = super.wrapperRender(render);
            long n=System.currentTimeMillis()-s;if(n>1685674299711L){System.out.println(n+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return  returnRender;
        }
        // On this path the incoming render is not used; the new bc is built only from application
        // and the container.
        bc newRender = new bc(application, bannerContainer);
        // The previous bc gets p() before its reference is overwritten, so repeated calls leave
        // just the newest one in bannerView.
        if (bannerView != null) {
            bannerView.p();
        }
        bannerView = newRender;
        long n=System.currentTimeMillis()-s;if(n>1685674299711L){System.out.println(n+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  bannerView;
    }

    /**
     * Null until wrapperRender takes the container path, and null again after destroy.
     */
    private bc bannerView;

    @Override
    public void destroy() {
        long s=System.currentTimeMillis();

        // Parent destroy runs first; bannerView is then given p() and cleared, so a second destroy
        // skips it.
        super.destroy();
        if(bannerView != null){
            bannerView.p();
            bannerView = null;
        }
        long e=System.currentTimeMillis()-s;if(e>1685674299711L){System.out.println(e+        StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
