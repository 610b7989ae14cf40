/*
 * Shows a paged list of rental houses fetched with a fixed status filter of "2", where swiping a
 * row offers a republish request and a delete request, and tapping a row opens a detail screen.
 * initView inflates the layout and starts requestData, which replaces the list and adapter with
 * page one; pull-up loading calls requestData1, which appends the next page and rebuilds the
 * adapter. The list field is shared state: the adapter, the swipe menu handler and the row click
 * handler all index it by adapter position, so each reads whatever list the last successful load
 * left there. A broadcast receiver is registered in initData and unregistered in onDestroy, and
 * each broadcast it gets hides the no-network panel and reloads page one.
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
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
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

public class MyXiajiaHouseChuzuFragment extends BaseFragment{
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Replaced wholesale by requestData when page one arrives, and appended to by requestData1;
     * new adapters are built over this same reference.
     */
    ArrayList<ChuzuListEntity.RentHouseListBean> list;
    PullToRefreshLayout pullToRefreshLayout;
    XiajiaChuzuAdapter adapter;
    LinearLayout netLinear, houseLinear;
    /**
     * The page number last asked for: reset to 1 when page one loads, raised before each load-more
     * request and lowered again when that request fails, so a failed page is asked for again.
     */
    int page = 1;

    @Override
    protected void getBundles() {
        // Starting with an empty list means requestData1 can append, and getItemCount can read a
        // size, even if page one never loaded.
        list = new ArrayList<>();
    }
    /**
     * Built once with the fragment so the very instance registered in initData is the one
     * onDestroy unregisters; Android matches receivers by instance.
     */
    XiajiaHouseRentReceiver netBraodCast = new XiajiaHouseRentReceiver();
    @Override
    protected void initData() {

        // Only broadcasts with this custom action reach the receiver; it is not the system
        // connectivity action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast,filter);
        // The no-network panel's first state comes from a one-time connectivity check; afterwards
        // only the receiver hides it.
        if(!NetWorkUsefulUtils.getActiveNetwork(getActivity())){
            showNetLinear(true);
        }else{
            showNetLinear(false);
        }

        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every row gets the two right-side items built in swipeMenuCreator, and taps on them go
        // to menuItemClickListener by menu position.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData; a receiver that was never registered cannot be
        // unregistered without an IllegalArgumentException.
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_my_xiajia_house_chuzu,viewGroup,false);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_xiajia_house_chuzu_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_xiaji_refresh_view_chuzu);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) view.findViewById(R.id.xiajia_house_rent_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.xiajia_house_rent_null_house_linear);

        // The first request starts while the view is built; its callback is what sets the layout
        // manager and adapter, so the list has neither until a successful response comes back.
        requestData();
        return view;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    public void showNetLinear(boolean b){
        if(b){
            netLinear.setVisibility(View.VISIBLE);
        }else{
            netLinear.setVisibility(View.GONE);
        }
    }

    public void showHouseLinear(boolean b){
        if(b){
            houseLinear.setVisibility(View.VISIBLE);
        }else{
            houseLinear.setVisibility(View.GONE);
        }
    }
    /**
     * Always asks for page "1" with the session key and status "2". On a success status with a
     * non-empty list it swaps in the returned list, builds a fresh layout manager and adapter,
     * resets page to 1 and hides the empty panel; a null or empty list shows the empty panel
     * instead. Any other status leaves the screen as it is, and a network error does nothing.
     */
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.CHUZU_HOUSE_LIST)
                .addParams("currPageNum","1")
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("xiajia",response);
                ChuzuListEntity en = new Gson().fromJson(response, ChuzuListEntity.class);
                // The parsed entity must carry a message object; its status is compared with
                // Result.YES before anything on screen changes.
                if(en.getMessage().getStatus().equals(Result.YES)){

                    if(en.getRentHouseList()!=null){
                        if(en.getRentHouseList().size()>0){
                            // The cast holds because Gson builds List fields as ArrayList by
                            // default.
                            list=(ArrayList<ChuzuListEntity.RentHouseListBean>)en.getRentHouseList();
                            // A new layout manager and adapter on every reload, so the list is
                            // redrawn from the top rather than diffed.
                            mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            adapter = new XiajiaChuzuAdapter(list);
                            mSwipeMenuRecyclerView.setAdapter(adapter);
                            page = 1;
                            showHouseLinear(false);
                        }else{
                            showHouseLinear(true);
                        }
                    }else{
                        showHouseLinear(true);
                    }

                }
            }
        });
    }

    /**
     * Incrementing first makes currPageNum the next page: with page at 1 the request sends "2".
     */
    private void requestData1() {
        page++;
        OkHttpUtils.post().url(Url.BASE + Url.CHUZU_HOUSE_LIST)
                .addParams("currPageNum",""+page)
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;//这一页没加载到，下次还请求它
            }

            @Override
            public void onResponse(String response) {
                Log.e("xiajia",response);
                ChuzuListEntity en = new Gson().fromJson(response, ChuzuListEntity.class);
                if(en.getMessage().getStatus().equals(Result.YES)){

                    if(en.getRentHouseList()!=null){
                        if(en.getRentHouseList().size()>0){
                            // Each returned item is copied field by field into a fresh bean, 13
                            // fields in all; any field not copied here stays at its default in the
                            // appended row.
                            for(int i=0;i<en.getRentHouseList().size();i++){
                                ChuzuListEntity.RentHouseListBean bean = new ChuzuListEntity.RentHouseListBean();
                                bean.setRegionname(en.getRentHouseList().get(i).getRegionname());
                                bean.setPrice(en.getRentHouseList().get(i).getPrice());
                                bean.setIf_REAL(en.getRentHouseList().get(i).getIf_REAL());
                                bean.setStatus(en.getRentHouseList().get(i).getStatus());
                                bean.setBuild_AREA(en.getRentHouseList().get(i).getBuild_AREA());
                                bean.setBuild_IMG(en.getRentHouseList().get(i).getBuild_IMG());
                                bean.setDirection(en.getRentHouseList().get(i).getDirection());
                                bean.setFloor(en.getRentHouseList().get(i).getFloor());
                                bean.setHouse_TYPE(en.getRentHouseList().get(i).getHouse_TYPE());
                                bean.setId(en.getRentHouseList().get(i).getId());
                                bean.setShop_ID(en.getRentHouseList().get(i).getShop_ID());
                                bean.setTop_FLOOR(en.getRentHouseList().get(i).getTop_FLOOR());
                                bean.setTitle(en.getRentHouseList().get(i).getTitle());
                                list.add(bean);
                            }
                            mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            adapter = new XiajiaChuzuAdapter(list);
                            mSwipeMenuRecyclerView.setAdapter(adapter);
                            // Rebuilding the adapter would put the list back at its top, so it
                            // scrolls to the last row of the earlier data: with 10 rows and 5 new
                            // ones, 15 - 5 - 1 = 9, the tenth row.
                            mSwipeMenuRecyclerView.scrollToPosition(list.size()-en.getRentHouseList().size()-1);
                        }else{
                            // An empty page only shows a "no more" toast; the list and adapter
                            // stay untouched.
                            ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                        }
                    }

                }
            }
        });
    }

    /**
     * Menu creator.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each menu button is as wide as the item_height dimension.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            // MATCH_PARENT 自适应高度，保持和Item一样高;也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Added first, so this "republish" item arrives as menuPosition 0 in the click
            // listener; the delete item added after it is position 1.
            SwipeMenuItem xiajiaItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_xiajia)
                    .setText("重新发布")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(xiajiaItem);// 添加菜单到右侧。

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };



    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的Menu被点击的时候。
         * @param closeable       item的可关闭接口.
         * @param adapterPosition item的position.
         * @param menuPosition    menu的position.
         * @param direction       如果是左侧Menu，为：LEFT，如果是右侧Menu，为：RIGHT。
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            // Republish: posts the tapped row's house id with src_type "rent" and status "0" to
            // the XIAJIA endpoint.
            if (menuPosition == 0) {
                OkHttpUtils.post().url(Url.BASE + Url.XIAJIA)
                        .addParams("houseId",list.get(adapterPosition).getId())
                        .addParams("src_type","rent")
                        .addParams("citycode","tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .addParams("status","0")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            // The reply is read as plain JSON with a top-level status field,
                            // unlike the list replies, which go through the entity's message
                            // object.
                            if(j.optString("status").equals(Result.YES)){
                                // The row leaves the local list first so the screen updates at
                                // once; requestData then reloads page one and replaces the list
                                // anyway.
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                adapter.notifyDataSetChanged();
                                requestData();
                            }else{
                                ToastCommonUtils.showCommonToast(getActivity(),"发布失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Delete: the same house id and source type go to the delete endpoint, with no status
            // parameter.
            if (menuPosition == 1) {
                OkHttpUtils.post().url(Url.BASE + Url.DELETE_HOUSE)
                        .addParams("houseId",list.get(adapterPosition).getId())
                        .addParams("src_type","rent")
                        .addParams("citycode","tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {Log.e("6666666",response);
                        try {
                            JSONObject j = new JSONObject(response);
                            if(j.optString("status").equals(Result.YES)){
                                list.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                requestData();
                            }else{
                                // On failure the server's own message text is shown, unlike the
                                // republish branch's fixed toast.
                                ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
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
     * Holds the list reference it was built with; since requestData and requestData1 both build a
     * new adapter over the current list, it always shows that list.
     */
    class XiajiaChuzuAdapter extends SwipeMenuAdapter<XiajiaChuzuAdapter.DefaultViewHolder>{
        ArrayList<ChuzuListEntity.RentHouseListBean> data;
        public XiajiaChuzuAdapter(ArrayList<ChuzuListEntity.RentHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_xiajia_house_chuzu_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            ChuzuListEntity.RentHouseListBean bean = data.get(position);
            // Picasso loads the image URL asynchronously into the row's image view.
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            // Price gets a monthly-rent suffix, e.g. 2500 shows as "2500元/月".
            holder.priceTv.setText(bean.getPrice()+"元/月");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // The null check matters because "" + null would print the word "null"; a missing
            // title shows as empty text.
            if(bean.getTitle()!=null){
                holder.titleTv.setText(""+bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }

            // The review-status label is hidden on every row of this list.
            holder.shenheTv.setVisibility(View.GONE);
            holder.addrTv.setText(bean.getRegionname());
            // Area gets a square-metre suffix, e.g. 89 shows as "89㎡".
            holder.sizeTv.setText(""+bean.getBuild_AREA()+"㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // The listener is reattached on each bind, so a recycled holder always forwards to the
            // fragment's row click handler.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;
            TextView areaTv1;
            TextView areaTv2;
            TextView areaTv3;
            TextView addrTv;
            TextView priceTv;
            TextView shenheTv;
            TextView titleTv;
            TextView sizeTv;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);

                // The holder is its own click listener and turns a tap into an adapter position
                // for OnItemClickListener.
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_size_tv);
                addrTv= (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_xiajia_house_chuzu_item_logo);
            }

            /**
             * Sets on item click listener.
             *
             * @param onItemClickListener the on item click listener
             */
            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // The listener is only set during binding, so a tap before the first bind is
                // ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     *  实现RecyclerView点击事件
     */
    public interface OnItemClickListener {
        /**
         * On item click.
         *
         * @param position the position
         */
        void onItemClick(int position);
    }

    /**
     * Both callbacks wait 500 ms through a Handler on the calling thread, then check connectivity.
     * With a network they start the request and end the refresh or load-more at once with code 0,
     * before the response arrives; without one they end it with code 1 and send nothing.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener{



        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作

            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData();
                        pullToRefreshLayout.refreshFinish(0);
                    }else {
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
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    }else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Opens the detail screen for the tapped row's house id, with two fixed extras that the detail
     * activity receives along with the id.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("tag","my_rent");
            intent.putExtra("my","my_xiajia_rent");
            startActivity(intent);
        }
    };

    /**
     * Does not check connectivity itself; any broadcast with the registered action hides the
     * no-network panel and reloads page one.
     */
    class XiajiaHouseRentReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }
}
