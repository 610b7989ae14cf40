/*
 * Lists the signed-in agent's rental listings, requested with status "0", page by page in a
 * swipe-menu RecyclerView inside a PullToRefreshLayout. requestData fetches page 1 and swaps in a
 * new adapter, while requestData1 advances the page counter and appends the next page to the same
 * list. Pull-down and pull-up gestures, the "Rent" broadcast and the "Net" broadcast all funnel
 * into these two loaders. Each row's right swipe menu offers delist, edit, delete and refresh
 * actions, picked by menu position, and tapping a row opens its detail screen. Two placeholder
 * layouts report no network or no listings.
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
import com.zensaza.allhouseagent.entity.ChuzuHouseDetailEntity;
import com.zensaza.allhouseagent.entity.ChuzuListEntity;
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

public class MySaleHouseChuzuFragment extends BaseFragment {
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    MyHouseChuzuAdapter adapter;
    /**
     * Shared with the adapter: requestData hands this same ArrayList to MyHouseChuzuAdapter, so
     * list.remove in the swipe handlers changes the adapter's rows directly, and item clicks look
     * up ids here by adapter position.
     */
    ArrayList<ChuzuListEntity.RentHouseListBean> list;
    /**
     * Registered in getBundles and unregistered in onDestroy, so onDestroy depends on getBundles
     * having run first, or unregisterReceiver has nothing to remove.
     */
    MyBroadCast broadCast = new MyBroadCast();
    LinearLayout netLinear;
    LinearLayout houseLinear;

    @Override
    protected void getBundles() {
        // Starts the list empty so requestData1 can append to it even if no page-1 load has
        // succeeded yet.
        list = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Rent");
        getActivity().registerReceiver(broadCast, filter);
    }

    /**
     * Reloads page 1 whenever the "com.zensaza.allhouseagent.Rent" action is broadcast, discarding
     * any pages loaded by scrolling.
     */
    class MyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestData();
        }
    }

    /**
     * Removes both receivers; the network receiver must already have been registered by initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadCast);
        getActivity().unregisterReceiver(netBraodCast);
    }

    /**
     * Registers the network receiver, sets the initial no-network placeholder and configures the
     * recycler view; the layout manager is not set here but in the load callbacks.
     */
    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast, filter);
        // The placeholder only reflects the state at this moment; it is hidden again when the
        // "Net" broadcast arrives.
        if(!NetWorkUsefulUtils.getActiveNetwork(getActivity())){
            showNetLinear(true);
        }else{
            showNetLinear(false);
        }

        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The creator's item order fixes the menuPosition values (0 to 3) that
        // menuItemClickListener switches on.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden placeholder takes no layout space.
     */
    public void showNetLinear(boolean b) {
        if(b){
            netLinear.setVisibility(View.VISIBLE);
        }else{
            netLinear.setVisibility(View.GONE);
        }
    }
    /**
     * Shown only when page 1 comes back successful but with a null or empty list; a non-success
     * status leaves it as it was.
     */
    public void showHouseLinear(boolean b) {
        if(b){
            houseLinear.setVisibility(View.VISIBLE);
        }else{
            houseLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views and starts the first page-1 load right away, before initData has set a
     * layout manager; the response callback sets one itself.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_sale_house_chuzu, container, false);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_house_chuzu_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_sale_refresh_view_chuzu);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) view.findViewById(R.id.sale_house_rent_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.sale_house_rent_null_house_linear);
        requestData();
        return view;
    }

    /**
     * Loads page 1 and replaces the whole list and adapter, which is how pull-down refresh, both
     * broadcasts and successful delist or delete rebuild the screen. Errors and non-success
     * statuses are ignored, so the old rows stay.
     */
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.CHUZU_HOUSE_LIST)
                .addParams("currPageNum", "1")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {}
            @Override
            public void onResponse(String response) {
                Log.e("vvvvvvvvvv",response);
                ChuzuListEntity entity = new Gson().fromJson(response, ChuzuListEntity.class);
                // Parses with Gson and reads the nested message status; a non-success status skips
                // every branch and changes nothing on screen.
                if(entity.getMessage().getStatus().equals(Result.YES)) {
                    if(entity.getRentHouseList() != null) {
                        if (entity.getRentHouseList().size() > 0) {
                            // The list field now refers to the server's list object, so later
                            // appends and removals act on it.
                            list = (ArrayList<ChuzuListEntity.RentHouseListBean>) entity.getRentHouseList();
                            mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            adapter = new MyHouseChuzuAdapter(list);
                            mSwipeMenuRecyclerView.setAdapter(adapter);
                            // Resets the pager so the next load-more asks for page 2.
                            page = 1;
                            showHouseLinear(false);
                        }else{
                            // An empty page 1 shows the no-listings placeholder but does not clear
                            // the old list or adapter.
                            showHouseLinear(true);
                        }
                    }else{
                        showHouseLinear(true);
                    }
                }
            }
        });
    }  int page = 1;
    /**
     * Increments page before sending, so the request carries the page after the last one loaded;
     * for example, after a refresh page is 1 and this call asks for page 2.
     */
    private void requestData1() {
        page ++;
        OkHttpUtils.post().url(Url.BASE + Url.CHUZU_HOUSE_LIST)
                .addParams("currPageNum", ""+page)
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;//这一页没加载到，下次还请求它
            }
            @Override
            public void onResponse(String response) {
                Log.e("vvvvvvvvvv",response);
                // Only a successful status with a non-empty list appends rows; an empty list just
                // shows the "no more" toast, and page stays incremented.
                ChuzuListEntity entity = new Gson().fromJson(response, ChuzuListEntity.class);
                if(entity.getMessage().getStatus().equals(Result.YES)) {
                    if(entity.getRentHouseList() != null) {
                        if (entity.getRentHouseList().size() > 0) {
                            for(int i=0;i<entity.getRentHouseList().size();i++) {
                                // Builds a fresh bean for each row and copies thirteen fields
                                // across; any other field of RentHouseListBean stays at its
                                // default in appended rows.
                                ChuzuListEntity.RentHouseListBean bean = new ChuzuListEntity.RentHouseListBean();
                                bean.setStatus(entity.getRentHouseList().get(i).getStatus());
                                bean.setTitle(entity.getRentHouseList().get(i).getTitle());
                                bean.setTop_FLOOR(entity.getRentHouseList().get(i).getTop_FLOOR());
                                bean.setBuild_AREA(entity.getRentHouseList().get(i).getBuild_AREA());
                                bean.setDirection(entity.getRentHouseList().get(i).getDirection());
                                bean.setBuild_IMG(entity.getRentHouseList().get(i).getBuild_IMG());
                                bean.setFloor(entity.getRentHouseList().get(i).getFloor());
                                bean.setHouse_TYPE(entity.getRentHouseList().get(i).getHouse_TYPE());
                                bean.setId(entity.getRentHouseList().get(i).getId());
                                bean.setShop_ID(entity.getRentHouseList().get(i).getShop_ID());
                                bean.setIf_REAL(entity.getRentHouseList().get(i).getIf_REAL());
                                bean.setPrice(entity.getRentHouseList().get(i).getPrice());
                                bean.setRegionname(entity.getRentHouseList().get(i).getRegionname());
                                list.add(bean);
                            }
                            // Rebuilds both the layout manager and the adapter over the grown list
                            // instead of notifying the old adapter, which resets the scroll
                            // position, hence the scroll that follows.
                            mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            adapter = new MyHouseChuzuAdapter(list);
                            mSwipeMenuRecyclerView.setAdapter(adapter);
                            // Scrolls back to the last row of the earlier content: with 20 rows
                            // already shown and a page of 10 appended, the size is 30 and the
                            // target is 30 - 10 - 1 = 19.
                            mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getRentHouseList().size()-1);

                        }else{
                            ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds listing beans to row views; the swipe library asks for the content view and the view
     * holder through separate callbacks.
     */
    class MyHouseChuzuAdapter extends SwipeMenuAdapter<MyHouseChuzuAdapter.DefaultViewHolder> {
        ArrayList<ChuzuListEntity.RentHouseListBean> data;

        public MyHouseChuzuAdapter(ArrayList<ChuzuListEntity.RentHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_sale_house_chuzu_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        /**
         * Builds each row's text from the bean, loading the cover image with Picasso through the
         * application context.
         */
        @Override
        public void onBindViewHolder(MyHouseChuzuAdapter.DefaultViewHolder holder, int position) {
            ChuzuListEntity.RentHouseListBean bean = data.get(position);
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            // Adds the unit "元/月" to price and "㎡" to area, so a price of 2500 reads "2500元/月".
            holder.priceTv.setText(bean.getPrice() + "元/月");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // A null title becomes an empty string; other fields are passed straight to setText.
            if(bean.getTitle()!=null){
                holder.titleTv.setText(""+bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());
            // Each bind gives the holder the fragment's one shared click listener, which resolves
            // the row through the shared list.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Makes the whole row view clickable and forwards clicks as adapter positions.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleTv, areaTv1, areaTv2, areaTv3, shenheTv, sizeTv, addrTv, priceTv;
            ImageView imageView;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_house_chuzu_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_house_chuzu_item_logo);
            }

            /**
             * Stays null until onBindViewHolder sets it, so clicks before the first bind do
             * nothing.
             */
            OnItemClickListener mOnItemClickListener;

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Uses getAdapterPosition so the index matches the current data even after rows were
             * removed.
             */
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Passes only the row position, leaving the fragment to look up the bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 点击item 的监听事件
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // Opens DatingDetailActivity for the clicked listing, passing its id with the fixed extras
        // "tag" and "my" that mark it as the agent's own rental.
        @Override
        public void onItemClick(int adapterPosition) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            // Index into the fragment's list, which is the same list the adapter shows.
            intent.putExtra("id",list.get(adapterPosition).getId());
            intent.putExtra("tag","my_rent");
            intent.putExtra("my","my_sale_rent");
            startActivity(intent);
        }
    };

    /**
     * Every row gets the same four right-side items, each as tall as the row and as wide as the
     * item_height dimension.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 下架
            SwipeMenuItem xiajiaItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.color.house_xiajia)
                    .setText("下架")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Item order matters: delist is 0, edit 1, delete 2, refresh 3, which the click
            // listener relies on.
            swipeRightMenu.addMenuItem(xiajiaItem); // 在Item右侧添加一个菜单。

            // 编辑
            SwipeMenuItem addItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.color.house_edit)
                    .setText("编辑") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。

            // 删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

            //刷新
            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.color.house_refresh)
                    .setText("刷新")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。
        }
    };

    /**
     * Closes the open menu, then runs one action chosen by menuPosition; each action reads the
     * listing id from the shared list at adapterPosition.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();

            // Delists by posting status "2" for this house; on success it removes the row locally
            // and then reloads page 1.
            if (menuPosition == 0) {// 下架
                OkHttpUtils.post().url(Url.BASE + Url.XIAJIA)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "rent")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .addParams("status", "2")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {}
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            if(j.optString("status").equals(Result.YES)){
                                // Removes and notifies first so the row disappears at once;
                                // requestData then replaces the adapter with fresh server data.
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                requestData();
                            }else{
                                ToastCommonUtils.showCommonToast(getActivity(),"下架失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Fetches the full detail record and, on success, opens HouseLuruActivity in "chuzu"
            // mode with every field as an extra.
            if (menuPosition == 1) {//编辑
                OkHttpUtils.post().url(Url.BASE + Url.MY_CHUZU_HOSUE_DETAIL)
                        .addParams("citycode", "tianjin")
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {}
                    @Override
                    public void onResponse(String response) {
                        Log.e("777777777",response);
                        // Unlike the plain JSON checks in the other actions, the detail reply is
                        // read through a Gson entity.
                        ChuzuHouseDetailEntity en = new Gson().fromJson(response, ChuzuHouseDetailEntity.class);
                        if(en.getMessage().getStatus().equals(Result.YES)){
                            Intent in = new Intent(getActivity(), HouseLuruActivity.class);
                            in.putExtra("tag", "chuzu");
                            in.putExtra("title", ""+en.getRentHouseDetail().getTitle());
                            in.putExtra("mianji", en.getRentHouseDetail().getBuild_AREA());
                            in.putExtra("price", en.getRentHouseDetail().getPrice());
                            in.putExtra("zonglouceng", en.getRentHouseDetail().getTop_FLOOR());
                            in.putExtra("suozai", en.getRentHouseDetail().getFloor());
                            in.putExtra("xiaoqu", en.getRentHouseDetail().getRegionname());
                            in.putExtra("district", en.getRentHouseDetail().getDistrict());
                            in.putExtra("district2", en.getRentHouseDetail().getDistrict2());
                            // Prefixing "" turns these values into Strings, so a room count of 3
                            // becomes "3" and a null becomes "null".
                            in.putExtra("shi",""+ en.getRentHouseDetail().getRoom());
                            in.putExtra("ting", ""+en.getRentHouseDetail().getHall());
                            in.putExtra("wei", ""+en.getRentHouseDetail().getToilet());
                            in.putExtra("zhuangxiu", ""+en.getRentHouseDetail().getFitment());
                            in.putExtra("chaoxiang", en.getRentHouseDetail().getDirection());
                            in.putExtra("peitao", en.getRentHouseDetail().getFicilities());
                            in.putExtra("paystyle", en.getRentHouseDetail().getPay_TYPE());
                            in.putExtra("mode", en.getRentHouseDetail().getMode());
                            in.putExtra("desc", ""+en.getRentHouseDetail().getDescription());
                            in.putExtra("id", en.getRentHouseDetail().getId());
                            in.putExtra("IMG", ""+en.getRentHouseDetail().getBuild_IMG());
                            in.putExtra("use", en.getRentHouseDetail().getWuye());
                                // Extra flag passed along with the fields to HouseLuruActivity.
                                in.putExtra("t", "t");
                            startActivity(in);
                        }
                    }
                });
            }

            // Deletes the house and shows the server's "message" text whether or not it succeeded.
            if (menuPosition == 2) {//删除
                OkHttpUtils.post().url(Url.BASE + Url.DELETE_HOUSE)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "rent")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {}
                    @Override
                    public void onResponse(String response) {
                        Log.e("6666666",response);
                        try {
                            JSONObject j = new JSONObject(response);
                            if(j.optString("status").equals(Result.YES)){
                                // Success follows the same order as delisting: toast, local remove
                                // and notify, then a page-1 reload.
                                ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                requestData();
                            }else{
                                ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Asks the server to refresh this listing; the first toast fires on the click, before
            // any reply, and a second toast reports the result.
            if (menuPosition == 3) {//刷新
                ToastCommonUtils.showCommonToast(getActivity(),"点击了刷新");
                OkHttpUtils.post().url(Url.BASE + Url.REFRESH_HOUSE)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "rent")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {}
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            if(j.optString("status").equals(Result.YES)){
                                ToastCommonUtils.showCommonToast(getActivity(),"刷新成功");
                            }else{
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

    /**
     * Both gestures wait 500 ms on a Handler, then run a load only if a network is active,
     * reporting 0 on the success path and 1 when offline.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // The Handler is created on the thread calling onRefresh, so handleMessage runs there
            // after the delay.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        // Finishes the refresh animation as soon as the request is sent, not when
                        // its response arrives.
                        pullToRefreshLayout.refreshFinish(0);
                    }else{
                        pullToRefreshLayout.refreshFinish(1);

                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        /**
         * Load-more goes through requestData1, which moves the page counter forward.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData1();
                        // Like refresh, reports finished right after the request is sent; a later
                        // error only rolls page back.
                        pullToRefreshLayout.loadmoreFinish(0);
                    }else{
                        pullToRefreshLayout.loadmoreFinish(1);
                        }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    SaleHouseRentBroadCast netBraodCast = new SaleHouseRentBroadCast();

    /**
     * Runs on the "com.zensaza.allhouseagent.Net" action, taken as connectivity returning: it
     * hides the no-network placeholder and reloads page 1.
     */
    class SaleHouseRentBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the placeholder before the reload, so it stays hidden even if that request
            // fails.
            showNetLinear(false);
            requestData();
        }
    }
}
