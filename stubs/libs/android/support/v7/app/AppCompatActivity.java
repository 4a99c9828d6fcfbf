// Stand-in for the support library's AppCompatActivity: a plain Activity that hosts support Fragments.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * A plain Activity, with no action bar or AppCompat theme as in the library's class.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fm;

    public FragmentManager getSupportFragmentManager() {
        if (fm == null) fm = new FragmentManager(this, null);
        return fm;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().pause();
    }
}
