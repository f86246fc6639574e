/*
 * Opens CommonWebViewActivity under Robolectric and calls its WebViewClient's
 * shouldInterceptRequest directly, with a local JDK HttpServer answering every path. The server
 * replies "res N", where N counts the requests that reached it, so a repeated body shows that the
 * answer came from the cache and not the network. The test checks that a GET is fetched once and
 * then served again, that a POST and a URL with an extension are not intercepted, and that an
 * encoded parent-directory path is fetched from the server instead of being read from the app's
 * files.
 */
package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewCacheInterceptTest {

    /**
     * Builds a minimal WebResourceRequest that carries only a URL and a method, with every flag
     * false and no headers.
     */
    private static WebResourceRequest get(final String url, final String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(WebResourceResponse response) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = response.getData()) {
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the stream, and the loop stops on any count that is
            // not positive.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // Decodes as UTF-8, the charset the server used for the body.
        return out.toString("UTF-8");
    }

    @Test
    public void pageResourcesGoThroughTheForceCacheThatAppInitSetUp() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The counter goes up once for each request that reaches the server, before the body
            // is built.
            byte[] body = ("res " + hits.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            // Sending the exact length lets the client know where the body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                    .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1/index");
            // setup() drives create, start and resume, and the activity installs its WebViewClient
            // during these steps.
            CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
            WebView webView = ((QuanWebView) activity.findViewById(R.id.quan_webview)).getWebView();
            // The shadow exposes the client that the activity installed on the WebView.
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // the cached extensions are hidden strings (""), so resources without an extension are cached
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/config";

            assertEquals("res 1", read(client.shouldInterceptRequest(webView, get(url, "GET"))));
            // The second read still gives "res 1" and the hit count stays at 1, so this answer was
            // served without a new request.
            assertEquals("res 1", read(client.shouldInterceptRequest(webView, get(url, "GET"))));
            assertEquals(1, hits.get());
            // A null return leaves the load to the WebView itself, so a POST is not intercepted.
            assertNull(client.shouldInterceptRequest(webView, get(url, "POST")));
            // Adding ".png" makes the client decline the same path.
            assertNull(client.shouldInterceptRequest(webView, get(url + ".png", "GET")));

            // a path that climbs out of the local web folder is fetched, not read from the app's own files
            File secret = new File(activity.getCacheDir().getParentFile(), "secret");
            // The file sits in the app data directory, the parent of the cache directory, which is
            // where the encoded "../secret" would land if it were resolved against local files.
            Files.write(secret.toPath(), "private".getBytes(StandardCharsets.UTF_8));
            String outside = "http://127.0.0.1:" + server.getAddress().getPort() + "/%2E%2E%2Fsecret";
            // "res 2" shows the request reached the server as its second hit and the file's
            // content was not returned.
            assertEquals("res 2", read(client.shouldInterceptRequest(webView, get(outside, "GET"))));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }
}
