/*
 * Sends a server-to-server bidding request as a protobuf message and hands the parsed reply, or
 * the failure message, to the caller's NetCallback. One lazily created instance, reached through
 * getInstance, passes the application context from AdConfig to BaseNetController. requestBidding
 * builds the request message from a request id and a numeric ad unit id, posts it to a URL joined
 * from the bidding host, and sends the network outcome to deliverBidResult or deliverBidError
 * through the request's listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.UrlUtils;
import com.polestar.core.base.utils.StringUtils;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBidClient extends BaseNetController {

    /**
     * Only the holder below calls this, so AdConfig must already hold an application by the first
     * getInstance call.
     */
    protected KuaiShouBidClient() {
        super(AdConfig.getApplication());
    }

    /**
     * The first call loads InstanceHolder, which the JVM initializes once and thread-safely; later
     * calls return the same object.
     */
    public static KuaiShouBidClient getInstance() {
        long m = System.currentTimeMillis();
        long mi = System.currentTimeMillis();
        KuaiShouBidClient instance = InstanceHolder.INSTANCE;
        long mi1 = System.currentTimeMillis() - mi;
        if (mi1 > 1685674298211L) {
            System.out.println(mi1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holder idiom: INSTANCE is built only when this class is first touched, which happens on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final KuaiShouBidClient INSTANCE = new KuaiShouBidClient();
    }

    /**
     * adUnitId must parse as a long: "123" becomes position id 123, while "abc" or null throws
     * NumberFormatException before any request exists. The message carries exactly one impression
     * entry, and requestId goes through StringUtils.convert to become the SDK token.
     */
    public final void requestBidding(String requestId, String adUnitId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long m = System.currentTimeMillis();
        // The default Resp instance is the prototype the request uses to parse reply bytes, and
        // setMethod(1) is Volley's POST.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.newBuilder(AdConfig.getApplication(),
                KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.convert(requestId))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(adUnitId)).build())
                        .build())
                .setUrl(UrlUtils.joinUrl(UrlUtils.getBiddingHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) responseMessage -> deliverBidResult(callback, responseMessage))
                .setFailListener((Response.ErrorListener) error -> deliverBidError(callback, error)).build();
        // The caller learns the outcome only through the listeners set above; this method returns
        // nothing.
        request.request();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the reply as JSON text with protobuf JsonFormat for the info log, then passes the
     * same Resp object to onSuccess.
     */
    private static void deliverBidResult(NetCallback<KuaiShouS2SBiddingBean.Resp> callback, KuaiShouS2SBiddingBean.Resp responseMessage) {
        long m = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(responseMessage));
        callback.onSuccess(responseMessage);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message text reaches the caller, and Throwable.getMessage may be null when
     * the error carries no message.
     */
    private static void deliverBidError(NetCallback<KuaiShouS2SBiddingBean.Resp> callback, VolleyError error) {
        long m = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the path for the BaseNetController base; requestBidding joins its own URL segments
     * and does not call this.
     */
    @Override
    protected String getRequestPath() {
        long m = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Uses the same bidding host that requestBidding puts at the front of its URL.
     */
    @Override
    protected String getBaseUrl() {
        long m = System.currentTimeMillis();
        String baseUrl = UrlUtils.getBiddingHost();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674298212L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }
}
