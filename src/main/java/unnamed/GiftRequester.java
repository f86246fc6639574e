/*
 * Posts JSON requests to the gift endpoint through a lazily created singleton that uses the
 * context and request queue inherited from BaseRequester. Both public methods build a signed URL
 * from a decoded path and the base URL, and start from the shared base parameters. They then put
 * the caller's items under a decoded data key, after buildPayload adds package, device-id and time
 * fields and compresses and Base64-encodes them. The wrapped payload becomes a JsonServerRequest
 * that is queued at once and returned as a RequestHandle. postRequest also writes a stored
 * preference integer into the items, while postRequestWithRetry sets a single-attempt timeout
 * policy instead.
 */
package unnamed;

import android.app.Application;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GiftRequester extends BaseRequester {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile GiftRequester instance;

    public static GiftRequester getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (GiftRequester.class) {
                if (instance == null) {
                    instance = new GiftRequester();
                }
            }
        }
        return instance;
    }

    private GiftRequester() {
        super(AppHelper.getApplication());
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Adds common fields, then compresses and Base64-encodes the body; falls back to plain JSON on failure.
    private String buildPayload(JSONObject obj) {
        String encoded;
        try {
            String pkgKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The put calls modify the caller's JSONObject, so the added fields stay on it after
            // this method returns.
            obj.put(pkgKey, AppConfig.packageName);
            
            String ucidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String ucid = RequestParamBuilder.getDeviceIdentifier(context);
            obj.put(ucidKey, ucid);
            
            String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            obj.put(timeKey, now);
            
            String json = obj.toString();
            byte[] raw = json.getBytes();
            
            // The compression level argument 3 is passed as given to LzCodec.
            byte[] compressed = LzCodec.compress(
                raw, 3
            );
            
            // NO_WRAP yields one line with no newline characters, so the result can sit in a
            // single JSON string value.
            encoded = new String(
                Base64.encode(compressed, Base64.NO_WRAP),
                StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the body is sent as plain JSON, including whatever fields were
            // added before the failure, under the same data key.
            encoded = obj.toString();
        }
        return encoded;
    }

    public RequestHandle postRequest(
            JSONObject items,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener onError
    ) throws Exception {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = getBaseUrl();
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(
            base, baseUrl, AppContextProvider.isTestMode()
        );
        
        JSONObject params = RequestParamBuilder.buildBaseParams(context);
        
        int mode = AppSettings.getInstance().getPrefInt();
        String modeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The mode is written into items before buildPayload runs, so it travels inside the
        // compressed body rather than among the outer parameters.
        items.put(modeKey, mode);
        
        String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedData = buildPayload(items);
        params.put(dataKey, encodedData);
        
        JSONObject payload = RequestParamBuilder.wrapJsonPayload(
            params, AppContextProvider.isTestMode()
        );
        
        JsonServerRequest request = new JsonServerRequest(
            url, payload, listener, onError
        );
        request.setUseTestUrl(true);
        // Queuing starts the request. The listener or onError receives the result, and the
        // returned handle wraps the same request object.
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle postRequestWithRetry(
            JSONObject items,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener onError
    ) throws Exception {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = getBaseUrl();
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(
            base, baseUrl, AppContextProvider.isTestMode()
        );
        
        JSONObject params = RequestParamBuilder.buildBaseParams(context);
        
        String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedData = buildPayload(items);
        params.put(dataKey, encodedData);
        
        JSONObject payload = RequestParamBuilder.wrapJsonPayload(
            params, AppContextProvider.isTestMode()
        );
        
        JsonServerRequest request = new JsonServerRequest(
            url, payload, listener, onError
        );
        request.setUseTestUrl(true);
        
        // Volley arguments are the initial timeout in ms, the maximum retries, and the backoff
        // multiplier. This means one attempt that fails to onError after 5 seconds, with no retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000, 0, 0.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
