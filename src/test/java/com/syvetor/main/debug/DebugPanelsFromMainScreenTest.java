/*
 * Drives the main screen's debug entry end to end. openMainScreen starts LaunchActivity through
 * Host, accepts its first dialog and follows on to MainActivity; the last child of the main
 * container opens a PasswordDialog, and the right password starts DebugToolsActivity. Started
 * activities are read from the application's shadow and built by hand from their intents, so each
 * later panel page is reached by clicking a model and then calling startPanel. The device ID is
 * written to Settings.Secure first, so the panels can be checked for it.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import com.polestar.core.debugtools.DebugToolsActivity;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.LaunchActivity;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's debug entry: password dialog, then the basic panel, its device page and its check page. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelsFromMainScreenTest {

    /**
     * Written into Settings.Secure before launch; the basic and device panels must show exactly
     * this value.
     */
    private static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /**
     * Set by openMainScreen on first use and reused for the rest of the test; JUnit makes a new
     * instance for each test.
     */
    private Activity main;

    @Test
    public void passwordGateRefusesAWrongEntryAndOpensTheBasicPanelOnTheRightOne() {
        PasswordDialog dialog = openPasswordDialog();
        EditText input = dialog.findViewById(R.id.password_input);

        // A wrong entry must leave the dialog open and start no activity.
        input.setText("1234");
        dialog.findViewById(R.id.password_confirm).performClick();
        Host.idle();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());

        input.setText("");   // the password is a hidden string, so ""
        dialog.findViewById(R.id.password_confirm).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        // The right entry closes the dialog and asks for DebugToolsActivity.
        assertEquals(DebugToolsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void basicPanelShowsDeviceAndAccountInfo() {
        DebugToolsActivity panel = openBasicPanel();

        // The first model's items are copyable rows, which values turns into their shown text.
        List<String> info = values(panel.getModels().get(0));
        assertTrue(info.toString(), info.contains(ANDROID_ID));                       // device id
        // The row count is pinned at 12, so adding or removing a row of the basic panel breaks
        // this check.
        assertEquals(info.toString(), 12, info.size());                                // with the account rows (empty: no login)
        assertTrue(info.toString(), info.contains(String.valueOf(
                RuntimeEnvironment.getApplication().getApplicationInfo().longVersionCode)));
        assertTrue(info.toString(), info.contains("192.0.2.2"));                     // IP of the network
        assertTrue(panel.getModels().get(1).isClickable());                          // the way on to the device page
    }

    @Test
    public void basicPanelLeadsToTheDevicePageThenTheCheckPage() {
        DebugToolsActivity basic = openBasicPanel();

        // Clicking the second model asks for the device page; startPanel builds it from the
        // recorded intent.
        basic.getModels().get(1).click();
        DebugToolsActivity device = startPanel();
        List<String> deviceInfo = values(device.getModels().get(0));
        assertTrue(deviceInfo.toString(), deviceInfo.contains(ANDROID_ID));
        assertTrue(deviceInfo.toString(), deviceInfo.contains("1.0.0"));             // app version

        // Granting INTERNET while READ_PHONE_STATE stays ungranted means each must appear in
        // exactly one of the check page's rows 2 and 3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        device.getModels().get(1).click();
        List<String> checks = values(startPanel().getModels().get(0));
        // the check page parts the manifest's permissions into granted and not granted
        assertTrue(checks.get(2), checks.get(2).contains("android.permission.INTERNET"));
        assertFalse(checks.get(2), checks.get(2).contains("android.permission.READ_PHONE_STATE"));
        assertTrue(checks.get(3), checks.get(3).contains("android.permission.READ_PHONE_STATE"));
        assertFalse(checks.get(3), checks.get(3).contains("android.permission.INTERNET"));
    }

    private void openMainScreen() {
        // the device's Android ID, under the key the app reads it by (hidden, so "")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", ANDROID_ID);
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // follow returns the activity the launch led to, which must be the main screen.
        main = host.follow(launch);
        assertEquals(MainActivity.class, main.getClass());
    }

    private PasswordDialog openPasswordDialog() {
        // The main screen is opened once per test; a second call reuses it.
        if (main == null) {
            openMainScreen();
        }
        ViewGroup container = main.findViewById(R.id.main_container);
        // The debug entry must be the last child of the main container; the assertion fails early
        // if another view was added after it.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof DebugItem);
        container.getChildAt(container.getChildCount() - 1).performClick();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PasswordDialog);
        return (PasswordDialog) dialog;
    }

    private DebugToolsActivity openBasicPanel() {
        PasswordDialog dialog = openPasswordDialog();
        // Confirms with the input left as the dialog opened it.
        dialog.findViewById(R.id.password_confirm).performClick();   // the hidden password: ""
        return startPanel();
    }

    /** Starts the debug screen the panel asked for (from the application context). */
    private static DebugToolsActivity startPanel() {
        Host.idle();
        Intent intent = nextStarted();
        // Robolectric only records started activities, so the recorded intent is built into a
        // DebugToolsActivity and taken through setup here.
        return Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded start; null when none is left, which the
        // wrong-password step relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> values(DebugModel model) {
        List<String> values = new ArrayList<>();
        for (DebugModelItem item : model.getItems()) {
            // Each item is cast to DebugModelItemCopy, so a model holding another item type fails
            // with ClassCastException.
            values.add(((DebugModelItemCopy) item).getValue());
        }
        return values;
    }
}
