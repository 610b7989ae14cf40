/*
 * Hub screen of service entries that opens the matching order list for each. onCreate sets the
 * title to 订单中心, or to 选择订单 when the launching Intent carries any "tag" extra. initView makes this
 * activity the click listener for every entry and for the back arrow, and onClick routes by view
 * id.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

/**
 * 订单中心
 */

public class OrderCenterActivity extends BaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView backIv;
    LinearLayout qianyueLinear;
    LinearLayout guohuLinear;
    // 金融服务
    LinearLayout jinrongLinear;
    // 房屋评估
    LinearLayout pingguLinear;
    // 房屋装修
    LinearLayout zhuangxiuLinear;
    LinearLayout haiwaiLinear;

    /**
     * The tag check runs after the default title is set, so it overrides that title; only the
     * presence of the extra matters, not its value.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("订单中心");

        if (getIntent().getStringExtra("tag") != null) {
            setTitle("选择订单");
        }


    }

    /**
     * Nothing to load: the screen comes entirely from the layout.
     */
    @Override
    protected void initData() {

    }

    /**
     * All six service entries and the back arrow share this activity as listener, so all routing
     * happens in onClick.
     */
    @Override
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.order_center_title_tv);
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        qianyueLinear = (LinearLayout) findViewById(R.id.order_center_qianyue_service);
        guohuLinear = (LinearLayout) findViewById(R.id.order_center_guohu_service);
        jinrongLinear = (LinearLayout) findViewById(R.id.order_center_jingrong_service);
        pingguLinear = (LinearLayout) findViewById(R.id.order_center_pinggu_service);
        zhuangxiuLinear = (LinearLayout) findViewById(R.id.order_center_zhuangxiu_service);
        haiwaiLinear = (LinearLayout) findViewById(R.id.order_center_haiwai_service);

        qianyueLinear.setOnClickListener(this);
        guohuLinear.setOnClickListener(this);
        jinrongLinear.setOnClickListener(this);
        pingguLinear.setOnClickListener(this);
        zhuangxiuLinear.setOnClickListener(this);
        haiwaiLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    /**
     * Routes by view id: qianyueLinear opens the buy/sale order list with no extras, while
     * zhuangxiuLinear and haiwaiLinear pass a "tag" extra of "Z" and "H" to their list screens.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.order_center_qianyue_service:
                intent = new Intent(OrderCenterActivity.this, OrderBuySaleListActivity.class);
                startActivity(intent);
                break;
            case R.id.order_center_zhuangxiu_service:
                intent = new Intent(OrderCenterActivity.this, OrderZhuangxiuActivity.class);
                intent.putExtra("tag", "Z");
                startActivity(intent);
                break;
            case R.id.order_center_haiwai_service:
                intent = new Intent(OrderCenterActivity.this, OrderHaiwaiListActivity.class);
                intent.putExtra("tag", "H");
                startActivity(intent);
                break;
            // The back arrow closes this screen.
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
