/*
 * Hosts three fragments in one container and switches among them from a bottom radio group, with a
 * central image button that returns to the home tab. initFragments adds all three once, and after
 * that they are only hidden or shown, so each keeps its state across tab changes. Choosing the
 * right-hand tab requires login, and without it the home tab is checked again. Startup also runs
 * an update check at most once per day, and the back key needs two presses within two seconds to
 * exit.
 */
package com.velvenix.flow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.presenter.SimplePresenter;
import com.velvenix.flow.presenter.impl.PlaceholderPresenter;
import com.velvenix.flow.ui.fragment.BaseFragment;
import com.velvenix.flow.ui.fragment.LeftFragment;
import com.velvenix.flow.ui.fragment.MainFragment;
import com.velvenix.flow.ui.fragment.RightFragment;
import com.velvenix.flow.util.AppUtils;
import com.velvenix.flow.util.DateUtils;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.view.SimpleView;

public class MainActivity extends BaseActivity implements View.OnClickListener, SimpleView {

    private FragmentManager fragmentManager;
    private MainFragment homeFragment;
    private LeftFragment leftFragment;
    private RightFragment rightFragment;

    private ImageButton homeButton;
    private RadioGroup bottomTabGroup;
    private RadioButton homeTab;

    private SimplePresenter presenter;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new PlaceholderPresenter(this);
        initViews();
        initTabListener();
        checkUpdate();
    }

    private void initTabListener() {
        bottomTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchTab(checkedId);
            }
        });
    }

    /**
     * 控制tab切换
     */
    private void switchTab(int checkedId) {
        // Each switch hides all three fragments and then shows one, so only the chosen fragment is
        // visible after the commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment current = homeFragment;
        // The home image is reset to normal here and set to selected only when the home tab is
        // chosen.
        homeButton.setImageResource(R.drawable.ico_main_normal);
        transaction.hide(leftFragment);
        transaction.hide(rightFragment);
        transaction.hide(homeFragment);
        switch (checkedId) {
            case R.id.rb_home:
                current = homeFragment;
                homeButton.setImageResource(R.drawable.main_select);
                break;
            case R.id.rb_left:
                current = leftFragment;
                break;
            case R.id.rb_my:
                // When checkLogin returns false, checking the home tab fires onCheckedChanged
                // again, and that nested switchTab shows home and commits; returning here drops
                // this transaction without committing it.
                boolean isLogin = LoginChecker.getInstance().checkLogin(MainActivity.this);
                if (isLogin) {
                    current = rightFragment;
                } else {
                    homeTab.setChecked(true);
                    return;
                }
                break;
        }
        // An id matching no case leaves current as homeFragment.
        transaction.show(current);
        transaction.commit();
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // The check runs and the stored day is rewritten only when it differs from today, e.g. on
        // the first launch, when the default empty string is read, or on the first launch of a new
        // day.
        String ts = HawkUtil.get("sp_update_timestamp", "");
        if (ts == null || !ts.equals(DateUtils.getToday())) {
            HawkUtil.put("sp_update_timestamp", DateUtils.getToday());
            AppUtils update = new AppUtils();
            update.checkUpdate(MainActivity.this, true);
        }
    }

    private void initViews() {
        homeButton = (ImageButton) findViewById(R.id.ib_home_page);
        homeButton.setImageResource(R.drawable.main_select);
        homeButton.setOnClickListener(this);
        bottomTabGroup = (RadioGroup) findViewById(R.id.tab_bottom_layout);
        homeTab = (RadioButton) findViewById(R.id.rb_home);
        initFragments();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        if (homeFragment == null)
            homeFragment = new MainFragment();
        if (leftFragment == null)
            leftFragment = new LeftFragment();
        if (rightFragment == null)
            rightFragment = new RightFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment is tagged with its class name in the shared container.
        transaction.add(R.id.fl_content_main, homeFragment, homeFragment.getClass().getName());
        transaction.add(R.id.fl_content_main, leftFragment, leftFragment.getClass().getName());
        transaction.add(R.id.fl_content_main, rightFragment, rightFragment.getClass().getName());
        transaction.hide(leftFragment);
        transaction.hide(rightFragment);
        // Home starts visible, which matches the selected home image set in initViews.
        transaction.show(homeFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_home_page:
                if (!homeTab.isChecked()) {
                    // Checking the home tab goes through the group listener to switchTab, which
                    // shows home and resets the image.
                    homeTab.setChecked(true);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // E.g. presses at 10000 and 11500 ms are 1500 apart, so the second one exits; a second
            // press at 12500 ms would only show the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process after finishing this activity, not just the screen.
                System.exit(0);
            }
            handled = true;
        }
        // Other keys, and back events that are not ACTION_DOWN, fall through to the default
        // handling.
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this instance returns it to the home tab.
        homeTab.setChecked(true);
    }
}
