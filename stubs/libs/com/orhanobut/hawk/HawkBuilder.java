// Stand-in for Hawk's HawkBuilder: build() opens the SharedPreferences the store keeps its values in.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    private final Context context;

    HawkBuilder(Context context) {
        this.context = context;
    }

    public void build() {
        Hawk.prefs = context.getSharedPreferences("hawk", Context.MODE_PRIVATE);
    }
}
