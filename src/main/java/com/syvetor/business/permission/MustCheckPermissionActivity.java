/*
 * Shows a permission statement screen and requests runtime permissions, and does not show the
 * screen again within 24 hours of a recorded denial. checkPermission launches it from the
 * application context. onCreate picks a storage-only request or a combined request based on
 * isNotNeedImeiPermission and hands the work to PermissionRequester. PermissionRequester then
 * calls back the package-private grant, rationale, denied and never-ask-again methods below. Each
 * of those methods reports statistics and ends in finish(), which reports the final stage and
 * returns RESULT_OK whatever the outcome. Denials store a timestamp in settings, and hasDenied()
 * reads that timestamp back.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 权限校验页面
 */
public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * 打开权限校验页面
     */
    public static void checkPermission() {
        Context context = AppHelper.getApplication();

        // The context is the Application, not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to succeed.
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // True only when permissions are missing and no denial has been saved within the last 24
        // hours.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        // The permission set checked depends on whether the phone-state permission is needed; both
        // branches use PermissionUtils.hasSelfPermissions.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Within 24 hours of a saved denial the activity finishes without inflating a layout. The
        // overridden finish() still reports stage 3 and sets RESULT_OK.
        if (!hasDenied()) {
            setContentView(R.layout.permission_statement);

            TextView storagePermission = findViewById(R.id.permission_storage);
            SpannableString permissionSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds the first 5 characters. Math.min keeps the span end within the text so setSpan
            // cannot throw; for example, a 3-character string gets a span of 0..3.
            permissionSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, permissionSpannableString.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            storagePermission.setText(permissionSpannableString);

            TextView statePermission = findViewById(R.id.permission_phonestate);
            SpannableString statePermissionSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same clamping, with up to 8 bold characters.
            statePermissionSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, statePermissionSpannableString.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            statePermission.setText(statePermissionSpannableString);

            // When the phone-state permission is not needed its row is hidden and only stage 2_1
            // is reported. Otherwise stages 2_1 and 2_2 are both reported.
            if (isNotNeedImeiPermission()) {
                statePermission.setVisibility(View.GONE);
                PermissionRequester.requestStorageOnly(this);
                StatisticsReporter2.reportStage2_1();
            } else {
                PermissionRequester.requestStorageAndPhoneState(this);
                StatisticsReporter2.reportStage2_1();
                StatisticsReporter2.reportStage2_2();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // PermissionRequester routes the grant results by request code to the callbacks below.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, grantResult);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    /**
     * 权限检测通过
     */
    void checkStorageNeedPermission() {
        // The combined request's granted path reports both choices as true before closing.
        StatisticsReporter2.reportChoiceStage2_11(true);
        StatisticsReporter2.reportChoiceStage2_21(true);

        finish();
    }

    /**
     * 权限检测通过
     */
    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter2.reportChoiceStage2_11(true);

        finish();
    }

    /**
     * 权限检测为弹窗请求授权
     *
     * @param request request
     */
    void onStorageShowRationale(final PermissionRequest request) {
        // The rationale step shows nothing of its own and goes straight to the system request.
        request.proceed();
    }

    /**
     * 权限检测为弹窗请求授权
     *
     * @param request request
     */
    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * 无权限
     */
    void onStorageDenied() {
        // The denial timestamp is saved first so that hasDenied() suppresses the screen for 24
        // hours. The choices are then reported from the actual current grant state instead of
        // assumed false.
        saveDenied();
        StatisticsReporter2.reportChoiceStage2_11(hasStoragePermission());
        StatisticsReporter2.reportChoiceStage2_21(hasPhoneStatePermission());
        finish();
    }

    /**
     * 无权限
     */
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter2.reportChoiceStage2_11(false);
        finish();
    }

    /**
     * Unlike the denied paths, no denial timestamp is saved here.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter2.reportChoiceStage2_11(hasStoragePermission());
        StatisticsReporter2.reportChoiceStage2_21(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter2.reportChoiceStage2_11(false);
        finish();
    }

    @Override
    public void finish() {
        // Every exit path, including the early exit in onCreate, passes through here.
        // overridePendingTransition(0, 0) after super.finish() removes the close animation.
        StatisticsReporter2.reportStage3();

        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PreferenceHelper pref = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Stores the current time in epoch milliseconds, which hasDenied() compares against.
        pref.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        pref.apply();
    }

    private static boolean hasDenied() {
        PreferenceHelper pref = PreferenceHelper.openSettings(AppHelper.getApplication());
        // With no saved value the default is 0, so the difference is huge and the result is false.
        // The window is 86,400,000 ms; a denial saved one hour ago gives 3,600,000, which is below
        // it, so the result is true.
        long longValue = pref.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() - longValue < 1000 * 60 * 60 * 24;
    }

    /**
     * android 10及以上，或 checkLaunchState() 为 false 时，无需申请手机状态权限
     */
    private static boolean isNotNeedImeiPermission() {
        boolean isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !AppSettings.getInstance().checkLaunchState();
        if (isQ) {
            // Logs on every call that returns true, and both hasPermission and onCreate call this
            // method.
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isQ;
    }
}
