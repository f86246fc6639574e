package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.LaunchActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** Ad values reach device activation: each shown ad through the SDK's show, the heartbeat through its alarm. */
@RunWith(RobolectricTestRunner.class)
public class AdValueHeartbeatTest {

    /** An ad of a known eCPM on a position of the given type, shown through the SDK's show. */
    static AdLoader ad(Activity activity, int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("position-" + positionType);
        item.setAdPositionType(positionType);
        item.setEcpm(ecpm);
        return new AdLoader(activity, null, item, null, null, "scene") {
            @Override
            protected void loadAfterInit() {
            }
        };
    }

    /** What ActivateManager recorded since the log was last cleared: the latest value by type. */
    static Map<Integer, String> activated() {
        Map<Integer, String> values = new HashMap<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivateManager")) {
            String[] parts = item.msg.replace("activate type=", "").split(" value=");
            values.put(Integer.parseInt(parts[0]), parts[1]);
        }
        return values;
    }

    @Test
    public void twoShowsThenOneHeartbeatDeliverTheirValuesToActivation() throws Exception {
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = host.follow(launch);
        // The start began the heartbeat; its registry is static, so after an earlier test's Application it holds
        // that one's alarms: begin it again on this Application as AppInit does (one Application per process).
        for (Class<?> type : new Class<?>[]{HeartbeatScheduler.class, AlarmSchedulerRegistry.class}) {
            java.lang.reflect.Field field = type.getDeclaredField(type == HeartbeatScheduler.class ? "scheduler" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        HeartbeatScheduler.start();

        ShadowLog.clear();
        ad(main, 5, 30).show(main);
        Host.idle();
        Map<Integer, String> first = activated();
        ShadowLog.clear();
        ad(main, 4, 50).show(main);
        Host.idle();
        Map<Integer, String> second = activated();

        assertEquals("30.0", first.get(6));                 // eCPM of a position of type 5
        assertEquals("50.0", second.get(7));                // eCPM of a position of type 4 or 6
        assertNotNull(second.get(5));                       // shows counted on type 4 or 6
        assertEquals(0, new java.math.BigDecimal("5.000")   // ARPU of users attributed within a day: + 50 * 100 / 1000
                .compareTo(new java.math.BigDecimal(second.get(10029)).subtract(new java.math.BigDecimal(first.get(10029)))));
        assertNull(second.get(10030));                      // the heartbeat counter waits for the heartbeat

        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm heartbeat = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().contains(HeartbeatScheduler.class.getName())) {
                heartbeat = alarm;
            }
        }
        assertNotNull(heartbeat);
        ShadowLog.clear();
        alarms.fireAlarm(heartbeat);
        Host.idle();

        assertNotNull(activated().get(10030));
        assertEquals(1, alarms.getScheduledAlarms().stream()                 // re-armed for the next beat
                .filter(a -> shadowOf(a.operation).getSavedIntent().getAction().contains(HeartbeatScheduler.class.getName())).count());
    }
}
