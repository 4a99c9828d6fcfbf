// Stand-in for the dialog library's listener holder: d.b gets the first (a), second (b) and third (c) button taps.
package com.hss01248.dialog;

public class d {
    public interface b {
        void a();

        void b();

        void c();
    }
}
