// Stand-in for the maker's SDK support functions (not served): a result code with its message;
// dealByVolleyError turns a failed request into one (the HTTP status, or -1 when there was no answer).
package com.polestar.core.support.functions.common;

import com.android.volley.VolleyError;

public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error == null) return new CommonResp(-1, "");
        int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        String msg = error.getMessage() != null ? error.getMessage() : error.toString();
        return new CommonResp(code, msg);
    }

    @Override
    public String toString() { return "CommonResp{code=" + code + ", msg=" + msg + '}'; }
}
