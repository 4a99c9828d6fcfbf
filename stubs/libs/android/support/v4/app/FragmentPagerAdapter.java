// Stand-in for the support library's FragmentPagerAdapter: getItem(i) page, getCount() count, getPageTitle(i) title.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds page position's fragment into the pager through this adapter's manager (used by ViewPager). */
    public Fragment instantiateItem(ViewGroup pager, int position) {
        // Always calls getItem; the library first reuses a fragment already added for this
        // position.
        Fragment f = getItem(position);
        fm.add(pager, f);
        return f;
    }
}
