/*
 * Sends a map of string pairs as a URL-encoded form body and logs the server's reply line by line.
 * postForm opens the connection through openTrustedConnection, which sets 3-second timeouts, then
 * writes the body and reads the response. A slow or failing server surfaces as an exception to the
 * caller.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

class HttpFormSender {

    private static final int TIMEOUT_MS;
    private static final String TAG;

    static {
        TIMEOUT_MS = 3000;
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each key and value is cast to String, so a map holding other types fails with
     * ClassCastException before anything is sent. Pairs appear in the map's key iteration order.
     */
    static void postForm(Map<?, ?> params, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection connection = openTrustedConnection(url);
        StringBuilder content = new StringBuilder();
        Iterator<?> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            // The separator goes before every pair but the first: {a="1", b="x y"} becomes
            // a=1&b=x+y.
            if (content.length() != 0) {
                content.append('&');
            }

            String key = (String) iterator.next();
            content.append(URLEncoder.encode(key)).append('=').append(URLEncoder.encode((String) params.get(key)));
        }

        // Must be set before getOutputStream; on an HttpURLConnection it also makes the request a
        // POST.
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        String TAG = HttpFormSender.TAG;
        CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(content.toString());
        writer.flush();
        // The writer is closed before getInputStream, so the whole body is sent before the
        // response is awaited.
        writer.close();
        CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On an HTTP connection an error status makes getInputStream throw IOException instead of
        // returning the body.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String line;
        // Response lines reach the log only when CrashLogger's config admits DEBUG.
        while ((line = reader.readLine()) != null) {
            CrashLogger.debug(TAG, line);
        }

        reader.close();
    }

    private static URLConnection openTrustedConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        // HTTPS connections keep the platform's default certificate and hostname checks.
        URLConnection connection = url.openConnection();

        // Values are milliseconds: connecting and each read wait at most 3 seconds before a
        // SocketTimeoutException.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        return connection;
    }
}
