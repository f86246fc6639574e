// Stand-in for the maker's SDK support pages (not served): which rows the SDK's settings page shows.
package com.polestar.core.support.functions.setting;

public class SettingBean {
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;

    public void setShowPrivacy(boolean v) { showPrivacy = v; }
    public void setShowUserTerm(boolean v) { showUserTerm = v; }
    public void setShowSDKList(boolean v) { showSDKList = v; }
    public void setShowPermission(boolean v) { showPermission = v; }
    public void setShowRollback(boolean v) { showRollback = v; }
    public void setShowFeedback(boolean v) { showFeedback = v; }
    public void setShowLogoutAccount(boolean v) { showLogoutAccount = v; }
    public void setShowPushMessage(boolean v) { showPushMessage = v; }
}
