package com.syvetor.business.cocos.bridge_interface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.main.MainActivity;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.download.update.PluginCacheStorage;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DownloadRequest;

/** sDownloadApk from the game: fetch from a local HTTP server into the plugin cache, then the install notification. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadChainTest {

    /** A real APK to serve: the resource APK this build made for Robolectric. */
    static byte[] apkBytes() throws Exception {
        Properties config = new Properties();
        try (InputStream in = ApkDownloadChainTest.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }

    static HttpServer serve(byte[] apk, AtomicInteger hits) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        return server;
    }

    /** Waits for the install notification: the one that can be tapped. */
    private static Notification installNotification(NotificationManager manager) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (notification.contentIntent != null) {
                    return notification;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void downloadApkFetchesIntoCacheAndOffersInstall() throws Exception {
        byte[] apk = apkBytes();
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = serve(apk, hits);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // blankj's own provider does this at start on a device (library manifests are not merged here); the
        // download asks blankj for the top activity, so it must follow this test's application
        Utils.init(app);
        Robolectric.buildActivity(MainActivity.class).setup();

        CocosBridgeHandle.call("downloadApk", "{\"\":\"" + url + "\"}", "");
        Notification install = installNotification(manager);
        assertNotNull(install);
        DownloadRequest request = new DownloadRequest();
        request.setFileKey(url);
        assertArrayEquals(apk, Files.readAllBytes(new PluginCacheStorage().getFinalFile(request).toPath()));

        // tapping it hands the APK to the installer through the app's FileProvider
        install.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.syvetor.vipgift/", installer.getData().toString().substring(0, 30));
        assertEquals(0, shadowOf(manager).size());

        // the finished download stays in the cache: asked again with the server gone, the install is offered from it
        server.stop(0);
        CocosBridgeHandle.call("downloadApk", "{\"\":\"" + url + "\"}", "");
        assertNotNull(installNotification(manager));
        assertEquals(1, hits.get());
    }
}
