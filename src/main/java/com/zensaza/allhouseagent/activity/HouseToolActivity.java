/*
 * Hosts three loan-calculator tabs in one frame layout, each backed by its own fragment. The first
 * tab is shown when the screen opens. Tapping a tab repaints all three tab buttons, marking only
 * that one pressed with white text, and swaps a fresh fragment into the frame. manager and
 * transaction are shared fields that each switch overwrites.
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
import com.zensaza.allhouseagent.fragment.GongjijinFragment;
import com.zensaza.allhouseagent.fragment.ShangyeFragment;
import com.zensaza.allhouseagent.fragment.ZuheFragment;

public class HouseToolActivity extends BaseActivity implements View.OnClickListener {
    private String info = "==房产工具==";
    ImageView backIv;
    FrameLayout frameLayout;
    TextView shangyeTv;
    TextView gongjijinTv;
    TextView zuheTv;
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_tool);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("房产工具");
        shangyeTv = (TextView) findViewById(R.id.house_toll_shangye);
        gongjijinTv = (TextView) findViewById(R.id.house_tool_gongjijin);
        zuheTv = (TextView) findViewById(R.id.house_toll_zuhe);
        frameLayout = (FrameLayout) findViewById(R.id.house_tool_framlayout);

        // The opening tab style must match the fragment placed below; otherwise the highlighted
        // tab and the shown calculator would disagree on entry.
        shangyeTv.setBackgroundResource(R.mipmap.shangye_press);
        shangyeTv.setTextColor(Color.WHITE);
        gongjijinTv.setBackgroundResource(R.mipmap.gongjijin_unpress);
        gongjijinTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        zuheTv.setBackgroundResource(R.mipmap.zuhe_unpress);
        zuheTv.setTextColor(getResources().getColor(R.color.homeSelectColor));

        manager=getSupportFragmentManager();
        transaction=manager.beginTransaction();
        // replace() with a new instance drops whatever fragment was in the frame, so input typed
        // into the previous calculator is lost.
        transaction.replace(R.id.house_tool_framlayout,new ShangyeFragment());
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    /**
     * The three tab views are looked up in onCreate, not here, so this method needs onCreate's
     * lookups to have run first or the listener calls hit null.
     */
    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);

        shangyeTv.setOnClickListener(this);
        gongjijinTv.setOnClickListener(this);
        zuheTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case sets every button's background and text colour, not just the tapped one, so
        // the earlier selection never needs tracking. Tapping the already selected tab still
        // rebuilds its fragment and clears its input.
        switch (view.getId()) {
            case R.id.house_toll_shangye:
                shangyeTv.setBackgroundResource(R.mipmap.shangye_press);
                shangyeTv.setTextColor(Color.WHITE);
                gongjijinTv.setBackgroundResource(R.mipmap.gongjijin_unpress);
                gongjijinTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                zuheTv.setBackgroundResource(R.mipmap.zuhe_unpress);
                zuheTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                manager=getSupportFragmentManager();
                // A FragmentTransaction can be committed only once, so a new one is begun on every
                // tab switch.
                transaction=manager.beginTransaction();
                transaction.replace(R.id.house_tool_framlayout,new ShangyeFragment());
                transaction.commit();
                break;
            case R.id.house_tool_gongjijin:
                shangyeTv.setBackgroundResource(R.mipmap.shangye_unpress);
                shangyeTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                gongjijinTv.setBackgroundResource(R.mipmap.gongjijin_press);
                gongjijinTv.setTextColor(Color.WHITE);
                zuheTv.setBackgroundResource(R.mipmap.zuhe_unpress);
                zuheTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                manager=getSupportFragmentManager();
                transaction=manager.beginTransaction();
                transaction.replace(R.id.house_tool_framlayout,new GongjijinFragment());
                transaction.commit();
                break;
            case R.id.house_toll_zuhe:
                shangyeTv.setBackgroundResource(R.mipmap.shangye_unpress);
                shangyeTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                gongjijinTv.setBackgroundResource(R.mipmap.gongjijin_unpress);
                gongjijinTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                zuheTv.setBackgroundResource(R.mipmap.zuhe_press);
                zuheTv.setTextColor(Color.WHITE);
                manager=getSupportFragmentManager();
                transaction=manager.beginTransaction();
                transaction.replace(R.id.house_tool_framlayout,new ZuheFragment());
                transaction.commit();
                break;
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
