/*
 * Shows a pull-to-refresh list of first-page entries and opens a screen for each tapped entry.
 * onCreateView creates the presenter and attaches this fragment as its view, builds the widgets,
 * and then starts a refresh. The refresh layout reports the start through
 * onBGARefreshLayoutBeginRefreshing, which calls presenter.refresh. Results come back through the
 * FirstPageView callbacks showFirstPage and endRefreshing. The number of items in the adapter
 * decides whether the list or the error layout is visible, and tapping the error layout starts
 * another refresh.
 */
package com.velvenix.flow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.po.response.FlowFirstPageData;
import com.velvenix.flow.presenter.FirstPagePresenter;
import com.velvenix.flow.presenter.impl.FirstPagePresenterImpl;
import com.velvenix.flow.ui.activity.ExchangeActivity;
import com.velvenix.flow.ui.activity.FeeGoodsActivity;
import com.velvenix.flow.ui.activity.FlowGoodsListActivity;
import com.velvenix.flow.ui.activity.WebkitActivity;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.FirstPageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LeftFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, FirstPageView {

    private ListView menuList;
    private LeftFragment.MenuAdapter adapter;
    private BGARefreshLayout refreshLayout;
    private RelativeLayout netErrorLayout;

    private FirstPagePresenter presenter;

    /**
     * Begins with an empty list, so getCount is 0 and no rows are drawn until showFirstPage passes
     * data in.
     */
    private class MenuAdapter extends BaseAdapter {

        private List<FlowFirstPageData> items = new ArrayList<>();

        public void setItems(List<FlowFirstPageData> items) {
            // A null list keeps the previous items, but the visibility update below still runs. If
            // items were loaded earlier, the list stays visible; if nothing was loaded yet, the
            // error layout appears.
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
            // For example, an empty list gives size 0, which shows the error layout and hides the
            // list.
            updateEmptyView(this.items.size());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            FlowFirstPageData menu = items.get(position);
            // ListView passes back a recycled row when it has one, so inflation happens only for
            // new rows and every field below is set again on reused rows.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_mail_menu, null);
            }
            RoundedImageView iv_icon = (RoundedImageView) ViewFinder.findView(view, R.id.iv_bg);
            TextView tv_title = (TextView) ViewFinder.findView(view, R.id.tv_title);
            TextView tv_subtitle = (TextView) ViewFinder.findView(view, R.id.tv_subtitle);
            TextView tv_des = (TextView) ViewFinder.findView(view, R.id.tv_des);
            // Both branches set the image, so a recycled row never keeps the picture of its
            // previous item. An empty or null pic shows the default drawable at once.
            if (!TextUtils.isEmpty(menu.getPic())) {
                Glide.with(LeftFragment.this.getActivity()).load(menu.getPic()).h().
                        placeholder(R.drawable.ico_default_header).into(iv_icon);
            } else {
                iv_icon.setImageResource(R.drawable.ico_default_header);
            }
            tv_title.setText(menu.getTitle());
            tv_subtitle.setText(menu.getSubTitle());
            tv_des.setText(menu.getContent());
            return view;
        }
    }

    /**
     * The two views are always opposite: size 3 shows the list and hides the error layout, and
     * size 0 does the reverse.
     */
    private void updateEmptyView(int size) {
        netErrorLayout.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        menuList.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    private void initView(View view) {
        initTitle(view);
        menuList = (ListView) view.findViewById(R.id.lv_menus);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.srl_refresh);
        netErrorLayout = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        adapter = new LeftFragment.MenuAdapter();
        menuList.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
        // Without the delegate, beginRefreshing would never reach
        // onBGARefreshLayoutBeginRefreshing and the presenter would not be asked for data.
        refreshLayout.setDelegate(this);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.beginRefreshing();
                // Passing 1 instead of the real count makes the list visible while the refresh
                // runs. If the refresh returns an empty list, setItems switches back to the error
                // layout.
                updateEmptyView(1);
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter != null) {
                    FlowFirstPageData menu = (FlowFirstPageData) adapter.getItem(i);
                    // Routing depends on the jump value. Any value starting with "http" (so https
                    // as well) opens a web page titled with the entry title. The exact words
                    // "flow", "fee" and "exchange" open native screens, and "exchange" opens only
                    // when the login check passes. A null value or any other value does nothing.
                    if (menu.getJumpUrl() != null && menu.getJumpUrl().startsWith("http")) {
                        WebkitActivity.start(getActivity(), menu.getJumpUrl(), menu.getTitle());
                    } else if ("flow".equals(menu.getJumpUrl())) {
                        startActivity(new Intent(getActivity(), FlowGoodsListActivity.class));
                    } else if ("fee".equals(menu.getJumpUrl())) {
                        startActivity(new Intent(getActivity(), FeeGoodsActivity.class));
                    } else if ("exchange".equals(menu.getJumpUrl())) {
                        if (LoginChecker.getInstance().checkLogin(getActivity())) {
                            startActivity(new Intent(getActivity(), ExchangeActivity.class));
                        }
                    }
                }
            }
        });
    }

    private void initTitle(View view) {
        View title_back = view.findViewById(R.id.title_back);
        // INVISIBLE hides the back button but keeps its space in the title bar, so the centered
        // title does not move.
        title_back.setVisibility(View.INVISIBLE);
        TextView title_center = (TextView) view.findViewById(R.id.title_center);
        title_center.setText("流量商城");
    }

    private void refreshData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        presenter.refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means the list never loads more pages; only pull-to-refresh reloads
        // data.
        return false;
    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showFirstPage(List<FlowFirstPageData> firstPage) {
        adapter.setItems(firstPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left, null);
        // The presenter has to exist and be attached before refreshData runs. Starting the refresh
        // leads, through the delegate, to presenter.refresh, which would fail on a null presenter.
        presenter = new FirstPagePresenterImpl();
        presenter.attachView(this);
        initView(view);
        refreshData();
        return view;
    }
}
