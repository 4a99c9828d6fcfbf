// Stand-in for the support library's Fragment: view made by onCreateView when added, onResume with its host.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager mFm;
    View mView;
    private FragmentManager mChild;
    private Bundle mArgs;

    public Fragment() {
    }

    public Activity getActivity() {
        return mFm == null ? null : mFm.act();
    }

    public Context getContext() {
        return getActivity();
    }

    public FragmentManager getFragmentManager() {
        return mFm;
    }

    public FragmentManager getChildFragmentManager() {
        if (mChild == null) mChild = new FragmentManager(null, this);
        return mChild;
    }

    public View getView() {
        return mView;
    }

    public void setArguments(Bundle args) {
        mArgs = args;
    }

    public Bundle getArguments() {
        return mArgs;
    }

    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The only lifecycle callback here besides onCreateView; the library also calls onCreate,
     * onStart, onPause, onStop and onDestroy.
     */
    public void onResume() {
    }

    void performResume() {
        onResume();
        if (mChild != null) mChild.resume();
    }

    void performPause() {
        if (mChild != null) mChild.pause();
    }
}
