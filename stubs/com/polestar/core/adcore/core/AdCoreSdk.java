// Stand-in for the maker's ad SDK (not served): launch marks, privacy agreement and device activation.
// The agreement is asked once in a plain dialog; once agreed, the app's callback runs.
// The dialog's answer goes to onChoice: 1 the user agreed, 0 the user disagreed (the app's switch also takes 2, which
// this two-button dialog never sends); a stored agreement asks nothing and reports no choice.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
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

    /** The stand-in keeps no launch mark: nothing reads it. */
    public static void markLaunch(String from) {
    }

    public static void checkPrivacyAgreement(Activity activity, PrivacyCallback callback) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREED, false)) {
            new Handler(Looper.getMainLooper()).post(callback::onAgreed);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Agree to the privacy agreement to use the app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    sp.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onChoice(1);
                    callback.onAgreed();
                })
                .setNegativeButton("Disagree", (dialog, which) -> {
                    callback.onChoice(0);
                    activity.finish();
                })
                .show();
    }

    public static void deviceActivate(int type, ActivateCallback callback) {
        ActivateManager.getInstance().deviceActivate(type, callback);
    }
}
