package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.business.net.ChannelStore;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import localserver.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextProvider;

/**
 * syncVersion sends a stage only when it is above the stored mark, and the mark is stored only on the server's
 * success, which the hidden envelope names make unreachable (JsonServerRequest's rule): so a stage goes each time.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionSyncStageTest {
    private static final String K = StringDecoder.decode(new byte[]{}, new byte[]{});
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(K, K, K, K).start();
        AppContextProvider.setDebug(true);                  // the host is read from HostManager in debug mode
        AppSettings.getInstance().setTimeoutSeconds(0);
        ChannelStore.getInstance().setChannel(server.baseUrl());
        mark(-5);                                           // nothing stored
    }

    @After
    public void tearDown() throws Exception {
        mark(-5);
        AppContextProvider.setDebug(false);
        server.stop();
    }

    /** Stores the mark as a success would, and drops the object's cached copy so that it is read again. */
    private static void mark(int stage) throws Exception {
        MMKV.defaultMMKV().putInt(VersionSyncManager.versionKey, stage);
        java.lang.reflect.Field cached = VersionSyncManager.class.getDeclaredField("cachedVersion");
        cached.setAccessible(true);
        cached.setInt(null, -5);
    }

    private int sentStage(int request) throws Exception {
        return new JSONObject(server.received().get(request).body).getJSONObject(K).getInt(K);
    }

    private void settle(int requests) throws InterruptedException {
        for (int i = 0; i < 200 && server.received().size() < requests; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stageSentUntilMarkedAndNeverAtOrBelowTheMark() throws Exception {
        VersionSyncManager.INSTANCE.syncVersion(-4);        // at launch
        settle(1);
        VersionSyncManager.INSTANCE.syncVersion(-2);        // at the main page
        settle(2);
        VersionSyncManager.INSTANCE.syncVersion(-2);        // the error answer stored no mark: sent again
        settle(3);
        assertEquals(3, server.received().size());
        assertEquals(-4, sentStage(0));
        assertEquals(-2, sentStage(1));
        assertEquals(-2, sentStage(2));

        mark(-3);
        VersionSyncManager.INSTANCE.syncVersion(-4);        // below the mark: not sent
        VersionSyncManager.INSTANCE.syncVersion(-3);        // at the mark: not sent
        VersionSyncManager.INSTANCE.syncVersion(-2);
        settle(4);
        assertEquals(4, server.received().size());
        assertEquals(-2, sentStage(3));
    }
}
