/*
 * Screen for an Alipay withdrawal form with name, account and amount fields and a commit text.
 * Views are looked up in initView, and onClick handles the title-bar back icon by finishing the
 * activity.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

public class ZFBTixianActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    EditText nameEt,accountEt,moneyEt;
    TextView commitTv;

    private String info = "==支付宝提现==";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_tixian);

        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("支付宝提现");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView)findViewById(R.id.titleBar_left);
        nameEt = (EditText) findViewById(R.id.zfb_name_et);
        accountEt = (EditText) findViewById(R.id.zfb_account_et);
        moneyEt = (EditText) findViewById(R.id.zfb_money_et);
        commitTv = (TextView) findViewById(R.id.zfb_commit_tv);
        // The commit text and the back icon both route to onClick, which switches on the view id.
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left:
               finish();
                break;
        }
    }
}
