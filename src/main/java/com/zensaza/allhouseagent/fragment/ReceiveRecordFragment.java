/*
 * Shows a paged list of account records, fetched from Url.BASE + Url.SHOUZHI_LIST with status "0",
 * in a ListView inside a PullToRefreshLayout. initView wires the views and, for a logged-in user,
 * loads page 1 through requestData. Pulling down reloads page 1, and pulling up calls
 * requestData1, which adds the next page to the shared list. The page counter goes up before the
 * load-more request and back down when that request fails or returns nothing, so it keeps pointing
 * at the last page on screen. A receiver for the "com.zensaza.allhouseagent.Net" action hides the
 * no-network panel and reloads page 1; it is registered in initData and unregistered in onDestroy.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
import com.zensaza.allhouseagent.entity.BuyRecordEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ReceiveRecordFragment extends BaseFragment {
    ListView listView;
    /**
     * Number of the last page shown. requestData sets it to 1 after a non-empty first page, and
     * requestData1 raises it before sending and lowers it again on failure or an empty result.
     */
    int page = 1;
    PullToRefreshLayout pullToRefreshLayout;
    MyAdapter adapter;
    /**
     * Rows on screen. It starts empty in getBundles, is replaced by the parsed list on a page-1
     * reload, and grows on each load-more.
     */
    ArrayList<BuyRecordEntity.AccountsListBean> list;
    LinearLayout netLinear, houseLinear;
    /**
     * Made with the fragment so the same instance can be passed both to registerReceiver in
     * initData and to unregisterReceiver in onDestroy.
     */
    ReceiveRecordReceiver netBroadCast = new ReceiveRecordReceiver();

    @Override
    protected void getBundles() {
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        // Registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        getActivity().registerReceiver(netBroadCast, intentFilter);
        //检测网络情况
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity()))
            showNetLinear(true);
        else showNetLinear(false);
    }

    /**
     * true makes the no-network panel visible; false removes it from the layout with GONE.
     */
    public void showNetLinear(boolean flag) {
        if (flag)
            netLinear.setVisibility(View.VISIBLE);
        else netLinear.setVisibility(View.GONE);
    }

    /**
     * Same toggle for the panel shown when the list has no rows.
     */
    public void showHouseLinear(boolean flag) {
        if (flag)
            houseLinear.setVisibility(View.VISIBLE);
        else houseLinear.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(netBroadCast);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.fragment_receive_record, viewGroup, false);
        listView = (ListView) mView.findViewById(R.id.receive_record_listview);
        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.receive_record_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) mView.findViewById(R.id.receive_record_null_net_linear);
        houseLinear = (LinearLayout) mView.findViewById(R.id.receive_record_null_house_linear);
        // Only a logged-in user gets the first load; otherwise the list stays empty and neither
        // panel changes here.
        if (BaseApplication.getApplication().isLogined()) {
            requestData();
        }
        return mView;
    }
    private void requestData1() {
        // The increment comes first so the request asks for the next page. For example, with page
        // 1 on screen it asks for 2, and on failure page drops back to 1 so the next pull asks for
        // 2 again.
        page ++;
        OkHttpUtils
                .post()
                .url(Url.BASE + Url.SHOUZHI_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("status", "0")
                .addParams("currPageNum", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undo the increment so a failed request does not skip a page.
                        page--;
                    }
                    @Override
                    public void onResponse(String response) {
                        BuyRecordEntity entity = new Gson().fromJson(response, BuyRecordEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getAccountsList() != null) {
                                if (entity.getAccountsList().size() > 0) {
                                    // Copies each returned row field by field into a new bean,
                                    // then appends it to the shared list.
                                    for (int i = 0; i < entity.getAccountsList().size(); i ++){
                                        BuyRecordEntity.AccountsListBean accountsListBean = new BuyRecordEntity.AccountsListBean();
                                        accountsListBean.setSource_ID(entity.getAccountsList().get(i).getSource_ID());
                                        accountsListBean.setRemark(entity.getAccountsList().get(i).getRemark());
                                        accountsListBean.setInput_DATE(entity.getAccountsList().get(i).getInput_DATE());
                                        accountsListBean.setId(entity.getAccountsList().get(i).getId());
                                        accountsListBean.setAmount(entity.getAccountsList().get(i).getAmount());
                                        accountsListBean.setBroker_ID(entity.getAccountsList().get(i).getBroker_ID());
                                        accountsListBean.setType(entity.getAccountsList().get(i).getType());
                                        accountsListBean.setSource_TYPE(entity.getAccountsList().get(i).getSource_TYPE());
                                        list.add(accountsListBean);
                                    }
                                    // A fresh adapter is built over the whole list each time,
                                    // which resets the scroll position.
                                    adapter = new MyAdapter(getActivity(), list);
                                    listView.setAdapter(adapter);
                                    // Moves the list back near where the user was. For example,
                                    // with 10 old rows and 10 new ones, 20 - 10 - 1 = 9 selects
                                    // the last old row.
                                    listView.setSelection(list.size() - entity.getAccountsList().size() - 1);
                                } else {
                                    // No rows in the page: keep the previous page number and tell
                                    // the user there is no more.
                                    page--;
                                    ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                                }
                            } else {
                                // A missing list is treated like an empty page.
                                page--;
                                ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                            }
                        } else {
                            // A status other than Result.YES is also reported as no more data,
                            // with the counter rolled back.
                            page--;
                            ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                        }
                    }
                });
    }
    //到账列表
    private void requestData() {
        // Always asks for page 1; it is used for the first load, pull-down and the network
        // broadcast.
        OkHttpUtils
                .post()
                .url(Url.BASE + Url.SHOUZHI_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("status", "0")
                .addParams("currPageNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.e("hahahahaha", response);
                        BuyRecordEntity entity = new Gson().fromJson(response, BuyRecordEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getAccountsList() != null) {
                                if (entity.getAccountsList().size() > 0) {
                                    // The parsed list object itself becomes the shared list, so
                                    // later load-more rows are appended to it.
                                    list = (ArrayList<BuyRecordEntity.AccountsListBean>) entity.getAccountsList();
                                    adapter = new MyAdapter(getActivity(), list);
                                    listView.setAdapter(adapter);
                                    // Reset so the next load-more asks for page 2.
                                    page = 1;
                                    showHouseLinear(false);
                                } else {
                                    // An empty or missing list shows the empty-data panel. A
                                    // status other than Result.YES changes nothing on screen.
                                    showHouseLinear(true);
                                }
                            } else {
                                showHouseLinear(true);
                            }
                        }
                    }
                });
    }

    /**
     * Reads straight from the list it was given; the item id is just the row position.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        ArrayList<BuyRecordEntity.AccountsListBean> data;

        public MyAdapter(Context context, ArrayList<BuyRecordEntity.AccountsListBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyHolder myHolder;
            // A new row is inflated only when there is no view to reuse; its TextViews are cached
            // in a MyHolder kept as the view's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.buy_recorder_item, viewGroup, false);
                myHolder = new MyHolder();
                myHolder.nameTv = (TextView) view.findViewById(R.id.buy_record_item_name_tv);
                myHolder.moneyTv = (TextView) view.findViewById(R.id.buy_record_item_money_tv);
                myHolder.timeTv = (TextView) view.findViewById(R.id.buy_record_item_time_tv);
                view.setTag(myHolder);
            } else {
                myHolder = (MyHolder) view.getTag();
            }
            // Each row shows remark, amount and input date, in that order.
            BuyRecordEntity.AccountsListBean bean = data.get(i);
            myHolder.nameTv.setText(bean.getRemark());
            myHolder.moneyTv.setText(bean.getAmount());
            myHolder.timeTv.setText(bean.getInput_DATE());
            return view;
        }

        class MyHolder {
            TextView nameTv, moneyTv, timeTv;
        }
    }

    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Waits 500 ms before checking the network, then reloads page 1 only for a logged-in
            // user.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    //判断网络状况是否可用，可用刷新不可用，反馈给上下拉刷新控件反应
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        if (BaseApplication.getApplication().isLogined())
                            requestData();
                        // Reports code 0 as soon as the request is sent, not when its response
                        // arrives; code 1 means no network.
                        pullToRefreshLayout.refreshFinish(0);
                    } else pullToRefreshLayout.refreshFinish(1);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Same delayed network check for pull-up, which appends the next page through
            // requestData1.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    //判断网络状况是否可用，可用刷新不可用，反馈给上下拉刷新控件反应
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        if (BaseApplication.getApplication().isLogined())
                            requestData1();
                        // As with refresh, success is reported when the request is sent, before
                        // the new page arrives.
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else pullToRefreshLayout.loadmoreFinish(1);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }


    class ReceiveRecordReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action hides the no-network panel and reloads page
            // 1, without the login check the other callers make.
            showNetLinear(false);
            requestData();
        }
    }
}
