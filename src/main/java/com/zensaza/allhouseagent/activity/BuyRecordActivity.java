/*
 * Purchase-record screen with two tabs that share one frame: one shows BuyRecordFragment, the
 * other ReceiveRecordFragment. initView selects the purchase tab by default. onClick swaps the tab
 * styling and replaces the frame's content with a new fragment of the chosen kind. The manager and
 * transaction fields are reassigned before each use.
 */
package com.zensaza.allhouseagent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.fragment.BuyRecordFragment;
import com.zensaza.allhouseagent.fragment.ReceiveRecordFragment;

/**
 * 页面功能描述  购买记录
 **/

public class BuyRecordActivity extends BaseActivity implements View.OnClickListener {
    TextView buyTv, receiveTv;
    FrameLayout frameLayout;
    private ImageView backIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_record);
        showTitle(true);
        this.showTitleLeft(true);
        this.showTitleRightTv(false);
        setTitle("购买记录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        buyTv = (TextView) findViewById(R.id.fragment_buy_record_tv);
        receiveTv = (TextView) findViewById(R.id.fragment_shouru_record_tv);
        frameLayout = (FrameLayout) findViewById(R.id.fragment_buy_record_frame);

        buyTv.setOnClickListener(this);
        receiveTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // A FragmentTransaction can be committed only once, so a new one is begun here and again
        // on every tab tap.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // The selected tab gets white text on the pressed background, and the other tab gets
        // homeSelectColor text on the unpressed one. onClick applies the same pairs when
        // switching.
        buyTv.setTextColor(Color.WHITE);
        buyTv.setBackgroundResource(R.mipmap.sale_press);
        receiveTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        receiveTv.setBackgroundResource(R.mipmap.chuzu_unpress);
        // replace() removes whatever fragment the frame holds. Each switch creates a new fragment
        // instance, so the previous tab's fragment state is not kept.
        transaction.replace(R.id.fragment_buy_record_frame, new BuyRecordFragment());
        transaction.commit();
    }

    /**
     * Reassigned by initView and by each tab tap.
     */
    FragmentManager manager;

    FragmentTransaction transaction;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.fragment_buy_record_tv:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                buyTv.setTextColor(Color.WHITE);
                buyTv.setBackgroundResource(R.mipmap.sale_press);
                receiveTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                receiveTv.setBackgroundResource(R.mipmap.chuzu_unpress);
                transaction.replace(R.id.fragment_buy_record_frame, new BuyRecordFragment());
                transaction.commit();
                break;
            case R.id.fragment_shouru_record_tv:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                // Mirror of the purchase-tab styling: the receive tab becomes the pressed,
                // white-text one.
                buyTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                buyTv.setBackgroundResource(R.mipmap.sale_unpress);
                receiveTv.setTextColor(Color.WHITE);
                receiveTv.setBackgroundResource(R.mipmap.chuzu_press);
                transaction.replace(R.id.fragment_buy_record_frame, new ReceiveRecordFragment());
                transaction.commit();
                break;
        }
    }
}
