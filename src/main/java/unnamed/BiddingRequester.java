/*
 * A singleton network controller on the SDK's BaseNetController. requestBidding packs the token,
 * scene id and position id into a CSJS2SBiddingBean.Req protobuf and sends it with Volley method 1
 * (POST) to a URL built from the bidding host and this class's request path. The Volley success or
 * error goes back through the caller's NetCallback. On success the response is logged as JSON
 * before being handed on; on failure only the error message is passed.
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
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * Asks the bidding server for a CSJ (Pangle) bid: sends the SDK's bidding token with the scene and the
 * position, and hands the bid (adm, price, win/loss notice URLs) to the callback.
 */
public class BiddingRequester extends BaseNetController {

    protected BiddingRequester() {
        super(AdConfig.getApplication());
    }

    /**
     * The holder class makes the instance on the first getInstance call, and class initialisation
     * keeps that to one instance across threads.
     */
    public static BiddingRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final BiddingRequester INSTANCE = new BiddingRequester();
    }

    public final void requestBidding(String biddingToken, String sceneAdId, String positionId, NetCallback<CSJS2SBiddingBean.Resp> callback) {
        // The URL joins the bidding host, getRequestPath and a decoded path part; the response is
        // parsed against the Resp default instance.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.newBuilder(AdConfig.getApplication(),
                CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.convert(biddingToken))
                        .setSceneAdId(StringUtils.convert(sceneAdId))
                        .setPositionId(StringUtils.convert(positionId))
                        .build())
                .setUrl(UrlUtils.joinUrl(UrlUtils.getBiddingHost(), getRequestPath(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) resp -> deliverBidResult(callback, resp))
                .setFailListener((Response.ErrorListener) error -> deliverBidError(callback, error)).build();
        // Sends the request and returns at once; the callback runs later, from the success or
        // failure listener.
        request.request();
    }

    private static void deliverBidResult(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingBean.Resp resp) {
        // The whole response is printed as JSON into the log before the caller sees it.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        callback.onSuccess(resp);
    }

    private static void deliverBidError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError error) {
        // Only the message is passed on, and it can be null when the error carries no text.
        callback.onFail(error.getMessage());
    }

    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getBaseUrl() {
        return UrlUtils.getBiddingHost();
    }
}
