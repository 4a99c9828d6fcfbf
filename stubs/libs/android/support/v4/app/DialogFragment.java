// Stand-in for the support library's DialogFragment: show() puts onCreateView's view in a Dialog at the bottom.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        // Shows at once, while the library's show() only commits a transaction and the dialog
        // appears later.
        mDialog = new Dialog(manager.act());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.add(null, this);
        mDialog.setContentView(getView());
        Window w = mDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(-1, -2);
        mDialog.setOnDismissListener(this);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mFm.added.remove(this);
    }
}
