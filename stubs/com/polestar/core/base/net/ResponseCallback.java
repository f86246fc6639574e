// Stand-in for the maker's SDK (not served): answer of a request, untyped.
package com.polestar.core.base.net;

public interface ResponseCallback {
    void onResponse(Object response);
    void onError(String msg);
}
