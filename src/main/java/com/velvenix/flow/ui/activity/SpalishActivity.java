/*
 * Runs the launch screen. onCreate compares the version name stored under "sp_is_frist_start" with
 * the installed one. On any mismatch, including when nothing is stored yet, it saves the current
 * version and shows the first-start layout with a continue button and a protocol link. Otherwise
 * it shows the splash layout, draws the ad cached as JSON under "sp_startad_info", asks the
 * presenter for a fresh ad, and starts a countdown whose finish opens MainActivity.
 */
package com.velvenix.flow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velvenix.flow.R;
import com.velvenix.flow.view.StartAdView;
import com.velvenix.flow.presenter.StartAdPresenter;
import com.velvenix.flow.presenter.impl.SplashPresenterImpl;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.AppUtils;
import com.velvenix.flow.po.response.StartAdData;
import com.dalong.countdownview.CountDownView;

/**
 * Flash spalish screen
 */
public class SpalishActivity extends BaseActivity implements View.OnClickListener, StartAdView {
    private RelativeLayout splashLayout;
    private RelativeLayout firstStartLayout;
    private CountDownView countDownView;
    private ImageView adImage;

    private StartAdPresenter presenter;
    /**
     * Decided once in onCreate before initViews, loadStartAd and bindListeners, all of which
     * branch on it.
     */
    private boolean isFirstStart = false;

    private void bindListeners() {
        // On first start no countdown runs, so the user must press the button to continue; on
        // later starts the countdown's finish leaves the screen automatically.
        if (isFirstStart){
            findViewById(R.id.button).setOnClickListener(this);
            findViewById(R.id.tv_protocol).setOnClickListener(this);
        }else {
            countDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
                @Override
                public void onStart() {}

                @Override
                public void onFinish() {
                    goToMain();
                }
            });
            countDownView.start();
        }
    }

    private void loadStartAd(){
        //start ad is not show in first start
        if (!isFirstStart){
            // The ad cached from an earlier run is drawn at once; showStartAd later loads a new
            // picture into the same ImageView.
            String adInfo = HawkUtil.get("sp_startad_info", "");
            if (!TextUtils.isEmpty(adInfo)) {
                StartAdData startAdData = GsonUtil.fromJson(adInfo, StartAdData.class);
                // A null parse result is skipped, leaving the layout's own image in place.
                if(null != startAdData){
                    Glide.with(this).load(startAdData.getPicUrl()).h()
                            .placeholder(R.drawable.img_flash).into(adImage);
                }
            }
            // Runs whether or not a cached ad was found.
            presenter.loadStartAd();
        }
    }

    private void initViews() {
        splashLayout = (RelativeLayout) findViewById(R.id.rl_spalish);
        firstStartLayout = (RelativeLayout) findViewById(R.id.rl_firststart);
        countDownView = (CountDownView) findViewById(R.id.countDownView);
        adImage = (ImageView) findViewById(R.id.iv_bgImage);
        // Exactly one of the two layouts is visible, as chosen by isFirstStart.
        firstStartLayout.setVisibility(isFirstStart ? View.VISIBLE : View.GONE);
        splashLayout.setVisibility(isFirstStart ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showStartAd(StartAdData startAdData) {
        if(null != startAdData){
            Glide.with(this).load(startAdData.getPicUrl()).h()
                    .placeholder(R.drawable.img_flash).into(adImage);
        }
    }

    /**
     * Leaves the splash screen and opens the main screen
     */
    public void goToMain() {
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocol:
                // Opens the protocol page in WebkitActivity, whose isOwnPage check on the URL
                // prefix decides whether the page gets the bridge and the user header.
                WebkitActivity.start(this, UrlConfig.SERVICE_FLOW_URL, "用户协议");
                break;
            case R.id.button:
               goToMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalish);

        String appVersionName = HawkUtil.get("sp_is_frist_start", "");
        // If the stored name equals the installed version name, this is not a first start; after
        // an update the names differ, so the first-start layout shows once more and the new name
        // is stored.
        isFirstStart = !appVersionName.equals(AppUtils.getVersionName(this));
        if (isFirstStart){
            HawkUtil.put("sp_is_frist_start", AppUtils.getVersionName(this));
        }
        // The presenter is attached before loadStartAd, which calls presenter.loadStartAd.
        presenter =  new SplashPresenterImpl();
        presenter.attachView(this);
        initViews();
        loadStartAd();
        bindListeners();

    }

}
