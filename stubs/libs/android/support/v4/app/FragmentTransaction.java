// Stand-in for the support library's FragmentTransaction: add, hide, show and commit run synchronously.
package android.support.v4.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager fm;
    private final List<Object[]> ops = new ArrayList<Object[]>();

    FragmentTransaction(FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction add(int containerId, Fragment f, String tag) {
        ops.add(new Object[]{f, null, containerId});
        return this;
    }

    public FragmentTransaction hide(Fragment f) {
        ops.add(new Object[]{f, View.GONE});
        return this;
    }

    public FragmentTransaction show(Fragment f) {
        ops.add(new Object[]{f, View.VISIBLE});
        return this;
    }

    /** Commits: the recorded operations run now, in order. */
    public int commit() {
        // Runs at once, whereas the library's commit only schedules the operations on the main
        // thread.
        for (Object[] op : ops) {
            Fragment f = (Fragment) op[0];
            if (op[1] == null) fm.add((Integer) op[2], f);
            else if (f.mView != null) f.mView.setVisibility((Integer) op[1]);
        }
        ops.clear();
        return -1;
    }
}
