/*
 * Shows the signed-in agent's houses for sale (request status "0") in a swipe-menu list, loading
 * page 1 on creation and appending later pages on pull-up. The fields `list`, `adapter` and `page`
 * are shared: `requestData` replaces the list and adapter, `requestData1` appends to the list and
 * advances `page`, and both the row tap and the swipe actions index into `list` by adapter
 * position. Each row's swipe menu offers four server actions: take down, edit, delete and refresh.
 * Two broadcast receivers are registered on the hosting activity and unregistered in `onDestroy`:
 * one reloads the list, and one clears the no-network panel before reloading.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.activity.HouseLuruActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
import com.zensaza.allhouseagent.entity.MySaleHouseDetailEntity;
import com.zensaza.allhouseagent.entity.MySaleHouseEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MySaleHouseSaleFragment extends BaseFragment {

    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Rows being shown. The adapter keeps a reference to this same list, so an index from the
     * adapter is valid here and a local remove is seen by the adapter. `requestData` replaces it
     * with the server's list; `requestData1` appends to it.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list;
    MyHouseSaleAdapter adapter;
    LinearLayout netLinear;
    LinearLayout houseLinear;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Last page number requested for appending. `requestData1` increments it before sending and
     * decrements it on a network error. `requestData` resets it to 1 only when page 1 came back
     * non-empty. Example: after the first load `page` is 1, a pull-up asks for 2, and if that
     * fails `page` returns to 1, so the next pull-up asks for 2 again.
     */
    int page = 1;
    /**
     * Both receivers are created with the fragment. `broadcastReceiver` is registered in
     * `getBundles` and `netBraodCast` in `initData`, and both are unregistered in `onDestroy`.
     */
    MyBroadCast broadcastReceiver=new MyBroadCast();
    SaleHouseSaleReceiver netBraodCast=new SaleHouseSaleReceiver();
    @Override
    protected void getBundles() {
        // The empty list exists before any response arrives, so the adapter and click code always
        // have a list to index. The receiver registered below reloads page 1 whenever the "Sale"
        // action is broadcast.
        list = new ArrayList<>();/***
         * （自己的广播）我的售房刷新
         */
        IntentFilter filter=new IntentFilter();
        // Only broadcasts sent with exactly this action string reach `MyBroadCast`.
        filter.addAction("com.zensaza.allhouseagent.Sale");
        getActivity().registerReceiver(broadcastReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity, so they are unregistered through the
        // same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    protected void initData() {
        /***
         * 网络情况广播
         */
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast,filter);

        // The panel shows the connectivity at the moment the fragment is set up. Later changes
        // arrive through the "Net" broadcast or through a pull gesture.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())){
            showNetLinear(true);
        }else{
            showNetLinear(false);
        }

        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The menu creator and click listener are field initialisers, so they already exist when
        // the fragment is set up here. The creator's item order fixes the `menuPosition` values
        // that `menuItemClickListener` tests.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout, binds the views and attaches the pull listener, then starts the
        // first page-1 request.
        View view = inflater.inflate(R.layout.fragment_my_sale_house_sale, container, false);

        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_house_sale_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_sale_refresh_view_sale);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());

        netLinear=(LinearLayout)view.findViewById(R.id.sale_house_sale_null_net_linear);
        houseLinear=(LinearLayout)view.findViewById(R.id.sale_house_sale_null_house_linear);

        // The request is issued only after `houseLinear` and `mSwipeMenuRecyclerView` are bound,
        // because its asynchronous callback uses both.
        requestData();
        return view;
    }

    /***
     * 显示或隐藏无网络提示
     * @param flag true:显示（无网）
     *             false:隐藏
     */
    public  void showNetLinear(boolean flag){
        if (flag) {
            netLinear.setVisibility(View.VISIBLE);
        }else{
            netLinear.setVisibility(View.GONE);
        }
    }

    /***
     * 显示或隐藏无房源提示
     * @param flag true 显示（无房源）
     *             false 隐藏
     */
    public void showHouseLinear(boolean flag){
        if (flag) {
            houseLinear.setVisibility(View.VISIBLE);
        }else{
            houseLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Loads page 1 with a fixed city code, status "0" and the application's session key. A
     * successful status with a non-empty list replaces `list`, installs a new layout manager and
     * adapter, resets `page` and hides the empty panel. A failed status or an empty or null list
     * shows the empty panel and leaves any earlier rows in place. A network error does nothing.
     */
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", "1")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        MySaleHouseEntity entity = new Gson().fromJson(response, MySaleHouseEntity.class);
                        // Success is decided by the nested `message.status` field of the response
                        // compared with `Result.YES`.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList()!=null&&entity.getWxSaleHouseList().size()>0){
                                list =(ArrayList<MySaleHouseEntity.WxSaleHouseListBean>) entity.getWxSaleHouseList();
                                // Rather than notifying the old adapter, the whole adapter is
                                // rebuilt on the new list. The old adapter would still hold the
                                // previous list object.
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter = new MyHouseSaleAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                page=1;
                                showHouseLinear(false);
                            }else{
                                showHouseLinear(true);
                            }
                        }else{
                            showHouseLinear(true);
                        }
                    }
                });
    }
    /**
     * Loads the next page and appends its rows to `list`. `page` is incremented first so the
     * request asks for the next page number.
     */
    private void requestData1() {
        page++;
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", ""+page)
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        page--;//这一页没加载到，下次还请求它
                    }

                    @Override
                    public void onResponse(String response) {
                        MySaleHouseEntity entity = new Gson().fromJson(response, MySaleHouseEntity.class);
                        // Rows are appended only when the status is `Result.YES` and the list is
                        // present. Any other response leaves the list unchanged and shows no
                        // message.
                        if (entity.getMessage().getStatus().equals(Result.YES)&&entity.getWxSaleHouseList()!=null) {
                            if (entity.getWxSaleHouseList().size()>0){
                                for (int i=0;i<entity.getWxSaleHouseList().size();i++){
                                    // Each received row is copied field by field into a new bean.
                                    // Only these fields reach the displayed list.
                                    MySaleHouseEntity.WxSaleHouseListBean bean=new MySaleHouseEntity.WxSaleHouseListBean();
                                    bean.setPrice(entity.getWxSaleHouseList().get(i).getPrice());
                                    bean.setRegionname(entity.getWxSaleHouseList().get(i).getRegionname());
                                    bean.setIf_REAL(entity.getWxSaleHouseList().get(i).getIf_REAL());
                                    bean.setBuild_AREA(entity.getWxSaleHouseList().get(i).getBuild_AREA());
                                    bean.setDirection(entity.getWxSaleHouseList().get(i).getDirection());
                                    bean.setBuild_IMG(entity.getWxSaleHouseList().get(i).getBuild_IMG());
                                    bean.setFloor(entity.getWxSaleHouseList().get(i).getFloor());
                                    bean.setHouse_TYPE(entity.getWxSaleHouseList().get(i).getHouse_TYPE());
                                    bean.setId(entity.getWxSaleHouseList().get(i).getId());
                                    bean.setShop_ID(entity.getWxSaleHouseList().get(i).getShop_ID());
                                    bean.setTop_FLOOR(entity.getWxSaleHouseList().get(i).getTop_FLOOR());
                                    // Concatenating with "" makes the title a String; a null title
                                    // becomes the text "null".
                                    bean.setTitle(""+entity.getWxSaleHouseList().get(i).getTitle());
                                    bean.setStatus(entity.getWxSaleHouseList().get(i).getStatus());
                                    bean.setPhotos_NUM(entity.getWxSaleHouseList().get(i).getPhotos_NUM());
                                    list.add(bean);
                                }
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // The adapter is rebuilt on the grown list, which resets the
                                // scroll position, so the next line scrolls back.
                                adapter = new MyHouseSaleAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                // Keeps the user near where they were. Example: 10 rows shown and
                                // 10 more received gives a size of 20, so the list scrolls to 20 -
                                // 10 - 1 = 9, the last row of the earlier pages.
                                mSwipeMenuRecyclerView.scrollToPosition(list.size()-entity.getWxSaleHouseList().size()-1);
                            }else{
                                ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                            }
                        }
                    }
                });
    }
    /****
     * 我的售房广播
     */
    class MyBroadCast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            requestData();
        }
    }
    /****
     * 我的售房滑动item
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            {/***下架*/
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity())
                        .setBackgroundDrawable(R.color.house_xiajia)
                        .setText("下架")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(item1);
            }
            {/****编辑*/
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity())
                        .setBackgroundDrawable(R.color.house_edit)
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(item2);
            }
            {/****删除*/
                SwipeMenuItem item3 = new SwipeMenuItem(getActivity())
                        .setBackgroundDrawable(R.color.house_delete)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(item3);
            }
            {/***刷新*/
                SwipeMenuItem item4 = new SwipeMenuItem(getActivity())
                        .setBackgroundDrawable(R.color.house_refresh)
                        .setText("刷新")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(item4);
            }
        }
    };

    /**
     * Renders rows of the list it was given, keeping the reference rather than a copy. The
     * fragment's removals followed by `notifyItemRemoved` therefore stay consistent with `data`.
     */
    class MyHouseSaleAdapter extends SwipeMenuAdapter<MyHouseSaleAdapter.DefaultViewHolder> {
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;
        public MyHouseSaleAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_sale_house_sale_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Fills one row from the bean at `position`: the image is loaded by Picasso, the price
            // gets the "万" suffix and the area gets the "㎡" suffix.
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);

            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            holder.priceTv.setText(bean.getPrice()+"万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // A null title is shown as empty text instead of leaving the reused view's old title.
            if (bean.getTitle()!=null){
                holder.titleTv.setText(""+bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }

            // Only the exact string "1" counts as reviewed; any other value hides the label.
            if (bean.getIf_REAL().equals("1")){
                holder.shenheTv.setText("已审核");
                // 复用的ViewHolder可能之前被隐藏过
                holder.shenheTv.setVisibility(View.VISIBLE);
            }else{
                holder.shenheTv.setVisibility(View.GONE);
            }
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA()+"㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // The listener is set on every bind so that each created holder carries it. Until a
            // holder is first bound its listener stays null.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the row's views and turns a click on the whole row into `onItemClick` with the
         * holder's current adapter position.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout linearLayout;
            ImageView imageView;
            TextView titleTv;
            TextView priceTv;
            TextView areaTv1,areaTv2,areaTv3;
            TextView shenheTv;
            TextView sizeTv;
            TextView addrTv;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                titleTv=(TextView)itemView.findViewById(R.id.my_house_sale_item_title_tv);
                areaTv1 =(TextView)itemView.findViewById(R.id.my_house_sale_item_area_tv1);
                areaTv2 =(TextView)itemView.findViewById(R.id.my_house_sale_item_area_tv2);
                areaTv3 =(TextView)itemView.findViewById(R.id.my_house_sale_item_area_tv3);
                shenheTv =(TextView)itemView.findViewById(R.id.my_house_sale_item_shenhe_status_tv);
                sizeTv =(TextView)itemView.findViewById(R.id.my_house_sale_item_size_tv);
                addrTv =(TextView)itemView.findViewById(R.id.my_house_sale_item_addr_tv);
                priceTv =(TextView)itemView.findViewById(R.id.my_house_sale_item_price_tv);
                imageView =(ImageView)itemView.findViewById(R.id.my_house_sale_item_logo);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View view) {
                // Guards the time before the first bind sets the listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /***
     * Item点的点击事件
     */
    private OnItemClickListener onItemClickListener=new OnItemClickListener(){

        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("t", "sale");
            intent.putExtra("my","my_sale_sale");
            startActivity(intent);
        }
    };
    /**
     * Row tap callback used by `DefaultViewHolder`. It receives the adapter position only, so the
     * handler looks the row up in `list` itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /***
     * 我的售房滑动item中点击事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // Take down: posts the house id with status "2". When the top-level "status" equals
            // `Result.YES`, the row is removed locally with an animation and page 1 is reloaded,
            // which rebuilds the adapter. Network errors are ignored, and malformed JSON is only
            // printed.
            if (menuPosition == 0) {/***下架*/
                OkHttpUtils.post().url(Url.BASE + Url.XIAJIA).addParams("houseId",list.get(adapterPosition).getId()).addParams("src_type","sale")
                        .addParams("citycode","tianjin").addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .addParams("status","2").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j=new JSONObject(response);
                            if (j.optString("status").equals(Result.YES)){
                                ToastCommonUtils.showCommonToast(getActivity(),"下架成功");
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                requestData();
                            }
                            else {
                                ToastCommonUtils.showCommonToast(getActivity(),"下架失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Edit: fetches the house's full detail and, when the status is `Result.YES`, opens
            // the entry screen. The tag is "-1" and the detail fields are passed as extras under
            // their own keys.
            if (menuPosition == 1) {/****编辑*/
                OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_DETAIL)
                        .addParams("citycode","tianjin")
                        .addParams("houseId",list.get(adapterPosition).getId())
                        .addParams("sessionkey",BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.e("777777777",response);
                        MySaleHouseDetailEntity en=new Gson().fromJson(response,MySaleHouseDetailEntity.class);
                        if (en.getMessage().getStatus().equals(Result.YES)){

                            Intent in=new Intent(getActivity(), HouseLuruActivity.class);

                            in.putExtra("tag","-1");
                            // Values concatenated with "" are passed as String extras; a null
                            // among them becomes the text "null".
                            in.putExtra("title",""+en.getWxSaleHouse().getTitle());
                            in.putExtra("mianji",en.getWxSaleHouse().getBuild_AREA());
                            in.putExtra("price",en.getWxSaleHouse().getPrice());
                            in.putExtra("zonglouceng",en.getWxSaleHouse().getTop_FLOOR());
                            in.putExtra("suozai",en.getWxSaleHouse().getFloor());
                            in.putExtra("xiaoqu",en.getWxSaleHouse().getRegionname());
                            in.putExtra("district",en.getWxSaleHouse().getDistrict());
                            in.putExtra("district2",en.getWxSaleHouse().getDistrict2());
                            in.putExtra("shi",en.getWxSaleHouse().getRoom());
                            in.putExtra("ting",en.getWxSaleHouse().getHall());
                            in.putExtra("wei",en.getWxSaleHouse().getToilet());
                            in.putExtra("zhuangxiu",""+en.getWxSaleHouse().getFitment());
                            in.putExtra("chaoxiang",en.getWxSaleHouse().getDirection());
                            in.putExtra("chanquan",en.getWxSaleHouse().getHouse_PROP());
                            in.putExtra("peitao",en.getWxSaleHouse().getFicilities());
                            in.putExtra("desc",""+en.getWxSaleHouse().getDescription());
                            in.putExtra("id",en.getWxSaleHouse().getId());
                            in.putExtra("IMG",""+en.getWxSaleHouse().getBuild_IMG());
                            in.putExtra("use",en.getWxSaleHouse().getWuye());
                            startActivity(in);
                        }
                    }
                });
            }
            // Delete: same flow as take down, but on the delete endpoint with no status parameter.
            // The toast shows the server's "message" for both success and failure.
            if (menuPosition == 2) {/****删除*/
                OkHttpUtils.post().url(Url.BASE + Url.DELETE_HOUSE).addParams("houseId",list.get(adapterPosition).getId()).addParams("src_type","sale")
                        .addParams("citycode","tianjin").addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.e("6666666",response);
                        try {
                            JSONObject j=new JSONObject(response);
                            if (j.optString("status").equals(Result.YES)){
                                ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                requestData();
                            }
                            else {
                                ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Refresh: asks the server to refresh the house and only shows a success or failure
            // toast. The list is not changed.
            if (menuPosition == 3) {/***刷新*/
                OkHttpUtils.post().url(Url.BASE + Url.REFRESH_HOUSE).addParams("houseId",list.get(adapterPosition).getId())
                        .addParams("src_type","sale").addParams("citycode","tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j=new JSONObject(response);
                            if (j.optString("status").equals(Result.YES)){
                                ToastCommonUtils.showCommonToast(getActivity(),"刷新成功");
                            }
                            else {
                                ToastCommonUtils.showCommonToast(getActivity(),"刷新失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    /***
     * 下拉刷新，上拉加载
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData();
                        // Completion is reported as soon as the asynchronous request is sent, not
                        // when its response arrives.
                        pullToRefreshLayout.refreshFinish(0);
                    }else{
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    }else{
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }
    /***
     * 网络状态广播
     */
    class SaleHouseSaleReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }
}
