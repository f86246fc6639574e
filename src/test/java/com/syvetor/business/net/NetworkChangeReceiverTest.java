/*
 * Checks that a connectivity broadcast sent to the application results in exactly one
 * NetworkChangeEvent on the default EventBus. The test object subscribes itself and collects each
 * event's state in a list.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    /**
     * Filled only by onEvent while this object is registered; each test instance starts with an
     * empty list.
     */
    private final List<Integer> states = new ArrayList<>();

    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        states.add(event.state);
    }

    /** AppInit registers the receiver at start; a connectivity broadcast posts NetworkChangeEvent(0 = available). */
    @Test
    public void connectivityBroadcastPostsNetworkChangeEvent() {
        EventBus.getDefault().register(this);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast is dispatched on the main looper, so the looper must be idled before
            // the list is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(0), states);
        } finally {
            // Unregistering in finally keeps this object off the shared default bus in later
            // tests, even when the assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
