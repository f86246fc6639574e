/*
 * Base class binding a TagLoggerConfig to a filter; TagLogger reads both on every message.
 */
package unnamed;

/**
 * {@link TagLogger} 的输出过滤：filter 返回 true 的日志不输出
 */
public abstract class TagLoggerCallback {

    private final TagLoggerConfig config;

    public TagLoggerCallback(TagLoggerConfig config) {
        this.config = config;
    }

    public TagLoggerConfig getConfig() {
        return config;
    }

    /**
     * Return true to suppress a message at that priority.
     */
    public abstract boolean filter(int level, String data);
}
