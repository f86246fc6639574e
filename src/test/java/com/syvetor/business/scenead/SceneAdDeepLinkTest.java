package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneAdDeepLinkTest {

    @Test
    public void deepLinkOpensTheScreen_aLinkNoHandlerTakes_startsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vipgift://scenead"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "{\"url\":\"http://127.0.0.1/page\"}");
        // resolveActivity matches the manifest intent filters against the scheme, the host and the
        // BROWSABLE category.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SenceAdLaunchActivity.class.getName(), target.activityInfo.name);
        // Making the intent explicit gives buildActivity the same component that resolution
        // picked.
        link.setClassName(app, target.activityInfo.name);

        Activity screen = Robolectric.buildActivity(SenceAdLaunchActivity.class, link).setup().get();

        assertTrue(screen.isFinishing());
        // Robolectric records every started activity, so null means the screen started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
