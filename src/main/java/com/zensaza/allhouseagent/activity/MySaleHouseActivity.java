/*
 * Shows sale and chuzu tabs above one frame and keeps the highlighted tab in step with the
 * fragment shown in that frame. onCreate sets the layout, finds the tab views and commits
 * MySaleHouseSaleFragment with the sale tab drawn as pressed. initView then wires the tabs and the
 * back view to this activity, which works only if the lookups in onCreate have already happened.
 * Each tab tap restyles both tabs and commits a fresh fragment for the chosen tab.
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
import com.zensaza.allhouseagent.fragment.MySaleHouseChuzuFragment;
import com.zensaza.allhouseagent.fragment.MySaleHouseSaleFragment;

public class MySaleHouseActivity extends BaseActivity implements View.OnClickListener{

    TextView saleTv;
    TextView chuzuTv;
    /**
     * Not assigned here; the fragments are put into the container by its id,
     * R.id.my_sale_house_frame.
     */
    FrameLayout frameLayout;

    ImageView backIv;
    ImageView searchIv;

    FragmentManager manager;
    /**
     * Only the most recent transaction is kept; a new one is begun for each switch, since a
     * committed transaction can't be reused.
     */
    FragmentTransaction transaction;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sale_house);
        showLinear(true);
        showTitleRightTv(false);
        setTitle("我的在售房源");

        backIv = findViewById(R.id.titleBar_left);
        searchIv = findViewById(R.id.titleBar_rightTv);

        saleTv = findViewById(R.id.my_sale_house_sale_tv);
        chuzuTv = findViewById(R.id.my_sale_house_chuzu_tv);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // The sale tab starts pressed, matching the sale fragment committed below.
        saleTv.setTextColor(Color.WHITE);
        saleTv.setBackgroundResource(R.mipmap.sale_press);

        chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);
        // Puts the sale fragment into the frame, replacing anything already there.
        transaction.replace(R.id.my_sale_house_frame, new MySaleHouseSaleFragment());
        transaction.commit();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        saleTv.setOnClickListener(this);
        chuzuTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab tap builds a new fragment, even when the tapped tab is already showing.
        switch (v.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.my_sale_house_sale_tv:
                // A new transaction is begun because the one from onCreate has already been
                // committed.
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(Color.WHITE);
                saleTv.setBackgroundResource(R.mipmap.sale_press);

                chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);
                transaction.replace(R.id.my_sale_house_frame, new MySaleHouseSaleFragment());
                transaction.commit();
                break;
            // The styles are set the reverse way from the sale case, and the chuzu fragment
            // replaces whatever is in the frame.
            case R.id.my_sale_house_chuzu_tv:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                saleTv.setBackgroundResource(R.mipmap.sale_unpress);

                chuzuTv.setTextColor(Color.WHITE);
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_press);
                transaction.replace(R.id.my_sale_house_frame, new MySaleHouseChuzuFragment());
                transaction.commit();
                break;
        }
    }
}
