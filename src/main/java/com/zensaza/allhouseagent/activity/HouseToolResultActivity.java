/*
 * Displays the results of a loan calculation handed over in the launching Intent. initView looks
 * up the result TextViews and wires the back arrow. initData copies string extras keyed "1" to "4"
 * into the repayment, month, interest and average fields.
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

public class HouseToolResultActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    TextView daikuanTv;
    TextView huankuanTv;
    TextView lixiTv;
    TextView monthTv;
    TextView averageTv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_toll_result);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("计算结果");
    }

    @Override
    protected void initData() {
        // The sender must use the string keys "1" to "4" in this order; a missing key leaves that
        // field blank because setText receives null.
        Intent intent = getIntent();
        huankuanTv.setText(intent.getStringExtra("1"));
        monthTv.setText(intent.getStringExtra("2"));
        lixiTv.setText(intent.getStringExtra("3"));
        averageTv.setText(intent.getStringExtra("4"));

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        daikuanTv = (TextView) findViewById(R.id.tool_result_daikuan_tv);
        huankuanTv = (TextView) findViewById(R.id.tool_result_huankuan_tv);
        lixiTv = (TextView) findViewById(R.id.tool_result_lixi_tv);
        monthTv = (TextView) findViewById(R.id.tool_result_month_tv);
        averageTv = (TextView) findViewById(R.id.tool_result_average_tv);
        backIv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
