// Stand-in for the dialog library's StyledDialog (c_2): message and confirm dialogs as android.app.AlertDialog.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class c_2 {
    private static Context appContext;
    private static AlertDialog last;

    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A message dialog. */
    public static Builder a(String msg) {
        return new Builder(null, msg, null);
    }

    /** A confirm dialog; its buttons come from Builder.a(first, second, third). */
    public static Builder a(String title, String msg, d.b listener) {
        return new Builder(title, msg, listener);
    }

    /** Dismisses the dialog shown last. */
    public static void c() {
        if (last != null) last.dismiss();
        last = null;
    }

    public static class Builder implements DialogInterface.OnClickListener {
        private final String title, msg;
        private final d.b listener;
        private String first, second, third;
        private Context host;

        Builder(String title, String msg, d.b listener) {
            this.title = title;
            this.msg = msg;
            this.listener = listener;
        }

        /** Button texts, first = negative, second = neutral, third = positive; an empty one is hidden. */
        public Builder a(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
            return this;
        }

        public Builder a(Activity activity) {
            host = activity;
            return this;
        }

        public AlertDialog a() {
            AlertDialog.Builder b = new AlertDialog.Builder(host != null ? host : appContext).setTitle(title).setMessage(msg);
            if (!TextUtils.isEmpty(first)) b.setNegativeButton(first, this);
            if (!TextUtils.isEmpty(second)) b.setNeutralButton(second, this);
            if (!TextUtils.isEmpty(third)) b.setPositiveButton(third, this);
            last = b.show();
            return last;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) listener.a();
            else if (which == DialogInterface.BUTTON_NEUTRAL) listener.b();
            else listener.c();
        }
    }
}
