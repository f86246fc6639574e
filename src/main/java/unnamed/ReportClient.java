/*
 * Sends two kinds of request to the ad server host: requestJson fetches a JSON object through a
 * string request, and postEvent posts event records as JSON. A single instance comes from a holder
 * class and carries the AdConfig application into BaseNetController. Both requests get their URL
 * from buildUrl, which joins the server host, getRequestPath and a suffix the caller gives.
 * requestJson puts the product id and channel at the front of its query; parseJsonResponse pulls
 * out one named child object and turns any parse problem into a VolleyError. postEvent only logs
 * its outcome and never reports back to its caller.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.StringNetRequest;
import com.polestar.core.base.net.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient extends BaseNetController {

    /**
     * The first call loads InstanceHolder, which the JVM initializes once and thread-safely; every
     * call returns that same instance.
     */
    public static ReportClient getInstance() {
        long m = System.currentTimeMillis();
        long mi = System.currentTimeMillis();
        ReportClient instance = InstanceHolder.INSTANCE;
        long mi1 = System.currentTimeMillis() - mi;
        if (mi1 > 1685674297702L) {
            System.out.println(mi1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * INSTANCE is created lazily when getInstance first touches this holder.
     */
    private static class InstanceHolder {
        private static final ReportClient INSTANCE = new ReportClient();
    }

    /**
     * Reached only through the holder, so AdConfig must hold an application before first use.
     */
    protected ReportClient() {
        super(AdConfig.getApplication());
    }

    /**
     * Both public requests share the host and getRequestPath and differ only in requestParam, the
     * last segment joined here.
     */
    @Override
    protected String buildUrl(String requestParam) {
        long m = System.currentTimeMillis();
        String url = UrlUtils.joinUrl(UrlUtils.getServerHost(), getRequestPath(), requestParam);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void requestJson(String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long m = System.currentTimeMillis();
        // A non-empty custom channel wins: custom "c2" gives "c2", while custom null or "" with
        // channel "c1" gives "c1", because TextUtils.isEmpty treats null and "" alike.
        String channel = TextUtils.isEmpty(AdConfig.getCustomChannel()) ? AdConfig.getChannel() : AdConfig.getCustomChannel();
        // Product id and channel always lead the parameter string, each after a decoded literal
        // separator.
        String requestParams = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfig.getParams().getProductId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                channel;
        // The caller's params are added, after one more separator, only when non-empty, so null or
        // "" adds nothing.
        if (!TextUtils.isEmpty(params)) {
            requestParams = requestParams + StringDecoder.decode(new byte[]{}, new byte[]{}) + params;
        }
        // Success bodies go to parseJsonResponse for parsing; transport failures reach
        // errorListener unchanged through deliverError.
        StringNetRequest request = (StringNetRequest) StringNetRequest.newBuilder(AdConfig.getApplication()).setUrl(buildUrl(requestParams))
                .setSuccessListener((Response.Listener<String>) response -> parseJsonResponse(listener, errorListener, response))
                .setFailListener((Response.ErrorListener) error -> deliverError(errorListener, error)).build();
        request.request();
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener receives only the named child object, never the whole body. Invalid JSON, a
     * missing key or a non-object value all end in the error listener with the same fixed-message
     * VolleyError, and the original JSONException detail is dropped.
     */
    private static void parseJsonResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long m = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject result = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object, so both cases throw into the catch path below.
            if (result == null) {
                JSONException exception = new JSONException("");
                throw exception;
            }
            listener.onResponse(result);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long m1 = System.currentTimeMillis() - m;
            if (m1 > 1685674297702L) {
                System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the Volley error through untouched, so requestJson callers see transport errors as
     * Volley reports them.
     */
    private static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        long m = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a JSON body from the event id, an optional event value and params, then posts it with
     * method 1 (Volley POST) through the base requestBuilder. The value key is set only when
     * eventValue is non-empty. org.json's put removes the key when given null, so a null eventId
     * or params leaves that key out. Any exception while building or sending is caught and
     * printed, so callers never see a failure.
     */
    public void postEvent(String eventId, String eventValue, String params) {
        long m = System.currentTimeMillis();
        // The suffix here is a fixed decoded literal, unlike requestJson, whose suffix holds
        // product id, channel and params.
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventId);
            if (!TextUtils.isEmpty(eventValue)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            requestBuilder().setUrl(url).setRequestData(jsonObject)
                    .setSuccessListener((Response.Listener<JSONObject>) ReportClient::logEventSuccess)
                    .setFailListener((Response.ErrorListener) ReportClient::logEventError)
                    .setMethod(1).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success is only written to the debug log; the response body is ignored and no caller is
     * told.
     */
    private static void logEventSuccess(JSONObject response) {
        long m = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failures are only logged at debug level with the error message, which may be null; postEvent
     * has no error callback.
     */
    private static void logEventError(VolleyError error) {
        long m = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        error.getMessage());
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by both requests through buildUrl, so changing it moves the JSON fetch and the event
     * posts together.
     */
    @Override
    protected String getRequestPath() {
        long m = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long m1 = System.currentTimeMillis() - m;
        if (m1 > 1685674297702L) {
            System.out.println(m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }
}
