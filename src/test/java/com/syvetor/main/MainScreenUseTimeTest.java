package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.web.BaseWebInterface;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.UsageTimer;

/** The app use time grows while the main screen is in front, in stored 60 s slices, and is read by getAppUserTime. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenUseTimeTest {

    @Test
    public void useTimeGrowsWhileTheMainScreenIsOpen() throws Exception {
        // each test has a new Application: the app's singletons are made afresh for it, as at a process start
        Field stack = ActivityStack.class.getDeclaredField("instance");
        stack.setAccessible(true);
        stack.set(null, null);
        ActivityStack.getInstance();
        Field startTime = UsageTimer.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.set(UsageTimer.getInstance(), 0L);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BaseWebInterface bridge = new BaseWebInterface(main.get(), null, null);
        long before = bridge.getAppUserTime(null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Field handler = UsageTimer.class.getDeclaredField("handler");
        handler.setAccessible(true);
        shadowOf(((Handler) handler.get(UsageTimer.getInstance())).getLooper()).idle();   // the 60 s slice is stored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.pause();
        long open = bridge.getAppUserTime(null) - before;
        assertTrue(open > 60000 && open <= 61000);   // the stored slice and the second after it

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));   // nothing of the app in front
        assertEquals(before + open, bridge.getAppUserTime(null));
    }
}
