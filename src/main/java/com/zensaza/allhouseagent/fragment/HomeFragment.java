/*
 * Fills the home page with a banner image and a list of recommended houses, both fetched for the
 * city code held by the application. requestData sends the two requests independently, so either
 * reply may update the screen first. It runs when the view is built, after a pull-down refresh
 * when a network is present, and whenever the reconnection broadcast arrives. The receiver is
 * registered in initData and removed in onDestroy, so the two must stay paired.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.adapter.HomeBottumAdapter;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
import com.zensaza.allhouseagent.entity.HomeBannerEntity;
import com.zensaza.allhouseagent.entity.HomeHouseEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 首页：顶部广告图和推荐房源
 */
public class HomeFragment extends BaseFragment {
    ImageView bannerIv;
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Created with the fragment so the same instance is registered and later unregistered;
     * unregistering an instance that was never registered throws.
     */
    HomeReceiver netBroadCast = new HomeReceiver();

    @Override
    protected void getBundles() {
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        // Listens for the action sent after the network comes back, so both home requests repeat
        // without user action.
        getActivity().registerReceiver(netBroadCast, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity that registered the receiver; without this the receiver stays
        // tied to that activity after the fragment is gone.
        getActivity().unregisterReceiver(netBroadCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        bannerIv = (ImageView) v.findViewById(R.id.home_banner_iv);
        recyclerView = (RecyclerView) v.findViewById(R.id.home_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToRefreshLayout = (PullToRefreshLayout) v.findViewById(R.id.home_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        // The first load starts here, once the views the callbacks write to exist.
        requestData();
        return v;
    }

    private void requestData() {
        // The city code is read on each call, so a changed city takes effect on the next refresh
        // or broadcast. Errors from either request are ignored, leaving whatever the page already
        // shows.
        String citycode = BaseApplication.getApplication().getCitycode();
        //顶部广告图
        OkHttpUtils.post().url(Url.BASE + Url.HOME_BANNER).addParams("citycode", citycode).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                HomeBannerEntity entity = new Gson().fromJson(response, HomeBannerEntity.class);
                // The banner loads only when the status equals Result.YES and the URL is
                // non-empty; otherwise the previous image stays.
                if (Result.YES.equals(entity.getMessage().getStatus()) && !TextUtils.isEmpty(entity.getLogin_img())) {
                    Picasso.with(getActivity()).load(entity.getLogin_img()).into(bannerIv);
                }
            }
        });
        //推荐房源
        OkHttpUtils.post().url(Url.BASE + Url.HOME_HOUSE).addParams("citycode", citycode).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                HomeHouseEntity entity = new Gson().fromJson(response, HomeHouseEntity.class);
                if (Result.YES.equals(entity.getMessage().getStatus()) && entity.getDatingHouseList() != null) {
                    // A new adapter replaces the old one on each successful reply instead of
                    // updating it. The cast holds because Gson builds List fields as ArrayList.
                    recyclerView.setAdapter(new HomeBottumAdapter(getActivity(), (ArrayList<HomeHouseEntity.DatingHouseListBean>) entity.getDatingHouseList()));
                }
            }
        });
    }

    /**
     * 下拉刷新重新加载；首页没有更多可加载
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Waits 500 ms before checking the network, so the refresh header stays visible
            // briefly even when there is no network.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity is null once the fragment has left its activity; the helper then
                    // reports no network and the refresh ends with 1, sending no request.
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        // Ends the refresh with 0 right after the requests start, without waiting
                        // for their replies.
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }, 500);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Ends the pull-up gesture at once with 0 and sends no request.
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }

    class HomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every reconnection broadcast, even while the page is hidden, because the
            // receiver stays registered until onDestroy.
            requestData();
        }
    }
}
