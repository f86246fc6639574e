/*
 * Once started, it becomes the default uncaught-exception handler and remembers the one it
 * replaced. On a crash it builds a text report with the thread name, device model and release, a
 * memory summary when a context is set, and the stack trace. It logs the report, then either posts
 * a notification leading to CrashReportDialog or posts the report to reportUri on a worker thread.
 * Finally it passes the crash to the previous handler.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃收集：接管未捕获异常，整理崩溃信息；通知模式下弹通知，由用户在 {@link CrashReportDialog} 里确认后上报。
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashReportConstants.DEFAULT_TAG;

    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle extras = new Bundle();
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setExtras(Bundle extras) {
        // A null Bundle is swapped for an empty one, so the extras are never null and every text
        // lookup then falls back to empty.
        this.extras = extras == null ? new Bundle() : extras;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        // Calling start twice is harmless; the started flag keeps this from saving itself as its
        // own previous handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        // The old handler is restored only if nothing replaced this one since start, so a handler
        // installed later is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while reporting is logged and swallowed, so the crash still reaches the
        // previous handler below.
        try {
            String crashInfo = buildCrashInfo(thread, throwable);
            CrashLogger.error(TAG, crashInfo, throwable);
            if (context != null) {
                // Any other mode, which here means none was set, sends the report directly.
                if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    notifyCrash(crashInfo);
                } else {
                    ReportTask task = new ReportTask();
                    task.setContext(context);
                    task.setCrashInfo(crashInfo);
                    task.start();
                    // Waits at most 3000 ms for the upload before passing the crash on; a slower
                    // upload is not waited for.
                    task.join(3000);
                }
            }
        } catch (Throwable e) {
            CrashLogger.error(TAG, "", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private String buildCrashInfo(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println(thread.getName());
        printWriter.println(Build.MODEL + " " + Build.VERSION.RELEASE);
        if (context != null) {
            printWriter.println(new MemoryUtil(context).describeMemory());
        }
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    private void notifyCrash(String crashInfo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12, and FLAG_UPDATE_CURRENT
        // replaces the extras of an earlier crash notification with this report.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; creating one again with the same id
            // updates it, so repeated crashes are fine.
            NotificationChannel channel = new NotificationChannel(TAG,
                    text(CrashReportConfig.KEY_NOTIF_TITLE), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, TAG);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(extras.getInt(CrashReportConfig.KEY_SMALL_ICON, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportConfig.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportConfig.KEY_NOTIF_TITLE))
                .setContentText(text(CrashReportConfig.KEY_NOTIF_TEXT))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    private CharSequence text(String key) {
        int resId = extras.getInt(key, 0);
        // A missing or zero id gives empty text instead of a resource lookup.
        return resId == 0 ? "" : context.getText(resId);
    }

    /**
     * 把崩溃信息以表单 POST 到上报地址
     */
    public class ReportTask extends Thread {

        private Context taskContext;
        private String crashInfo;

        public void setContext(Context context) {
            this.taskContext = context;
        }

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        @Override
        public void run() {
            // Without a report URI nothing is sent.
            if (reportUri == null || crashInfo == null) {
                return;
            }
            try {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfo);
                HttpFormSender.postForm(params, new URL(reportUri.toString()));
            } catch (Exception e) {
                CrashLogger.error(TAG, "", e);
            }
        }
    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * loading ensures this happens only once.
     */
    private static class InstanceHolder {
        private static final CrashReporter INSTANCE = new CrashReporter();
    }
}
