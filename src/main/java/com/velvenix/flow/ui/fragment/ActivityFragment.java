/*
 * Pull-to-refresh list screen driven by ActivityListPresenter: BGARefreshLayout's refresh and
 * load-more callbacks ask the presenter with this fragment's type, and the presenter answers
 * through the ActivityListView methods. The adapter reports count changes, and updateStateViews
 * uses that count to choose which of list, empty layout and error layout is visible.
 */
package com.velvenix.flow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.velvenix.flow.R;
import com.velvenix.flow.po.response.ActivityData;
import com.velvenix.flow.presenter.ActivityPresenter;
import com.velvenix.flow.presenter.impl.ActivityListPresenter;
import com.velvenix.flow.ui.activity.ActivityDetailActivity;
import com.velvenix.flow.ui.adapter.BaseListAdapter;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.ActivityListView;

import java.util.List;

/**
 * Paged pull-to-refresh list of one type of activities (2 最热, 1 最新); a tap opens the detail.
 */
public class ActivityFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ActivityListView {

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private RelativeLayout netErrorLayout;
    private RelativeLayout noDataLayout;

    private ActivityAdapter adapter;
    private ActivityPresenter presenter;
    private int type;

    public static ActivityFragment newInstance(int type) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        // type comes only from the arguments set by newInstance, so the fragment must be made
        // through it.
        type = getArguments().getInt("type");
        // A new presenter per view creation, so paging state restarts when the view is rebuilt.
        presenter = new ActivityListPresenter();
        presenter.attachView(this);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.srl_refresh);
        listView = (ListView) view.findViewById(R.id.lv_list);
        netErrorLayout = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        adapter = new ActivityAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setDelegate(this);
        // Tapping the error layout retries through the same refresh path as a pull.
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.beginRefreshing();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The clicked item is read from the adapter by position and handed to the detail
                // screen.
                ActivityDetailActivity.start(getActivity(), (ActivityData) adapter.getItem(position));
            }
        });
        // Starts the first load as the view is created; the delegate turns it into
        // presenter.refresh.
        refreshLayout.beginRefreshing();
        return view;
    }

    /**
     * A count of 3 shows the list and hides the empty layout, and a count of 0 shows the empty
     * layout; the error layout is hidden either way.
     */
    private void updateStateViews(int count) {
        netErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.refresh(type);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's answer goes back to the layout: false when the last page had no next
        // one, with no request made.
        return presenter.loadMore(type);
    }

    @Override
    public void showActivities(List<ActivityData> array) {
        adapter.setData(array);
    }

    @Override
    public void showMoreActivities(List<ActivityData> array) {
        adapter.appendData(array);
    }

    @Override
    public void endLoadingMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showEmpty() {
        // Recomputes the state from the adapter's count, so an empty first page shows the empty
        // layout.
        updateStateViews(adapter.getCount());
    }

    @Override
    public void showError() {
        // The error layout only replaces the list when nothing is shown, so a failed load-more
        // keeps the loaded items visible.
        if (adapter.getCount() <= 0) {
            netErrorLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    private class ActivityAdapter extends BaseListAdapter<ActivityData> {

        /**
         * Keeps the state views in step with the list size.
         */
        @Override
        public void onCountChanged(int count) {
            updateStateViews(count);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityData data = items.get(position);
            // Rows are inflated once and then reused; ViewFinder looks the children up in the row.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_mail_menu, null);
            }
            ImageView pic = (ImageView) ViewFinder.findView(convertView, R.id.iv_bg);
            TextView title = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
            TextView subtitle = (TextView) ViewFinder.findView(convertView, R.id.tv_subtitle);
            TextView des = (TextView) ViewFinder.findView(convertView, R.id.tv_des);
            // Glide only runs when a picture URL is present.
            if (!TextUtils.isEmpty(data.getPic())) {
                Glide.with(getActivity()).load(data.getPic()).h().placeholder(R.drawable.ico_default_header).into(pic);
            }
            title.setText(data.getTitle());
            subtitle.setText(data.getSubtitle());
            // timeInfo wins when present; otherwise content is shown in the same place.
            des.setText(TextUtils.isEmpty(data.getTimeInfo()) ? data.getContent() : data.getTimeInfo());
            return convertView;
        }
    }
}
