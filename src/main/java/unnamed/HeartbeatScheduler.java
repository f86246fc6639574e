/*
 * Keeps a repeating alarm under fixed id 4 on a scheduler that the registry supplies for a channel
 * derived from this class's name, and logs the time when it starts. Each time the alarm fires
 * while AdConfig has an application, the listener starts all reporters from ReportManager, sends a
 * custom statistics event with an empty JSON object and calls flush. It then logs the time again.
 * track writes each line to logcat in debug mode and to an AppLogger file when file logging is
 * enabled.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class HeartbeatScheduler {

    /**
     * Kept across start calls, so a restart cancels the earlier id-4 alarm on the same scheduler
     * instead of fetching the scheduler again.
     */
    private static AlarmScheduler scheduler;
    private static Timer timer;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes, is the first delay; the repeat interval below is
     * five times that, 1500000 ms or 25 minutes.
     */
    private static final int INTERVAL_MS = 5 * 60 * 1000;
    private static final int REPEAT_INTERVAL_MS = INTERVAL_MS * 5;

    public static void start() {
        long StartTime = System.currentTimeMillis();
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = AlarmSchedulerRegistry.getInstance(AdConfig.getApplication()).getScheduler(HeartbeatScheduler.class.getName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        track(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // exactMode true stores RTC_WAKEUP with the entry; the scheduler's receiver re-arms the
        // next trigger before calling this listener.
        scheduler.scheduleRepeating(4, INTERVAL_MS, REPEAT_INTERVAL_MS, true, new AlarmScheduler.OnAlarmListener() {
            @Override
            public void onAlarm(int id) {
                long StartTime = System.currentTimeMillis();
                Application app = AdConfig.getApplication();
                // Without an application nothing is reported, but the time is still logged.
                if (app != null) {
                    ReportManager.getInstance().startAll();
                    JSONObject json = new JSONObject();
                    AdStatisticsReporter.reportCustomEvent(StringDecoder.decode(new byte[]{},
                            new byte[]{}), json);
                    flush(app);
                }
                track(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long FunctionDrawCost = System.currentTimeMillis() - StartTime;
                if (FunctionDrawCost > 1685674297694L) {
                    System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Elapsed-time check; the threshold is never reached in practice
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297694L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void track(String score) {
        long StartTime = System.currentTimeMillis();

        if (AdConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}), score);
        }
        // isLogFileEnabled is only queried when params exist; with no params, file logging stays
        // off.
        if (AdConfig.getParams() != null ? AdConfig.getParams().isLogFileEnabled() : false) {
            AppLogger.createFileWriter(LOG_TAG).appendLine(score);
        }
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297694L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void flush(Context context) {
        long StartTime = System.currentTimeMillis();
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297694L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String formatNow() {
        long StartTime = System.currentTimeMillis();
        Date now = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat f = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String time = f.format(now);
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297694L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }
}
