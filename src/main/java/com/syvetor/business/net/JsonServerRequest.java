/*
 * Volley JSON request for the app's server, where the given url is a path appended to one of two
 * decoded domains chosen by useTestUrl. Response bodies are decompressed before parsing. Every
 * parsed reply then goes through handleResponse, which passes it to the listener only when its
 * meta object reports success. Otherwise it turns the reply into a CommonServerError via
 * buildServerError. Request bodies and replies are also written to CrashLogWriter.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppLogger;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.TagLogger;

public class JsonServerRequest extends JsonObjectRequest {

    public static final int METHOD_POST = 1;

    private String url;
    private String requestBody;
    private boolean useTestUrl = false;

    public JsonServerRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body is stored as the text of an empty object, so logging and error building
        // always get a string.
        this.requestBody = (jsonRequest == null ? new JSONObject() : jsonRequest).toString();
        initRetryPolicy();
    }

    public JsonServerRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Volley picks GET when jsonRequest is null and POST otherwise. The null is replaced only
        // after this call, so a null body still gives GET while requestBody records an empty
        // object. The body is also logged as a warning.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null){
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        AppLogger.logWarning(jsonRequest.toString());
        initRetryPolicy();
    }

    public static JsonServerRequest createRequest(String url, JSONObject jsonRequest,
                                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same as the constructor, but aimed at the test domain.
        JsonServerRequest request = new JsonServerRequest(url, jsonRequest, listener, errorListener);
        request.setUseTestUrl(true);
        return request;
    }

    private void initRetryPolicy() {
        /*
         * 设置超时时间10秒，失败不重连
         */
        this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0));
    }

    public void setUseTestUrl(boolean useTestUrl) {
        this.useTestUrl = useTestUrl;
    }

    @Override
    public String getUrl() {
        // Volley reads getUrl when sending, so the domain is picked at that moment. Calling
        // setUseTestUrl after construction still changes where the request goes.
        String domain = useTestUrl ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        return domain + super.getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String content;
        try {
            // Any failure, whether in decompression or in JSON parsing, becomes a ParseError,
            // which Volley hands to the error listener instead of the response listener.
            content = FileUtils.decompressToString(response.data);
            return Response.success(new JSONObject(content), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Routes every successfully parsed body through handleResponse, which decides between
        // success and error delivery.
        handleResponse(response);
    }

    protected void handleResponse(JSONObject response) {
        try {
            AppLogger.logWarning(response.toString());
            JSONObject meta = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // A missing code defaults to 0, so such a reply counts as an error, while a missing
            // error code counts as 0. For example, code 1 with error code 0 succeeds, and code 1
            // with error code 4 becomes an error.
            if (code == 1 && errorCode == 0) {
                super.deliverResponse(response);
            } else {// 处理特殊错误
                // Calls super.deliverError directly, so the debug logging in this class's
                // deliverError is skipped for these server errors.
                super.deliverError(buildServerError(url, requestBody, response, meta, code));
            }

            if (AppContextProvider.isDebug()) {
                int responseCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (responseCode > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode + "   " + getUrl());
                }
            }
            // Runs after delivery, for success and error replies alike.
            CrashLogWriter.getInstance().writeLevelled(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a meta object lands here and is reported as a ParseError.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Notifies the listener first. Then, in debug builds, the url, body and error are
        // formatted into one message for the logger and the crash log.
        super.deliverError(error);
        if (AppContextProvider.isDebug()) {
            String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            TagLogger.log((Object) errorMsg);
            CrashLogWriter.getInstance().writeMessage(url, errorMsg);
        }
    }

    /**
     * Public and static, so it can build an error from any caller's url, body and reply. The meta
     * fields supply the error code and message, and code becomes the status. Error code 4 also
     * shows the message as a toast on the application context.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject request, JSONObject meta, int code) {
        int errorCode = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = meta.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (errorCode == 4){
            ToastUtils.show(AppHelper.getApplication(), message);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + meta.toString());
        error.setStatus(code);
        error.setErrorCode(errorCode);
        error.setMessage(message);

        //打印请求返回内容 用于调试
        if (AppContextProvider.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        // The JSON passed in as request is written along with the url and body in every build
        // type.
        CrashLogWriter.getInstance().writeJson(url, requestBody, request);
        return error;
    }
}
