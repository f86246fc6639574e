package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch calls of the H5 bridge: other apps, the browser, WeChat mini programs. */
@RunWith(RobolectricTestRunner.class)
public class BridgeLaunchTest {

    @Test
    public void launchCallsStartWhatThePageAsks() {
        BridgePage p = new BridgePage();
        p.call("launchApp", json());                      // no package name
        assertEquals("{\"\":0}", p.await(1).get(0)[0]);

        p.call("openByBrowser", json("", "http://127.0.0.1/page"));
        assertEquals("{\"\":true}", p.await(2).get(1)[0]);
        Intent view = shadowOf(p.activity.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/page", view.getDataString());

        p.call("launchMini", json("", "gh_1"));          // WeChat is absent: its request is refused, nothing breaks
        assertEquals(2, p.answers.size());
    }
}
