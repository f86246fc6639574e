/*
 * Runs the app's start the way a launcher does, through Host, which launches LaunchActivity,
 * follows each activity started, and idles the main looper and the background pool. Each test
 * first agrees to the privacy dialog with its positive button, then checks one outcome. The main
 * screen is reached and the launch screen finishes. Stopping both screens logs a UsageRecord whose
 * showCount is at least one. With no active network, a LaunchAppFailDialog shows and no further
 * screen starts. With a stored date and no network, a second launch still reaches the main screen.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;

import host.Host;

import java.util.Date;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start as a launcher makes it; run alone it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstLaunchAgreesPrivacyActivatesAndReachesMainScreen() {
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);

        // The privacy agreement is the latest dialog once launch returns; its positive button
        // agrees.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // follow idles and follows started activities until none is started, then returns the last
        // one.
        Activity main = host.follow(launch);

        assertEquals(MainActivity.class, main.getClass());
        // The launch screen finishes itself after starting the main screen.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void leavingTheMainScreenReportsItsUse() throws InterruptedException {
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = host.follow(launch);

        // the launcher screen has finished; the main screen is the last one to stop, so the app goes to the background
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(launch);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // Polls up to 100 times at 20 ms, about 2 s in all, since the record may be logged after
        // the stop call returns.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("UsageRecord").isEmpty(); i++) {
            Thread.sleep(20);
        }

        // Takes the first UsageRecord log; with none logged, get(0) throws and the test fails.
        String usage = ShadowLog.getLogsForTag("UsageRecord").get(0).msg;
        // Strips everything up to showCount= so that only the count is left: a message ending in
        // showCount=3 parses to 3, while any trailing text makes parseInt throw.
        assertTrue(usage, Integer.parseInt(usage.replaceAll(".*showCount=", "")) >= 1);
    }

    @Test
    public void activationWithoutNetworkShowsLaunchFailDialog() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the activation's work run and post its failure back to the main looper.
        Host.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        assertTrue(dialog.isShowing());
        // follow returning launch shows that no activity was started after the failure.
        assertEquals(launch, host.follow(launch));
    }

    @Test
    public void secondLaunchWithUnexpiredDateGoesStraightToMainScreen() {
        Host host = new Host();
        Activity first = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first launch must reach the main screen before the date is stored.
        assertEquals(MainActivity.class, host.follow(first).getClass());

        // the gift answer stores its date (MainServiceImpl); offline, only the direct path reaches the main screen
        AppSettings.getInstance().savePrefString(DateUtils.toDateString(new Date()));
        goOffline();
        // launch follows every start, so getting the main screen back shows where the second start
        // ended.
        assertEquals(MainActivity.class, host.launch(LaunchActivity.class).getClass());
    }

    /**
     * Cuts the network the same way the no-network test does.
     */
    private static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
