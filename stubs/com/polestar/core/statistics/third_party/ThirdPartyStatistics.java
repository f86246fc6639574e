// Stand-in for the maker's SDK (not served): hands events to the app's third-party statistics class.
package com.polestar.core.statistics.third_party;

import android.content.Context;

import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private IThirdPartyStatistics delegate;

    public static ThirdPartyStatistics getInstance() { return INSTANCE; }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics d = delegate();
        if (d != null) d.execUpload(context, eventName, properties);
    }

    private synchronized IThirdPartyStatistics delegate() {
        if (delegate == null && AdConfig.getParams() != null) {
            Class<?> c = AdConfig.getParams().getClassValue("statisticsClass");
            try {
                if (c != null) delegate = (IThirdPartyStatistics) c.getDeclaredConstructor().newInstance();
            } catch (Exception ignored) {
            }
        }
        return delegate;
    }
}
