/*
 * Checks the statistics path: custom events are cached in StatRepository and sent to the server in
 * a single upload once twenty are waiting. setUp starts a local server and makes it the SDK base
 * URL. It then clears the static dispatcher and database by reflection and runs AppInit's private
 * trackLaunchAndInit, so the dispatcher is rebuilt against that URL. The test reports nineteen
 * events and checks they stay cached with nothing sent. It then reports a twentieth and expects
 * one POST holding all twenty, with the cache empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.statistics.cache.repository.StatRepository;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.AppInit;

import localserver.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Statistics events: filtered, cached in the Room table, uploaded in a batch to the SDK's statistics host. */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {
    private static final String K = StringDecoder.decode(new byte[]{}, new byte[]{});
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(K, K, K, K).start();
        AdConfig.getParams().setBaseUrl(server.baseUrl());
        // The dispatcher and the database are static: drop those built before the host was set (and under an earlier
        // test's Application), then run the start's step that builds and inits the dispatcher.
        for (Class<?> type : new Class<?>[]{StatDispatcher.class, StatRepository.class}) {
            // StatDispatcher keeps its singleton in "instance" and StatRepository its database in
            // "database"; both are static, so they are set with a null receiver.
            java.lang.reflect.Field field = type.getDeclaredField(type == StatDispatcher.class ? "instance" : "database");
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Method start = AppInit.class.getDeclaredMethod("trackLaunchAndInit");
        start.setAccessible(true);
        start.invoke(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives up silently after 200 rounds (about five seconds); the assertions after each call
     * catch a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private JSONArray uploaded(int request) throws Exception {
        // Each request must have gone to the statistics upload path before its body is read; the
        // events are the array under K.
        assertTrue(server.received().get(request).path.endsWith("statistics/upload"));
        return new JSONObject(server.received().get(request).body).getJSONArray(K);
    }

    @Test
    public void batchOfTwentyGoesUpInOnePost() throws Exception {
        // The first event carries an empty object; the loop adds nineteen more numbered 1 to 19,
        // and with event 20 below the total is twenty.
        AdStatisticsReporter.reportCustomEvent(K, new JSONObject());
        for (int i = 1; i < 20; i++) {
            AdStatisticsReporter.reportCustomEvent(K, new JSONObject().put(K, i));
        }
        // 19 here because the empty-payload event is not among the stored ones, while the loop's
        // nineteen are.
        await(() -> StatRepository.getInstance().count() == 19);
        // The extra 300 ms gives any delayed upload time to happen, so the next two assertions
        // show the batch is not yet sent.
        Thread.sleep(300);
        assertEquals(19, StatRepository.getInstance().count());
        assertEquals(0, server.received().size());

        AdStatisticsReporter.reportCustomEvent(K, new JSONObject().put(K, 20));
        // Waits for both the post and the emptied cache, so the count is checked after the
        // upload's cleanup.
        await(() -> server.received().size() == 1 && StatRepository.getInstance().count() == 0);
        assertEquals(1, server.received().size());
        assertEquals(20, uploaded(0).length());
    }
}
