// Stand-in for the maker's SDK support pages (not served): a(context, settings) opens the SDK's settings
// page; the page is not in the stand-in, so the settings are only kept.
package com.polestar.core.support.functions;

import android.content.Context;

import com.polestar.core.support.functions.setting.SettingBean;

public class a {
    private static volatile SettingBean settings;

    public static void a(Context context, SettingBean bean) { settings = bean; }
}
