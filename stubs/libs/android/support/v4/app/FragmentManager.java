// Stand-in for the support library's FragmentManager: adds fragments into containers and resumes them with the host.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity host;
    private final Fragment parent;
    final List<Fragment> added = new ArrayList<Fragment>();
    private boolean resumed;

    /** host: the activity, or null for the child manager of parent. */
    public FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    Activity act() {
        return parent != null ? parent.getActivity() : host;
    }

    void add(int containerId, Fragment f) {
        View root = parent != null ? parent.getView() : host.getWindow().getDecorView();
        add((ViewGroup) root.findViewById(containerId), f);
    }

    /** Adds f: its view goes into container (when both exist); resumed at once if the host is. */
    void add(ViewGroup container, Fragment f) {
        f.mFm = this;
        added.add(f);
        f.mView = f.onCreateView(LayoutInflater.from(act()), container, null);
        // Forces match-parent size on the view, where the library adds it keeping its own layout
        // parameters.
        if (container != null && f.mView != null) container.addView(f.mView, -1, -1);
        if (resumed) f.performResume();
    }

    /** Called by the host activity's onResume, or by the parent fragment's resume. */
    public void resume() {
        resumed = true;
        for (int i = 0; i < added.size(); i++) added.get(i).performResume();
    }

    public void pause() {
        resumed = false;
        for (int i = 0; i < added.size(); i++) added.get(i).performPause();
    }
}
