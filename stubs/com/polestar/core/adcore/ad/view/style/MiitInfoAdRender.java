// Stand-in for the maker's ad SDK (not served): a native render that also shows the advertised app's
// registration info (version, developer, privacy agreement, permissions).
package com.polestar.core.adcore.ad.view.style;

public interface MiitInfoAdRender extends NativeAdRender {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreementUrl);

    void setPermissionsUrl(String permissionsUrl);
}
