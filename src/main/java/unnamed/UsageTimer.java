/*
 * Accumulates elapsed uptime and keeps the running total in the settings preferences. startTiming
 * records a start time and posts this object to a dedicated handler thread. Every 60 s, run stores
 * one full interval and restarts timing, while stopTiming stores the partial remainder and cancels
 * the pending post. A startTime of 0 means no interval is running, and getTotalMillis adds the
 * live part to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, UsageTracker {

    /**
     * One minute, the longest span stored in a single step.
     */
    private static final int INTERVAL_MS = 60000;

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private TimerHandler handler;
    /**
     * Uptime at the start of the current interval, or 0 when no interval is running.
     */
    private long startTime;
    /**
     * In-memory running total that accumulate adds to and writes back, so it has to start from the
     * stored value.
     */
    private long savedMillis;

    private static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private UsageTimer() {
        // Loads the earlier persisted total so the count continues across process restarts.
        savedMillis = PreferenceHelper.openSettings(
                AppHelper.getApplication()
        ).getLong(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0
        );
        // run executes on this thread's looper, not on the main thread.
        HandlerThread handlerThread = new HandlerThread(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        handlerThread.start();
        handler = new TimerHandler(handlerThread.getLooper());
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.instance;
    }

    /** Stored total plus the time elapsed in the running interval. */
    public long getTotalMillis() {
        long deltaTime = 0;
        // Example: a stored total of 120000 plus an interval started 15000 ms ago gives 135000.
        if (startTime != 0) {
            deltaTime = SystemClock.uptimeMillis() - startTime;
        }
        return PreferenceHelper.openSettings(
                AppHelper.getApplication()
        ).getLong(storageKey, 0) + deltaTime;
    }

    @Override
    public void resume() {
        startTiming();
    }

    @Override
    public void startTiming() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void pause() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            long deltaTime = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only spans shorter than one interval are added here; whole intervals are stored by
            // run.
            if (deltaTime < INTERVAL_MS) {
                accumulate(deltaTime);
            }
        }
        handler.removeCallbacks(this);
    }

    /** Stores one full interval and schedules the next one. */
    @Override
    public void run() {
        // startTime is cleared first so the interval is counted once, then startTiming opens a new
        // interval. Example: timing starts at uptime 1000, run fires at 61000, stores 60000 and
        // restarts; stopping at 91000 then stores the remaining 30000.
        startTime = 0;
        accumulate(INTERVAL_MS);
        startTiming();
    }

    /** Adds the given time to the stored total. */
    private void accumulate(long timeMillis) {
        PreferenceHelper preferences = PreferenceHelper.openSettings(AppHelper.getApplication());
        savedMillis += timeMillis;
        preferences.putLong(storageKey, savedMillis);
        preferences.commit2();
    }
}
