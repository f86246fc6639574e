/*
 * Shows the crash layout for report text passed in the launching intent and lets the user send or
 * dismiss it. On creation it cancels any notification posted with
 * CrashReportConstants.NOTIFICATION_ID. Sending hands the text to a ReportTask of the
 * CrashReporter singleton, and both buttons close the activity. Button clicks and new intents are
 * also forwarded to the analytics helpers.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 异常报告内容
    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_crash);

        Intent intent = getIntent();
        crashInfo = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // finish only schedules the activity to close, so the view setup, listeners and
        // notification cancel below still run with a null crashInfo.
        if (crashInfo == null) {
            finish();
        }

        Button sendButton = findViewById(R.id.sure_report);
        Button cancelButton = findViewById(R.id.cancel_report);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendReport();
                // The analytics call runs after sendReport, which has already called finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        cancelNotification();
    }

    protected void cancelNotification() {
        NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
        notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
    }

    private void sendReport() {
        try {
            CrashReporter tool = CrashReporter.getInstance();
            // ReportTask is an inner class, so each task is created on the reporter singleton and
            // is bound to that instance.
            CrashReporter.ReportTask task = tool.new ReportTask();
            task.setCrashInfo(crashInfo);
            task.setContext(getApplicationContext());
            task.start();
        } catch (Exception e) {
            // A failure while creating or starting the task is logged, and the activity still
            // closes below.
            CrashLogger.error(TAG, "", e);
        }

        finish();
    }

    private void dismiss() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the report text once the activity is destroyed.
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
