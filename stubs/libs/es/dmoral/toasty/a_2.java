// Stand-in for Toasty (a_2): a(..) makes a platform Toast for the caller to show.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class a_2 {
    public static Toast a(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
