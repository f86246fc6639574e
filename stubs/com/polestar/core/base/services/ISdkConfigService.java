// Stand-in for the maker's SDK (not served): the SDK's counters of ad shows and clicks.
package com.polestar.core.base.services;

import android.content.Context;

public interface ISdkConfigService {
    int getAdShowTimes(Context context);
    int getAdClickTimes(Context context);
}
