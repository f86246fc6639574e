// Stand-in for the maker's SDK support functions (not served): an error callback.
package com.polestar.core.support.functions.common;

public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
