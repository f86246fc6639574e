// Stand-in for the GDT (Tencent ads) SDK's app info of a download ad (not served): never handed out here (no app ads).
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;
    private final String authorName;
    private final String versionName;
    private final String privacyAgreement;
    private final String permissionsUrl;

    NativeUnifiedADAppMiitInfo(String appName, String authorName, String versionName, String privacyAgreement, String permissionsUrl) {
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.privacyAgreement = privacyAgreement;
        this.permissionsUrl = permissionsUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
