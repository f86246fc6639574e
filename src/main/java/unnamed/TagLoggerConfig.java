/*
 * Immutable settings for TagLogger, built through a fluent Builder; the fields are package-private
 * so TagLogger reads them directly. Unset builder values keep their Java defaults, so a config
 * built without enableLog(true) silences all output, and a level of 0 lets every priority through.
 */
package unnamed;

/**
 * {@link TagLogger} 的配置：开关、最低级别、大小上限与默认 tag
 */
public class TagLoggerConfig {

    final boolean enableLog;

    final int level;

    final int maxSize;

    final String tag;

    private TagLoggerConfig(Builder builder) {
        this.enableLog = builder.enableLog;
        this.level = builder.level;
        this.maxSize = builder.maxSize;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enableLog;
        private int level;
        private int maxSize;
        private String tag;

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder changes leave configs already
         * built untouched.
         */
        public TagLoggerConfig build() {
            return new TagLoggerConfig(this);
        }
    }
}
