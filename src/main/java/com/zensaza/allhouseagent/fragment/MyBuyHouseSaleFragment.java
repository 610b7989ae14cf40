/*
 * Lists the signed-in user's sale-type houses from the agent backend in a swipe-menu RecyclerView,
 * one row per house. requestData loads page one and replaces the list and adapter, while
 * requestData1 appends the next page and rebuilds the adapter. Both share the fields list, adapter
 * and page with the delete flow: the swipe menu's single button posts a delete, drops the row
 * locally and then reloads page one. Pull-to-refresh, load-more and a network broadcast all feed
 * into those two loaders. Placeholder panels cover the no-network and no-houses cases.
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
import com.zensaza.allhouseagent.entity.MyBuySaleEntity;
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

public class MyBuyHouseSaleFragment extends BaseFragment {


    /**
     * Found through the activity's view hierarchy in getBundles, not through the inflated fragment
     * view, so it resolves only once the fragment's layout is attached to the activity.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    LinearLayout netLinear;
    LinearLayout houseLinear;
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Replaced by a new instance on every successful load, so the delete callback and the scroll
     * code always act on whichever adapter was built last.
     */
    MyBuySaleAdapter adapter;
    /**
     * Row data indexed by adapter position for clicks and deletes. It starts empty, is swapped for
     * the server's own list on a page-one load and grows in place on later pages. The current
     * adapter holds this same reference, so removals made here show up in getItemCount.
     */
    ArrayList<MyBuySaleEntity.DatingHouseListBean> list;

    /**
     * Number of the last page requested. It is reset to 1 after each page-one load, raised before
     * each load-more request and lowered again when that request fails.
     */
    int page = 1;

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired on the
     * same activity.
     */
    BuyHuoseSaleReceiver netBraodCast = new BuyHuoseSaleReceiver();

    @Override
    protected void getBundles() {


        // Created before the first request so that a load-more arriving before page one appends to
        // an empty list instead of a null one.
        list = new ArrayList<>();

        // Lookups through the activity rather than the fragment's view, see the field notes above.
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) getActivity().findViewById(R.id.my_buy_house_sale_recyclerview); // 拿到RecyclerView。
        pullToRefreshLayout = (PullToRefreshLayout) getActivity().findViewById(R.id.my_buy_refresh_view_sale);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        // Starts the page-one load at once; the rows appear later from the asynchronous callback.
        requestData();
    }

    @Override
    protected void initData() {
        // Any broadcast with this action reaches the receiver, regardless of its extras, and
        // triggers a page-one reload.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast, intentFilter);

        // Only toggles the offline panel; the list setup below runs in both cases, so an offline
        // start still has a working, empty RecyclerView.
        if(!NetWorkUsefulUtils.getActiveNetwork(getActivity())){
            showNetLinear(true);
        }else {

            showNetLinear(false);
        }

        // 设置固定大小。
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        // 设置Item增加、移除动画。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置菜单创建器。
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData, using the same activity and receiver
        // instance.
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Only the two placeholder panels are taken from the inflated view here; the list and
        // refresh layout are looked up in getBundles.
        View view = inflater.inflate(R.layout.fragment_my_buy_house_sale, container, false);

        netLinear = (LinearLayout) view.findViewById(R.id.buy_house_sale_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.buy_house_sale_null_house_linear);
        return view;
    }


    //控制网络变化显示的页面
    public void showNetLinear(boolean b){
        // true shows the no-network panel; false sets it to GONE, so it takes no layout space.
        if(b == true){
            netLinear.setVisibility(View.VISIBLE);
        }else {
            netLinear.setVisibility(View.GONE);

        }
    }

    //控制当前房源状态改变时显示的页面
    public void showHouseLinear(boolean b){
        // true shows the empty-list panel for a missing or empty server list; false hides it with
        // GONE.
        if(b == true){
            houseLinear.setVisibility(View.VISIBLE);

        }else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            {  // 添加右侧的，如果不添加，则右侧不会出现菜单。
                // The button width reuses the item_height dimension, so the delete button is as
                // wide as that dimension, whatever the row's real height.
                int width = getResources().getDimensionPixelSize(R.dimen.item_height);

                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                // The same single item is added for every view type, so menuPosition 0 always
                // means delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundDrawable(R.color.house_delete)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

            }
        }
    };

    /**
     * RecyclerView的Item点击监听。
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The detail screen receives the house id plus the marker "my_buy_sale" to identify
            // where it was opened from.
            Intent intent = new Intent(getActivity(),DatingDetailActivity.class);

            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("my","my_buy_sale");
            startActivity(intent);

        }
    };

    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么这个position可能是是 0、1，
         * @param direction       如果是左侧菜单，值是：SwipeRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, final int direction) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            closeable.smoothCloseMenu();

            // Index 0 is the only menu item created by swipeMenuCreator.
            if (menuPosition == 0) {// 检查菜单。
                // Posts the house id with type "sale", the city code and the session key; the row
                // stays in place until a success reply arrives.
                OkHttpUtils.post()
                        .url(Url.BASE + Url.DELETE_HOUSE)
                        .addParams("houseId",list.get(adapterPosition).getId())
                        .addParams("src_type","sale")
                        .addParams("citycode","tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build()
                        .execute(new StringCallback() {
                            // Network failures are ignored: the menu is already closed and the row
                            // stays.
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("6666666",response);
                                try {
                                    // Parsed as plain JSON rather than through the entity class;
                                    // the server's message is toasted on success and on failure
                                    // alike.
                                    JSONObject j = new JSONObject(response);
                                    if(j.optString("status").equals(Result.YES)){
                                        ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));
                                        // Removes the row with an animation at the position
                                        // captured when the menu was tapped. Then requestData
                                        // reloads page one, which replaces list and adapter
                                        // anyway. Deleting row 3 of 12 thus shows 11 rows at once,
                                        // then whatever page one now returns.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        requestData();

                                    }else{
                                        ToastCommonUtils.showCommonToast(getActivity(),j.optString("message"));

                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only printed; no toast is shown and the
                                    // list is unchanged.
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        }
    };

    /**
     * Always requests page "1". On a YES status with rows it replaces list with the parsed list
     * and attaches a fresh layout manager and adapter. A null or empty list shows the empty panel,
     * and any other status leaves the screen as it was.
     */
    private void requestData(){

        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_BUY_HOUSE)
                .addParams("currPageNum",1+"")
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("src_type","sale")
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored, so the previous rows and panels stay as they are.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("555555555",response);
                        // Gson maps the whole reply onto MyBuySaleEntity; status sits under
                        // getMessage().
                        MyBuySaleEntity entity = new Gson().fromJson(response,MyBuySaleEntity.class);
                        if(entity.getMessage().getStatus().equals(Result.YES)){
                            if(entity.getDatingHouseList() != null){
                                if(entity.getDatingHouseList().size() >0){

                                    // The parsed list object itself becomes the shared list, so
                                    // later appends and deletes modify it directly.
                                    list= (ArrayList<MyBuySaleEntity.DatingHouseListBean>) entity.getDatingHouseList();

                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new MyBuySaleAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Resets the counter so the next load-more asks for page 2.
                                    page=1;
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
     * page is raised before the request is sent, so after a page-one load the first load-more asks
     * for page 2, the next for page 3.
     */
    private void requestData1(){
        page++;
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_BUY_HOUSE)
                .addParams("currPageNum",page+"")
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("src_type","sale")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        page--;//这一页没加载到，下次还请求它
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("555555555",response);
                        MyBuySaleEntity entity = new Gson().fromJson(response,MyBuySaleEntity.class);
                        if(entity.getMessage().getStatus().equals(Result.YES)){
                            if(entity.getDatingHouseList() != null){
                                if(entity.getDatingHouseList().size() >0){

                                    // Copies these twelve fields into a new bean for each row and
                                    // appends it to the shared list, keeping the earlier pages.
                                    for(int i =0;i<entity.getDatingHouseList().size();i++){
                                        MyBuySaleEntity.DatingHouseListBean bean = new MyBuySaleEntity.DatingHouseListBean();
                                        bean.setRegionname(entity.getDatingHouseList().get(i).getRegionname());
                                        bean.setPrice(entity.getDatingHouseList().get(i).getPrice());
                                        bean.setTitle(entity.getDatingHouseList().get(i).getTitle());
                                        bean.setBuild_AREA(entity.getDatingHouseList().get(i).getBuild_AREA());
                                        bean.setDirection(entity.getDatingHouseList().get(i).getDirection());
                                        bean.setUrl(entity.getDatingHouseList().get(i).getUrl());
                                        bean.setFloor(entity.getDatingHouseList().get(i).getFloor());
                                        bean.setHouse_TYPE(entity.getDatingHouseList().get(i).getHouse_TYPE());
                                        bean.setId(entity.getDatingHouseList().get(i).getId());
                                        bean.setShop_ID(entity.getDatingHouseList().get(i).getShop_ID());
                                        bean.setIf_REAL(entity.getDatingHouseList().get(i).getIf_REAL());
                                        bean.setTop_FLOOR(entity.getDatingHouseList().get(i).getTop_FLOOR());


                                        list.add(bean);



                                    }
                                    // Rebuilds the adapter instead of notifying the old one, which
                                    // resets the scroll position; the next line compensates.
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new MyBuySaleAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Scrolls back to the last row of the earlier pages: with 10
                                    // old rows and 10 new ones, 20 - 10 - 1 = 9, the index of the
                                    // last old row.
                                    mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getDatingHouseList().size() - 1);

                                }else{
                                    // An empty page only toasts "no more"; page keeps its raised
                                    // value.
                                    ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                                }
                            }
                        }

                    }
                });
    }


    /**
     * 为兼容Api的用法，继承SwipeMenuAdapter，此用法和RecyclerView.Adapter无出入
     */
    class MyBuySaleAdapter extends SwipeMenuAdapter<MyBuySaleAdapter.DefaultViewHolder> {
        /**
         * Shares the fragment's list reference, so edits to that list are visible here without
         * copying.
         */
        ArrayList<MyBuySaleEntity.DatingHouseListBean> data;


        public MyBuySaleAdapter(ArrayList<MyBuySaleEntity.DatingHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // 这里返回Item的主内容View，对应Api里面的swipeRecyclerView.setAdapter(Adapter)。
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_buy_house_sale_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            // 这里返回的ViewHolder，将在onBindViewHolder()方法中使用。
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // 这里面的代码和RecyclerView.Adapter一模一样。
            MyBuySaleEntity.DatingHouseListBean bean = data.get(position);
            // Picasso loads the image from the bean's URL asynchronously, using the application
            // context rather than the fragment's.
            Picasso.with(BaseApplication.context).load(bean.getUrl()).into(holder.imageView);
            // Price is shown with the 万 unit suffix appended to the raw value.
            holder.priceTv.setText(bean.getPrice()+"万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // A null title is set to empty text so a recycled holder does not keep the previous
            // row's title.
            if(bean.getTitle() != null){
                holder.titleTv.setText(""+bean.getTitle());

            } else {
                holder.titleTv.setText("");
            }
            // Only the string "1" shows the reviewed badge; every other value hides it.
            if(bean.getIf_REAL().equals("1")){
                holder.shenheTv.setText("已审核");
                // 复用的ViewHolder可能之前被隐藏过
                holder.shenheTv.setVisibility(View.VISIBLE);
            }else{
                holder.shenheTv.setVisibility(View.GONE);
            }
            holder.addrTv.setText(bean.getRegionname());
            // Area gets a ㎡ suffix; type, direction and floor are shown as received.
            holder.sizeTv.setText(bean.getBuild_AREA() +"㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // Set on every bind; it is the same fragment-level listener each time, so rebinding
            // never changes the click target.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so a removal in the delete callback is reflected before
            // notifyItemRemoved runs.
            return data.size();
        }

        /**
         * The holder is itself the click listener for the whole row and forwards taps to the
         * listener set at bind time.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            LinearLayout linearLayout;

            TextView titleTv;
            TextView areaTv1;
            TextView areaTv2;
            TextView areaTv3;
            TextView shenheTv;
            TextView sizeTv;
            TextView addrTv;
            TextView priceTv;

            ImageView imageView;
            /**
             * Stays null until onBindViewHolder sets it, and onClick checks for that.
             */
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);

                titleTv = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_title_tv);

                areaTv1 = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_area_tv3);


                shenheTv = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_shenhe_status_tv);

                sizeTv = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_buy_house_sale_item_price_tv);

                imageView = (ImageView) itemView.findViewById(R.id.my_buy_house_sale_item_logo);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which stays correct
                    // after earlier rows were removed.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }


    /**
     * RecyclerView的Item点击监听接口。
     */
    public interface OnItemClickListener {

        /**
         * Item点击的时候调用。
         *
         * @param position position.
         */
        void onItemClick(int position);
    }

    /**
     * Both callbacks wait 500 ms on a Handler, then check connectivity. They report 0 when a
     * request was started and 1 when offline. The finish call runs right after starting the
     * asynchronous request, without waiting for its reply.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作

            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Page one is reloaded only when a network is active; otherwise the refresh
                    // ends with state 1 and nothing is requested.
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData();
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
                    // Load-more raises page only through requestData1, so an offline attempt
                    // leaves the page counter untouched.
                    if(NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);

                    }else{
                        pullToRefreshLayout.loadmoreFinish(1);

                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }


    }


    /**
     * Receives the action registered in initData. It hides the offline panel and reloads page one
     * without checking connectivity itself.
     */
    class  BuyHuoseSaleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }
}
