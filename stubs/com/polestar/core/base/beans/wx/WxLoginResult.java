// Stand-in for the maker's SDK (not served): result of a WeChat authorization (0 = ok).
package com.polestar.core.base.beans.wx;

public class WxLoginResult {
    private int resultCode;
    public WxLoginResult(int resultCode) { this.resultCode = resultCode; }
    public int getResultCode() { return resultCode; }
}
