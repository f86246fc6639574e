/*
 * Sends JSON POST requests through one shared OkHttp client and reports the outcome to
 * Volley-style listeners. postJson builds a signed header object from HeaderParams and carries it
 * in a single HTTP header. It wraps params under a decoded key, encodes the body with EncodeUtils
 * and enqueues the call. The callback decodes the reply and reads a status code, then routes the
 * payload, a server error, a missing body or a parse failure to listener or errorListener on the
 * main thread via HandlerUtils. When AppLogger is enabled, each outcome is first logged through
 * logResponse or logFailure.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.HeaderParams;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSender {
    /**
     * Created on the first getHttpClient call and shared by every request afterwards.
     */
    private static OkHttpClient httpClient;
    /**
     * Tag passed to every AppLogger call in logResponse and logFailure.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Package-level entry point used by the main-thread runnables below to reach the private
     * logFailure.
     */
    static void logFailureTimed(Call call, String headers, JSONObject params, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        logFailure(call, headers, params, exc);
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297883L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same as logFailureTimed, but for replies that were decoded, whether they carry a success or
     * an error code.
     */
    static void logResponseTimed(Call call, String headers, JSONObject params, JSONObject result) {
        long currentTimeMillis = System.currentTimeMillis();
        logResponse(call, headers, params, result);
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297883L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static OkHttpClient getHttpClient() {
        long currentTimeMillis = System.currentTimeMillis();
        if (httpClient == null) {
            // Connect timeout of 30 seconds, retry on connection failure, and per-call timing
            // events from TimingEventListener's factory.
            httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.createFactory()).retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient okHttpClient = httpClient;
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297882L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Asynchronous: returns as soon as the call is enqueued. Exactly one of the listeners is
     * invoked later on the main thread, unless the one needed for that outcome is null, in which
     * case nothing is delivered or logged.
     */
    public static void postJson(Context context, String url, JSONObject params, Listener<JSONObject> listener,
            ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject headerJson = HeaderParams.build(context);
        try {
            // The timestamp is put in before signing so the signature covers it; the signature is
            // added afterwards so it is not part of its own input.
            headerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sign);
        } catch (JSONException e) {
        }
        final String headerString = headerJson.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the header JSON contain non-ASCII characters, which
        // Headers.Builder.add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{},
                new byte[]{}), headerString);
        Request.Builder requestBuilder = new Request.Builder().url(url);
        Headers headers = builder.build();
        // With null params no body is attached, so OkHttp sends the request with its default GET
        // method.
        if (params != null) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), params);
            } catch (Exception e) {
                // If wrapping fails, the request still goes out with the empty wrapper object as
                // its body.
                e.printStackTrace();
            }
            // The wrapper JSON is encoded as a whole by EncodeUtils before it becomes the body,
            // using the decoded media type.
            requestBuilder.post(RequestBody
                    .create(MediaType.parse(StringDecoder.decode(new byte[]{},
                            new byte[]{})),
                            EncodeUtils.encode(requestJson.toString())));
        }
        // headers(...) replaces any header set earlier on the builder, so the request carries only
        // the signed header.
        Request request = requestBuilder.headers(headers).build();
        // Callbacks run on an OkHttp worker thread, which is why every listener call is posted
        // through HandlerUtils.runOnMainThread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                long currentTimeMillis = System.currentTimeMillis();
                if (errorListener != null) {
                    HandlerUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            long currentTimeMillis = System.currentTimeMillis();
                            RequestSender.logFailureTimed(call, headerString, params, e);
                            // Only the IOException message is kept in the VolleyError, not its
                            // cause.
                            errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis > 1685674297882L) {
                                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis > 1685674297882L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    ParseError parseError;
                    if (body != null) {
                        // body.string() reads the whole reply. It is decoded by EncodeUtils before
                        // parsing, and a failure at any step lands in the catch below as a
                        // ParseError.
                        final JSONObject result = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt returns 0 when the code field is missing or not numeric, so such
                        // a reply is treated as success.
                        final int optInt = result.optInt(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (optInt == 0) {
                            if (listener != null) {
                                HandlerUtils.runOnMainThread(new Runnable() {
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Logging runs on the main thread just before the
                                        // listener, so the log entries appear in delivery order.
                                        RequestSender.logResponseTimed(call, headerString, params, result);
                                        // Only the nested object under a decoded key is passed on;
                                        // optJSONObject gives null if it is absent or not an
                                        // object, so listeners must accept null.
                                        listener.onResponse(result.optJSONObject(StringDecoder.decode(new byte[]{},
                                                new byte[]{})));
                                        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis > 1685674297882L) {
                                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    }
                                });
                            }
                        } else {
                            // optString returns an empty string when the message field is absent.
                            // Example: a reply with code 1001 and no message yields a
                            // StarbabaServerError with code 1001 and an empty message.
                            String message = result.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            final StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(optInt);
                            starbabaServerError.setMessage(message);
                            if (errorListener != null) {
                                HandlerUtils.runOnMainThread(new Runnable() {
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        RequestSender.logResponseTimed(call, headerString, params, result);
                                        errorListener.onErrorResponse(starbabaServerError);
                                        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis > 1685674297882L) {
                                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // The exception is created, not thrown, only to give ParseError a cause
                        // and a stack trace pointing here.
                        final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        parseError = new ParseError(nullPointerException);
                        parseError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorListener != null) {
                            HandlerUtils.runOnMainThread(new Runnable() {
                                public void run() {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    RequestSender.logFailureTimed(call, headerString, params, nullPointerException);
                                    errorListener.onErrorResponse(parseError);
                                    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                    if (currentTimeMillis > 1685674297882L) {
                                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError parseError2 = new ParseError(e);
                    parseError2.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        HandlerUtils.runOnMainThread(new Runnable() {
                            public void run() {
                                long currentTimeMillis = System.currentTimeMillis();
                                RequestSender.logFailureTimed(call, headerString, params, e);
                                errorListener.onErrorResponse(parseError2);
                                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis > 1685674297882L) {
                                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis > 1685674297882L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297882L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes one verbose line each for method, URL, params, headers and decoded result, between
     * two opening lines and a closing line. Nothing is built or written while AppLogger is
     * disabled.
     */
    private static void logResponse(Call call, String headers, JSONObject params, JSONObject result) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null params are logged as an empty string rather than the text null.
            stringBuilder.append(params == null ? "" : params.toString());
            AppLogger.logVerbose(logTag, stringBuilder.toString());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297882L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but the last line carries the exception message, which can be
     * null.
     */
    private static void logFailure(Call call, String headers, JSONObject params, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(params == null ? "" : params.toString());
            AppLogger.logVerbose(logTag, stringBuilder.toString());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage());
            AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297882L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
