/*
 * Shows the user's account records from the server in a pull-to-refresh list, with panels for no
 * network and for an empty result. A page-one request replaces the list. It runs from initView
 * when logged in, from a pull-down, and from a broadcast with action
 * "com.zensaza.allhouseagent.Net". A pull-up runs the next-page request and appends to the same
 * list. Both paths share the page field: load-more raises it before asking and lowers it again on
 * error or an empty answer, and a non-empty page-one answer sets it back to 1.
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

/**
 * 购房记录
 */
public class BuyRecordFragment extends BaseFragment {
    ListView listView;
    /**
     * Number of the last page merged into list; it starts at 1 because the first request from
     * initView asks for page 1.
     */
    int page = 1;
    MyAdapter adapter;
    /**
     * Backing data for the adapter; requestData swaps in the response's list, and requestData1
     * appends copies to whatever list it holds at that moment.
     */
    ArrayList<BuyRecordEntity.AccountsListBean> list;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout netLinear;
    LinearLayout houseLinear;
    /**
     * Created with the fragment so the same instance is registered in initData and unregistered in
     * onDestroy.
     */
    BuyRecordReceiver netBroadCast = new BuyRecordReceiver();

    @Override
    protected void getBundles() {
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        // Registration lasts until onDestroy; any broadcast with this action triggers a full
        // page-one reload through BuyRecordReceiver.
        getActivity().registerReceiver(netBroadCast, intentFilter);
        // netLinear must already have been assigned by initView here, otherwise showNetLinear
        // throws a NullPointerException.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must unregister from the same activity that registered in initData; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(netBroadCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_buy_record, container, false);
        listView = (ListView) v.findViewById(R.id.buy_record_listview);
        pullToRefreshLayout = (PullToRefreshLayout) v.findViewById(R.id.buy_record_refresh_view);
        // Skipped when logged out; the pull handlers check login the same way, but the network
        // broadcast does not.
        if (BaseApplication.getApplication().isLogined()) {
            requestData();
        }
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) v.findViewById(R.id.buy_record_null_net_linear);
        houseLinear = (LinearLayout) v.findViewById(R.id.buy_record_null_house_linear);
        return v;
    }

    public void showNetLinear(boolean isShow) {
        if (isShow) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }

    }

    public void showHouseLinear(boolean isShow) {
        if (isShow) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }

    }

    private void requestData1() {
        // Raised before the request so the next page is asked for; every outcome that adds nothing
        // lowers it again, e.g. page 3 asks for 4, an empty reply sets it back to 3.
        page++;
        OkHttpUtils    .post()
                .url(Url.BASE + Url.SHOUZHI_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("status", "1")
                .addParams("currPageNum", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request restores page to its value before this call, so the
                        // next pull-up asks for the same page again.
                        page--;
                    }

                    @Override
                    public void onResponse(String response) {

                        BuyRecordEntity entity = new Gson().fromJson(response, BuyRecordEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getAccountsList() != null) {
                                if (entity.getAccountsList().size() > 0) {
                                    for (int i = 0; i < entity.getAccountsList().size(); i++) {
                                        // Each record is copied field by field into a fresh bean
                                        // before being appended to list.
                                        BuyRecordEntity.AccountsListBean dta = new BuyRecordEntity.AccountsListBean();
                                        dta.setAmount(entity.getAccountsList().get(i).getAmount());
                                        dta.setBroker_ID(entity.getAccountsList().get(i).getBroker_ID());
                                        dta.setId(entity.getAccountsList().get(i).getId());
                                        dta.setInput_DATE(entity.getAccountsList().get(i).getInput_DATE());
                                        dta.setRemark(entity.getAccountsList().get(i).getRemark());
                                        dta.setSource_ID(entity.getAccountsList().get(i).getSource_ID());
                                        list.add(dta);
                                    }
                                    // Setting a new adapter puts the list back at the top, and the
                                    // next line scrolls back near the records shown before the
                                    // append.
                                    adapter = new MyAdapter(getActivity(), list);
                                    listView.setAdapter(adapter);
                                    // With 10 records already shown and 5 received, list.size() is
                                    // 15 and the selection is 15 - 5 - 1 = 9, the last of the old
                                    // records.
                                    listView.setSelection(list.size() - entity.getAccountsList().size() - 1);
                                } else {
                                    // An empty page, a null list and a non-YES status all undo the
                                    // increment and show the same toast.
                                    page--;
                                    ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                                }
                            } else {
                                page--;
                                ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                            }
                        } else {
                            page--;
                            ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                        }
                    }
                });


    }

    private void requestData() {


        // Always asks for page 1; the reply replaces the list rather than extending it.
        OkHttpUtils.post()
                .url(Url.BASE + Url.SHOUZHI_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("status", "1")
                .addParams("currPageNum", "1")
                .build()
                .execute(new StringCallback() {
                    // A failed request changes nothing on screen, and the previous records stay
                    // listed.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("hahahahaha", response);
                        BuyRecordEntity entity = new Gson().fromJson(response, BuyRecordEntity.class);

                        // A non-YES status leaves the list, page and empty panel exactly as they
                        // were.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getAccountsList() != null) {
                                if (entity.getAccountsList().size() > 0) {
                                    // list now refers to the response's own list, so later
                                    // load-more calls append to it rather than to the old records.
                                    list = (ArrayList<BuyRecordEntity.AccountsListBean>) entity.getAccountsList();
                                    adapter = new MyAdapter(getActivity(), list);
                                    listView.setAdapter(adapter);
                                    // Paging resets only when records arrived; an empty reply
                                    // shows the empty panel but leaves page unchanged.
                                    page = 1;
                                    showHouseLinear(false);
                                } else {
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
     * 适配器
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        ArrayList<BuyRecordEntity.AccountsListBean> data;

        public MyAdapter(Context c, ArrayList<BuyRecordEntity.AccountsListBean> d) {
            context = c;
            data = d;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a record gets a different id whenever its index changes after
            // a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // Only a new row inflates the layout and looks up the three TextViews; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.buy_recorder_item, parent, false);
                holder = new MyHolder();
                holder.nameTv = (TextView) convertView.findViewById(R.id.buy_record_item_name_tv);
                holder.moneyTv = (TextView) convertView.findViewById(R.id.buy_record_item_money_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.buy_record_item_time_tv);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            BuyRecordEntity.AccountsListBean bean = data.get(position);

            holder.nameTv.setText(bean.getRemark());
            holder.moneyTv.setText(bean.getAmount());
            holder.timeTv.setText(bean.getInput_DATE());
            return convertView;
        }

        class MyHolder {
            TextView nameTv, moneyTv, timeTv;
        }
    }

    /**
     * 下拉刷新监听
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Handler() binds to the calling thread's looper, so handleMessage runs on that same
            // thread 500 ms later.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        if (BaseApplication.getApplication().isLogined()) {
                            requestData();
                        }
                        // Called right after the request is started, not when its reply arrives; 0
                        // is passed when a network is present and 1 when not.
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }

                }
            };
            handler.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        if (BaseApplication.getApplication().isLogined()) {
                            // The next-page request is skipped when logged out, yet a pull-up with
                            // a network still finishes with 0.
                            requestData1();
                        }
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            };
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    class BuyRecordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            // Hides the no-network panel and reloads page one without checking login or network
            // state.
            requestData();
        }
    }

}
