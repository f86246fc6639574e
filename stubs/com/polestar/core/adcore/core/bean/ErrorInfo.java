// Stand-in for the maker's ad SDK (not served): an error code and message.
package com.polestar.core.adcore.core.bean;

public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {}

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setCode(int code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }

    @Override
    public String toString() { return code + ":" + message; }
}
