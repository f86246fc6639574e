// Stand-in for the maker's SDK (not served): an error the server answered with (code and message).
package com.polestar.core.base.net;

import com.android.volley.VolleyError;

public class StarbabaServerError extends VolleyError {
    private String message;

    public StarbabaServerError() {}

    /** The stand-in keeps no code: nothing reads it. */
    public void setErrorCode(int errorCode) {}
    public void setMessage(String message) { this.message = message; }

    @Override
    public String getMessage() { return message != null ? message : super.getMessage(); }
}
