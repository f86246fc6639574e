/*
 * Builds signed JSON POST requests for the business server, one method per endpoint, and queues
 * them on the requestQueue inherited from BaseRequester. Each method signs its relative path into
 * a full url with the host and debug flag, starts from the shared wrapped parameters and adds its
 * own fields. It then wraps the payload, calls setUseTestUrl(true), queues the request and returns
 * a handle at once. Results reach the Volley listeners the caller passed in.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 请求类
 * 业务相关的请求，一个api一个方法
 */
public class ApiRequest extends BaseRequester {

    /**
     * Not volatile; the synchronized getInstance is what makes creation and publication safe.
     */
    private static ApiRequest instance;

    protected ApiRequest() {
        // Built with the application context so that the singleton does not hold an Activity.
        super(AppHelper.getApplication());
    }

    public synchronized static ApiRequest getInstance() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Besides the shared parameters, it sends a preference integer only when it is positive, plus
     * the current token and a boolean setting; any failure while building the request is thrown to
     * the caller.
     */
    public RequestHandle postUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String relativePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParamBuilder.composeSignedQuery(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()),relativePath, getHost(), AppContextProvider.isDebugMode());
        JSONObject content = RequestParamBuilder.buildWrappedParams(context);
        int askPrice = AppSettings.getInstance().getPrefInt();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + askPrice);
        // Zero or negative means unset: getPrefInt returning 0 leaves the field out, while 3 sends
        // 3.
        if (askPrice > 0) {
            content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), askPrice);
        }
        // Read when the request is built, so a token saved afterwards is not used by a request
        // already queued; with no stored token this is "".
        String token = ServiceRouter.getInstance().getAccountService().getToken();
        content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isFlagSix());
        JsonServerRequest request = new JsonServerRequest(url, RequestParamBuilder.wrapJsonPayload(content, AppContextProvider.isDebugMode()), listener, errorListener);
        request.setUseTestUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Same pipeline as postUserInfo, but the body holds only the shared parameters, with no token
     * or extra fields.
     */
    public RequestHandle fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String relativePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParamBuilder.composeSignedQuery(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()),relativePath, getHost(), AppContextProvider.isDebugMode());
        JSONObject content = RequestParamBuilder.buildWrappedParams(context);
        JsonServerRequest request = new JsonServerRequest(url, RequestParamBuilder.wrapJsonPayload(content, AppContextProvider.isDebugMode()), listener, errorListener);
        request.setUseTestUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Unlike the preference integer in postUserInfo, intField is sent with no range check, so 0
     * and negative values go to the server as given.
     */
    public RequestHandle postWithIntParam(int intField, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParamBuilder.composeSignedQuery(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()), path, getHost(), AppContextProvider.isDebugMode());
        JSONObject content = RequestParamBuilder.buildWrappedParams(context);
        content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intField);
        JsonServerRequest request = new JsonServerRequest(url, RequestParamBuilder.wrapJsonPayload(content, AppContextProvider.isDebugMode()), listener, errorListener);
        request.setUseTestUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
