/*
 * Lists the houses taken off sale (xiajia) under sale and chuzu tabs that share one frame.
 * onCreate sets the layout, finds the views and commits MyXiajiaHouseSaleFragment with the sale
 * tab drawn as pressed. initView attaches this activity as click listener to both tabs, the search
 * view and the back view, so it has to follow those lookups. onClick restyles both tabs together
 * and commits the fragment for the tapped tab, so the pressed tab always matches the visible list.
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
import com.zensaza.allhouseagent.fragment.MyXiajiaHouseChuzuFragment;
import com.zensaza.allhouseagent.fragment.MyXiajiaHouseSaleFragment;

public class MyXiajiaHouseActivity extends BaseActivity implements View.OnClickListener{

    TextView saleTv;
    TextView chuzuTv;
    /**
     * Left unassigned; fragments go into the container by id, R.id.my_xiajia_house_frame.
     */
    FrameLayout frameLayout;

    ImageView backIv;
    ImageView searchIv;

    FragmentManager manager;
    /**
     * Begun afresh for each switch, because a committed transaction can't be committed a second
     * time.
     */
    FragmentTransaction transaction;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_xiajia_house);
        showLinear(true);
        showTitleRightTv(false);
        setTitle("已下架房源");

        backIv = findViewById(R.id.titleBar_left);
        searchIv = findViewById(R.id.titleBar_rightTv);

        saleTv = findViewById(R.id.my_xiajia_house_sale_tv);
        chuzuTv = findViewById(R.id.my_xiajia_house_chuzu_tv);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // The starting styles agree with the sale fragment committed below, and the sale case in
        // onClick repeats them.
        saleTv.setTextColor(Color.WHITE);
        saleTv.setBackgroundResource(R.mipmap.sale_press);

        chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);

        // replace empties the frame of any earlier fragment before adding this one.
        transaction.replace(R.id.my_xiajia_house_frame, new MyXiajiaHouseSaleFragment());
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        saleTv.setOnClickListener(this);
        chuzuTv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already active still creates a new fragment and replaces the
        // current one.
        switch (v.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.my_xiajia_house_sale_tv:
                // The onCreate transaction has already been committed, so this click needs a new
                // one.
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(Color.WHITE);
                saleTv.setBackgroundResource(R.mipmap.sale_press);

                chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);

                transaction.replace(R.id.my_xiajia_house_frame, new MyXiajiaHouseSaleFragment());
                transaction.commit();
                break;
            // Reverse of the sale case: the chuzu tab is pressed and its fragment replaces
            // whatever the frame held.
            case R.id.my_xiajia_house_chuzu_tv:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                saleTv.setBackgroundResource(R.mipmap.sale_unpress);

                chuzuTv.setTextColor(Color.WHITE);
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_press);
                transaction.replace(R.id.my_xiajia_house_frame, new MyXiajiaHouseChuzuFragment());
                transaction.commit();
                break;
        }
    }
}
