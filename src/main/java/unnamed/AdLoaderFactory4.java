package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {

    /**
     * 根据配置，返回不同的adworker
     */
    public static AdLoader createAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sdkAppId){
        long startTime = System.currentTimeMillis();
        String type = "";
        if(adsource != null){
            type = adsource.getSourceType();
        }
        int adType = -1;
        if(position != null){
            adType = position.getAdType();
        }
        AdLoader worker = null;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch(adType){
                    case 1:
                        worker = new KsAdType1Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 2:
                        worker = new KsAdType2Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 3:
                        worker = new KsAdType3Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 4:
                        worker = new KsAdType4Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 5:
                        worker = new KsAdType5Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 7:
                        worker = new SplashAdLoader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 9:
                        worker = new KsAdType9Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 10:
                        worker = new KsAdType10Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 11:
                        worker = new KsAdType11Loader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    default:
                        break;
                }
        }
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298211L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return worker;

    }

}
