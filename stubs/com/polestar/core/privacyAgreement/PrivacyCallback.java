// Stand-in for the maker's SDK (not served): answer of the privacy agreement.
package com.polestar.core.privacyAgreement;

public interface PrivacyCallback {
    void onAgreed();
    void onChoice(int type);
}
