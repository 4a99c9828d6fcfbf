/*
 * Hosts two goods-list tabs in a ViewPager, with a sliding tab strip bound to the pager, and shows
 * a province in the title bar. Each tab is a FlowListFragment built with its own type argument.
 * The pager adapter serves fragments and titles by index from two parallel collections. The
 * province comes from the logged-in user, else a cached IP location, else a fixed default.
 */
package com.velvenix.flow.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.po.response.IPLoctionData;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.ui.fragment.FlowListFragment;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class FlowGoodsListActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private GoodsPagerAdapter pagerAdapter;
    private TextView locationText;

    /**
     * Parallel to fragments: titles[i] labels fragments.get(i), so both must keep the same length
     * and order.
     */
    private String[] titles = {"本地流量", "全国流量"};
    /**
     * Filled once in initViews; the pager adapter returns these instances rather than creating new
     * ones.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_goods_list);
        initViews();
        initStatusBar();
    }

    private void initStatusBar() {

    }

    private void initViews() {
        initTitleBar();
        tabLayout = (SlidingTabLayout) findViewById(R.id.stlTab);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        // Tab 0 is built with 2 and tab 1 with 1; swapping these lines changes which list appears
        // under each title.
        fragments.add(FlowListFragment.newInstance(2));
        fragments.add(FlowListFragment.newInstance(1));
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must run after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter titles.
        tabLayout.setViewPager(viewPager);
    }

    private void initTitleBar() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        locationText = (TextView) findViewById(R.id.tv_title_right);
        locationText.setVisibility(View.VISIBLE);
        // Same lookup order as the goods screen: user province if logged in, else the stored
        // IP-location province, else the default.
        UserInfoData info = MyApplication.getInstance().getUserInfo();
        if (info != null && info.isLogin()) {
            locationText.setText(info.getProvince());
        } else {
            // Set first so it stays when nothing is stored or the stored JSON parses to null.
            locationText.setText("北京");
            String ipInfo = HawkUtil.get("sp_ip_loction_info", "");
            if (!TextUtils.isEmpty(ipInfo)) {
                IPLoctionData loction = GsonUtil.fromJson(ipInfo, IPLoctionData.class);
                if (loction != null) {
                    locationText.setText(loction.getProvince());
                }
            }
        }
    }

    private class GoodsPagerAdapter extends FragmentPagerAdapter {

        public GoodsPagerAdapter(FragmentManager fm) {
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
            // Reads titles by the same index as getItem, which keeps each label on its fragment.
            return titles[position];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
