/*
 * Banner loader that never loads an ad. loadAfterInit at once records a load failure with code
 * -100 and hands control to the next loader through loadNext, so bannerView is never created in
 * this class. addBannerToContainer adds the view hidden, and doShow later makes the container
 * visible. Caching is refused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdView bannerView;

    public BaiduBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkManagerPosId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adSdkManagerPosId);
    }
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // The failure statistic is recorded before loadNext, so it is attributed to this loader
        // before control moves on.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addBannerToContainer() {
        long startTime = System.currentTimeMillis();

        // Hiding first keeps the banner invisible until doShow runs. The view fills the container
        // in both directions, and params.getBannerContainer() must be non-null here.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Only the container's visibility changes here; the activity argument is not used.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports that this loader does not support caching.
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // Only the superclass cleanup runs; bannerView gets no separate handling here.
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
