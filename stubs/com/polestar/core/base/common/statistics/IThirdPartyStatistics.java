// Stand-in for the maker's SDK (not served): an uploader of the SDK's events to another statistics service.
package com.polestar.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
