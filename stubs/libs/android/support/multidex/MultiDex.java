// Stand-in for the support library's MultiDex: one class path here, nothing to install.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Empty, while the library loads secondary dex files on Android versions before 5.0.
     */
    public static void install(Context context) {
    }
}
