/*
 * Drives a repeating task on an Android Handler: the first run waits initialDelayMs and later runs
 * come every periodMs. Whether a first run has ever happened is saved in a PreferenceStore, so a
 * later instance waits only the period. schedule() stores the task and calls start(). start()
 * posts only while ready is true and then clears it. reset(), called from fire(), cancels the
 * pending tick and sets ready again, so fire() runs the task at once and the next start() resumes
 * ticking.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RepeatingTimer {
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESCHEDULE = 2;
    private static final int MSG_TICK = 3;
    private PreferenceStore prefs;
    /**
     * Saved flag: once true, start() skips the initial delay and waits only the period.
     */
    private boolean started;
    /**
     * Gate for start(): true after construction and after reset(), false after any start() call,
     * so repeated starts do not stack tick chains.
     */
    private boolean ready;
    private Handler handler = new TickHandler();
    private Runnable task;
    private long initialDelayMs;
    private long periodMs;

    public RepeatingTimer() {
        this.prefs = new PreferenceStore(com.polestar.core.adcore.core.AdConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.started = prefs.getBooleanOrDefault(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.ready = true;
    }

    void reset() {

        // Intent: cancel existing ticks before scheduling new ones
        handler.removeMessages(MSG_TICK);
        AdLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ready = true;


    }

    void start() {


        // Intent: wait the initial delay until the first run, afterwards only the period
        if (ready) {
            if (!started) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESCHEDULE);
            }
        }
        AdLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ready = false;


    }

    void schedule(Runnable task, long initialDelayMs, long periodMs) {


        this.task = task;
        this.initialDelayMs = initialDelayMs;
        this.periodMs = periodMs;
        start();


    }

    /**
     * Runs the task at once on the caller's thread after the pending tick is cancelled; this run
     * counts as the first one for the saved flag.
     */
    void fire() {


        reset();
        task.run();
        if (!started) {
            markStarted();
        }


    }

    private void markStarted() {

        started = true;
        prefs.setBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), started);
        AdLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_RESTART:
                    // Intent: drop the pending tick and schedule the next one after the period
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
                case MSG_START:
                    Message delayed = Message.obtain();
                    delayed.what = MSG_TICK;
                    // arg1 marks this message as the first tick; the int cast holds for the 60 000
                    // ms that AdShowController passes.
                    delayed.arg1 = (int) initialDelayMs;
                    sendMessageDelayed(delayed, initialDelayMs);
                    break;
                case MSG_RESCHEDULE:
                    sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
                case MSG_TICK:
                    task.run();
                    // the first tick carries the initial delay in arg1
                    if (msg.arg1 == initialDelayMs) {
                        markStarted();
                    }
                    // Each tick posts the next one, which forms the chain that reset() breaks.
                    sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
            }

        }
    }
}
