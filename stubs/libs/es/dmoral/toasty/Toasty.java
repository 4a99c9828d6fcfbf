// Stand-in for Toasty: normal(..) makes a platform Toast for the caller to show.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast normal(Context context, CharSequence message, int duration) {
        // A plain platform toast; Toasty's normal() gives it its own styled background.
        return Toast.makeText(context, message, duration);
    }
}
