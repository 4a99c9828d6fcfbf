/*
 * Builds the account page: the phone number, flow figures, a helper switch, one banner and
 * shortcut rows. onCreateView creates the presenter, finds the views and binds the listeners.
 * onResume starts a refresh and loads cached data, so figures from the last successful load appear
 * before new ones arrive. A refresh asks the presenter for flow info and banners, and the answers
 * come back through showFlowInfo, showBanners, showError and endRefreshing. showFlowInfo also
 * stores the figures as JSON under the same Hawk key that loadCachedInfo reads.
 */
package com.velvenix.flow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PageBannerData;
import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.presenter.PayPagePresenter;
import com.velvenix.flow.presenter.impl.HomePresenterImpl;
import com.velvenix.flow.ui.activity.ExchangeActivity;
import com.velvenix.flow.ui.activity.ExchangeRecordActivity;
import com.velvenix.flow.ui.activity.FeedbackActivity;
import com.velvenix.flow.ui.activity.OrderRecordActivity;
import com.velvenix.flow.ui.activity.SettingActivity;
import com.velvenix.flow.ui.activity.WebkitActivity;
import com.velvenix.flow.ui.dialog.ShareBottomDialog;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.PhoneUtil;
import com.velvenix.flow.view.ShareFlowView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class RightFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, ShareFlowView {

    private LinearLayout shareLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout orderLayout;
    private LinearLayout exchangeRecordLayout;
    private TextView phoneText;
    private TextView coinText;
    private View helperLayout;
    private TextView yFlowText;
    private TextView flowTotalText;
    private ImageView bannerView;
    private SwitchButton helperSwitch;
    private TextView settingsText;

    private BGARefreshLayout refreshLayout;
    private PayPagePresenter presenter;
    /**
     * Written by showBanners and read by the banner click handler. Only the first element is ever
     * displayed or opened.
     */
    private List<PageBannerData> banners;

    private void initView(View view) {
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.srl_refresh);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_feedback);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_myorder);
        exchangeRecordLayout = (LinearLayout) view.findViewById(R.id.ll_exchange_record);
        phoneText = (TextView) view.findViewById(R.id.tv_phonenum);
        coinText = (TextView) view.findViewById(R.id.tv_coin);
        helperLayout = view.findViewById(R.id.sl_super_helper);
        yFlowText = (TextView) view.findViewById(R.id.tv_y_flow);
        flowTotalText = (TextView) view.findViewById(R.id.tv_flow_total);
        bannerView = (ImageView) view.findViewById(R.id.iv_pagebanner);
        helperSwitch = (SwitchButton) view.findViewById(R.id.sb_super_helper);
        settingsText = (TextView) view.findViewById(R.id.tv_settings);
    }

    /**
     * Shared by the cache path and the network path, so both render the same way. Each figure gets
     * an "M" suffix, so a gift total of 50 shows as "50M". The switch is checked only when the
     * helper state equals 1; every other value leaves it unchecked. Making the helper section
     * visible undoes an earlier showError.
     */
    private void displayFlowInfo(MyFlowInfoData info) {
        helperLayout.setVisibility(View.VISIBLE);
        coinText.setText(String.valueOf(info.getGiftTotal()) + "M");
        yFlowText.setText(String.valueOf(info.getyFlow()) + "M");
        flowTotalText.setText(String.valueOf(info.getFlowTotal()) + "M");
        helperSwitch.setChecked(info.getHelperState() == 1);
    }

    /**
     * Fills the view from local data. The phone comes from the application's user info, and the
     * flow figures come from the JSON that showFlowInfo saved last time.
     */
    private void loadCachedInfo() {
        UserInfoData info = MyApplication.getInstance().getUserInfo();
        phoneText.setText(PhoneUtil.formatPhone(info.getPhone()));
        refreshLayout.beginRefreshing();
        //我的流量信息
        String flowInfo = HawkUtil.get("sp_my_flow_info", "");
        // An empty cache, or JSON that parses to null, leaves the flow views as they were, for
        // example still hidden after showError.
        if (!TextUtils.isEmpty(flowInfo)) {
            MyFlowInfoData cacheInfo = GsonUtil.fromJson(flowInfo, MyFlowInfoData.class);
            if (cacheInfo != null) {
                displayFlowInfo(cacheInfo);
            }
        }
    }

    private void bindListeners() {
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        exchangeRecordLayout.setOnClickListener(this);
        coinText.setOnClickListener(this);
        bannerView.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
        // Connects the pull gesture and every beginRefreshing call to
        // onBGARefreshLayoutBeginRefreshing below.
        refreshLayout.setDelegate(this);
        helperSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Both requests start together. Each result is handled by its own callback, so they may
        // arrive in any order.
        presenter.loadFlowInfo();
        presenter.loadBanners();
    }

    @Override
    public void showFlowInfo(MyFlowInfoData myFlowInfo) {
        displayFlowInfo(myFlowInfo);
        // The figures are cached only after they are displayed, so the next resume shows them at
        // once through loadCachedInfo.
        HawkUtil.put("sp_my_flow_info", GsonUtil.toJson(myFlowInfo));
    }

    @Override
    public void showShare(ShareData shareData) {
        // A new dialog is built for each share result and is given this fragment and the share
        // data before it is shown.
        ShareBottomDialog bottomDialog = new ShareBottomDialog();
        bottomDialog.setShareData(shareData);
        bottomDialog.setFragment(this);
        bottomDialog.show(getFragmentManager());
    }

    @Override
    public void showBanners(List<PageBannerData> pageBanners) {
        banners = pageBanners;
        // A null or empty list leaves the current banner image unchanged. Otherwise only the first
        // banner's picture is loaded, with the placeholder shown until it arrives.
        if (banners != null && banners.size() > 0) {
            PageBannerData item = banners.get(0);
            Glide.with(getActivity()).load(item.getPic()).h().
                    placeholder(R.drawable.img_banner).into(bannerView);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means loading more is never offered; only pull-to-refresh reloads.
        return false;
    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
        // Hides the whole helper section; the next displayFlowInfo makes it visible again.
        helperLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin:
                // Opens the exchange screen directly, without a login check at this point.
                startActivity(new Intent(getActivity(), ExchangeActivity.class));
                break;
            case R.id.tv_settings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_pagebanner:
                // Does nothing until showBanners has supplied a non-empty list, and nothing when
                // the first banner has no jump URL.
                if (banners != null && banners.size() > 0) {
                    PageBannerData item = banners.get(0);
                    if (item != null && !TextUtils.isEmpty(item.getJumpUrl())) {
                        WebkitActivity.start(getContext(), item.getJumpUrl(), item.getTitle());
                    }
                }
                break;
            case R.id.ll_share:
                // Only requests the share data here; the dialog opens later, when the presenter
                // calls showShare.
                presenter.loadShareInfo();
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.ll_myorder:
                // Order records open only when checkLogin returns true; the same gate applies to
                // exchange records below.
                if (LoginChecker.getInstance().checkLogin(getActivity())) {
                    OrderRecordActivity.start(getActivity(), OrderRecordActivity.TYPE_ALL);
                }
                break;
            case R.id.ll_exchange_record:
                if (LoginChecker.getInstance().checkLogin(getActivity())) {
                    ExchangeRecordActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right, null);
        presenter = new HomePresenterImpl();
        presenter.attachView(this);
        initView(view);
        // Must run after initView, because it sets listeners and the refresh delegate on the views
        // that initView looked up.
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so the flow figures and banners are requested again
        // each time it is shown.
        refreshLayout.beginRefreshing();
        loadCachedInfo();
    }
}
