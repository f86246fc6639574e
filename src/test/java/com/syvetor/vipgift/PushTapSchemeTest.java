package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvetor.main.MainActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChannelInfo;
import unnamed.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class PushTapSchemeTest {

    /** A push message as the push SDK hands it in the notification's extras (its keys are the hidden ones). */
    private static final String PUSH = "{\"\":\"{\\\"\\\":\\\"\\\"}\"}";

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void tapOnPushNotification_goesThroughLaunchToMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, LaunchActivity.class).putExtra(KEY, PUSH);
        PendingIntent tap = PendingIntent.getActivity(app, 7, open, PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.getInstance(app).showNotification(app, new ChannelInfo("Push", "push"), 70, tap,
                "Title", "Body", "Gift", "Open", 0, null, "none");
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(70).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tapped).setup().get();
        // the scheme LaunchActivity took from the push: under the hidden keys title and body are one value, ""
        assertEquals("", launch.scheme);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void schemeParsing_rules() {
        IntentSchemeParser parser = IntentSchemeParser.getInstance();
        // a push whose nested title is the matched type: its body comes back as the scheme
        assertEquals("", parser.parseSchemeFromIntent(new Intent().putExtra(KEY, PUSH)));
        // a push of another type: nothing
        assertEquals("", parser.parseSchemeFromIntent(new Intent().putExtra(KEY, "{\"\":\"{\\\"\\\":\\\"other\\\"}\"}")));
        // a plain deep link or a broken payload is not a push: nothing, and no crash
        assertEquals("", parser.parseSchemeFromIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vipgift://scenead"))));
        assertEquals("", parser.parseSchemeFromIntent(new Intent().putExtra(KEY, "{broken")));
        assertEquals("", parser.parseSchemeFromIntent(new Intent()));
    }
}
