// Stand-in for the maker's SDK (not served): the base host the app set (AdConfigBuilder.setBaseUrl).
package com.polestar.core.base.net;

import com.polestar.core.adcore.core.AdConfig;

public class NetUrls {
    public static String getBaseHost() { return AdConfig.getParams() != null ? AdConfig.getParams().getBaseUrl() : ""; }

    public static String buildUrl(String host, String service, String path) { return UrlUtils.joinUrl(host, service, path); }
}
