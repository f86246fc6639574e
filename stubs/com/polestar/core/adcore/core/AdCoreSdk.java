// Stand-in for the maker's ad SDK (not served): launch marks, privacy agreement and device activation.
// The agreement is recorded as given (no dialog is drawn), then the app's callback runs.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.polestar.core.deviceActivate.ActivateCallback;
import com.polestar.core.deviceActivate.ActivateManager;
import com.polestar.core.privacyAgreement.PrivacyCallback;

public class AdCoreSdk {
    private static final String PREFS = "polestar_core_sdk";
    private static final String KEY_AGREED = "privacy_agreed";
    private static String launchFrom;
    private static long launchTime;

    public static void markLaunch(String from) {
        launchFrom = from;
        launchTime = System.currentTimeMillis();
    }

    public static String getLaunchFrom() { return launchFrom; }

    public static long getLaunchTime() { return launchTime; }

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void checkPrivacyAgreement(Activity activity, PrivacyCallback callback) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_AGREED, true).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onAgreed);
        }
    }

    public static void deviceActivate(int type, ActivateCallback callback) {
        ActivateManager.getInstance().deviceActivate(type, callback);
    }
}
