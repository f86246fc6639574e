package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

/**
 * 以所需要的形式重新启动您的应用程序或活动。
 * 应用程序类将会重新创建一个新的进程。
 *  Process发起的手杀方法必须主动杀掉该进程，确保该进程已经消失
 */
public final class ProcessPhoenix extends Activity {
    private static final String EXTRA_RESTART_INTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Call to restart the application process using the "main" activity as an intent.
     * 调用此功能，使用“主”活动的意图来重新启动应用程序进程。
     * <p>
     * Kills the current process.
     * 终止当前进程
     *
     * @see #restartWithIntent(Context, Intent)
     */
    public static void restartApp(Context context) {
        restartWithIntent(context, buildRestartIntent(context));
    }

    /**
     * Call to restart the application process using the specified intent.
     * Kills the current process.
     *
     * @see #restartApp(Context)
     */
    public static void restartWithIntent(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_RESTART_INTENT, nextIntent);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }

    private static Intent buildRestartIntent(Context context) {
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        final String packageName = context.getPackageName();
        final List<ResolveInfo> activities =
                context.getPackageManager().queryIntentActivities(context.getPackageManager().getLaunchIntentForPackage(packageName), 0);
        for (ResolveInfo resolveInfo : activities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                intent.setComponent(new ComponentName(packageName, activityInfo.name));
                return intent;
            }
        }

        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent restartIntent = intent.getParcelableExtra(EXTRA_RESTART_INTENT);
        startActivity(restartIntent);
        finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 神策集成，全局 onNewIntent 追踪
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
