/*
 * Counts how often one target activity is shown per day and measures how long the app stays in use
 * once that activity has started, then sends both numbers as a UsageRecord. onActivityShown adds
 * to a per-day count that is saved at once. onActivityStart creates a RepeatingTimer the first
 * time the target activity starts; the timer reports first after 60 s and then every 3 min.
 * onActivityStop with no activities left forces a report right away. Every report goes through
 * TickRunnable: reportUsage saves and submits the record, then onTimerTick either restarts the
 * session clock or clears it, depending on pendingReset.
 */
package unnamed;

import android.app.Activity;

import com.polestar.core.common.UsageRecord;

import java.util.Calendar;

public class AdShowController {
    /**
     * Delay before the first report, 60 000 ms; the timer tags its first tick with this value so
     * it can recognise that tick.
     */
    private static final int FIRST_DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 3 * 60 * 1000;
    public static final String TAG =

                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String SECONDARY_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String TERTIARY_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each entry is matched as a substring of an activity's simple name; a match skips opening the
     * session window on start and skips the forced report on stop.
     */
    public static final String[] EXCLUDED_NAMES = {

    };
    private final String targetClassName;
    private PreferenceStore prefs;
    private int showCount;
    private int dayOfYear;
    /**
     * Wall-clock millis when the current measuring window began; 0 means no window is open, and
     * onActivityStart uses that to decide whether to open one.
     */
    private long activityStartTime;
    private long sessionDurationMs;
    private RepeatingTimer timer;
    private final Runnable tickRunnable = this::onTimerTick;
    /**
     * Set just before a forced report on the final stop, so the following resetSession closes the
     * window (start time 0) instead of opening a new one.
     */
    private boolean pendingReset = false;


    public AdShowController(String targetClassName) {
        activityStartTime = 0;
        sessionDurationMs = 0;
        this.targetClassName = targetClassName;
        loadDailyCount();
    }


    /**
     * Restores the saved count and day, and zeroes the count in memory when the saved day is not
     * today; that reset is only written back at the next save.
     */
    private void loadDailyCount() {

        prefs = new PreferenceStore(com.polestar.core.adcore.core.AdConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = prefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != today) {
            showCount = 0;
            dayOfYear = today;
        }


    }

    public void onActivityShown(Activity activity) {


        if (!isTargetActivity(activity)) return;
        // Counts one display of the target activity and saves it straight away, so the count
        // survives a process restart.
        incrementDailyCount(true);
        saveDailyCount();


    }

    /**
     * With autoUpdate true, a same-day call adds one (4 becomes 5) and a new-day call starts at 1.
     * With false, it only rolls the count to 0 on a new day, which lets reportUsage update the day
     * without counting a display.
     */
    private void incrementDailyCount(boolean autoUpdate) {


        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {
            if (autoUpdate) {
                showCount++;
            }
        } else {
            showCount = autoUpdate ? 1 : 0;
            dayOfYear = today;
        }


    }

    private void saveDailyCount() {


        prefs.setInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
        prefs.setInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);


    }

    private boolean isTimerStarted() {

        return timer != null;
    }


    public void onActivityStart(Activity activity, int activityCount) {


        // The timer is created once, and only when the target activity starts; until then, every
        // start and stop returns early at the isTimerStarted checks.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            timer.schedule(new TickRunnable(), FIRST_DELAY_MS, PERIOD_MS);
            AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isTimerStarted()) return;
        AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-zero start time means a window is already open, so only the running duration is
        // updated, for the log.
        if (activityStartTime != 0) {
            sessionDurationMs = computeElapsedMs();
            AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Intent: check exclusions before starting
            String simpleName = activity.getClass().getSimpleName();
            if (isExcludedActivity(simpleName)) {
                AdLogger.logWarn(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);

                return;
            }
            activityStartTime = System.currentTimeMillis();
            // timer.start() only posts work while the timer is ready. After schedule() it stays
            // not ready until fire() resets it, so this call restarts ticking only after a forced
            // report on an earlier stop.
            if (timer != null) {
                timer.start();
            }
            AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    public void onActivityStop(Activity activity, int activityCount) {


        if (!isTimerStarted()) return;
        sessionDurationMs = computeElapsedMs();
        // A report is forced only when the caller passes zero remaining activities; otherwise the
        // next tick reports as usual.
        if (activityCount == 0) {
            // Intent: skip excluded when stopping
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                AdLogger.logWarn(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());

                return;
            }
            AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must be set before fire(), because fire runs TickRunnable, which hands onTimerTick
            // to the main thread, and that method reads this flag to decide whether to clear the
            // start time.
            pendingReset = true;
            timer.fire();
        }
        AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));


    }

    private boolean isExcludedActivity(String simpleName) {

        for (String excluded : EXCLUDED_NAMES) {
            if (simpleName.contains(excluded)) {

                return true;
            }
        }

        return false;
    }

    private void onTimerTick() {

        AdLogger.logInfo(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();


    }

    /**
     * Updates the duration and the day roll-over without counting a display, saves the count, and
     * passes a record of the duration in ms and today's count to ThreadPoolHelper.executeAsync.
     */
    private void reportUsage() {


        sessionDurationMs = computeElapsedMs();
        incrementDailyCount(false);
        saveDailyCount();
        UsageRecord record = new UsageRecord(sessionDurationMs, showCount);
        ThreadPoolHelper.executeAsync(record);


    }

    private boolean isTargetActivity(Activity activity) {

        return activity.getClass().getCanonicalName().equals(targetClassName);
    }

    /**
     * After a periodic tick the window restarts now, so each report covers only the time since the
     * one before. After a forced stop report the window is closed, so the next onActivityStart
     * opens a fresh one.
     */
    private void resetSession() {


        if (pendingReset) {
            pendingReset = false;
            activityStartTime = 0;
        } else {
            activityStartTime = System.currentTimeMillis();
        }
        sessionDurationMs = 0L;


    }

    /**
     * Whole seconds, truncated: 125 400 ms gives 125.
     */
    private int getElapsedSeconds() {

        return (int) (sessionDurationMs / 1000L);
    }

    private long computeElapsedMs() {

        return System.currentTimeMillis() - activityStartTime;
    }

    /**
     * Runs on each timer tick and on fire(). It reports first, then hands the session reset to the
     * main thread, so the reset comes after the report has read the duration.
     */
    private class TickRunnable implements Runnable {
        @Override
        public void run() {
            reportUsage();
            MainThreadRunner.runOnMainThread(tickRunnable);

        }
    }
}
