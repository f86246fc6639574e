// Stand-in for the maker's SDK (not served): the user the WeChat login answered.
package com.polestar.core.base.beans.wx;

public class WxUserLoginResult {
    private String userId;
    private String currentCity;
    private String currentIp;

    public String getUserId() { return userId; }
    public String getCurrentCity() { return currentCity; }
    public String getCurrentIp() { return currentIp; }
}
