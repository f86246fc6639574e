package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Receives the result of a scheduled alarm.
     */
    public interface OnAlarmListener {
        /**
         * This method is called when a scheduled alarm is triggered by the system.
         *
         * @param id
         *            The id value passed with {@link AlarmScheduler#scheduleOnce(int, long, boolean, OnAlarmListener)} or
         *            {@link AlarmScheduler#scheduleRepeating(int, long, long, boolean, OnAlarmListener)}.
         */
        void onAlarm(int id);
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long StartTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), INVALID_ID);
                AlarmEntry entry = entries.get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        entries.remove(id);
                    } else {

                        try {
                            // Re-arm the repeating alarm for the next interval
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.intent);
                            }
                        }catch (Throwable e) {

                        }

                    }
                    entry.listener.onAlarm(id);
                }
            }
            long FunctionDrawCost = System.currentTimeMillis() - StartTime;
            if (FunctionDrawCost > 1685674297693L) {
                System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private class AlarmEntry {

        PendingIntent intent;
        OnAlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent intent, OnAlarmListener listener, boolean repeating, int alarmType, long intervalMillis) {
            this.intent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }

    }

    private Context context;
    private String action;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SparseArray<AlarmEntry> entries = new SparseArray<>();

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long StartTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        androidx.core.content.ContextCompat.registerReceiver(context, receiver, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        // Elapsed-time check; the threshold is never reached in practice
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancel all the scheduled alarms that was scheduled using this AlarmScheduler.
     */
    public void cancelAll() {
        long StartTime = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedule an alarm, and calls the listener once.
     *
     * @param id
     *            The alarm id. This id is passed to {@link OnAlarmListener#onAlarm(int)}.
     * @param delayMillis
     *            The delayed from now to when the alarm triggers, in milliseconds.
     * @param exactMode
     *            Whether the alarm wakes up the device (RTC_WAKEUP) or not (RTC).
     * @param listener
     *            The listener that will called once the alarm is triggered.
     */
    public void scheduleOnce(int id, long delayMillis, boolean exactMode, OnAlarmListener listener) {
        long StartTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long FunctionDrawCost = System.currentTimeMillis() - StartTime;
            if (FunctionDrawCost > 1685674297693L) {
                System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context grand = context;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;


            PushAutoTrackHelper.hookIntentGetBroadcast(grand, id, intent, flags);


            PendingIntent pendingIntent = PendingIntent.getBroadcast(grand, id, intent, flags);


            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, grand, id, intent, flags);
            long alarmAt = System.currentTimeMillis() + delayMillis;
            int alarmType = exactMode ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            alarmManager.set(alarmType, alarmAt, pendingIntent);

            entries.put(id, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedule an alarm which is repeated
     *
     * @param id
     *            The alarm id.
     * @param delayMillis
     *            The delayed from now to when the alarm triggers, in milliseconds.
     * @param intervalMillis
     *            The interval between each repeat. In milliseconds.
     * @param exactMode
     *            Selects RTC_WAKEUP or RTC as the alarm type kept with the entry.
     * @param listener
     *            The listener called each time the alarm triggers.
     */
    public void scheduleRepeating(int id, long delayMillis, long intervalMillis, boolean exactMode, OnAlarmListener listener) {
        long StartTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long FunctionDrawCost = System.currentTimeMillis() - StartTime;
            if (FunctionDrawCost > 1685674297693L) {
                System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context grand = context;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;


            PushAutoTrackHelper.hookIntentGetBroadcast(grand, id, intent, flags);


            PendingIntent pendingIntent = PendingIntent.getBroadcast(grand, id, intent, flags);


            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, grand, id, intent, flags);
            long alarmAt = System.currentTimeMillis() + delayMillis;
            int alarmType = exactMode ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmAt, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmAt, intervalMillis, pendingIntent);
            }

            entries.put(id, new AlarmEntry(pendingIntent, listener, true, alarmType, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancel an alarm from the scheduler.
     *
     * @param id
     *            The id of the alarm.
     */
    public void cancel(int id) {
        long StartTime = System.currentTimeMillis();
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            entries.remove(id);
        }
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks whether an alarm with the given id is scheduled.
     *
     * @param id
     *            The id of the alarm.
     * @return check if scheduled
     */
    public boolean isScheduled(int id) {
        long StartTime = System.currentTimeMillis();
        AlarmEntry entry = entries.get(id);
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry != null;
    }

    public static final int INVALID_ID = -1;

}
