// Stand-in for xLog's LogConfiguration (a_2) and its builder (a_3): keeps the level and tag.
package com.elvishew.xlog;

public class a_2 {
    final int level;
    final String tag;

    a_2(int level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    public static class a_3 {
        private int level = android.util.Log.DEBUG;
        private String tag = "X-LOG";

        /** android.util.Log priority the messages are written at. */
        public a_3 a(int level) {
            this.level = level;
            return this;
        }

        public a_3 a(String tag) {
            this.tag = tag;
            return this;
        }

        /** Formatting options of the real library (thread info, stack depth, border): not shown here. */
        public a_3 a() {
            return this;
        }

        public a_3 b(int depth) {
            return this;
        }

        public a_3 b() {
            return this;
        }

        public a_2 c() {
            return new a_2(level, tag);
        }
    }
}
