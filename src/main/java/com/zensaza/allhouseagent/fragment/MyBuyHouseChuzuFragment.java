/*
 * Shows the user's rental listings from the MY_BUY_HOUSE endpoint in a swipe-menu RecyclerView,
 * with pull-to-refresh, load-more and swipe-to-delete. initView inflates the layout, binds the
 * views and starts requestData for page 1. initData registers a network broadcast receiver and
 * installs the swipe menu creator and its click listener. requestData replaces the rows,
 * requestData1 fetches page + 1 and appends it, and the delete handler posts to DELETE_HOUSE and
 * then reloads page 1. These network callbacks all read and rewrite the shared list, adapter and
 * page fields, and item clicks look up house ids in that same list.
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

public class MyBuyHouseChuzuFragment extends BaseFragment {

    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout netLinear;
    LinearLayout houseLinear;
    /**
     * Each non-empty load in requestData and requestData1 replaces this with a new instance; the
     * delete callback calls notifyItemRemoved on whichever instance is current when the response
     * arrives.
     */
    MyBuyChuzuAdapter adapter;
    /**
     * Last page merged into list. requestData resets it to 1, and requestData1 increments it only
     * when the next page returns at least one item, so after an empty page the same page number is
     * requested again next time.
     */
    int page=1;
    /**
     * Backing data for both the adapter and the click handlers, which index into it by adapter
     * position. requestData swaps in the deserialized list object, and requestData1 then appends
     * to that same object, so the adapter built from it sees the appended rows.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list = new ArrayList<>();
    /**
     * Created with the fragment, so the same instance is registered in initData and unregistered
     * in onDestroy.
     */
    NetBroadCast netBroadCast=new NetBroadCast();

    @Override
    protected void initData() {
        // Reads views that initView assigns, such as mSwipeMenuRecyclerView and netLinear, so it
        // depends on initView having run first.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        // Listens for the app's own action string; NetBroadCast reloads data whenever that action
        // is broadcast.
        getActivity().registerReceiver(netBroadCast,intentFilter);
        // A single connectivity check sets the initial banner state; later changes arrive only
        // through the broadcast.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);
        }else {
            showNetLinear(false);
        }
        // The adapter and layout manager are not set here; the load callbacks install them once
        // data arrives.
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 创建菜单：
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through getActivity(), which has to return the same activity that registered
        // the receiver in initData.
        getActivity().unregisterReceiver(netBroadCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_buy_house_chuzu, container, false);
        mSwipeMenuRecyclerView= (SwipeMenuRecyclerView) view.findViewById(R.id.my_buy_house_chuzu_recyclerview);
        pullToRefreshLayout= (PullToRefreshLayout) view.findViewById(R.id.my_buy_refresh_view_chuzu);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear= (LinearLayout) view.findViewById(R.id.buy_house_rent_null_net_linear);
        houseLinear= (LinearLayout) view.findViewById(R.id.buy_house_rent_null_house_linear);
        // Starts the page-1 load while the view is being built; the list stays empty until a
        // successful, non-empty response installs the layout manager and adapter.
        requestData();
        return view;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden banner takes no layout space; showHouseLinear
     * below follows the same rule.
     */
    public void showNetLinear(boolean show){
        if (show){
            netLinear.setVisibility(View.VISIBLE);
        }else {
            netLinear.setVisibility(View.GONE);
        }
    }
    public void showHouseLinear(boolean show){
        if (show){
            houseLinear.setVisibility(View.VISIBLE);
        }else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getBundles() {

    }
    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The item height dimension is reused as the button width, so the button is as wide as
            // a row is tall, while MATCH_PARENT makes it as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            // MATCH_PARENT 自适应高度，保持和Item一样高
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // This is the only menu item created, so it sits at menuPosition 0, the value the
            // click listener checks before deleting.
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

        }
    };

    /**
     * Attached to every holder in onBindViewHolder; opens DatingDetailActivity for the tapped row.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {

        /**
         * Item的点击事件。
         *
         * @param position 这个Item的位置。
         */
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            // The position comes from getAdapterPosition and indexes the fragment's list, which is
            // the same object the adapter displays after a load.
            intent.putExtra("id", list.get(position).getId());
            // The tag and my extras are fixed strings that tell the detail activity which screen
            // opened it.
            intent.putExtra("tag", "my_rent");
            intent.putExtra("my","my_buy_rent");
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
         * @param direction       如果是左侧菜单，值是：LEFT_DIRECTION，如果是右侧菜单，值是：RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu closes before the request is sent, so it closes even if the delete later
            // fails.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            // Position 0 is the delete item, the only one swipeMenuCreator adds.
            if (menuPosition==0){
                // Posts the house id together with fixed src_type and citycode values and the
                // session key from BaseApplication; the id is read from list when the menu is
                // tapped, before the asynchronous call.
                OkHttpUtils.post()
                        .url(Url.BASE + Url.DELETE_HOUSE)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "rent")
                        .addParams("citycode","tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build()
                        .execute(new StringCallback() {
                            // Network failures show nothing and leave the row in place.
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("6666666",response);
                                try {
                                    // The body is parsed with org.json rather than Gson, and the
                                    // server's message is shown as a toast whether or not the
                                    // status matches Result.YES.
                                    JSONObject j = new JSONObject(response);
                                    if (j.optString("status").equals(Result.YES)){
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                        // Removes the row locally at the position captured when
                                        // the menu was tapped and animates the removal. It then
                                        // reloads page 1 from the server, which replaces list and
                                        // adapter and resets page to 1.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        requestData();
                                    }else {
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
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
     * Adapter from the swipe library: onCreateContentView supplies the row layout and
     * onCompatCreateViewHolder wraps it, so the library can add the swipe menu around the content.
     */
    class MyBuyChuzuAdapter extends SwipeMenuAdapter<MyBuyChuzuAdapter.DefaultViewHolder> {

        /**
         * Keeps the list reference it was given rather than a copy, so appends to the fragment's
         * list show up here.
         */
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;


        public MyBuyChuzuAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            this.data = data;
        }

        /**
         * 内容部分创建出来的View。
         *
         * @param parent   是RecyclerView。
         * @param viewType Item的type。
         * @return realContentView不能为Null。
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_buy_house_chuzu_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        /**
         * 绑定数据，这里和普通的Adapter一样。
         *
         * @param holder   ViewHolder.
         * @param position position.
         */
        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Every bind writes all text fields from the bean at position, so a recycled holder
            // never keeps an earlier row's text.
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);
            // Picasso loads the image URL asynchronously into the ImageView using the application
            // context.
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);

            // The price gets a per-month rent suffix, so 3000 is shown as 3000元/月; the size below
            // gets ㎡ appended the same way.
            holder.priceTv.setText(bean.getPrice() + "元/月");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // A null title is shown as empty text instead of the word null that string
            // concatenation would produce.
            if (bean.getTitle()!=null){
                holder.titleTv.setText(""+bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }

            // Both branches leave the status label GONE; the first also sets its text to the
            // reviewed label.
            if (bean.getIf_REAL().equals("1")) {
                holder.shenheTv.setText("已审核");
                holder.shenheTv.setVisibility(View.GONE);
            } else {
                holder.shenheTv.setVisibility(View.GONE);
            }
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // Set again on every bind, so the holder always forwards clicks to the fragment's
            // listener.
            holder.setOnItemClickListener(onItemClickListener);

        }

        @Override
        public int getItemCount() {
            // Reads the current size of the shared list, so removals the delete handler makes
            // through list are reflected here.
            return data.size();
        }

        /**
         * Holds the row's views and acts as the row's click listener, turning a tap into an
         * adapter position for OnItemClickListener.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleTv, areaTv1, areaTv2, areaTv3, shenheTv, addrTv, sizeTv, priceTv;
            ImageView imageView;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                // The holder registers itself on the whole row, so a tap anywhere on the row calls
                // onClick.
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_buy_house_chuzu_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_buy_house_chuzu_item_logo);
            }

            @Override
            public void onClick(View view) {
                // The null check covers taps that come before onBindViewHolder has set a listener.
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position in the adapter, not the
                    // position captured at bind time.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }
        }
    }

    /**
     * Loads page 1 and replaces what is shown. A non-empty result becomes the new list, gets a
     * fresh layout manager and adapter, resets page to 1 and hides the empty banner. A null or
     * empty result shows the empty banner but leaves the previous rows and adapter in place.
     */
    private void requestData() {
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_BUY_HOUSE)
                .addParams("currPageNum", "1")
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("src_type","rent")
                .build()
                .execute(new StringCallback() {
                    // Failures leave the current rows and banners unchanged.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("555555555",response);
                        Gson gson=new Gson();
                        // Gson maps the whole body to MySaleHouseEntity; the status is read from
                        // the nested message object, and any status other than Result.YES leaves
                        // the screen unchanged.
                        MySaleHouseEntity mySaleHouseEntity=gson.fromJson(response,MySaleHouseEntity.class);
                        if (mySaleHouseEntity.getMessage().getStatus().equals(Result.YES)){
                            if (mySaleHouseEntity.getWxSaleHouseList()!=null){


                                if (mySaleHouseEntity.getWxSaleHouseList().size()>0){
                                    // The cast keeps the deserialized list object itself, so later
                                    // appends from requestData1 go into it.
                                    list= (ArrayList<MySaleHouseEntity.WxSaleHouseListBean>) mySaleHouseEntity.getWxSaleHouseList();
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new MyBuyChuzuAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    page=1;
                                    showHouseLinear(false);
                                }else {
                                    showHouseLinear(true);
                                }

                            }else {
                                showHouseLinear(true);
                            }

                        }

                    }
                });

    }

    /**
     * Loads the page after page and appends it. Each returned bean is copied field by field into a
     * new bean and added to list. A new layout manager and adapter are then installed, and the
     * view scrolls back to where the new batch starts.
     */
    private void requestData1() {
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_BUY_HOUSE)
                // 请求下一页
                .addParams("currPageNum", (page + 1)+"")
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("src_type","rent")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("555555555",response);
                        Gson gson=new Gson();
                        MySaleHouseEntity mySaleHouseEntity=gson.fromJson(response,MySaleHouseEntity.class);
                        if (mySaleHouseEntity.getMessage().getStatus().equals(Result.YES)){
                            if (mySaleHouseEntity.getWxSaleHouseList()!=null){

                                if (mySaleHouseEntity.getWxSaleHouseList().size()>0){
                                    page++;
                                    for (int i = 0; i < mySaleHouseEntity.getWxSaleHouseList().size(); i++) {
                                        // Only the fields set below are copied; any other field of
                                        // the returned bean is not carried into list.
                                        MySaleHouseEntity.WxSaleHouseListBean bean=new MySaleHouseEntity.WxSaleHouseListBean();

                                        bean.setTop_FLOOR(mySaleHouseEntity.getWxSaleHouseList().get(i).getTop_FLOOR());
                                        bean.setIf_REAL(mySaleHouseEntity.getWxSaleHouseList().get(i).getIf_REAL());
                                        bean.setShop_ID(mySaleHouseEntity.getWxSaleHouseList().get(i).getShop_ID());
                                        bean.setId(mySaleHouseEntity.getWxSaleHouseList().get(i).getId());
                                        bean.setTitle(mySaleHouseEntity.getWxSaleHouseList().get(i).getTitle());
                                        bean.setTop_FLOOR(mySaleHouseEntity.getWxSaleHouseList().get(i).getTop_FLOOR());
                                        bean.setBuild_AREA(mySaleHouseEntity.getWxSaleHouseList().get(i).getBuild_AREA());
                                        bean.setDirection(mySaleHouseEntity.getWxSaleHouseList().get(i).getDirection());
                                        bean.setBuild_IMG(mySaleHouseEntity.getWxSaleHouseList().get(i).getBuild_IMG());
                                        bean.setFloor(mySaleHouseEntity.getWxSaleHouseList().get(i).getFloor());
                                        bean.setHouse_TYPE(mySaleHouseEntity.getWxSaleHouseList().get(i).getHouse_TYPE());
                                        bean.setPhotos_NUM(mySaleHouseEntity.getWxSaleHouseList().get(i).getPhotos_NUM());
                                        bean.setPrice(mySaleHouseEntity.getWxSaleHouseList().get(i).getPrice());
                                        bean.setRegionname(mySaleHouseEntity.getWxSaleHouseList().get(i).getRegionname());
                                        bean.setStatus(mySaleHouseEntity.getWxSaleHouseList().get(i).getStatus());
                                        list.add(bean);
                                    }
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new MyBuyChuzuAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Scrolls to the last row that existed before the append: 10
                                    // old rows plus 10 new gives 20 - 10 - 1 = 9.
                                    mSwipeMenuRecyclerView.scrollToPosition(list.size()-mySaleHouseEntity.getWxSaleHouseList().size()-1);
                                }else {
                                    // On an empty next page a toast says there are no more items,
                                    // and page stays the same.
                                    ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                                }

                            }

                        }

                    }
                });

    }

    /**
     * Connects PullToRefreshLayout's refresh and load-more gestures to the two loaders, running
     * each 500 ms later through a Handler.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        // refreshFinish is called right after requestData starts, not when its
                        // response arrives; it receives 0 when a network is active and 1 when none
                        // is.
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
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
                    // 千万别忘了告诉控件加载完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        // Same pattern as refresh: loadmoreFinish runs as soon as requestData1 is
                        // queued, with 0 when online and 1 when offline.
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Any broadcast with the registered action hides the offline banner and reloads page 1; the
     * intent's contents are not checked.
     */
    class NetBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();

        }
    }

    /**
     * Position-based click callback used by DefaultViewHolder; the fragment's onItemClickListener
     * maps the position to a house id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
