/*
 * Static helpers with a private constructor. Each event, with its content, goes to the
 * StatDispatcher of the app context, which keeps it and sends it.
 */
package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报：事件交给 {@link StatDispatcher} 缓存并上报
 */
public class AdStatisticsReporter {

    private AdStatisticsReporter() {
    }

    public static void reportCustomEvent(String eventName, JSONObject content) {
        StatDispatcher.getInstance(AppContextProvider.getContext()).save(eventName, content);
    }

    /** 广告点击后安装 */
    public static void reportAdClickInstall(StatisticsAdBean bean) {
        // The bean is turned into JSON with Gson and read back as a JSONObject; if that fails, the
        // trace is printed and nothing is reported.
        try {
            JSONObject content = new JSONObject(GsonUtils.toJson(bean));
            reportCustomEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
