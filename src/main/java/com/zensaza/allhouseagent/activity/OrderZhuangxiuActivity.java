/*
 * Shows decoration-service orders fetched from the server. Tapping a row opens the order detail,
 * and a panel opens the screen for entering a new order. initView finds the views and wires
 * clicks, and initData shows or hides the no-network layout and calls requestData. The request
 * callback builds an OrderCenterAdapter over the returned list and sizes the ListView to fit every
 * row. The list field stays null until a successful non-empty reply arrives, and row clicks are
 * bound inside getView, not on the ListView; initData uses netLinear from initView, so initView
 * must have run first.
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
import com.zensaza.allhouseagent.entity.ZhuangxiuListEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderZhuangxiuActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    ImageView rightIv;
    OrderCenterAdapter adapter;
    ListView listView;
    LinearLayout linearLayout;
    /**
     * This is null until the first successful non-empty reply, and only the adapter built from it
     * reads it.
     */
    ArrayList<ZhuangxiuListEntity.DecorationListBean> list;

    /**
     * netLinear is the no-network placeholder and houseLinear the empty-result placeholder.
     */
    LinearLayout netLinear, houseLinear;
    TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initView can only resolve views once this layout is set.
        setContentView(R.layout.activity_order_zhuangxiu_list);
        showLinear(true);
        showTitleRightTv(false);
        setTitle("装修服务");

    }

    @Override
    protected void initData() {

        // This only shows or hides the no-network layout; requestData runs whether or not a
        // network was found.
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }

        requestData();
    }

    private void requestData() {
        // Posts for page 1 of the fixed city code with an empty status filter; later pages are not
        // requested from here.
        OkHttpUtils.post()
                .url(Url.BASE + Url.ZHUANGXIU_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())//会话key
                .addParams("citycode", "tianjin")//城市编号
                .addParams("currPageNum", "1")//第几页
                .addParams("status", "")//状态
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("nnnnnnnmmnm", response);

                        ZhuangxiuListEntity entity = new Gson().fromJson(response, ZhuangxiuListEntity.class);
                        // Any status other than Result.YES leaves the list and placeholders
                        // unchanged.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {

                            if (entity.getDecorationList() != null) {

                                if (entity.getDecorationList().size() > 0) {
                                    // Gson builds a List field as an ArrayList, which this cast
                                    // depends on.
                                    list = (ArrayList<ZhuangxiuListEntity.DecorationListBean>) entity.getDecorationList();
                                    adapter = new OrderCenterAdapter(OrderZhuangxiuActivity.this, list);
                                    listView.setAdapter(adapter);
                                    // This is called after setAdapter because it reads the adapter
                                    // back from the ListView and does nothing without one.
                                    setListViewHeightBasedOnChildren(listView);

                                    showHouseLinear(false);
                                } else {
                                    // An empty decoration list shows the empty-result layout; a
                                    // missing one does the same below.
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
     * Sets the ListView height to the sum of its rows plus the dividers between them, so all rows
     * lay out at once. Example: four rows of 150 px with a 1 px divider give 600 + 1 × 3 = 603 px.
     */
    public void setListViewHeightBasedOnChildren(ListView mListView) {


        ListAdapter mListAdapter = mListView.getAdapter();
        if (mListAdapter == null) {
            return;
        }
        int totalHeight = 0;//存放高度
        int len = mListAdapter.getCount();//listView的item项目总数
        View listItem;
        //逐个获取Listview的Item,然后累加Item的高度
        for (int i = 0; i < len; i++) {
            // Each row is inflated fresh against this ListView and measured with an UNSPECIFIED
            // spec (0), which gives its natural height.
            listItem = mListAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // There are count − 1 dividers because they lie only between rows; callers reach here only
        // with a non-empty list, so the term is not negative.
        params.height = totalHeight + mListView.getDividerHeight() * (mListAdapter.getCount() - 1);
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度

        mListView.setLayoutParams(params);

    }


    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        rightIv = (ImageView) findViewById(R.id.titleBar_rightTv);
        listView = (ListView) findViewById(R.id.order_center_listview);
        linearLayout = (LinearLayout) findViewById(R.id.order_center_new_order_linear);


        // Taps on the new-order panel and the back icon are dispatched by view id in onClick.
        linearLayout.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        //加载错误
        netLinear = (LinearLayout) findViewById(R.id.order_zhuangxiu_null_net_linear);
        houseLinear = (LinearLayout) findViewById(R.id.order_zhuangxiu_null_house_linear);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.titleBar_left:
                finish();
                break;
            case R.id.order_center_new_order_linear:
                // The new-order panel opens ZhuangxiuLuruActivity with no extras.
                Intent intent = new Intent(this, ZhuangxiuLuruActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Binds DecorationListBean items into order_center_item rows, keeping the looked-up views in a
     * holder stored on the row view's tag.
     */
    public class OrderCenterAdapter extends BaseAdapter {
        Context context;
        ArrayList<ZhuangxiuListEntity.DecorationListBean> list;

        public OrderCenterAdapter(Context context, ArrayList<ZhuangxiuListEntity.DecorationListBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            OrderCenterHolder holder = null;
            // Only a freshly inflated row needs its views found; a reused row gets its holder from
            // the tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.order_center_item, viewGroup, false);
                holder = new OrderCenterHolder();
                holder.idTv = (TextView) view.findViewById(R.id.order_item_house_id_tv);
                holder.name1tV = (TextView) view.findViewById(R.id.order_item_maijia1_name_tv);
                holder.name2Tv = (TextView) view.findViewById(R.id.order_item_maijia2_name_tv);
                holder.phone1Tv = (TextView) view.findViewById(R.id.order_item_maijia1_phone_tv);
                holder.phone2Tv = (TextView) view.findViewById(R.id.order_item_maijia2_phone_tv);
                holder.addrTv = (TextView) view.findViewById(R.id.order_item_addr_tv);
                holder.priceTv = (TextView) view.findViewById(R.id.order_price_tv);
                holder.statusTv = (TextView) view.findViewById(R.id.order_center_status_tv);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.order_detail_linear);

                view.setTag(holder);
            } else {
                holder = (OrderCenterHolder) view.getTag();
            }

            // The listener is set on every bind, not only on inflation, so a reused row's click
            // uses the position i it is bound to now rather than the row it first showed.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailZhuangxiuActivity.class);
                    // Passes the row's id under the key "id" to the detail screen, which is
                    // started from the adapter's context.
                    intent.putExtra("id", list.get(i).getId());
                    context.startActivity(intent);
                }
            });

            ZhuangxiuListEntity.DecorationListBean bean = list.get(i);
            String status = bean.getStatus();
            // Only status "0" sets text; any other value leaves the status view's text unchanged.
            if (status.equals("0")) {
                holder.statusTv.setText("订单状态: 已提交");
            }
            holder.name1tV.setText("房主姓名: " + bean.getLinkman());
            holder.phone1Tv.setText("房主电话: " + bean.getMobile());
            // Of the holder's views, only the name, phone, address and status views get text here.
            holder.addrTv.setText("房屋地址: " + bean.getAddress());
            return view;
        }

        /**
         * Caches a row's child views so they are looked up once per inflated row.
         */
        class OrderCenterHolder {
            TextView idTv;
            TextView name1tV;
            TextView phone1Tv;
            TextView name2Tv;
            TextView phone2Tv;
            TextView addrTv;
            TextView priceTv;
            TextView statusTv;
            LinearLayout linearLayout;
        }
    }
}
