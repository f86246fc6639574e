/*
 * Posts notifications through NotificationHelper in four styles and inspects them through
 * Robolectric's notification manager shadow. Styles 0 and 3 are checked right after posting.
 * Styles 1 and 2 need a PNG file written to the cache directory and appear later, so the test
 * idles the main looper until both ids exist. Each notification id is its style plus ten, which is
 * how the assertions find them. The second test checks that NotificationLauncher schedules an
 * alarm whose PendingIntent targets LaunchActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.syvetor.business.utils.NotificationLauncher;
import com.syvetor.vipgift.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationStylesTest {

    @Test
    public void fourStyles_posted_withChannelAndSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The same PendingIntent instance is expected back as the plain notification's
        // contentIntent.
        PendingIntent tap = PendingIntent.getActivity(app, 1, new Intent(app, LaunchActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        File picture = new File(app.getCacheDir(), "push.png");
        // Writing a real 64×64 single-colour PNG gives the helper an actual file to load for the
        // picture styles.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3333);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NotificationHelper helper = NotificationHelper.getInstance(app);

        // 0 plain (large icon), 3 without large icon; the empty sound type is the (hidden) one of the iPhone sound
        helper.showNotification(app, new ChannelInfo("Gifts", "gift"), 10, tap, "Title", "Body",
                "New gift", "Open it", 0, null, "");
        // The "none" sound type goes with a separate channel, so the checks below can compare two
        // channels' sounds.
        helper.showNotification(app, new ChannelInfo("Quiet", "quiet"), 13, tap, "Title", "Body",
                "New gift", "Open it", 3, null, "none");
        Notification plain = notifications.getNotification(10);
        assertEquals("New gift", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(plain.getLargeIcon());
        assertEquals(tap, plain.contentIntent);
        assertNull(notifications.getNotification(13).getLargeIcon());
        // The sound is turned into text with String.valueOf, so a channel with no sound gives
        // "null"; that satisfies the second check and fails this one.
        assertTrue(String.valueOf(app.getSystemService(NotificationManager.class).getNotificationChannel("gift").getSound()).contains(app.getPackageName()));
        assertFalse(String.valueOf(app.getSystemService(NotificationManager.class).getNotificationChannel("quiet").getSound()).contains(app.getPackageName()));

        // 1 picture on the right, 2 on the left: custom layout, posted once Glide has loaded the picture
        helper.showNotification(app, new ChannelInfo("Gifts", "gift"), 11, tap, "Title", "Body",
                "New gift", "Open it", 1, picture.getAbsolutePath(), "");
        helper.showNotification(app, new ChannelInfo("Gifts", "gift"), 12, tap, "Title", "Body",
                "New gift", "Open it", 2, picture.getAbsolutePath(), "");
        // Up to 100 rounds of idling and 20 ms sleeps (about two seconds), ending as soon as ids
        // 11 and 12 are both posted.
        for (int i = 0; i < 100 && (notifications.getNotification(11) == null || notifications.getNotification(12) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Notification right = notifications.getNotification(11);
        assertNotNull(right);
        // A non-null contentView shows the custom layout was set instead of a standard template.
        assertNotNull(right.contentView);
        // Exact equality also proves that no flag other than these two is set.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL, right.flags);
        assertNotNull(notifications.getNotification(12));
    }

    @Test
    public void launchWithNotification_schedulesTheLaunchAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationLauncher.launchWithNotification(app, new Intent(app, LaunchActivity.class));
        // Robolectric records scheduled alarms, so the next one's PendingIntent can be read back
        // without firing it.
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        // The saved intent must still target LaunchActivity, the component passed to
        // launchWithNotification.
        assertEquals(LaunchActivity.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());
    }
}
