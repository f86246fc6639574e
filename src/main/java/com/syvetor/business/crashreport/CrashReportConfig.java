/*
 * Reads an enabled flag from the app's default shared preferences and, when it is true, configures
 * and starts the CrashReporter singleton with a report Uri, notification interaction mode and a
 * bundle of notification and dialog resources. The object keeps listening for changes to that
 * flag: it restarts reporting when the flag turns true and stops the reporter when it turns false.
 * init must run first, because it sets the context and prefs that the other methods use.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_SMALL_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_UNUSED_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_UNUSED_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_UNUSED_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String PREF_KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context = null;
    /**
     * Package-private and set by init.
     */
    SharedPreferences prefs = null;

    public void init(Context context) {
        this.context = context;

        // The application context ties the preferences to the app rather than to the component
        // that was passed in.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // SharedPreferences keeps listeners only through weak references, so the caller must keep
        // this object reachable for change callbacks to keep arriving.
        prefs.registerOnSharedPreferenceChangeListener(this);
        boolean enabled = false;
        try {
            // A missing key counts as enabled; a value of another type stored under the key makes
            // getBoolean throw, which leaves enabled false.
            enabled = prefs.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
        }

        if (enabled) {
            startReporting();
        } else {
            CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startReporting() {
        CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // All setters run before start so the reporter starts fully configured; getReportUri and
        // getDialogBundle are public and can be overridden to change that configuration.
        CrashReporter tool = CrashReporter.getInstance();
        tool.setReportUri(getReportUri());
        tool.setInteractionMode(getInteractionMode());
        tool.setExtras(getDialogBundle());
        tool.setContext(context.getApplicationContext());
        tool.start();
    }

    public Uri getReportUri() {
        // The Uri is built from a fixed prefix, getReportPath and a fixed suffix joined into one
        // string before parsing.
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getReportPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Bundle getDialogBundle() {
        // Seven keys are mapped to resource ids: a platform error icon, the crash_notif strings, a
        // platform info icon and the crash_dialog strings; the KEY_UNUSED keys are not added.
        Bundle bundle = new Bundle();
        bundle.putInt(CrashReportConfig.KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(CrashReportConfig.KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        bundle.putInt(CrashReportConfig.KEY_NOTIF_TITLE, R.string.crash_notif_title);
        bundle.putInt(CrashReportConfig.KEY_NOTIF_TEXT, R.string.crash_notif_text);
        bundle.putInt(CrashReportConfig.KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(CrashReportConfig.KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(CrashReportConfig.KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the enabled key is handled; changes to other preferences are ignored.
        if (PREF_KEY_ENABLED.equals(key)) {
            Boolean enabled = false;
            try {
                // Reads from the prefs field, the instance registered in init, and follows the
                // same type rule as init.
                enabled = prefs.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {
            }
            if (enabled) {
                // startReporting runs again on every change to true and reconfigures the singleton
                // each time.
                startReporting();
            } else {
                CrashReporter tool = CrashReporter.getInstance();
                tool.stop();
            }
        }
    }

}
