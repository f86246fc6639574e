/*
 * Picks a concrete loader from the source and its position's ad type. Only BaiduSource sources get
 * a loader. Any other source, a null source, or an ad type outside 2–15 returns null, so callers
 * must handle a null result. A null positionConfigItem sets type to -1, which also falls through
 * to null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.baiducore.BaiduSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {

  public AdLoaderFactory2() {
  }

  public static AdLoader createLoader(Context c, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
    long startTime = System.currentTimeMillis();

    AdLoader loader = null;
    String sourceType = "";
    if (source != null) {
      sourceType = source.getSourceType();
    }
    int type = -1;
    if (positionConfigItem != null) {
      type = positionConfigItem.getAdType();
    }
    if (source instanceof BaiduSource) {
        // Every case passes the same six arguments straight through to the constructor. For
        // example, an ad type of 7 yields a BaiduBannerLoader, and that loader reports a load
        // failure as soon as loading starts.
        switch (type) {
          case 2:
            loader = new SplashAdAdapter(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 3:
            loader = new BaiduFeedAdWorker2(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 4:
            loader = new BaiduFeedAd(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 5:
            loader = new BaiduFeedAdapter(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 6:
            loader = new BaiduRewardVideoWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 7:
            loader = new BaiduBannerLoader(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 8:
            loader = new BaiduNativeInteractionAd(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 9:
            loader = new BaiduExpressAdWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 10:
            loader = new ExpressInterstitialWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          case 11:
            loader = new RewardVideoWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
            break;
          // The braces around cases 12 to 15 only scope the statement and do not change the
          // dispatch.
          case 12:
          {
            loader = new BaiduFeedAdWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
          }
          break;
          case 13:
          {
            loader = new BaiduNativeAdWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
          }
          break;
          case 14:
          {
            loader = new FullVideoAdWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
          }
          break;
          // Case 15 is the last label, so the missing break cannot fall through into anything.
          case 15:
          {
            loader = new SplashAdWorker(c, source, positionConfigItem, adListener, adWorkerParams, positionId);
          }
        }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return loader;
  }
}
