/*
 * Hosts two tabs that swap a child fragment inside R.id.dating_framlayout: the sale tab shows
 * DatingSaleFragment and the chuzu tab shows DatingChuzuFragment, while the search icon opens
 * SearchActivity with tag "dating". A tab changes by click or by broadcast:
 * "com.zensaza.allhouseagent.Dating" selects sale and "com.zensaza.allhouseagent.Dating1" selects
 * chuzu. getBundles registers both receivers on the host activity and onDestroy unregisters them.
 * Each selection recolors both labels, so the chosen one has white text on the dating_chuzu
 * background and the other has homeSelectColor text.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.SearchActivity;
import com.zensaza.allhouseagent.base.BaseFragment;

public class DatingFragment extends BaseFragment implements View.OnClickListener {
    TextView saleTv, chuszuTv;
    FrameLayout frameLayout;
    /**
     * Only the first display in onActivityCreated uses this instance; every later switch creates a
     * new child fragment, so a tab's earlier state is not kept.
     */
    Fragment saleFragment = new DatingSaleFragment();
    Fragment secondSaleFragment = new DatingSaleFragment();
    FragmentManager manager;
    FragmentTransaction transaction;
    MainActivity activity;
    MyBroad1 myBroad1 = new MyBroad1();
    ImageView searchIv;
    @Override
    protected void getBundles() {
        // Both receivers are registered on the activity and stay registered until onDestroy
        // removes them.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Dating1");
        getActivity().registerReceiver(myBroad1,filter);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Dating");
        getActivity().registerReceiver(myBroad,intentFilter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) context;
    }


    /**
     * Initialized at construction like the other field initializers, so it already exists when
     * getBundles registers it, even though it is declared further down.
     */
    MyBroad myBroad = new MyBroad();

    class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            saleTv.setTextColor(Color.WHITE);
            saleTv.setBackgroundResource(R.mipmap.dating_chuzu);
            chuszuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
            chuszuTv.setBackground(null);
            manager = getChildFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.dating_framlayout, new DatingSaleFragment());
            // A receiver may run after state is saved, where commit would throw
            // IllegalStateException; commitAllowingStateLoss applies the switch anyway, and it may
            // be lost on restore.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_dating, container, false);
        saleTv = (TextView) v.findViewById(R.id.dating_sale_tv);
        chuszuTv = (TextView) v.findViewById(R.id.dating_chuzu_tv);
        frameLayout = (FrameLayout) v.findViewById(R.id.dating_framlayout);
        searchIv= (ImageView) v.findViewById(R.id.dating_search_iv);
        searchIv.setOnClickListener(this);
        saleTv.setOnClickListener(this);
        chuszuTv.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial state selects the sale tab; chuszuTv keeps its layout background because
        // nothing clears it here.
        saleTv.setTextColor(Color.WHITE);
        saleTv.setBackgroundResource(R.mipmap.dating_chuzu);
        chuszuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.dating_framlayout, saleFragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers from the activity they were registered on in getBundles.
        getActivity().unregisterReceiver(myBroad);
        getActivity().unregisterReceiver(myBroad1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dating_sale_tv:
                saleTv.setTextColor(Color.WHITE);
                saleTv.setBackgroundResource(R.mipmap.dating_chuzu);
                chuszuTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                chuszuTv.setBackground(null);
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                // The click paths use commit, which throws IllegalStateException if state was
                // already saved, unlike the broadcast receivers.
                transaction.replace(R.id.dating_framlayout, new DatingSaleFragment());
                transaction.commit();
                break;
            case R.id.dating_chuzu_tv:
                saleTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
                saleTv.setBackground(null);
                chuszuTv.setTextColor(Color.WHITE);
                chuszuTv.setBackgroundResource(R.mipmap.dating_chuzu);
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.dating_framlayout, new DatingChuzuFragment());
                transaction.commit();
                break;
            case R.id.dating_search_iv:
                Intent intent=new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("tag","dating");
                startActivity(intent);
                break;
        }
    }
    class MyBroad1 extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same recoloring and switch as the chuzu click branch, but committed with state loss
            // allowed, as in MyBroad.
            saleTv.setTextColor(getResources().getColor(R.color.homeSelectColor));
            saleTv.setBackground(null);
            chuszuTv.setTextColor(Color.WHITE);
            chuszuTv.setBackgroundResource(R.mipmap.dating_chuzu);
            manager = getChildFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.dating_framlayout, new DatingChuzuFragment());
            transaction.commitAllowingStateLoss();
        }
    }
}
