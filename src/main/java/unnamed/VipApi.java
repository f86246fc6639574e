/*
 * Builds signed JSON requests for one backend and sends them through one shared requester. Each
 * public method follows the same steps: sign a decoded path against a host or token, using the
 * test-mode flag; build a parameter object from the inherited context; add the fields for that
 * call; wrap the payload with the same flag; mark the request to use the test URL; and add it to
 * the inherited request queue. Results reach the caller only through the Volley listener and error
 * listener passed in. The first three methods sign against getBaseUrl(), and every later method
 * signs against getAccountToken().
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Process-wide singleton; context and requestQueue are inherited from BaseRequester and shared by
 * every call.
 */
public class VipApi extends BaseRequester {

    /**
     * Takes the application rather than a caller's context, so the long-lived singleton keeps no
     * reference to any one screen.
     */
    private VipApi() {
        super(AppHelper.getApplication());
    }

    /**
     * Must stay volatile for the double-checked lock in getInstance, so no thread can see a
     * reference to a half-built instance.
     */
    private static volatile VipApi instance;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building an instance.
     */
    public static VipApi getInstance() {
        if (null == instance) {
            synchronized (VipApi.class) {
                if (null == instance) {
                    instance = new VipApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Decoded on every call, not cached, and then used as the signing input for the first
        // three request methods.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * taskResult must be non-null, or the first put throws NullPointerException before anything is
     * queued. The declared Exception covers JSONObject.put and the builder calls.
     */
    public RequestHandle postWithOrder(
            TaskResult taskResult,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                AppContextProvider.isTestMode()
        );
        // Call-specific fields are added after the base parameters, so a field whose decoded key
        // matches a base key replaces that base value, because JSONObject.put overwrites.
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.taskId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.taskType);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.channel);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.userId);
        // With org.json, putting a null value removes the key, so a null field is left out of the
        // body instead of being sent as null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.extra);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.status);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.source);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        // In Volley, building the request sends nothing; it is dispatched only once it is added to
        // the queue here.
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    /**
     * Sends only the base parameters, with no fields of its own.
     */
    public RequestHandle postDefault(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(),
                AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    /**
     * Copies aliOpenId and aliUserId from the bean; a null bean fails here before anything is
     * queued.
     */
    public RequestHandle postAlipayAuth(
            AlipayAuthBean alipayAuthBean,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    /**
     * Of all the TaskResult fields, only userId is sent, and the URL is signed with the account
     * token instead of the base URL.
     */
    public RequestHandle postWithUserId(
            TaskResult taskResult,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(),
                AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskResult.userId);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    public RequestHandle getByDeviceId(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // The device identifier sits between two decoded pieces, so it is part of the path that
        // gets signed; for example, prefix + id + suffix forms a single string.
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAccountToken(),
                AppContextProvider.isTestMode());
        // There is no body, so the device identifier travels only in the URL.
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                null,
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    public RequestHandle postWithDeviceInfo(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(), AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        // Any exception from these lookups is printed and swallowed. The request is still sent,
        // carrying whatever fields were put before the failure; for example, if getUserId throws,
        // the flag below is missing too.
        try {
            String imei = SystemInfoUtils.getImei(context);
            // A null or empty IMEI leaves the field out entirely rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(imei)) {
                // IMEI is sent compressed and Base64-encoded
                byte[] compress = LzCodec.compress(imei.getBytes(), 3);
                // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it can
                // sit in a JSON string as it is. The charset name used to build the String is
                // decoded at runtime.
                String str = new String(Base64.encode(compress, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            }
            // Read fresh on every call, so a sign-in or sign-out between calls changes what is
            // sent.
            String accountId = ServiceRouter.getInstance().getAccountService().getUserId();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            // Sent as a JSON boolean, not as a string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isFlagSix());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    public RequestHandle postWithCommonParams(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(), AppContextProvider.isTestMode());
        // Uses buildParams(context, false) instead of buildBaseParams, and adds no fields of its
        // own.
        JSONObject jsonObject = RequestParamBuilder.buildParams(context, false);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    /**
     * key is put as given; a null key drops that field under org.json rules instead of failing.
     */
    public RequestHandle postWithKey(
            String key,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(),
                AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }

    /**
     * The user id is read before the URL is built, and eventId is stored as a JSON number, not a
     * string.
     */
    public RequestHandle postWithIntId(int eventId,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        // If the account service or user lookup throws here, nothing has been queued yet; unlike
        // postWithDeviceInfo, there is no try block to keep the request going.
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        String url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(),
                AppContextProvider.isTestMode());
        JSONObject jsonObject = RequestParamBuilder.buildParams(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(
                url,
                RequestParamBuilder.wrapJsonPayload(jsonObject, AppContextProvider.isTestMode()),
                listener,
                errorListener
        );
        jsonServerRequest.setUseTestUrl(true);
        requestQueue.add(jsonServerRequest);
        return RequestHandle.of(jsonServerRequest);
    }
}
