// Stand-in for the dialog library's MyDialogListener: gets the first, second and third button taps.
package com.hss01248.dialog.interfaces;

public interface MyDialogListener {
    void onFirst();

    void onSecond();

    void onThird();
}
