/*
 * Feeds an exception straight into CrashReporter and follows the report to a local server: the
 * reporter posts a notification, its content intent opens CrashReportDialog, and pressing the
 * confirm button sends the report as a POST form. The test also checks that opening the dialog
 * clears the notification and that sending finishes the dialog.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import localserver.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportSendTest {

    @Test
    public void uncaughtExceptionIsNotifiedAndSentAsFormByTheDialog() throws Exception {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        StandInServer server = new StandInServer(key, key, key, key).start();
        try {
            // CrashReportConfig.init at start gave the reporter its context and mode: otherwise no notification below
            CrashReporter.getInstance().setReportUri(Uri.parse(server.baseUrl()));
            // Called directly on the current thread, so no thread actually dies.
            CrashReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom-11"));

            NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            Notification notification = shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID);
            // Launches the dialog with the exact intent the notification would fire.
            CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            assertNull(shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID));
            dialog.findViewById(R.id.sure_report).performClick();
            // Sending happens off the test thread; waits up to 200 × 25 ms, five seconds, for the
            // server to record it.
            for (int i = 0; i < 200 && server.received().isEmpty(); i++) {
                Thread.sleep(25);
            }
            StandInServer.Received form = server.received().get(0);
            assertEquals("POST", form.method);
            assertTrue(form.body.startsWith("="));
            // The form body is URL-encoded, so it is decoded before searching for the exception
            // class and message.
            assertTrue(java.net.URLDecoder.decode(form.body, "UTF-8").contains("IllegalStateException: boom-11"));
            assertTrue(dialog.isFinishing());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
