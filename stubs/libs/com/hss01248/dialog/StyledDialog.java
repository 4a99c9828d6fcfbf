// Stand-in for the dialog library's StyledDialog: message and confirm dialogs as android.app.AlertDialog.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class StyledDialog {
    private static Context appContext;
    private static AlertDialog last;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A dialog showing msg, closed by dismissLoading(). */
    public static Builder buildLoading(String msg) {
        // Built as a plain message dialog without a progress spinner, unlike the library's loading
        // dialog.
        return new Builder(null, msg, null);
    }

    /** A confirm dialog; its buttons come from Builder.setBtnText(first, second, third). */
    public static Builder buildMdAlert(String title, String msg, MyDialogListener listener) {
        return new Builder(title, msg, listener);
    }

    /** Dismisses the dialog shown last. */
    public static void dismissLoading() {
        if (last != null) last.dismiss();
        last = null;
    }

    public static class Builder implements DialogInterface.OnClickListener {
        private final String title, msg;
        private final MyDialogListener listener;
        private String first, second, third;
        private Context host;

        Builder(String title, String msg, MyDialogListener listener) {
            this.title = title;
            this.msg = msg;
            this.listener = listener;
        }

        /** Button texts, first = negative, second = neutral, third = positive; an empty one is hidden. */
        public Builder setBtnText(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
            return this;
        }

        public Builder setActivity(Activity activity) {
            host = activity;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder b = new AlertDialog.Builder(host != null ? host : appContext).setTitle(title).setMessage(msg);
            if (!TextUtils.isEmpty(first)) b.setNegativeButton(first, this);
            if (!TextUtils.isEmpty(second)) b.setNeutralButton(second, this);
            if (!TextUtils.isEmpty(third)) b.setPositiveButton(third, this);
            last = b.show();
            return last;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) listener.onFirst();
            else if (which == DialogInterface.BUTTON_NEUTRAL) listener.onSecond();
            else listener.onThird();
        }
    }
}
