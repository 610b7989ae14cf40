/*
 * Shows a list of overseas-service orders fetched from the server and opens a detail screen when a
 * row is tapped. initView looks up the views and wires the click handlers. initData then shows or
 * hides the no-network layout and calls requestData. On a successful, non-empty reply, requestData
 * puts the returned list into the shared list field and a new OrderCenterAdapter into the
 * ListView. initData uses netLinear from initView, so initView must have run first, and the
 * item-click handler reads the same list object the adapter draws, so click positions match rows.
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
import android.widget.AdapterView;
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
import com.zensaza.allhouseagent.entity.HaiwaiListEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 海外服务列表
 */
public class OrderHaiwaiListActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    ImageView rightIv;
    OrderCenterAdapter adapter;
    ListView listView;
    LinearLayout linearLayout;
    /**
     * Rows currently shown. It is non-null from onCreate on, and a successful reply replaces the
     * object rather than filling it.
     */
    ArrayList<HaiwaiListEntity.OverseasListBean> list;

    /**
     * netLinear is the no-network placeholder and houseLinear the empty-result placeholder; both
     * are switched only between VISIBLE and GONE.
     */
    LinearLayout netLinear, houseLinear;

    String tag = "";

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initView can only find views once this layout is set.
        setContentView(R.layout.activity_qianyue_service);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("海外服务");
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {

        // This only shows or hides the no-network layout; the request below is sent either way.
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }

        requestData();
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        rightIv = (ImageView) findViewById(R.id.titleBar_rightTv);
        listView = (ListView) findViewById(R.id.order_center_listview);
        linearLayout = (LinearLayout) findViewById(R.id.order_center_new_order_linear);

        //用于跳转到 订单详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                Intent intent = new Intent(OrderHaiwaiListActivity.this, OrderDetailHaiwaiActivity.class);
                // i is the tapped row's position, which indexes list directly because the adapter
                // was built on this same list object; the detail screen receives the row's id
                // under the key "id".
                intent.putExtra("id", list.get(i).getId());
                startActivity(intent);


            }
        });

        // Taps on these views go to onClick, which switches on the view id.
        linearLayout.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        //加载错误
        netLinear = (LinearLayout) findViewById(R.id.order_haiwai_null_net_linear);
        houseLinear = (LinearLayout) findViewById(R.id.order_haiwai_null_house_linear);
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

    private void requestData() {
        // Posts for page 1 of the fixed city code with an empty status filter, so only the first
        // page is loaded here.
        OkHttpUtils.post()
                .url(Url.BASE + Url.HAIWAI_LIST)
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
                        Log.e("FFFF",response);
                        HaiwaiListEntity entity = new Gson().fromJson(response, HaiwaiListEntity.class);
                        // Only a status equal to Result.YES changes the screen; any other status
                        // leaves the list and both placeholders as they were.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {

                            if (entity.getOverseasList() != null) {


                                if (entity.getOverseasList().size() > 0) {
                                    // Gson builds a java.util.List field as an ArrayList, which is
                                    // what lets this cast succeed.
                                    list = (ArrayList<HaiwaiListEntity.OverseasListBean>) entity.getOverseasList();
                                    // A fresh adapter is made for each reply and bound to the new
                                    // list, so later clicks index the same data the rows show.
                                    adapter = new OrderCenterAdapter(OrderHaiwaiListActivity.this, list);
                                    listView.setAdapter(adapter);
                                    // This must run after setAdapter, since it reads the adapter
                                    // back from the ListView and returns early when there is none.
                                    setListViewHeightBasedOnChildren(listView);

                                    showHouseLinear(false);
                                } else {
                                    // An empty or missing list shows the empty-result layout
                                    // instead.
                                    showHouseLinear(true);
                                }
                            } else {
                                showHouseLinear(true);
                            }


                        }

                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.titleBar_left:
                finish();
                break;
            case R.id.order_center_new_order_linear:
                // The new-order panel opens HaiwaiLuruActivity with no extras.
                Intent intent = new Intent(this, HaiwaiLuruActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Gives the ListView a fixed height equal to all its rows plus the dividers, so every row is
     * laid out at once instead of the list scrolling within a shorter height. Example: three rows
     * measuring 120 px each with a 2 px divider give 360 + 2 × 2 = 364 px.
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
            // Each row is built fresh (null convertView) and measured with measure(0, 0), an
            // UNSPECIFIED measure spec, so each row reports its natural height.
            listItem = mListAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Dividers sit only between rows, hence count − 1; this is called only after a non-empty
        // list is set, so that term is never negative.
        params.height = totalHeight + mListView.getDividerHeight() * (mListAdapter.getCount() - 1);
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度

        mListView.setLayoutParams(params);

    }

    /**
     * Binds each OverseasListBean to a row of activity_buy_sale_list_item, reusing row views
     * through a holder kept in the view's tag.
     */
    public class OrderCenterAdapter extends BaseAdapter {
        Context context;
        ArrayList<HaiwaiListEntity.OverseasListBean> list;

        public OrderCenterAdapter(Context context, ArrayList<HaiwaiListEntity.OverseasListBean> list) {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrderCenterHolder holder = null;
            // Only a newly inflated row has its TextViews looked up; a reused row gets them back
            // from the tag instead.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_buy_sale_list_item, viewGroup, false);
                holder = new OrderCenterHolder();
                holder.name1tV = (TextView) view.findViewById(R.id.order_item_maijia1_name_tv);
                holder.phone1Tv = (TextView) view.findViewById(R.id.order_item_maijia1_phone_tv);
                holder.addrTv = (TextView) view.findViewById(R.id.order_item_maijia2_name_tv);
                holder.priceTv = (TextView) view.findViewById(R.id.order_item_maijia2_phone_tv);
                holder.statusTv = (TextView) view.findViewById(R.id.order_center_status_tv);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.order_detail_linear);

                view.setTag(holder);
            } else {
                holder = (OrderCenterHolder) view.getTag();
            }

            HaiwaiListEntity.OverseasListBean bean = list.get(i);
            String status = bean.getStatus();
            // Status "0" shows as submitted and "1" as accepted; any other value leaves the status
            // text as it already was.
            if (status.equals("0")) {
                holder.statusTv.setText("订单状态: 已提交");
            } else if (status.equals("1")) {
                holder.statusTv.setText("订单状态: 已受理");
            }
            holder.name1tV.setText("买家姓名: " + bean.getLinkman());
            holder.phone1Tv.setText("买家电话: " + bean.getMobile());
            holder.addrTv.setText("意向国家: " + bean.getCountry());
            // The views held as addrTv and priceTv are used here to show the country and the
            // purpose.
            holder.priceTv.setText("购买目的: " + bean.getPurpose());
            return view;
        }

        /**
         * Caches a row's child views so that findViewById runs once per inflated row.
         */
        class OrderCenterHolder {
            TextView name1tV;
            TextView phone1Tv;
            TextView addrTv;
            TextView priceTv;
            TextView statusTv;
            LinearLayout linearLayout;
        }
    }
}
