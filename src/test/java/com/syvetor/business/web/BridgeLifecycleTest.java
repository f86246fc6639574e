package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdStatusEvent;
import unnamed.MainPageReadyEvent;

/** Lifecycle calls of the H5 bridge: the launch status comes from the main screen over EventBus. */
@RunWith(RobolectricTestRunner.class)
public class BridgeLifecycleTest {

    @Test
    public void launchStatusIsAnsweredByTheMainScreen() {
        BridgePage p = new BridgePage();
        p.call("getLaunchStatus", json());
        assertTrue(p.await(1).isEmpty());                 // no main screen yet: nobody answers

        Robolectric.buildActivity(MainActivity.class).setup();
        p.call("getLaunchStatus", json());
        assertEquals("-1", p.await(1).get(0)[0]);        // launch ad step not ended
        EventBus.getDefault().post(new AdStatusEvent(true));
        p.call("getLaunchStatus", json());
        assertEquals("1", p.await(2).get(1)[0]);

        p.call("cocosMainPageReady", json());
        assertNotNull(EventBus.getDefault().getStickyEvent(MainPageReadyEvent.class));
    }
}
