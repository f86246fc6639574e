/*
 * Volley error for a server-side business failure. The status, error code and message are filled
 * in through setters after construction, separately from the exception message given to the
 * constructor.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * 服务器返回的业务错误（meta.code != 1 或 errorCode != 0）
 */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
