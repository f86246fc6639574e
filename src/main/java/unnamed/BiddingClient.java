/*
 * Builds a protobuf bid request from app and device state and sends it to the ad server, passing
 * back the parsed response or the error message through a ResponseListener. A single instance,
 * created lazily through a holder class, extends the shared network client base and uses its
 * context. requestBid gathers network type, screen size, identifiers and build info into Ext, App,
 * Imp and Device messages and wraps them in one Req. It hands the Req to ProtobufNetRequest, whose
 * success and error callbacks go to onResponse and onError, which in turn call the caller's
 * listener.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.net.ResponseListener;
import com.polestar.core.base.utils.StringUtil;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * web服务端的竞价接口
 */
public final class BiddingClient extends com.polestar.core.base.net.BaseNetClient {

    /**
     * Returns the one shared client; the JVM initializes InstanceHolder, and so constructs the
     * client, only on the first call.
     */
    public static BiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingClient instance = InstanceHolder.instance;
        // Measures the time spent and prints it only when it exceeds the fixed threshold; the same
        // pattern closes each method here.
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299704L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private so that InstanceHolder holds the only instance; the base client is given whatever
     * AdConfig.getContext() returns at that moment.
     */
    private BiddingClient() {
        super(AdConfig.getContext());
    }

    private static class InstanceHolder {
        private final static BiddingClient instance = new BiddingClient();
    }

    /**
     * 向服务器发起竞价请求
     * @param appId    媒体的标识
     * @param posId    广告位标识
     * @param buyerId  买方标识
     */
    public final void requestBid(String appId, String posId, String buyerId,
                                 ResponseListener<GDTS2SBiddingBean.Resp> bResponseListener)  {
        long startTime = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Maps the network type to a numeric code: for example, Wi-Fi gives 2 and 4G gives 6, and
        // any type not listed leaves 0.
        int connectionType = 0;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }
        // Protobuf setters throw on null, so every value here that may be null is passed through
        // StringUtil.nonNull first.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtil.nonNull(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil.nonNull(appId)).setBundle(StringUtil.nonNull(AppUtils.getAppPackageName()))
                .setName(StringUtil.nonNull(AppUtils.getAppName()))
                .build();
        // The single impression carries the position id as its tag id and the app screen size as
        // its video size.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtil.nonNull(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();

        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtil.nonNull(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtil.nonNull(DeviceInfo.getDeviceId(AdConfig.getContext())))
                .setMake(StringUtil.nonNull(android.os.Build.MANUFACTURER))
                .setModel(StringUtil.nonNull(android.os.Build.MODEL))
                .setOsv(StringUtil.nonNull(android.os.Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtil.nonNull(AdConfig.getParams().getOaid())).setAndroidId(StringUtil.nonNull(NetUtils.getAndroidId(AdConfig.getContext()))).build())
                .build();
        // The request holds the buyer extension, the app, exactly one impression and the device.
        GDTS2SBiddingBean.Req bReq = GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build();
        // The response default instance tells the request which message type to parse the reply
        // into; the request is given a retry count of 1.
        ProtobufNetRequest<GDTS2SBiddingBean.Resp> request =
                (ProtobufNetRequest<GDTS2SBiddingBean.Resp>) ProtobufNetRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                        .setRequestMessage(bReq)
                        .setUrl(NetUtils.buildUrl(NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                        .setRetryCount(1)
                        .setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> onResponse(bResponseListener, resp))
                        .setErrorListener((Response.ErrorListener) e -> onError(bResponseListener, e))
                        .build();
        // Sends the request; the caller learns the outcome only through onResponse or onError, not
        // through a return value.
        request.request();
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299704L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs the response printed as JSON text, then passes it unchanged to the caller's listener.
     */
    private static void onResponse(ResponseListener<GDTS2SBiddingBean.Resp> bResponseListener, GDTS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        bResponseListener.onSuccess(resp);
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299704L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes only the error message to the caller; getMessage can return null when the VolleyError
     * carries none.
     */
    private static void onError(ResponseListener<GDTS2SBiddingBean.Resp> bResponseListener, VolleyError e) {
        long startTime = System.currentTimeMillis();
        bResponseListener.onFail(e.getMessage());
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299704L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestBid builds its own URL from NetUtils.getHost() instead.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long startTime1 = System.currentTimeMillis();
        long spend = startTime1 - startTime;
        if (spend > 1685674299704L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
