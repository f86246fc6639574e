/*
 * Lets Volley send its requests through a shared OkHttpClient. Each call builds a per-request
 * client with the Volley timeout, copies the URL, headers, method and body into an OkHttp request,
 * runs it synchronously, and turns the OkHttp response into Volley's HttpResponse.
 * setMethodAndBody maps each Volley method constant to its OkHttp form, and createBody supplies
 * the bodies.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley 的 HTTP 栈，请求交给 OkHttp 执行
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher but applies the
        // request's own timeout to connect, read and write; a 2500 ms Volley timeout becomes 2500
        // ms for each phase.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers go in first, then additionalHeaders; addHeader appends, so a name
        // present in both maps is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // A blocking call on the thread Volley runs it on; any status, including non-2xx, is still
        // returned, and only I/O failures throw.
        Response response = callClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        // With no body, only the status and headers are returned.
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when unknown and is passed on as is; the byte stream is handed over
        // unread.
        return new HttpResponse(response.code(), headers, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // A request of this legacy kind becomes a POST only when it has a body; otherwise the
            // builder keeps its default GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE, POST, PUT and PATCH always get a body, which is empty if the request has
                // none.
                builder.delete(createBody(request));
                break;
            case Request.Method.POST:
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            default:
                // Any method code not listed here fails the request.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // OkHttp does not accept a null body for POST, PUT or PATCH, so a missing body becomes
        // zero bytes.
        if (body == null) {
            body = new byte[0];
        }
        // MediaType.parse returns null for a content type it cannot read, and the body is then
        // sent without one.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
