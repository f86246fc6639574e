/*
 * Exercises the bridge's storage and file calls through a BridgePage and checks each effect in
 * Robolectric's shadows of the Android services. storageAndFilesCalls runs its steps in order on
 * one page, so each await count includes the answers of the steps before it.
 * itemsLiveUnderThePrefix checks that page items land in the app's preference store.
 */
package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.os.Vibrator;
import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Files and storage calls of the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeFilesStorageTest {

    @Test
    public void storageAndFilesCalls() throws Exception {
        BridgePage p = new BridgePage();
        p.call("saveBase64Picture", json("", BridgeShareClipboardTest.PNG));
        // Answers pile up in one list on the page, so the second picture save is awaited as the
        // second answer and read at index 1.
        assertEquals("{\"\":1}", p.await(1).get(0)[0]);
        p.call("saveBase64Picture", json("", "A=BC"));   // not base64
        assertEquals("{\"\":2}", p.await(2).get(1)[0]);

        String packed = p.call("saveDateForCompress", json());
        // The synchronous answer is Base64 text (no line wraps) of LzCodec-compressed JSON, so it
        // is decoded first and decompressed second.
        JSONObject unpacked = new JSONObject(new String(LzCodec.decompress(Base64.decode(packed, Base64.NO_WRAP))));
        assertTrue(unpacked.getLong("") > 0);            // the time stamp is added

        p.call("vibrate", json());
        // The Vibrator shadow keeps the duration of the last vibration, which must be the 500 ms
        // the bridge asked for.
        assertEquals(500, shadowOf(AppHelper.getApplication().getSystemService(Vibrator.class)).getMilliseconds());

        p.bridge.downloadFile("game.apk", "http://127.0.0.1/game.apk");   // as the web view's download listener calls it
        DownloadManager dm = AppHelper.getApplication().getSystemService(DownloadManager.class);
        // Polls the DownloadManager shadow every 10 ms for up to 5 s, because the request can
        // arrive after downloadFile returns; if none came, the count assertion below fails.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(dm).getRequestCount() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://127.0.0.1/game.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        NotificationManager nm = AppHelper.getApplication().getSystemService(NotificationManager.class);
        // The first posted notification is taken as the download's notice, and its channel must be
        // registered with the NotificationManager.
        String channel = shadowOf(nm).getAllNotifications().get(0).getChannelId();   // the download's notice
        assertNotNull(nm.getNotificationChannel(channel));
    }

    /** setItem/getItem/removeItem keep the page's keys under the storage prefix (hidden, so empty) in the app's prefs. */
    @Test
    public void itemsLiveUnderThePrefix() {
        BridgePage p = new BridgePage();
        assertEquals("true", p.call("setItem", json("", "k1")));
        // Reads the item straight from the store openPrefs returns, under the prefix joined before
        // the page's key.
        assertEquals("k1", PreferenceHelper.openPrefs(AppHelper.getApplication()).getString("" + "k1", null));
        assertEquals("k1", p.call("getItem", json("", "k1")));
        p.call("removeItem", json("", "k1"));
        // After removeItem the store no longer holds the value.
        assertEquals(null, PreferenceHelper.openPrefs(AppHelper.getApplication()).getString("k1", null));
    }
}
