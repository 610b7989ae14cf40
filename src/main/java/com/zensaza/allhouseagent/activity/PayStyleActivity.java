/*
 * Lets the user pick one of three payment methods with checkboxes that behave like a radio group,
 * and checks that a choice was made when the pay view is tapped. The listeners set in initData
 * keep style in step with the checked box: "1", "2" or "3", or "" when none is checked. initData
 * uses the checkboxes found in initView, so initView must run first.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;

/**
 *  支付方式
 */
public class PayStyleActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;

    CheckBox zfbCb;
    CheckBox wechatCb;
    CheckBox balanceCb;

    TextView payTv;

    private String info = "==购买房源==";

    /**
     * Starts as "1", the same code the first checkbox sets when checked.
     */
    String style = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_house);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("购买房源");
    }

    @Override
    protected void initData() {


        // Checking a box sets its code and unchecks the other two; unchecking a box clears style
        // only if style still holds that box's code. Example: with style "1", checking wechatCb
        // sets "2", then unchecking zfbCb fires this listener with b false, and since style is "2"
        // it is left alone.
        zfbCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    style = "1";
                    wechatCb.setChecked(false);
                    balanceCb.setChecked(false);

                } else if (style.equals("1")) {
                    style = "";
                }
            }
        });

        wechatCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    style = "2";
                    zfbCb.setChecked(false);
                    balanceCb.setChecked(false);
                } else if (style.equals("2")) {
                    style = "";
                }
            }
        });

        balanceCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    style = "3";
                    zfbCb.setChecked(false);
                    wechatCb.setChecked(false);
                } else if (style.equals("3")) {
                    style = "";
                }
            }
        });

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);

        zfbCb = (CheckBox) findViewById(R.id.buy_house_zfb_cb);
        wechatCb = (CheckBox) findViewById(R.id.buy_house_wechat_cb);
        balanceCb = (CheckBox) findViewById(R.id.buy_house_balance_cb);
        payTv = (TextView) findViewById(R.id.buy_house_pay_tv);

        payTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_house_pay_tv:

                // An empty style means every box was unchecked, so the user is prompted to choose
                // a payment method.
                if (style.equals("")) {
                    ToastCommonUtils.showCommonToast(this, "请选择支付方式");
                }
                break;
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
