// Stand-in for the maker's SDK support pages (not served): which rows the SDK's settings page shows. The page is
// not in the stand-in, so the rows set here are not kept.
package com.polestar.core.support.functions.setting;

public class SettingBean {
    public void setShowPrivacy(boolean v) {}
    public void setShowUserTerm(boolean v) {}
    public void setShowSDKList(boolean v) {}
    public void setShowPermission(boolean v) {}
    public void setShowRollback(boolean v) {}
    public void setShowFeedback(boolean v) {}
    public void setShowLogoutAccount(boolean v) {}
    public void setShowPushMessage(boolean v) {}
}
