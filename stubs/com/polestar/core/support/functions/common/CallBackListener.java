// Stand-in for the maker's SDK support functions (not served): a success callback.
package com.polestar.core.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T data);
}
