/*
 * Shows one type of flow goods in a pull-to-refresh list and buys the chosen one. onCreateView
 * wires everything and starts a refresh. The refresh delegate asks FlowListPresenter to load the
 * goods for the type, and the presenter answers through the FlowGoodsView callbacks: showGoods
 * fills the adapter, whose count switches between the list and the no-data layout, while
 * showNetworkError and endRefreshing close the cycle. A buy click checks login, remembers the row
 * and opens PayBottomDialog. Its pay-type callback reads that row back and hands the id and money
 * to the presenter, and onPaySuccess opens the pay success screen for flow orders.
 */
package com.velvenix.flow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.po.response.FlowGoodsData;
import com.velvenix.flow.presenter.FlowGoodsPresenter;
import com.velvenix.flow.presenter.impl.FlowListPresenter;
import com.velvenix.flow.ui.activity.OrderRecordActivity;
import com.velvenix.flow.ui.activity.PaySuccessActicity;
import com.velvenix.flow.ui.adapter.BaseListAdapter;
import com.velvenix.flow.ui.dialog.PayBottomDialog;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.FlowGoodsView;

import java.util.List;

/**
 * Pull-to-refresh list of one type of flow goods (2 本地, 1 全国); buying needs login and opens the
 * pay-type dialog, as FeeGoodsActivity does for fee goods.
 */
public class FlowListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, FlowGoodsView {

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private RelativeLayout netErrorLayout;
    private RelativeLayout noDataLayout;

    private GoodsAdapter adapter;
    private FlowGoodsPresenter presenter;
    private PayBottomDialog payDialog;
    private int type;
    /**
     * Row whose buy button was clicked last. The pay-type callbacks read it later, so it must be
     * set before payDialog is shown; it starts at 0, the first row.
     */
    private int selectedPosition = 0;

    /**
     * The factory puts the type into the arguments, the only place onCreateView reads it from; a
     * fragment created another way has null arguments and fails there.
     */
    public static FlowListFragment newInstance(int type) {
        FlowListFragment fragment = new FlowListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        type = getArguments().getInt("type");
        // A new presenter is made for each view creation and attached before the refresh below can
        // call back into this view.
        presenter = new FlowListPresenter();
        presenter.attachView(this);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.srl_refresh);
        listView = (ListView) view.findViewById(R.id.lv_list);
        netErrorLayout = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        adapter = new GoodsAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setDelegate(this);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the network error layout retries by starting a refresh, which goes
                // through the delegate and loads again.
                refreshLayout.beginRefreshing();
            }
        });
        payDialog = new PayBottomDialog();
        payDialog.setOnPayTypeListener(new PayBottomDialog.OnPayTypeListener() {
            @Override
            public void onPayTypeOne() {
                // Reads the row at selectedPosition from the adapter; the two callbacks differ
                // only in the first pay() argument, 1 or 2.
                FlowGoodsData data = (FlowGoodsData) adapter.getItem(selectedPosition);
                presenter.pay(1, String.valueOf(data.getId()), data.getMoney());
            }

            @Override
            public void onPayTypeTwo() {
                FlowGoodsData data = (FlowGoodsData) adapter.getItem(selectedPosition);
                presenter.pay(2, String.valueOf(data.getId()), data.getMoney());
            }
        });
        // Loads the goods as soon as the view exists; the delegate method below makes the request.
        refreshLayout.beginRefreshing();
        return view;
    }

    /**
     * The adapter calls this whenever its count changes. Any call hides the error layout, and zero
     * rows shows the no-data layout instead of the list: count 0 gives list GONE and no-data
     * VISIBLE.
     */
    private void updateStateViews(int count) {
        netErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadGoods(type);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so the whole list
        // comes from the single loadGoods request.
        return false;
    }

    @Override
    public void showGoods(List<FlowGoodsData> array) {
        adapter.setData(array);
    }

    @Override
    public void showNetworkError() {
        // 列表为空时才显示网络异常
        if (adapter.getCount() <= 0) {
            // When rows are already shown, a failed refresh leaves them on screen and changes
            // nothing.
            netErrorLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void endRefreshing() {
        // Stops the refresh indicator that beginRefreshing or a user pull started.
        refreshLayout.endRefreshing();
    }

    @Override
    public void onPaySuccess() {
        PaySuccessActicity.start(getActivity(), OrderRecordActivity.TYPE_FLOW);
    }

    /**
     * Adapter over FlowGoodsData rows. BaseListAdapter holds the items and reports count changes,
     * which this class forwards to updateStateViews.
     */
    private class GoodsAdapter extends BaseListAdapter<FlowGoodsData> {

        @Override
        public void onCountChanged(int count) {
            updateStateViews(count);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FlowGoodsData data = items.get(position);
            // Row views are recycled, and ViewFinder caches child lookups on the row's tag, so a
            // reused row skips findViewById.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_flow_goods, null);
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
            // The gift line shows only when the gift title is non-empty. It is set back to VISIBLE
            // because a recycled row may have hidden it.
            if (TextUtils.isEmpty(data.getGiftTitle())) {
                giftTitle.setVisibility(View.GONE);
            } else {
                giftTitle.setVisibility(View.VISIBLE);
                giftTitle.setText(data.getGiftTitle());
            }
            // A new listener is set on each bind and captures this row's position, so a recycled
            // view never buys the row it showed before.
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a logged-in user gets the pay dialog. selectedPosition is written first
                    // so that the pay callbacks read this row.
                    if (LoginChecker.getInstance().checkLogin(getActivity())) {
                        selectedPosition = position;
                        payDialog.show(getFragmentManager());
                    }
                }
            });
            return convertView;
        }
    }
}
