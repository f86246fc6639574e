/*
 * Runs the app's startup flow from launch to the main screen. onCreate drops a duplicate launcher
 * start, records the launch, takes any scheme from the Intent, and then asks for privacy consent.
 * After consent, requestPermission picks a route based on the channel and may send the user
 * through MustCheckPermissionActivity, which returns through onActivityResult.
 * handleActivityResult then either goes straight to MainActivity or waits for device activation.
 * On activation it reports first-launch state or polls a stored eCPM value off the main thread; on
 * failure it offers a relaunch dialog. The field scheme is carried from onCreate to MainActivity.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInit;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.deviceActivate.ActivateManager;
import com.polestar.core.privacyAgreement.PrivacyCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.BackgroundExecutor;
import unnamed.ChannelAdManager;
import unnamed.HandlerUtils;
import unnamed.RewardAdManager;
import unnamed.ServiceRouter;

public class LaunchActivity extends BaseActivity {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected so the generated ARouter injector in this package can write it. onCreate reassigns
     * it from the parser, which returns "" rather than null.
     */
    protected String scheme;

    /**
     * Request code for the permission screen; onActivityResult continues the flow only for this
     * code.
     */
    private static final int REQUEST_PERMISSTION = 0x1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already holds other activities and the Intent carries the expected
        // category and action, this extra launch closes at once instead of restarting the flow.
        if (!isTaskRoot()
                && getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreSdk.markLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsed before the consent check so that gotoMainActivity can forward it later; parsing
        // may also dispatch a push payload.
        scheme = IntentSchemeParser.getInstance().parseSchemeFromIntent(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        AdCoreSdk.checkPrivacyAgreement(this, new PrivacyCallback() {
            @Override
            public void onAgreed() {
                // onAgreed is the only callback that moves the flow forward; onChoice only reports
                // the choice.
                StatisticsReporter2.reportStage1();
                VersionSyncManager.INSTANCE.syncVersion(-4);
                requestPermission();
            }

            @Override
            public void onChoice(int type) {
                // Choice types 0, 1 and 2 are each sent as the same status number; any other type
                // is ignored.
                switch (type) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * Non-nature channels and whitelisted nature channels skip straight to handleActivityResult.
     * Other nature channels skip the permission screen only when no promo should be shown and
     * skipPermission returns true; otherwise they see the screen if permissions are still needed.
     */
    private void requestPermission() {
        if (isNatureChannel()) {
            if (ChannelUtils.isWhitelisted(this)) {
                handleActivityResult();
            } else {
                // skipPermission is evaluated only when shouldShowPromo returns false, due to
                // short-circuit evaluation.
                if (!AppSettings.getInstance().shouldShowPromo()
                        && skipPermission()) {
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                } else {
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (MustCheckPermissionActivity.needRequestPermission(LaunchActivity.this)) {
                        // The flow resumes only in onActivityResult with RESULT_OK; any other
                        // result leaves this activity open with no further step.
                        startActivityForResult(new Intent(LaunchActivity.this, MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
                    } else {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handleActivityResult();
                    }
                }
            }
        } else {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        }
    }

    /**
     * Returns true when any one of the four channel checks matches.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isFourthBlockedChannel(this)) {
            return true;
        }
        if (ChannelUtils.isSixthBlockedChannel(this)) {
            return true;
        }

        if (ChannelUtils.isFirstBlockedChannel(this)) {
            return true;
        }
        if (ChannelUtils.isThirdChannel(this)) {
            return true;
        }
        return false;
    }

    /**
     * 进入首页
     */
    private void gotoMainActivity() {
        // finish runs after startActivity, so this screen is not left on the back stack behind
        // MainActivity.
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    private void upLoadActionRecord(int status) {
        ServiceRouter.getInstance().getMainService().requestById(status);
    }

    /**
     * A stored flag that has not expired takes the fast path: activation is still sent, but with
     * no callback, and the main screen opens without waiting for the result.
     */
    private void handleActivityResult() {
        if (AppSettings.getInstance().hasFlagStored()
                && !AppSettings.getInstance().isDateExpired()) {//直接跳首页
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }

        // On this path the main screen opens only after a successful activation; a failed
        // activation shows the relaunch dialog instead.
        deviceActivate(new ActivateResultCallback() {
            @Override
            public void onActivated() {
                // The returned value chooses between the eCPM upload branch and the first-launch
                // branch.
                boolean isFistLaunch = AppSettings.getInstance().consumeFirstFlag();
                if (!isFistLaunch) {
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //不是第一次打开，上传数据
                    HandlerUtils.runInBackground(() -> runUploadEcpm());
                } else {
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The preference is written and committed before the status event is posted.
                    PreferenceHelper prefs = PreferenceHelper.openSettings(AppHelper.getApplication());
                    prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    prefs.commit2();
                    //首次打开
                    RewardAdManager.getInstance().postStatusEvent(false);
                }
                // Called in both branches; in the upload branch it does not wait for the
                // background polling to finish.
                gotoMainActivity();
            }

            private void runUploadEcpm() {
                upLoadEcpm();
            }

            @Override
            public void onActivateFailed() {
                // Posted to the main thread because it creates and shows a dialog.
                BackgroundExecutor.runOnMain(() -> showLaunchFailDialog());
            }

            private void showLaunchFailDialog() {
                LaunchAppFailDialog launchDialLuckDrawFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                // Skips show when the activity is already finishing.
                if (!LaunchActivity.this.isFinishing()) {
                    launchDialLuckDrawFailDialog.show();
                }
            }

            private static void relaunchApp() {
                AppUtils.relaunchApp(true);
            }
        });
    }

    private void deviceActivate(ActivateResultCallback activateCallback) {
        // Type 1 when the permission check passes, otherwise 2; the chosen type is sent with the
        // activation request.
        int type = PermissionUtils.hasSelfPermissions(LaunchActivity.this, new String[]{}) ? 1 : 2;
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (type == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        AppInit proxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // The tracking step is skipped when the application has no proxy.
        if (proxy != null) {
            proxy.enableTracking();
        }

        AdCoreSdk.deviceActivate(type, activateBean -> {
            // Only code 200 counts as success; the channel, nature flag and attribution count are
            // saved before the callback, so its handlers can read them. Any other code calls
            // onActivateFailed, and with a null callback either outcome is ignored.
            if (activateBean.code == 200) {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.attributionCount);

                ServiceRouter.getInstance().getAccountService().setActivityChannel(activateBean.activityChannel);
                AppSettings.getInstance().saveFlagThree(activateBean.isNature());
                AppSettings.getInstance().savePrefInt(activateBean.attributionCount);

                if (activateCallback != null) {
                    activateCallback.onActivated();
                }

            } else {
                if (activateCallback != null) {
                    activateCallback.onActivateFailed();
                }
            }

        });

        // Runs as soon as activation is requested, without waiting for its result, so isNature
        // here reflects whatever ActivateManager holds at this moment.
        if (isNatureChannel()) {
            ChannelAdManager.getInstance().preload();
        }
    }

    /**
     * 轮询等待配置中的 eCPM 值
     */
    private void upLoadEcpm() {
        // Sleeps between reads, so it must run off the main thread, as it does when called through
        // HandlerUtils.runInBackground.
        PreferenceHelper prefs = PreferenceHelper.openSettings(AppHelper.getApplication());
        String eCpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int count = 0;
        // Polls at most 100 times at 50 ms intervals, so about 5000 ms in all before giving up.
        // count goes up only after a sleep completes, so an exception thrown by sleep does not use
        // up an attempt.
        while (TextUtils.isEmpty(eCpm) && count < 100) {
            try {
                Thread.sleep(50);
                eCpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCpm);
                count++;
            } catch (Exception e) {
                // On an exception, the flag is committed and a failed ad result is reported, but
                // the loop keeps polling.
                e.printStackTrace();
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefs.commit2();
                RewardAdManager.getInstance().onAdResult(false, false);
            }
        }
        // Three outcomes: still empty means timeout, which commits the flag and calls skipAd. A
        // value equal to the default string commits the flag and reports onAdResult(false, false).
        // Any other value calls requestAd with it and then reports onAdResult(true, false).
        boolean isTimeOut = TextUtils.isEmpty(eCpm);
        boolean isDefault = eCpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isTimeOut && !isDefault) {
            RewardAdManager.getInstance().requestAd(eCpm);
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eCpm);
        } else {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eCpm);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefs.commit2();
        }
        if (isTimeOut) {
            RewardAdManager.getInstance().skipAd();
        } else {
            RewardAdManager.getInstance().onAdResult(!isDefault, false);
        }
    }

    /**
     * Reads the nature state that ActivateManager keeps; deviceActivate saves its own copy through
     * AppSettings.
     */
    private boolean isNatureChannel() {
        return ActivateManager.getInstance().isNature();
    }

    @Override
    public void finish() {
        // Passing 0 for both animations removes the exit transition each time this activity
        // finishes, including the early exit in onCreate.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the permission screen continues the flow.
        if (requestCode == REQUEST_PERMISSTION
                && resultCode == Activity.RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stage report runs after the default back handling.
        StatisticsReporter2.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
