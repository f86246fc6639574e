/*
 * Drives MustCheckPermissionActivity under Robolectric through two cases. With no recorded denial,
 * the screen shows the storage permission statement and finishes with RESULT_OK. With a denial
 * time recorded, it closes at once without the statement, unless that time is more than 24 hours
 * old. The denial time is written to the settings preferences through PreferenceHelper before the
 * screen is built.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syvetor.business.R;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Test
    public void statementShown_requestGranted_returnsOk() {
        Activity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.permission_storage));
        // The request resolves during setup, so the screen is already finishing when setup
        // returns.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void deniedWithin24h_screenClosesAtOnce_thenAsksAgain() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper pref = PreferenceHelper.openSettings(app);
        // the denial the screen remembers (saveDenied), under its hidden key
        pref.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The value is applied before the screen is built so that the screen reads it.
        pref.apply();
        Activity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        // A missing statement view shows that the screen skipped the request.
        assertNull(screen.findViewById(R.id.permission_storage));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // 25 hours ago is past the 24-hour window, so the statement appears again.
        pref.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - 25 * 3600 * 1000L);
        pref.apply();
        screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.permission_storage));
    }
}
