/*
 * Screen for choosing how to withdraw: the tixian_style_zhifubao row opens ZFBTixianActivity, the
 * tixian_style_bank_card row opens BankTixianActivity, and the title bar's left icon finishes the
 * screen. onCreate shows the title bar with its left button, hides its right text and sets the
 * title, before initView wires the three click listeners.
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

public class TixianStyleActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout zfbLinear,bankLinear;
    ImageView backIv;
    private String info = "==选择题先方式==";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_style);
         showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("选择提现方式");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        zfbLinear = (LinearLayout) findViewById(R.id.tixian_style_zhifubao);
        bankLinear = (LinearLayout) findViewById(R.id.tixian_style_bank_card);
        zfbLinear.setOnClickListener(this);
        bankLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both target screens are started on top of this one, so returning from them comes back
        // here.
        switch (view.getId()) {
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.tixian_style_zhifubao:
                Intent intent1 = new Intent(this,ZFBTixianActivity.class);
                startActivity(intent1);
                break;
            case R.id.tixian_style_bank_card:
                Intent intent = new Intent(TixianStyleActivity.this,BankTixianActivity.class);
                startActivity(intent);
                break;
        }
    }
}
