/*
 * Confirms a completed payment and offers onward links. The back button closes the screen, the
 * right title text opens OrderRecordActivity for the same order type, and the id_pay_tv_2 view
 * opens ExchangeActivity. The order type arrives in the "orderType" extra and is kept only to pass
 * on to the records screen.
 */
package com.velvenix.flow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenix.flow.R;

public class PaySuccessActicity extends BaseActivity implements View.OnClickListener {

    private int orderType = OrderRecordActivity.TYPE_FLOW;

    public static  void  start(Activity activity, int orderType){
        Intent intent = new Intent(activity, PaySuccessActicity.class);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        TextView rightTv = (TextView) findViewById(R.id.tv_title_right);
        TextView centerTv = (TextView) findViewById(R.id.title_center);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("记录");
        rightTv.setTextColor(getResources().getColor(R.color.white));
        centerTv.setText("支付成功");

        findViewById(R.id.id_pay_tv_2).setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_title_right:
                OrderRecordActivity.start(this, orderType);
                break;
            case R.id.id_pay_tv_2:
                startActivity(new Intent(this, ExchangeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_paysucess);
        // This key is "orderType" while OrderRecordActivity reads "type"; each class's start()
        // writes its own key, so callers should launch both through those methods.
        orderType = getIntent().getIntExtra("orderType", OrderRecordActivity.TYPE_FLOW);
        initTitleBar();
    }
}
