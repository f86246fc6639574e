// Stand-in for the GDT (Tencent ads) SDK's app info of a download ad (not served): never handed out here (no app ads).
package com.qq.e.ads.nativ;

public abstract class NativeUnifiedADAppMiitInfo {
    public abstract String getAppName();

    public abstract String getAuthorName();

    public abstract String getVersionName();

    public abstract String getPrivacyAgreement();

    public abstract String getPermissionsUrl();
}
