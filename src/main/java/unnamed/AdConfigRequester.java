/*
 * Builds a bid request for one placement, describing the host app and the device, and sends it
 * through the base network controller as JSON; the parsed BidResponse or an error message comes
 * back through a NetCallback. requestConfig fills BidRequest2 with its nested Impression, App and
 * Device. fastjson turns the bean into JSON for the request builder, and handleResponse and
 * handleError pass the network results on to the caller's callback. One instance exists, created
 * lazily by the holder class with AdConfig's context, so AdConfig must have a context before the
 * first getInstance call.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BidRequest2.App;
import unnamed.BidRequest2.Device;
import unnamed.BidRequest2.Impression;

public final class AdConfigRequester extends BaseNetController {
    /**
     * Returns the holder's field; the JVM initializes SingletonHolder on first access, so the
     * instance is built once, on demand, without explicit locking.
     */
    public static AdConfigRequester getInstance() {
        long l = System.currentTimeMillis();
        AdConfigRequester configRequester = SingletonHolder.INSTANCE;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1685674298831L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRequester;
    }

    /**
     * Private so that getInstance is the only way in; the context given to the base controller is
     * the one later handed to NetRequest.builder.
     */
    private AdConfigRequester() {
        super(AdConfig.getContext());
    }

    /**
     * Fills the request from the arguments and from device and app queries, then hands it to
     * NetRequest; the result reaches requestCallback through handleResponse or handleError.
     */
    public final void requestConfig(String appId, String placementId, String sdkToken, final NetCallback<BidResponse> requestCallback) {
        long l = System.currentTimeMillis();
        BidRequest2 bidRequest2 = new BidRequest2();
        Impression impression = new Impression();
        impression.placementId = placementId;
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request always carries exactly one impression, the one for placementId.
        List<Impression> arrayList = new ArrayList<>();
        arrayList.add(impression);
        bidRequest2.impressions = arrayList;
        App app = new App();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation here and deviceType below are fixed at 1 whatever the real screen or device
        // is.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest2.app = app;
        Device device = new Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.osName = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        // w comes from the app screen width, while screenWidth further down uses the full screen
        // width, so the two values can differ.
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        char c = '\uffff';
        int hashCode = simOperatorByMnc.hashCode();
        if (hashCode != 618558396) {
            if (hashCode != 618596989) {
                if (hashCode == 618663094 && simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 1;
                }
            } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                c = 0;
            }
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            c = 2;
        }
        if (c == 0) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (c == 1) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (c == 2) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Network types map to codes: ethernet 101, wifi 100, 2G/3G/4G to 2/3/4; any other type,
        // including none, gives 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent both raw and as the HashUtils result, so imei/imeimd5,
        // oaid/oaidmd5 and dpid/dpidmd5 always come in pairs.
        device.imei = DeviceInfo.getImei(AdConfig.getContext());
        device.imeiMd5 = HashUtils.hashString(device.imei);
        device.oaid = AdConfig.getIdentityProvider().getOaid();
        device.oaidMd5 = HashUtils.hashString(device.oaid);
        device.dpid = DeviceInfo.getDeviceId(AdConfig.getContext());
        device.dpidMd5 = HashUtils.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest2.device = device;
        bidRequest2.sdkToken = sdkToken;
        String url = NetUrls.buildUrl(NetUrls.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fastjson first turns the bean into a string using the @JSONField names, and org.json
        // then parses it for the builder. If that parse throws, nothing is sent and
        // requestCallback is never called.
        try {
            ((NetRequest) NetRequest.builder(context).url(url).json(new JSONObject(JSON.toJSONString(bidRequest2))).method(1).success((Response.Listener<JSONObject>)(response -> { AdConfigRequester.handleResponse(requestCallback, response); }))
                    .fail(error -> { AdConfigRequester.handleError(requestCallback, error); }).build()).request();
        } catch (JSONException ignored) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1685674298832L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes from Volley's JSONObject back to text and then into BidResponse with fastjson before
     * calling onSuccess.
     */
    private static void handleResponse(NetCallback callback, JSONObject response) {
        long l1 = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
        long l0 = System.currentTimeMillis() - l1;
        if (l0 > 1685674298832L) {
            System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message reaches the caller, and it is null when the VolleyError carries no message.
     */
    private static void handleError(NetCallback callback, VolleyError error) {
        long l0 = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1685674298832L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    @Override
    protected String getTag() {
        long l = System.currentTimeMillis();
        long l0 = System.currentTimeMillis() - l;
        if (l0 > 1685674298832L) {
            System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return null;
    }


    /**
     * Holder idiom: INSTANCE is created when this class is first touched, which happens only
     * inside getInstance.
     */
    private static class SingletonHolder {
        private static final AdConfigRequester INSTANCE = new AdConfigRequester();
    }
}
