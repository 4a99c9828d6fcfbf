/*
 * Shows a pull-to-refresh list of goods and lets a logged-in user pay for one through a bottom
 * dialog. Starting a refresh in onCreate makes the refresh layout call
 * onBGARefreshLayoutBeginRefreshing, which asks the presenter to load. The presenter answers
 * through the GoodsView callbacks showGoods, showNetworkError and endRefreshing. A Buy tap records
 * its row in selectedPosition, and the dialog's pay-type callbacks read that row back to send the
 * payment request. The title bar shows the logged-in user's province, else one parsed from a
 * cached IP location, else a fixed default.
 */
package com.velvenix.flow.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.presenter.GoodsPresenter;
import com.velvenix.flow.presenter.impl.FlowGoodsPresenter;
import com.velvenix.flow.po.response.FlowGoodsData;
import com.velvenix.flow.po.response.IPLoctionData;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.ui.dialog.PayBottomDialog;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.GoodsView;

import java.util.ArrayList;
import java.util.List;

public class FeeGoodsActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, GoodsView {

    private BGARefreshLayout refreshLayout;
    private RelativeLayout noDataView;
    private RelativeLayout netErrorView;
    private ListView goodsListView;
    private TextView locationText;

    private GoodsAdapter goodsAdapter;
    private GoodsPresenter presenter;

    private PayBottomDialog payDialog;

    /**
     * Index of the row whose Buy button opened the pay dialog. BuyClickListener writes it and both
     * pay-type callbacks read it, so it must be set before the dialog is shown.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_goods);
        // The presenter must be attached before the first refresh starts, because beginRefreshing
        // below ends up calling presenter.loadGoods.
        presenter = new FlowGoodsPresenter();
        presenter.attachView(this);
        initViews();
        // Must follow initViews, which creates payDialog; registering the listener any earlier
        // would dereference a null field.
        initPayDialog();
        // Fires the delegate callback onBGARefreshLayoutBeginRefreshing, so the first load happens
        // here with the refresh indicator showing.
        refreshLayout.beginRefreshing();
    }

    private void initPayDialog() {
        // The two callbacks differ only in the pay type passed, 2 or 1; each sends the id and
        // money of the row that was chosen last.
        payDialog.setOnPayTypeListener(new PayBottomDialog.OnPayTypeListener() {
            @Override
            public void onPayTypeTwo() {
                FlowGoodsData data = (FlowGoodsData) goodsAdapter.getItem(selectedPosition);
                presenter.pay(2, String.valueOf(data.getId()), data.getMoney());
            }

            @Override
            public void onPayTypeOne() {
                FlowGoodsData data = (FlowGoodsData) goodsAdapter.getItem(selectedPosition);
                presenter.pay(1, String.valueOf(data.getId()), data.getMoney());
            }
        });
    }

    private void initViews() {
        initTitleBar();
        refreshLayout = (BGARefreshLayout) findViewById(R.id.srl_refresh);
        goodsListView = (ListView) findViewById(R.id.lv_goods);
        netErrorView = (RelativeLayout) findViewById(R.id.rl_net_error);
        noDataView = (RelativeLayout) findViewById(R.id.rl_no_data);
        goodsAdapter = new GoodsAdapter();
        goodsListView.setAdapter(goodsAdapter);
        // The holder draws the pull-down header, and setDelegate routes refresh and load-more
        // events to this activity.
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        refreshLayout.setDelegate(this);
        payDialog = new PayBottomDialog();
    }

    /**
     * Shows the list when size is positive and the empty view otherwise, and always hides the
     * network-error view; e.g. size 0 gives the empty view and size 3 gives the list.
     */
    private void updateStateViews(int size) {
        netErrorView.setVisibility(View.GONE);
        noDataView.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        goodsListView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    private void initTitleBar() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        locationText = (TextView) findViewById(R.id.tv_title_right);
        locationText.setVisibility(View.VISIBLE);
        // Province order: the logged-in user's province, else the province parsed from the JSON
        // stored under sp_ip_loction_info, else the default set first.
        UserInfoData info = MyApplication.getInstance().getUserInfo();
        if (info != null && info.isLogin()) {
            locationText.setText(info.getProvince());
        } else {
            // Set before the lookup so the default stays when nothing is stored or the stored JSON
            // parses to null.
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

    @Override
    public void showGoods(List<FlowGoodsData> goods) {
        goodsAdapter.setGoods(goods);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more, so the list comes in a single page.
        return false;
    }

    @Override
    public Activity getHostActivity() {
        return FeeGoodsActivity.this;
    }

    @Override
    public void showNetworkError() {
        // A failed refresh keeps goods already on screen; the error view only replaces an empty
        // list.
        if (goodsAdapter.getCount() <= 0) {
            netErrorView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            goodsListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void onPaySuccess() {
        PaySuccessActicity.start(this, OrderRecordActivity.TYPE_CALL);
    }

    /**
     * Holds the current goods. setGoods also drives the state views, so every delivery from the
     * presenter updates the visibility of the list, empty and error views.
     */
    private class GoodsAdapter extends BaseAdapter {

        private List<FlowGoodsData> goods = new ArrayList<>();

        public void setGoods(List<FlowGoodsData> goods) {
            // A null list keeps the previous goods, but the state views are still refreshed from
            // the kept size.
            if (goods != null) {
                this.goods = goods;
                this.notifyDataSetChanged();
            }
            updateStateViews(this.goods.size());
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not goods ids; the goods id is read from the item itself when
            // paying.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlowGoodsData data = goods.get(position);
            // Rows are reused, so every field is reset on each bind, including gift title
            // visibility and the click listener, and a recycled row shows no stale data.
            if (convertView == null) {
                convertView = View.inflate(FeeGoodsActivity.this, R.layout.item_flow_goods, null);
            }
            TextView name = (TextView) ViewFinder.findView(convertView, R.id.tv_name);
            TextView price = (TextView) ViewFinder.findView(convertView, R.id.tv_price);
            TextView info = (TextView) ViewFinder.findView(convertView, R.id.tv_info);
            TextView giftTitle = (TextView) ViewFinder.findView(convertView, R.id.tv_gift_title);
            TextView buy = (TextView) ViewFinder.findView(convertView, R.id.tv_buy);
            buy.setText("充值");
            name.setText(data.getName());
            price.setText(data.getPrice());
            info.setText(data.getInfo());
            // The gift line is hidden for a null or empty gift title and shown with its text
            // otherwise.
            if (TextUtils.isEmpty(data.getGiftTitle())) {
                giftTitle.setVisibility(View.GONE);
            } else {
                giftTitle.setVisibility(View.VISIBLE);
                giftTitle.setText(data.getGiftTitle());
            }
            // A new listener per bind captures this position, so a recycled row pays for the item
            // it now shows.
            buy.setOnClickListener(new BuyClickListener(position));
            return convertView;
        }

        private class BuyClickListener implements View.OnClickListener {

            private int position = 0;

            public BuyClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Only a user who passes the login check gets the dialog. The position is stored
                // first so the dialog callbacks read the right item.
                if (LoginChecker.getInstance().checkLogin(FeeGoodsActivity.this)) {
                    selectedPosition = position;
                    payDialog.show(getSupportFragmentManager());
                }
            }
        }
    }

}
