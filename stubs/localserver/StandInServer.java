// Stand-in for the app's own server (not rebuilt here): a plain local HTTP server on 127.0.0.1 that records each
// request it gets and answers in the envelope JsonServerRequest reads, built from that request; an error envelope
// when asked for one. Runs point HostManager (or the crash report URI) at baseUrl().
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class StandInServer {

    /** One request as the server got it. */
    public static class Received {
        public final String method;
        public final String path;
        public final String contentType;
        public final String body;

        Received(String method, String path, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final String metaKey;
    private final String codeKey;
    private final String messageKey;
    private final String dataKey;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private volatile Integer errorCode;
    private volatile String errorMessage;

    /** The envelope's field names: those the client reads (meta object, its code and message, the data). */
    public StandInServer(String metaKey, String codeKey, String messageKey, String dataKey) {
        this.metaKey = metaKey;
        this.codeKey = codeKey;
        this.messageKey = messageKey;
        this.dataKey = dataKey;
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** From now on answer with the error envelope: meta code {@code code} and this message. */
    public void answerError(int code, String message) {
        errorMessage = message;
        errorCode = code;
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().toString();
        received.add(new Received(exchange.getRequestMethod(), path,
                exchange.getRequestHeaders().getFirst("Content-Type"), body));

        byte[] answer = envelope(path, body).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The answer: the request's own payload as data, and a meta telling success (code 1) or the asked error. */
    private JSONObject envelope(String path, String body) {
        try {
            JSONObject answer = new JSONObject();
            Object data;
            try {
                data = new JSONObject(body);
            } catch (Exception notJson) {
                data = body;
            }
            answer.put(dataKey, data);
            JSONObject meta = new JSONObject();
            Integer error = errorCode;
            meta.put(messageKey, error == null ? path : errorMessage);
            meta.put(codeKey, error == null ? 1 : error);
            answer.put(metaKey, meta);
            return answer;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
