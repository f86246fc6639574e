// Stand-in for the maker's SDK debug check (not served): a(activity) reads the host app's facts (f():
// package, version, target SDK, debuggable, device) and checks each permission its manifest asks for
// (h(): b is Integer.MIN_VALUE when granted, else the check's result).
package com.polestar.core.debug.check;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final b INSTANCE = new b();
    private final List<g> facts = new ArrayList<>();
    private final List<g> checks = new ArrayList<>();

    public static b d() { return INSTANCE; }

    public synchronized void a(Activity activity) {
        facts.clear();
        checks.clear();
        String pkg = activity.getPackageName();
        facts.add(new g("packageName", 0, pkg));
        facts.add(new g("device", 0, Build.MANUFACTURER + " " + Build.MODEL));
        facts.add(new g("sdkInt", Build.VERSION.SDK_INT, String.valueOf(Build.VERSION.SDK_INT)));
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            facts.add(new g("versionName", 0, String.valueOf(info.versionName)));
            facts.add(new g("versionCode", 0, String.valueOf(info.getLongVersionCode())));
            ApplicationInfo app = info.applicationInfo;
            if (app != null) {
                facts.add(new g("targetSdk", app.targetSdkVersion, String.valueOf(app.targetSdkVersion)));
                facts.add(new g("debuggable", 0, String.valueOf((app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)));
            }
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    int result = activity.checkSelfPermission(permission);
                    checks.add(new g("", result == PackageManager.PERMISSION_GRANTED ? Integer.MIN_VALUE : result, permission));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            facts.add(new g("packageInfo", -1, e.toString()));
        }
    }

    /** The app's facts. */
    public synchronized List<g> f() { return new ArrayList<>(facts); }

    /** The permission checks. */
    public synchronized List<g> h() { return new ArrayList<>(checks); }
}
