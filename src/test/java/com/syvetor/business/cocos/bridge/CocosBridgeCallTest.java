package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.syvetor.business.utils.PreferenceHelper;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The engine's side of the bridge: CocosBridgeHandle.call on the game page's bound bridge. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeCallTest {

    /** Runs the main looper until the engine's script runner has been given {@code count} scripts. */
    private static List<String> scriptsAfter(int count) throws InterruptedException {
        for (int i = 0; i < 250 && Cocos2dxJavascriptJavaBridge.getScripts().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return Cocos2dxJavascriptJavaBridge.getScripts();
    }

    @Test
    public void gamePageBindsBridgeAndAnswersTheEngine() throws Exception {
        int before = Cocos2dxJavascriptJavaBridge.getScripts().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the page's resume event reaches the game on its GL thread
        assertEquals(before + 1, scriptsAfter(before + 1).size());

        // calls that answer at once: the value comes back from call(), also when a callback id is given
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level-3\"}", "1"));
        assertEquals("level-3", CocosBridgeHandle.call("getItem", "{\"\":\"level-3\"}", "2"));
        assertTrue(PreferenceHelper.openPrefs(RuntimeEnvironment.getApplication()).contains("level-3"));
        CocosBridgeHandle.call("removeItem", "{\"\":\"level-3\"}", "");
        assertFalse(PreferenceHelper.openPrefs(RuntimeEnvironment.getApplication()).contains("level-3"));
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", "{\"\":\"com.syvetor.vipgift\"}", ""));
        assertEquals("0.0", CocosBridgeHandle.call("notchHeight", "{}", ""));
        assertTrue(CocosBridgeHandle.call("saveDateForCompress", "{\"\":\"x\"}", "").matches("[A-Za-z0-9+/=]+"));

        // a call with a CompletionHandler answers through the script runner, on the GL thread
        CocosBridgeHandle.call("openByBrowser", "{\"\":\"https://example.org/page\"}", "7");
        assertEquals(before + 2, scriptsAfter(before + 2).size());
        Intent browser = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals("https://example.org/page", browser.getDataString());

        // an ad call: the ad worker's event (no ad configured for the position: load failed, 2) reaches the game
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"901\"}", "8");
        assertEquals("{\"\":2}", scriptsAfter(before + 3).get(before + 2));
    }

    @Test
    public void unknownMethodsAndAnUnboundBridgeAnswerNothing() throws Exception {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        int before = scriptsAfter(Cocos2dxJavascriptJavaBridge.getScripts().size() + 1).size();

        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", "3"));
        assertEquals("", CocosBridgeHandle.call("", "{}", ""));
        assertEquals("", CocosBridgeHandle.call("getItem", "not json", ""));

        page.pause().stop().destroy();
        assertEquals("", CocosBridgeHandle.call("setItem", "{\"\":\"v\"}", ""));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // only the pause event reached the game; none of the calls above answered
        assertEquals(before + 1, scriptsAfter(before + 1).size());
    }

    @Test
    public void closingASecondMainScreenLeavesTheFirstGamePageBound() throws Exception {
        int before = Cocos2dxJavascriptJavaBridge.getScripts().size();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.pause().stop();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();
        // resume, pause, resume, pause, resume: each page's events reached the game
        assertEquals(before + 5, scriptsAfter(before + 5).size());

        CocosBridgeHandle.call("openByBrowser", "{\"\":\"https://example.org/page\"}", "7");
        assertEquals(before + 6, scriptsAfter(before + 6).size());
    }
}
