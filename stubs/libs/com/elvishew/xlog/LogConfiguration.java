// Stand-in for xLog's LogConfiguration and its Builder: keeps the level and tag.
package com.elvishew.xlog;

public class LogConfiguration {
    final int level;
    final String tag;

    LogConfiguration(int level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    public static class Builder {
        private int level = android.util.Log.DEBUG;
        private String tag = "X-LOG";

        /** Here the android.util.Log priority the messages are written at. */
        public Builder logLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Formatting options of the real library (thread info, stack trace depth, border): not shown here. */
        public Builder t() {
            return this;
        }

        public Builder st(int depth) {
            return this;
        }

        public Builder b() {
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(level, tag);
        }
    }
}
