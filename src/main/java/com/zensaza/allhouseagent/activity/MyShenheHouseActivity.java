/*
 * Shows three tabs (yishenhe, shenhezhong and weitongguo) above one frame, and each tab maps to a
 * fragment: ShenheShenheFragment, ShenheDoingFragment and ShenheWeitongguoFragment. onCreate sets
 * the layout, finds the views, draws the first tab as pressed and commits its fragment. initView
 * registers this activity as listener on the three tabs, the search view and the back view, so it
 * relies on the lookups done in onCreate. In every branch, onClick sets all three tabs so that
 * exactly one looks pressed, then commits that tab's fragment.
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
import com.zensaza.allhouseagent.fragment.ShenheDoingFragment;
import com.zensaza.allhouseagent.fragment.ShenheShenheFragment;
import com.zensaza.allhouseagent.fragment.ShenheWeitongguoFragment;

public class MyShenheHouseActivity extends BaseActivity implements View.OnClickListener{

    TextView yishenheTv;
    TextView doingTv;
    TextView weitongguoTv;
    /**
     * Looked up in onCreate, but fragments are placed through the container id
     * R.id.my_shenhe_frame, not through this reference.
     */
    FrameLayout frameLayout;

    ImageView backIv;
    ImageView searchIv;

    FragmentManager manager;
    /**
     * A new transaction is begun for every tab switch, because one that has been committed can't
     * be committed again.
     */
    FragmentTransaction transaction;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shenhe_house);
        showLinear(true);
        showTitleRightTv(false);
        setTitle("我的审核房源");

        backIv = findViewById(R.id.titleBar_left);
        searchIv = findViewById(R.id.titleBar_rightTv);

        yishenheTv = findViewById(R.id.my_shenhe_yishenhe_tv);
        doingTv = findViewById(R.id.my_shenhe_shenhezhong_tv);
        weitongguoTv = findViewById(R.id.my_shenhe_weitongguo_tv);

        frameLayout = findViewById(R.id.my_shenhe_frame);
        // The first tab uses the sale_* images, the middle tab uses shenhe_*, and the last tab
        // uses chuzu_*; each branch below keeps that mapping and only switches between press and
        // unpress.
        yishenheTv.setBackgroundResource(R.mipmap.sale_press);
        yishenheTv.setTextColor(Color.WHITE);
        doingTv.setBackgroundResource(R.mipmap.shenhe_unpress);
        doingTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        weitongguoTv.setBackgroundResource(R.mipmap.chuzu_unpress);
        weitongguoTv.setTextColor(getResources().getColor(R.color.homeSelectColor));

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // The first tab's fragment is the one shown at start, matching the pressed styling set
        // just above.
        transaction.replace(R.id.my_shenhe_frame,new ShenheShenheFragment());
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        yishenheTv.setOnClickListener(this);
        doingTv.setOnClickListener(this);
        weitongguoTv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch rewrites the styles of all three tabs, not just the two that changed, so the
        // result is the same whichever tab was active before.
        switch (v.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.my_shenhe_yishenhe_tv:
                // Same styling as in onCreate, so returning to the first tab restores the starting
                // look.
                yishenheTv.setBackgroundResource(R.mipmap.sale_press);
                yishenheTv.setTextColor(Color.WHITE);
                doingTv.setBackgroundResource(R.mipmap.shenhe_unpress);
                doingTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                weitongguoTv.setBackgroundResource(R.mipmap.chuzu_unpress);
                weitongguoTv.setTextColor(getResources().getColor(R.color.homeSelectColor));

                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                // Re-tapping the active tab still replaces the fragment with a new instance.
                transaction.replace(R.id.my_shenhe_frame,new ShenheShenheFragment());
                transaction.commit();

                break;
            case R.id.my_shenhe_shenhezhong_tv:
                // The middle tab is pressed; the tabs on either side get their unpressed images
                // and the shared unselected color.
                yishenheTv.setBackgroundResource(R.mipmap.sale_unpress);
                yishenheTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                doingTv.setBackgroundResource(R.mipmap.shenhe_press);
                doingTv.setTextColor(Color.WHITE);
                weitongguoTv.setBackgroundResource(R.mipmap.chuzu_unpress);
                weitongguoTv.setTextColor(getResources().getColor(R.color.homeSelectColor));

                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.my_shenhe_frame,new ShenheDoingFragment());
                transaction.commit();

                break;
            // The last tab is pressed, and the first and middle tabs fall back to their unpressed
            // images.
            case R.id.my_shenhe_weitongguo_tv:
                yishenheTv.setBackgroundResource(R.mipmap.sale_unpress);
                yishenheTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                doingTv.setBackgroundResource(R.mipmap.shenhe_unpress);
                doingTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                weitongguoTv.setBackgroundResource(R.mipmap.chuzu_press);
                weitongguoTv.setTextColor(Color.WHITE);

                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.my_shenhe_frame,new ShenheWeitongguoFragment());
                transaction.commit();

                break;
        }
    }
}
