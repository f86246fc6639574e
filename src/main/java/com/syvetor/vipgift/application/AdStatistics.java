/*
 * Forwards selected third-party statistics events from the ad SDK to a remote request and stores
 * one value from the reply. execUpload checks the event name against the EVENTS whitelist, logs
 * the event and its parameters, then posts the parameter object through GiftRequester. The success
 * callback saves a non-empty response field in MmkvStore, and the error callback only logs.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.GiftRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Whitelist checked by execUpload; any event name not in it is dropped without logging or
     * posting.
     */
    private static final List<String> EVENTS = Arrays.asList();

    @Override
    public void execUpload(Context context, String eventName, JSONObject param) {
        if (EVENTS.contains(eventName)) {
            try {
                // A null param makes toString throw here, which the catch below swallows, so
                // nothing is posted.
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString());
                GiftRequester.getInstance().postRequest(param, response -> {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    String result = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString returns an empty string for a missing key, so an absent or empty
                    // field leaves the stored value unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        MmkvStore.saveValue(result);
                    }
                }, error -> LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
