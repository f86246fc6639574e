/*
 * Parses a raw payment result map into three strings (status, result and memo), exposes them
 * through getters and joins them into a labelled string in toString. The constructor compares each
 * map key with three decoded key constants and ignores any key that matches none of them. A null
 * map leaves all three fields null.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 支付返回结果解析
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Map keys are unique, so each field is assigned at most once, whatever order the entries
        // come in.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            // TextUtils.equals handles a null key without throwing and treats two nulls as equal.
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                memo = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // A field that was never set is appended as the text "null" by StringBuilder.append.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(resultStatus);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(memo);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
