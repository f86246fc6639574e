/*
 * Checks the simple debug panel's host switch end to end. A channel pointing at a local server is
 * stored, and the main screen's debug entry is long-pressed to open the panel. Choosing the second
 * host must then change both HostManager's host and the base URL that RequestParamBuilder
 * resolves. After three seconds of looper time, the test expects ProcessPhoenix to have been
 * started and the current process killed, and the restarter in turn to start LaunchActivity.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.polestar.core.debugtools.DebugToolsActivity;
import com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange;
import com.syvetor.business.net.ChannelStore;
import com.syvetor.business.net.HostManager;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.syvetor.vipgift.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import unnamed.AppContextProvider;

/** The simple panel's host choice, opened by a long press on the main screen's debug entry in a debug run. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDebugPanelTest {

    @Test
    @SuppressWarnings("unchecked")
    public void hostChoiceIsReadBackByTheRequestsThenTheAppRestarts() {
        ChannelStore.getInstance().setChannel("http://127.0.0.1:8080/");   // a run pointed at a local server
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after the main screen is up and before the long press, since the panel opens only in
        // a debug run.
        AppContextProvider.setDebug(true);
        ViewGroup container = main.findViewById(R.id.main_container);
        // A long press, not a click: in FullDebugPanelTest a click on the same last child opens
        // the full panel.
        container.getChildAt(container.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel's start is read from the application's shadow after idling the looper.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DebugToolsActivity panel = Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
        // Page 0, item 0 is the host choice; the unchecked cast assumes its choices are strings.
        DebugModelItemChange<String> hosts = (DebugModelItemChange<String>) panel.getModels().get(0).getItems().get(0);
        // Before any choice, resolveBaseUrl returns the URL stored through ChannelStore.
        assertEquals("http://127.0.0.1:8080/", RequestParamBuilder.resolveBaseUrl(true));

        hosts.choose(panel, hosts.getChoices().get(1));   // the choices are hidden hosts (""): the default
        assertEquals("", HostManager.getInstance().getHost());
        // Once a host is chosen, the base URL no longer points at the local server.
        assertFalse(RequestParamBuilder.resolveBaseUrl(true).startsWith("http://127.0.0.1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // restart 2 s later
        // The restart is started from the main activity, so its intent is on main's shadow.
        Intent phoenix = shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ShadowProcess records the kill of the current pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Building ProcessPhoenix from its intent lets the test see which screen it starts next.
        Activity restarter = Robolectric.buildActivity(ProcessPhoenix.class, phoenix).setup().get();
        assertEquals(LaunchActivity.class.getName(), shadowOf(restarter).getNextStartedActivity().getComponent().getClassName());
    }
}
