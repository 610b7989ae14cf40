/*
 * Lists the buy/sale orders for the session key held by BaseApplication and lets the user open one
 * or start a new entry. onCreate sets up the layout and an empty list; initData toggles the
 * no-network hint and then always posts a request for the first page. The response is parsed with
 * Gson. On a successful status with at least one order, a new OrderCenterAdapter is bound and the
 * ListView is stretched to fit every row; otherwise the no-orders hint is shown. initData and the
 * callback use views found in initView, so initView must have run first.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.BuySaleListEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 订单中心 -- 买卖服务 -- 所有委托单列表
 */

public class OrderBuySaleListActivity extends BaseActivity implements View.OnClickListener {

    // 返回上级页面按钮
    ImageView backIv;
    // 房源列表
    ListView listView;
    // 房源Bean list
    ArrayList<BuySaleListEntity.OrderListBean> list;
    // ListView 适配器（Adapter）
    OrderCenterAdapter adapter;
    // 录入新房源 button
    LinearLayout commitLinear;

    /**
     * Hint shown when no active network is found; only showNetLinear changes it.
     */
    LinearLayout netLinear;
    /**
     * Hint shown when the request succeeds but the order list is null or empty.
     */
    LinearLayout houseLinear;

    /**
     * Sets the layout and title bar; the list starts empty so it is never null before a response
     * replaces it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_buy_sale_list);
        showLinear(true);
        setTitle("买卖订单");
        showTitleRightTv(false);
        list = new ArrayList<>();
    }

    /**
     * The network check only changes the hint; the request below is sent whether or not a network
     * is active.
     */
    @Override
    protected void initData() {

        // 检查网络状态并显示提示
        if (!NetWorkUsefulUtils.getActiveNetwork(OrderBuySaleListActivity.this)) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }
        requestData();
    }

    /**
     * Looks up the views and makes this activity the click listener for the new-entry button and
     * the back arrow; showNetLinear and showHouseLinear need netLinear and houseLinear set here.
     */
    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        listView = (ListView) findViewById(R.id.order_buy_sale_listview);
        commitLinear = (LinearLayout) findViewById(R.id.order_buy_sale_linear);
        commitLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
        netLinear = (LinearLayout) findViewById(R.id.order_buy_sale_null_net_linear);
        houseLinear = (LinearLayout) findViewById(R.id.order_buy_sale_null_house_linear);

    }

    /**
     * 没有网络的时候显示提示
     */
    public void showNetLinear(boolean flag) {
        if (flag) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden hint takes no space in the layout.
            netLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 没有房源的时候显示提示
     */
    public void showHouseLinear(boolean flag) {
        if (flag) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }

    }


    /**
     * 获取订单列表网络请求
     */
    private void requestData() {


        // Sends the session key, a fixed city code, page 1 and an empty status value, so this
        // screen only ever asks for the first page.
        OkHttpUtils.post()
                .url(Url.BASE + Url.BUY_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", "1")
                .addParams("status", "")
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored: no hint changes and any list already shown
                    // stays.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        Log.e("MMMM", response);
                        // Only a message status equal to Result.YES updates the screen; any other
                        // status leaves the list and both hints as they were.
                        final BuySaleListEntity entity = new Gson().fromJson(response, BuySaleListEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {

                            // A null list and an empty list are treated alike: both show the
                            // no-orders hint and leave the ListView untouched.
                            if (entity.getOrderList() != null) {
                                if (entity.getOrderList().size() > 0) {

                                    // The field is replaced by the parsed list rather than filled;
                                    // the cast needs the returned list to be an ArrayList at
                                    // runtime.
                                    list = (ArrayList<BuySaleListEntity.OrderListBean>) entity.getOrderList();
                                    // A fresh adapter is built on each successful response and
                                    // shares this same list instance.
                                    adapter = new OrderCenterAdapter(OrderBuySaleListActivity.this, list);
                                    listView.setAdapter(adapter);
                                    // Must come after setAdapter, because the height is computed
                                    // by asking the adapter for every row.
                                    setListViewHeightBasedOnChildren(listView);

                                    // Hides the no-orders hint that an earlier empty response may
                                    // have shown.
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
     * Handles the two views registered in initView; the local Intent is only used by the first
     * case.
     */
    @Override
    public void onClick(View v) {
        Intent in = null;
        switch (v.getId()) {
            // Starts BuySaleLuruActivity with no extras.
            case R.id.order_buy_sale_linear:
                in = new Intent(OrderBuySaleListActivity.this, BuySaleLuruActivity.class);
                startActivity(in);
                break;
            // The back arrow closes this screen.
            case R.id.titleBar_left:
                finish();
                break;
        }
    }

    /**
     * Inner adapter that binds OrderListBean rows; it keeps its own reference to the list it was
     * given, so reassigning the activity's field later does not change an existing adapter.
     */
    public class OrderCenterAdapter extends BaseAdapter {

        Context context;
        ArrayList<BuySaleListEntity.OrderListBean> list;

        public OrderCenterAdapter(Context context, ArrayList<BuySaleListEntity.OrderListBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // An empty list yields zero rows.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, not order ids.
            return position;
        }

        /**
         * Inflates a row and caches its views in a holder on first use; recycled rows reuse the
         * holder stored in the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OrderCenterHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_buy_sale_list_item, parent, false);
                holder = new OrderCenterHolder();
                holder.idTv = (TextView) convertView.findViewById(R.id.order_item_house_id_tv);
                holder.name1tV = (TextView) convertView.findViewById(R.id.order_item_maijia1_name_tv);
                holder.name2Tv = (TextView) convertView.findViewById(R.id.order_item_maijia2_name_tv);
                holder.phone1Tv = (TextView) convertView.findViewById(R.id.order_item_maijia1_phone_tv);
                holder.phone2Tv = (TextView) convertView.findViewById(R.id.order_item_maijia2_phone_tv);
                holder.addrTv = (TextView) convertView.findViewById(R.id.order_item_addr_tv);
                holder.priceTv = (TextView) convertView.findViewById(R.id.order_price_tv);
                holder.statusTv = (TextView) convertView.findViewById(R.id.order_center_status_tv);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.order_detail_linear);
                convertView.setTag(holder);
            } else {
                holder = (OrderCenterHolder) convertView.getTag();
            }

            // The listener is set on every bind, not only on inflate, because a recycled row would
            // otherwise still open the order for the position it was first built for. The order id
            // goes in the "id" extra, which OrderDetailGuohuActivity reads with getStringExtra.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailGuohuActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            });

            // Status "0" shows 已提交 and "1" shows 已受理; any other value leaves the text the view
            // already holds, which on a recycled row is the previous row's status.
            BuySaleListEntity.OrderListBean bean = list.get(position);
            String status = bean.getStatus();
            if (status.equals("0")) {
                holder.statusTv.setText("订单状态 :" + "已提交");
            } else if (status.equals("1")) {
                holder.statusTv.setText("订单状态 :" + "已受理");
            }
            // Views are filled in this order regardless of their ids: name1tV gets the house id,
            // phone1Tv the buyer name, name2Tv the seller name and phone2Tv the address.
            holder.name1tV.setText("房源ID :" + bean.getHouse_id());
            holder.phone1Tv.setText("买家姓名 : " + bean.getBuyer_name());
            holder.name2Tv.setText("卖家姓名: " + bean.getSeller_name());
            holder.phone2Tv.setText("房屋地址: " + bean.getAddress());

            return convertView;
        }

        /**
         * Caches a row's lookups so findViewById runs once per inflated row rather than on every
         * bind.
         */
        class OrderCenterHolder {
            TextView idTv;
            TextView priceTv;
            TextView addrTv;
            TextView statusTv;
            TextView name1tV;
            TextView phone1Tv;
            TextView name2Tv;
            TextView phone2Tv;
            LinearLayout linearLayout;
        }
    }

    /**
     * Sizes a ListView to show all its rows at once. Each row is built fresh from the adapter with
     * no convertView and measured with unspecified width and height. The row heights are summed,
     * and one divider is added between each pair of rows.
     */
    public void setListViewHeightBasedOnChildren(ListView mListView) {
        // 获取ListView对应的Adapter
        ListAdapter mListAdapter = mListView.getAdapter();

        // Without an adapter there is nothing to measure, and the height is left unchanged.
        if (mListAdapter != null) {
            int totalHeight = 0;
            int len = mListAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = mListAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            // For three rows measuring 200, 180 and 220 pixels with a 2-pixel divider, the height
            // is 600 + 2 × 2 = 604.
            params.height = totalHeight + (mListView.getDividerHeight() * (mListAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            mListView.setLayoutParams(params);
        }
    }


}
