/*
 * Works as a menu screen: four rows each open their own house-list activity (sale, buy, shenhe,
 * xiajia), and the title bar's left view closes the screen. onCreate only sets the layout and the
 * title bar. initView both looks up the views and registers this activity as their click listener,
 * so it has to run after setContentView, or the lookups find nothing.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

public class MyHouseActivity extends BaseActivity implements View.OnClickListener{

    ImageView backIv ;

    LinearLayout saleLinear;
    LinearLayout buyLinear;
    LinearLayout shenheLinear;
    LinearLayout xiajiaLinear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("我的房源");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The title bar's left view, which onClick treats as a back button.
        backIv = findViewById(R.id.titleBar_left);

        saleLinear = findViewById(R.id.my_house_sale_linear);
        buyLinear = findViewById(R.id.my_house_buy_linear);
        shenheLinear = findViewById(R.id.my_house_shenhe_linear);
        xiajiaLinear = findViewById(R.id.my_house_xiajia_linear);

        saleLinear.setOnClickListener(this);
        buyLinear.setOnClickListener(this);
        shenheLinear.setOnClickListener(this);
        xiajiaLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row starts its screen with an explicit Intent that carries no extras; this activity
        // is not finished, so going back from the opened screen returns here.
        switch (v.getId()){
            case R.id.titleBar_left:
                // Closes this menu and returns to whatever screen launched it.
                finish();
                break;
            case R.id.my_house_sale_linear:
                Intent saleIn = new Intent(this,MySaleHouseActivity.class);
                startActivity(saleIn);
                break;
            case R.id.my_house_buy_linear:
                Intent buyIn = new Intent(this,MyBuyHouseActivity.class);
                startActivity(buyIn);
                break;
            case  R.id.my_house_shenhe_linear:
                Intent shenheIn = new Intent(this,MyShenheHouseActivity.class);
                startActivity(shenheIn);
                break;
            case R.id.my_house_xiajia_linear:
                Intent xiajiaIn = new Intent(this,MyXiajiaHouseActivity.class);
                startActivity(xiajiaIn);
                break;
        }
    }
}
