/*
 * Sink that accepts one JSON object of statistics data per send call.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计数据发送端
 */
public interface StatConfig {

    void send(JSONObject data);
}
