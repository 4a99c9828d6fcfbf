// Stand-in for the support library's FragmentPagerAdapter (shortened name t): a(i) page, b() count, c(i) title.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class t {
    private final FragmentManager fm;

    public t(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    /** Adds page position's fragment into the pager through this adapter's manager (used by ViewPager). */
    public Fragment instantiateItem(ViewGroup pager, int position) {
        Fragment f = a(position);
        fm.add(pager, f);
        return f;
    }
}
