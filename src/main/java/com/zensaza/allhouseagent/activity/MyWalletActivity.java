/*
 * Shows the balance held by BaseApplication and links to two other screens. initView reads the
 * balance string, shows it in moneyTv, parses it to a float and passes that float to
 * NumAnim.startAnim. The tixian view opens ChongzhiActivity, the buy-record view opens
 * BuyRecordActivity, and the left title-bar view closes the screen.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.utils.NumAnim;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    TextView moneyTv;
    TextView buyTv;
    TextView tixianTv;
    ImageView backIv;
    /**
     * Holds the balance string that initView reads; it is empty until initView runs.
     */
    String money = "";
    private String info = "==我的钱包==";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("我的钱包");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = findViewById(R.id.titleBar_left);
        moneyTv = findViewById(R.id.wallet_money_tv);
        buyTv = findViewById(R.id.wallet_buy_recorder_tv);
        tixianTv = findViewById(R.id.wallet_tixian_tv);
        buyTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        tixianTv.setOnClickListener(this);
        money = BaseApplication.getApplication().getBalance();
        // Sets the raw string first, before the parsed value goes to NumAnim.startAnim below.
        moneyTv.setText(money + "");
        // The balance has to be a numeric string such as "12.5"; an empty or non-numeric value, or
        // a null that money + "" turns into "null", makes Float.valueOf throw a
        // NumberFormatException.
        Float amount = Float.valueOf(money + "");
        NumAnim.startAnim(moneyTv, amount.floatValue(), 300L);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.wallet_buy_recorder_tv:
                Intent buyIn = new Intent(this, BuyRecordActivity.class);
                startActivity(buyIn);
                break;
            case R.id.wallet_tixian_tv:
                // The tixian view leads to ChongzhiActivity; this screen stays underneath it.
                Intent chongzhiIn = new Intent(this, ChongzhiActivity.class);
                startActivity(chongzhiIn);
                break;
        }
    }
}
