/*
 * Bank-card withdrawal form with fields for holder name, account, bank and amount, plus a submit
 * button. onCreate sets the layout and title bar. initView binds the views and registers this
 * activity as click listener for the back icon and the submit button.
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

public class BankTixianActivity extends BaseActivity implements View.OnClickListener {
    private String info = "==银行卡提现==";
    ImageView backIv;
    EditText nameEt, accountEt, bankEt, moneyEt;
    TextView commitTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        showTitle(true);
        this.showTitleLeft(true);
        this.showTitleRightTv(false);
        setTitle("银行卡提现");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        nameEt = (EditText) findViewById(R.id.bank_card_name_et);
        accountEt = (EditText) findViewById(R.id.bank_card_account_et);
        bankEt = (EditText) findViewById(R.id.bank_card_bank_et);
        moneyEt = (EditText) findViewById(R.id.bank_card_money_et);
        commitTv = (TextView) findViewById(R.id.bank_commit_tv);

        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The title bar back control closes this screen and returns to the
        // previous one.
        switch (view.getId()) {
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
