// Stand-in for the maker's ad SDK (not served): the statistics of the ads shown, by their request id
// (a() the cache, a(id) one ad's, a(id, bean) keeps one).
package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    private static final int MAX = 50;
    private static final g INSTANCE = new g();

    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) { return size() > MAX; }
    };

    public static g a() { return INSTANCE; }

    public synchronized StatisticsAdBean a(String id) { return id == null ? null : beans.get(id); }

    public synchronized void a(String id, StatisticsAdBean bean) {
        if (id != null && bean != null) beans.put(id, bean);
    }
}
