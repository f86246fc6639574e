/*
 * Sends a protobuf-encoded request through Volley and turns the reply envelope into a typed
 * protobuf message. A caller starts with newBuilder, which fixes the queue and the response
 * prototype, then sets the request message and URL before createRequest or build. buildRequest
 * wraps that state in a ProtobufVolleyRequest whose success and error listeners route back into
 * deliverSuccess and deliverError, which log and forward to the caller's listeners. The Volley
 * request keeps the raw body bytes until delivery, when parseResponse unwraps the common envelope:
 * code 0 yields a message built from the prototype, and any other code yields a
 * StarbabaServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.RequestQueueProvider;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds the inherited NetRequest flow to protobuf bodies; T is both the declared response type and
 * the type of the prototype used to decode it.
 */
public class ProtobufNetRequest<T extends Message> extends NetRequest<ProtobufNetRequest<T>, T> {
 /**
  * Outgoing body; may be null, in which case the Volley request sends no body and the logs print
  * an empty string for it.
  */
 private final Message requestMessage;
 /**
  * Instance of the expected reply type, used only for newBuilderForType so the payload bytes can
  * be merged into a fresh T.
  */
 private final T responsePrototype;

 /**
  * The only way to obtain a Builder, since its constructor and setPrototype are private, so every
  * built request carries the prototype passed here.
  */
 public static <T extends Message> Builder<T> newBuilder(Context context, T responsePrototype) {
  long startTime = System.currentTimeMillis();
  Builder<T> builder = new Builder<T>(context, RequestQueueProvider.getRequestQueue(context)).setPrototype(responsePrototype);
  long elapsed = System.currentTimeMillis() - startTime;
  if (elapsed > 1685674297884L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  return builder;
 }

 /**
  * Copies the builder's message and prototype and resets the inherited retry counter to zero.
  */
 protected ProtobufNetRequest(Builder<T> req) {
  super(req);
  this.requestMessage = req.requestMessage;
  this.responsePrototype = req.prototype;
  this.retryCount = 0;
 }

 @Override
 protected Request<?> buildRequest(String url, JSONObject reqParams) {
  long startTime = System.currentTimeMillis();
  // Both callbacks capture the url argument so the success and error paths can log it next to the
  // method and base URL.
  ProtobufVolleyRequest<T> volleyRequest = new ProtobufVolleyRequest<>(this.method, this.baseUrl, url, this.requestMessage, this.responsePrototype, (Response.Listener<T>) (T response) -> {
   deliverSuccess(url, response);
  }, (Response.ErrorListener) (VolleyError error) -> {
   deliverError(url, error);
  });
  // A caller-supplied policy wins; otherwise Volley's DefaultRetryPolicy grows the timeout by
  // timeout times the multiplier on each retry, so with 30000 ms, one retry and 1.0 the first
  // attempt waits 30000 ms and the single retry 60000 ms.
  if (this.retryPolicy != null) {
   volleyRequest.setRetryPolicy(this.retryPolicy);
  } else {
   volleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
  }
  // Verbose tracing runs only when logging is enabled, so JSON formatting of the message costs
  // nothing otherwise.
  if (AppLogger.isEnabled()) {
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.baseUrl);
   // When a URL is set it is logged in place of the request message; only the else branch renders
   // the message as JSON.
   if (this.url != null) {
    AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url.toString());
   } else {
    AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? new JsonFormat().printToString(this.requestMessage) : ""));
   }
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
  long elapsed = System.currentTimeMillis() - startTime;
  if (elapsed > 1685674297884L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  return volleyRequest;
 }

 /**
  * Logs the exchange, then hands the decoded message to the inherited success listener through a
  * raw Listener cast; nothing is delivered if no listener was registered.
  */
 private void deliverSuccess(String url, Message response) {
  long startTime = System.currentTimeMillis();
  if (AppLogger.isEnabled()) {
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.baseUrl);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? new JsonFormat().printToString(this.requestMessage) : ""));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? new JsonFormat().printToString(response) : ""));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
  if (this.successListener != null) {
   ((Response.Listener) this.successListener).onResponse(response);
  }
  long elapsed = System.currentTimeMillis() - startTime;
  if (elapsed > 1685674297884L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }

 /**
  * Mirror of deliverSuccess for failures; a null error is logged as an empty string, and the error
  * object is passed on unchanged to the inherited error listener.
  */
 private void deliverError(String url, VolleyError error) {
  long startTime = System.currentTimeMillis();
  if (AppLogger.isEnabled()) {
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.baseUrl);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? new JsonFormat().printToString(this.requestMessage) : ""));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
   AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
  if (this.errorListener != null) {
   this.errorListener.onErrorResponse(error);
  }
  long elapsed = System.currentTimeMillis() - startTime;
  if (elapsed > 1685674297884L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }

 /**
  * Adds the protobuf request body and response prototype to the generic NetRequest builder state
  * such as URL and params.
  */
 public static class Builder<T extends Message> extends NetRequest.Builder {
  private Message requestMessage;
  private T prototype;

  private Builder(Context context, RequestQueue mRequestQueue) {
   super(context, mRequestQueue);
  }

  /**
   * The type parameter M is independent of T, so the request and response can be different message
   * types.
   */
  public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
   long startTime = System.currentTimeMillis();
   this.requestMessage = requestMessage;
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return this;
  }

  private Builder<T> setPrototype(T prototype) {
   long startTime = System.currentTimeMillis();
   this.prototype = prototype;
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return this;
  }

  /**
   * Defaults params to an empty JSONObject so later stages never see null, then refuses to build
   * without a URL.
   */
  public ProtobufNetRequest<T> createRequest() {
   ProtobufNetRequest createRequest;
   long startTime = System.currentTimeMillis();
   if (this.params == null) {
    this.params = new JSONObject();
   }
   if (this.url != null) {
    createRequest = new ProtobufNetRequest(this);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   } else {
    // A missing URL fails here with IllegalArgumentException rather than later when the Volley
    // request is assembled.
    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    throw illegalArgumentException;
   }
   return createRequest;
  }

  /**
   * Overrides the parent build so callers going through the generic API still get the protobuf
   * variant.
   */
  @Override
  public NetRequest build() {
   long startTime = System.currentTimeMillis();
   NetRequest build = createRequest();
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return build;
  }
 }

 /**
  * Typed as Request<byte[]> so Volley moves only raw bytes; decoding into T is deferred to
  * deliverResponse.
  */
 public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {
  /**
   * Matches the success code that parseResponse compares the envelope code against.
   */
  public static final int DEFAULT_CODE = 0;
  private final Response.Listener<T> listener;
  private final MessageLite bodyMessage;
  private final T prototype;
  private final String authToken;
  /**
   * Guards the read of listener in parseResponse.
   */
  private final Object lock = new Object();

  public ProtobufVolleyRequest(int method, String url, String authToken, MessageLite msg, T prototype, Response.Listener<T> listener, Response.ErrorListener errorListener) {
   super(method, url, errorListener);
   this.authToken = authToken;
   this.bodyMessage = msg;
   this.listener = listener;
   this.prototype = prototype;
  }

  @Override
  public String getBodyContentType() {
   long startTime = System.currentTimeMillis();
   String str = StringDecoder.decode(new byte[]{}, new byte[]{});
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return str;
  }

  /**
   * Decoding runs at delivery time rather than in parseNetworkResponse, so envelope and payload
   * parsing happen on Volley's delivery path, not during the network parse step.
   */
  @Override
  protected void deliverResponse(byte[] response) {
   long startTime = System.currentTimeMillis();
   parseResponse(response);
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
   Response<byte[]> result;
   long startTime = System.currentTimeMillis();
   try {
    result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
   } catch (Exception e) {
    result = Response.error(new ParseError(e));
   }
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return result;
  }

  // Unwraps the common response envelope; a non-zero code is delivered as a server error.
  protected void parseResponse(byte[] response) {
   long startTime = System.currentTimeMillis();
   try {
    // The whole body must be a NetProtobuf.Response envelope; malformed bytes throw
    // InvalidProtocolBufferException and end in the catch below.
    NetProtobuf.Response parseForm = NetProtobuf.Response.parseFrom(response);
    AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(parseForm));
    // Only code 0 counts as success; with no listener the decoded payload is simply not built.
    if (parseForm.getCode() == 0) {
     if (this.listener != null) {
      Response.Listener<T> currentListener;
      synchronized (this.lock) {
       currentListener = this.listener;
      }
      // Merges the envelope's data bytes into a builder of the prototype's type and casts the
      // result to T; empty data yields T with all fields at their defaults.
      currentListener.onResponse((T) this.prototype.newBuilderForType().mergeFrom(parseForm.getData()).build());
     }
    } else {
     // The server's code and message are carried over, so for example code 500 with its msg
     // reaches the caller as a StarbabaServerError with error code 500.
     StarbabaServerError starbabaServerError = new StarbabaServerError();
     starbabaServerError.setErrorCode(parseForm.getCode());
     starbabaServerError.setMessage(parseForm.getMsg());
     // Volley's Request.deliverError calls the error listener supplied in the constructor, which
     // is ProtobufNetRequest.deliverError.
     deliverError(starbabaServerError);
    }
   } catch (InvalidProtocolBufferException e) {
    // The stack trace is printed only when logging is enabled; the error is delivered either way.
    if (AppLogger.isEnabled()) {
     e.printStackTrace();
    }
    VolleyError volleyError = new ParseError(e);
    // Copies the protobuf exception's stack trace onto the ParseError so the reported trace points
    // at the parse failure, not at this line.
    volleyError.setStackTrace(e.getStackTrace());
    deliverError(volleyError);
   }
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
   long startTime = System.currentTimeMillis();
   // With a non-empty token the returned map holds only that one header and replaces whatever the
   // superclass would return; an empty or null token falls back to super.getHeaders.
   if (!TextUtils.isEmpty(this.authToken)) {
    HashMap hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return hashMap;
   }
   Map<String, String> headers = super.getHeaders();
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return headers;
  }

  @Override
  public byte[] getBody() {
   long startTime = System.currentTimeMillis();
   // A null message gives a null body, which Volley treats as no request body.
   if (this.bodyMessage != null) {
    byte[] byteArray = this.bodyMessage.toByteArray();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return byteArray;
   }
   long elapsed = System.currentTimeMillis() - startTime;
   if (elapsed > 1685674297883L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
   return null;
  }
 }
}
