// Stand-in for the maker's ad SDK (not served): the position config the maker's server would send, read from the
// data file the stand-in ships (assets/polestar_ad_config.json): each network's ids, and each position's ad items.
package com.polestar.core.adcore.ad.loader.config;

import android.content.Context;
import android.util.Log;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.polestar.core.adcore.core.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PositionConfigFile {
    public static final String FILE = "polestar_ad_config.json";

    private static Map<String, PositionConfigBean> positions;

    private PositionConfigFile() {}

    /** The config of one position, or null when the file does not name it. */
    public static synchronized PositionConfigBean get(Context context, String positionId) {
        load(context);
        return positions == null ? null : positions.get(positionId);
    }

    /** The ids of the positions the config names (the app's positions on its channel). */
    public static synchronized List<String> positionIds(Context context) {
        load(context);
        return positions == null ? new ArrayList<>() : new ArrayList<>(positions.keySet());
    }

    /** Reads the file once (through the given context, or the SDK's); its networks go into AdSourceConfigCache. */
    public static synchronized void load(Context context) {
        if (positions != null) return;
        if (context == null) context = AdConfig.getContext();
        if (context == null) return;
        positions = new HashMap<>();
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            LoaderConfig.getInstance().setBiddingMode(json.optInt("biddingMode")); // 1: server-to-server bids
            JSONArray sources = json.optJSONArray("sources");
            for (int i = 0; sources != null && i < sources.length(); i++) {
                JSONObject s = sources.getJSONObject(i);
                AdSourceIDConfig config = new AdSourceIDConfig();
                config.adSource = s.getString("adSource");
                config.appId = s.optString("appId");
                config.appKey = s.optString("appKey");
                AdSourceConfigCache.put(config);
            }
            JSONArray list = json.optJSONArray("positions");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                PositionConfigBean bean = new PositionConfigBean();
                bean.setPositionId(p.getString("positionId"));
                List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
                JSONArray ads = p.optJSONArray("adConfig");
                for (int j = 0; ads != null && j < ads.length(); j++) {
                    JSONObject a = ads.getJSONObject(j);
                    PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
                    item.setAdPlatform(a.getString("adPlatform"));
                    item.setAdId(a.optString("adId"));
                    item.setAdType(a.optInt("adType"));
                    item.setAdPositionType(a.optInt("adPositionType"));
                    item.setAdStyle(a.optInt("adStyle"));
                    item.setProperty(a.optInt("property"));
                    item.setEcpm(a.optDouble("ecpm", 0d));
                    items.add(item);
                }
                bean.setAdConfig(items);
                positions.put(bean.getPositionId(), bean);
            }
        } catch (Exception e) {
            Log.w("polestar_ad", "position config not read: " + e);
        }
    }
}
