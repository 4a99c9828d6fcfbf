/*
 * Builds the main page: a header showing a city and the login state, with two tabbed
 * ActivityFragment pages below it. onCreateView creates the location presenter and sets up the
 * pager and tabs. onResume refreshes the header each time the page is shown. The city comes from
 * the logged-in user, from an IP location cached in Hawk, or from a location request whose answer
 * arrives in showLocation.
 */
package com.velvenix.flow.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.po.response.IPLoctionData;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.presenter.LocationPresenter;
import com.velvenix.flow.presenter.impl.IpLocationPresenterImpl;
import com.velvenix.flow.ui.activity.WebkitActivity;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.PhoneUtil;
import com.velvenix.flow.view.LocationView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements View.OnClickListener, LocationView {

    /**
     * Indexed by the same position as fragments, since getPageTitle(position) reads titles[position]. A
     * fragment added without a matching title throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"最热活动", "最新活动"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MainFragment.TabPagerAdapter pagerAdapter;

    private TextView cityView;
    private TextView flowDetailView;
    private LocationPresenter locationPresenter;

    /**
     * Reads the outer fragments list and titles array directly, so the page count always follows
     * the size of fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void initView(View view) {
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.stlTab);
        viewPager = (ViewPager) view.findViewById(R.id.vp_content);
        cityView = (TextView) view.findViewById(R.id.tv_city);
        flowDetailView = (TextView) view.findViewById(R.id.tv_flowdetial);
        view.findViewById(R.id.tv_signin).setOnClickListener(this);
        // Order matters: the first page pairs with titles[0] and the second with titles[1]. A view
        // made again starts from an empty list.
        fragments.clear();
        fragments.add(ActivityFragment.newInstance(2));
        fragments.add(ActivityFragment.newInstance(1));
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after the pager has its adapter, because the tab strip takes its tab count and
        // labels from that adapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * A logged-in user gives the province plus a greeting with the formatted phone. Otherwise the
     * default city is written first and replaced only if cached location JSON parses to a non-null
     * object. A location request is made only when nothing is cached, so once a location is stored
     * this method never requests a new one, and cached text that fails to parse leaves the default
     * city.
     */
    private void refreshUserInfo() {
        UserInfoData userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogin()) {
            cityView.setText(userInfo.getProvince());
            flowDetailView.setText("您好，" + PhoneUtil.formatPhone(userInfo.getPhone()));
        } else {
            cityView.setText("北京");
            String ipLoctionData = HawkUtil.get("sp_ip_loction_info", "");
            if (!TextUtils.isEmpty(ipLoctionData)) {
                IPLoctionData loctionData = GsonUtil.fromJson(ipLoctionData, IPLoctionData.class);
                if (loctionData != null) {
                    cityView.setText(loctionData.getProvince());
                }
            } else {
                locationPresenter.loadLocation();
            }
            flowDetailView.setText("未登录");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        locationPresenter = new IpLocationPresenterImpl();
        locationPresenter.attachView(this);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so logging in or out elsewhere shows up when
        // the user comes back to this page.
        refreshUserInfo();
    }

    @Override
    public void showLocation(IPLoctionData ipLoctionData) {
        // Called by the location presenter after loadLocation. It overwrites whatever city text
        // refreshUserInfo set.
        cityView.setText(ipLoctionData.getProvince());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_signin:
                // The sign-in page opens only when checkLogin returns true; otherwise the click
                // does nothing further here.
                if (LoginChecker.getInstance().checkLogin(getActivity())) {
                    WebkitActivity.start(getActivity(), UrlConfig.GOTO_ROTATE_URL, "签到抽奖");
                }
                break;
            default:
                break;
        }
    }
}
