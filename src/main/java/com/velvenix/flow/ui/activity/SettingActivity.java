/*
 * Shows a two-row settings list and a logout button. initItems must run before initViews, because
 * initViews hands the items list to the adapter. Tapping the update row calls
 * AppUtils.checkUpdate. The logout button opens a confirmation dialog whose confirm action
 * replaces the stored user info with an empty UserInfoData and opens MainActivity.
 */
package com.velvenix.flow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.ui.adapter.BaseListAdapter;
import com.velvenix.flow.util.AppUtils;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.po.response.UserInfoData;
import com.hss01248.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row model: title is the label shown and matched on click, and description is the secondary
     * text, such as the version string.
     */
    private class SettingItem {
        public String title;
        public String description;

        public SettingItem(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    /**
     * These labels are both the displayed titles and the keys compared in the item click handler,
     * so changing the text here changes both.
     */
    private final String updateLabel = "检测升级";
    private final String serviceLabel = "客服";

    private ListView itemList;
    private SettingAdapter adapter;

    private List<SettingItem> items;

    private void initItems() {
        items = new ArrayList<SettingItem>();
        // The description is the version name from AppUtils prefixed with "V ", so the row shows
        // the installed version.
        items.add(new SettingItem(updateLabel,"V " + AppUtils.getVersionName(this)));
        items.add(new SettingItem(serviceLabel,""));
    }

    private void initViews() {
        initTitleBar();
        itemList = (ListView) findViewById(R.id.lv_items);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        adapter = new SettingAdapter();
        adapter.setData(items);
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is identified by its text rather than its position, so reordering items
                // keeps the click behavior.
                SettingItem  item = (SettingItem) adapter.getItem(position);
                if(updateLabel.equals(item.title)){
                    new AppUtils().checkUpdate(SettingActivity.this,false);
                } else if (serviceLabel.equals(item.description)){
                }
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitleText("设置");
        initBackButton();
    }

    private class SettingAdapter extends BaseListAdapter<SettingItem> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads the activity's items field directly, so it relies on that list matching what
            // was passed to setData and therefore the adapter's count.
            SettingItem item = items.get(position);
            if (convertView == null) {
                convertView = View.inflate(SettingActivity.this, R.layout.item_setting, null);
            }
            TextView titleTv = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
            TextView descTv = (TextView) ViewFinder.findView(convertView, R.id.tv_des);
            titleTv.setText(item.title);
            descTv.setText(item.description);
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initItems();
        initViews();
    }

    private void showLogoutDialog() {
        // setBtnText gives three buttons with an empty middle label; onFirst (cancel) and onSecond
        // do nothing here, and only onThird (confirm) acts.
        StyledDialog.buildMdAlert("提示", "您确定要退出吗？", new com.hss01248.dialog.interfaces.MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }

            @Override
            public void onThird() {
                // Replacing the user info with a fresh UserInfoData signs the user out; this
                // activity then finishes and MainActivity is started.
                MyApplication.getInstance().setUserInfo(new UserInfoData());
                SettingActivity.this.finish();
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                showToast("退出成功");
            }
        }).setBtnText("取消", "", "确定").setActivity(this).show();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }
}
