/*
 * Shows two tabs over one frame and swaps the fragment in that frame when a tab is tapped: the
 * sale tab, selected at start, hosts MyBuyHouseSaleFragment, and the chuzu tab hosts
 * MyBuyHouseChuzuFragment. onCreate sets the layout, looks up the views and commits the sale
 * fragment with the sale tab drawn as pressed. initView only attaches this activity as the click
 * listener, so it depends on those lookups having already run. onClick restyles both tabs and
 * commits a replacement, so the highlighted tab and the visible fragment always change together.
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
import com.zensaza.allhouseagent.fragment.MyBuyHouseChuzuFragment;
import com.zensaza.allhouseagent.fragment.MyBuyHouseSaleFragment;

public class MyBuyHouseActivity extends BaseActivity implements View.OnClickListener{

    TextView saleTv;
    TextView chuzuTv;
    /**
     * Never looked up in this class; fragments are placed by the container id
     * R.id.my_buy_house_frame instead.
     */
    FrameLayout frameLayout;

    ImageView backIv;
    ImageView searchIv;

    FragmentManager manager;
    /**
     * Replaced on every tab switch, because a transaction that has been committed can't be
     * committed again.
     */
    FragmentTransaction transaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_house);
        showLinear(true);
        showTitleRightTv(false);
        setTitle("我的购买房源");

        backIv = findViewById(R.id.titleBar_left);
        searchIv = findViewById(R.id.titleBar_rightTv);

        saleTv = findViewById(R.id.my_buy_house_sale_tv);
        chuzuTv = findViewById(R.id.my_buy_house_chuzu_tv);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // The starting styles must agree with the fragment committed below; the sale case in
        // onClick repeats exactly this pair.
        saleTv.setTextColor(Color.WHITE);
        saleTv.setBackgroundResource(R.mipmap.sale_press);

        chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);
        // replace drops whatever fragment is in the frame and adds the new instance in its place.
        transaction.replace(R.id.my_buy_house_frame, new MyBuyHouseSaleFragment());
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
        // Tapping the tab that is already active still builds a new fragment instance and replaces
        // the current one.
        switch (v.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.my_buy_house_sale_tv:
                // A new transaction is begun here because the one from onCreate is already
                // committed.
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(Color.WHITE);
                saleTv.setBackgroundResource(R.mipmap.sale_press);

                chuzuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_unpress);
                transaction.replace(R.id.my_buy_house_frame, new MyBuyHouseSaleFragment());
                transaction.commit();
                break;
            // Mirror of the sale case: the two tabs swap styles and the chuzu fragment takes over
            // the frame.
            case R.id.my_buy_house_chuzu_tv:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();

                saleTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                saleTv.setBackgroundResource(R.mipmap.sale_unpress);

                chuzuTv.setTextColor(Color.WHITE);
                chuzuTv.setBackgroundResource(R.mipmap.chuzu_press);
                transaction.replace(R.id.my_buy_house_frame, new MyBuyHouseChuzuFragment());
                transaction.commit();
                break;
        }
    }
}
