// Stand-in for the maker's SDK (not served): the SDK's support pages (general dialog, withdraw).
package com.polestar.core.base.services;

import android.content.Context;

import com.polestar.core.base.common.ad.SceneAdPath;

public interface ISupportService {
    void LaunchGeneralDialog(Context context, int style, String title, SceneAdPath path);
    void launchWithdrawActivity(Context context);
}
