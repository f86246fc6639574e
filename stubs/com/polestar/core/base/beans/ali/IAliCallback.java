// Stand-in for the maker's SDK (not served): answers of the Alipay login.
package com.polestar.core.base.beans.ali;

public interface IAliCallback {
    void onLoginSuccessful(a account);
    void onLoginFailure(String msg);
}
