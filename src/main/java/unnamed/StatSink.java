/*
 * Entry point that stores named JSON statistics events and flushes them on demand.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的缓存与上报入口
 */
public interface StatSink {

    void save(String eventName, JSONObject content);

    void flush();
}
