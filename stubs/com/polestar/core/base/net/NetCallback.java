// Stand-in for the maker's SDK (not served): answer of a request.
package com.polestar.core.base.net;

public interface NetCallback<T> {
    void onSuccess(T t);
    void onFail(String msg);
}
