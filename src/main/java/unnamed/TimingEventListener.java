/*
 * Records the stages of an OkHttp call into the static TimerRegistry, using the call's request URL
 * string as the key. createFactory hands OkHttp a factory that builds a fresh listener for each
 * call, so the url field is per-call state. callStart must run first because it sets url, and
 * every later hook passes that url to a TimerRegistry start or end method. Each hook first calls
 * the EventListener super method and then does its TimerRegistry work, and that work always runs
 * on the call's own event thread.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each stage of an OkHttp call to TimerRegistry, keyed by the request URL.
 */
public class TimingEventListener extends EventListener {

    /**
     * Set only in callStart and read by every other hook that reports to TimerRegistry, so until
     * callStart runs it is null and the hooks would pass null as the key. Two calls to the same
     * URL produce equal strings and therefore report under the same registry key.
     */
    private String url;

    /**
     * OkHttp calls create once per Call, and each call gets its own TimerRegistry listener, which
     * keeps one call's url from overwriting another's.
     */
    public static Factory createFactory() {
        long startTime = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(final Call call) {
                long createStart = System.currentTimeMillis();
                // The call argument is not used here, since the url is taken later in callStart
                // and not at creation time.
                TimingEventListener listener = new TimingEventListener();
                long createElapsed = System.currentTimeMillis() - createStart;
                if (createElapsed > 1685674297881L) {
                    System.out.println(createElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }


    /**
     * Marks the overall start for the URL; callEnd or callFailed later closes the same key.
     */
    @Override
    public void callStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.callStart(call);
        // call.request() is the request the call was created with, so for a redirected call the
        // key stays the first URL rather than the final one.
        this.url = call.request().url().toString();
        TimerRegistry.markStartTime(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap A spans DNS lookup. OkHttp skips DNS and connect events when it reuses a pooled
     * connection, so laps A through C are never marked for such a call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markLapStartA(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markLapEndA(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap B spans connection setup. If a route fails, OkHttp reports connectFailed and may call
     * connectStart again for the next route, which marks B's start again without an end in
     * between.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markLapStartB(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap C spans the TLS handshake. It opens and closes between connectStart and connectEnd, so
     * it nests inside lap B, and it only fires for HTTPS connections.
     */
    @Override
    public void secureConnectStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markLapStartC(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markLapEndC(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes lap B, which was opened in connectStart; by this point lap C has already closed in
     * secureConnectEnd.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markLapEndB(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is marked on a failed connect, so lap B stays open unless a later attempt reaches
     * connectEnd.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException
            ioe) {
        long startTime = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Connection acquisition and release are passed to the superclass only and add no laps.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap D spans writing the request headers.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markLapStartD(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markLapEndD(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap E spans the request body, and OkHttp only emits these events for requests that have a
     * body, such as POST; a GET leaves E unmarked.
     */
    @Override
    public void requestBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markLapStartE(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * byteCount is passed to the superclass only; just the end time of lap E is recorded.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markLapEndE(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap F spans reading the response headers, which comes after lap D and, where present, lap E.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markLapStartF(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markLapEndF(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lap G spans reading the response body. OkHttp fires these events as the caller consumes the
     * body, so a body that is never read leaves G open.
     */
    @Override
    public void responseBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markLapStartG(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markLapEndG(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the stop time on success. A call reaches callEnd or callFailed, not both, so each URL
     * key is closed through exactly one of these two registry methods.
     */
    @Override
    public void callEnd(Call call) {
        long startTime = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markStopTime(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure closes the call with markLastTime instead of markStopTime. Any lap still open when
     * the failure happened, such as A after a DNS error, receives no matching end call.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.markLastTime(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
