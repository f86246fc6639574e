// Stand-in for the maker's SDK support pages (not served): a(context, settings) opens the SDK's settings
// page; the page is not in the stand-in, so nothing is opened.
package com.polestar.core.support.functions;

import android.content.Context;

import com.polestar.core.support.functions.setting.SettingBean;

public class a {
    public static void a(Context context, SettingBean bean) {}
}
