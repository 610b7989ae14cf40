/*
 * Shows a paged list of the agent's sale listings, requested with if_real set to 1, and lets each
 * row be taken down, deleted or refreshed on the server through a swipe menu. requestData loads
 * page 1 and replaces both the list and the adapter. requestData1 advances the page counter,
 * appends the next page and rebuilds the adapter over the same list. Pull-to-refresh, the network
 * broadcast receiver and a successful delete all call back into requestData, and load-more calls
 * requestData1. Whenever an adapter exists it was built over the current list, so removals made
 * through list are what the adapter shows.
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

public class ShenheShenheFragment extends BaseFragment {

    /**
     * 1-based number of the last page requested. requestData resets it to 1 after a non-empty
     * first page, and requestData1 increments it before asking for the next one.
     */
    int page = 1;

    //    网络广播
    ShenheShenheReceiver netBraodCast = new ShenheShenheReceiver();
    /**
     * Its layout manager and adapter are attached only when a request returns a non-empty page, so
     * until then the list shows nothing.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Holds every row shown so far and is the same object the adapter reads, so index lookups by
     * adapter position use this list.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list;
    /**
     * Replaced on every successful load; the swipe-menu callbacks call notifyItemRemoved on
     * whichever instance is current when their reply arrives.
     */
    ShenheShenheAdapter adapter;

    //    无网络
    LinearLayout netLinear;
    //    无数据
    LinearLayout houseLinear;


    /**
     * Gives list a non-null empty value before any reply arrives; requestData later swaps in the
     * server's list.
     */
    @Override
    protected void getBundles() {
        list = new ArrayList<>();
    }

    /**
     * Registers the network receiver, sets the offline panel from current connectivity and wires
     * the swipe menu. It reads netLinear and mSwipeMenuRecyclerView, so initView must have
     * assigned them first or these calls throw NullPointerException.
     */
    @Override
    protected void initData() {
        //        网络变化广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        // Registered on the host activity, so it must be unregistered on that same activity, which
        // onDestroy does.
        getActivity().registerReceiver(netBraodCast, filter);

        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }
        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip a
        // re-measure on each change.
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。

//        初始化滑动 先设置
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
//        滑动监听
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_shenhe_house_yishenhe, container, false);
//       list
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_shenhe_house_yishenhe_recyclerview);
//        刷新
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_shenhe_refresh_view_shenhe);
        // Pull and load gestures go to MyListener, which waits 500 ms and then calls requestData
        // or requestData1.
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
//        无网络
        netLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_shenhe_null_net_linear);
//        无数据
        houseLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_shenhe_null_house_linear);
        // The first page is requested as soon as the views exist, without a connectivity check;
        // the empty panel is only updated when the reply comes back.
        requestData();
        return view;
    }

    /*----------------------------网络判断--------------*/
    //    判断网络
    public void showNetLinear(boolean isShow) {
        // GONE rather than INVISIBLE, here and in showHouseLinear, so a hidden panel takes no
        // layout space.
        if (isShow) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }
    }

    //    判断无数据
    public void showHouseLinear(boolean isShow) {
        if (isShow) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks for page 1 with an empty status, the fixed city code and the application's
     * session key. On a YES status with at least one item it replaces list, attaches a new layout
     * manager and adapter, resets page and hides the empty panel. A non-YES status or a null or
     * empty list shows the empty panel and leaves list and page as they were. Errors are ignored,
     * so a failed request changes nothing on screen.
     */
    private void requestData() {
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", "1")
                .addParams("if_real", "1")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logs each raw reply at error level under the tag xiajia.
                        Log.e("xiajia", response);
                        MySaleHouseEntity entity = new Gson().fromJson(response, MySaleHouseEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList() != null && entity.getWxSaleHouseList().size() > 0) {
                                // The cast requires the parsed list to be an ArrayList, because
                                // both list and the adapter are typed that way.
                                list = (ArrayList<MySaleHouseEntity.WxSaleHouseListBean>) entity.getWxSaleHouseList();
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter = new ShenheShenheAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                // After a refresh, the next load-more asks for page 2 again.
                                page = 1;
                                showHouseLinear(false);
                            } else {
                                /*无数据*/
                                showHouseLinear(true);
                            }
                        } else {
                            /*无数据*/
                            showHouseLinear(true);
                        }
                    }
                });
    }

    /**
     * Increments page before sending, so after page 1 is shown the request asks for page 2. On a
     * YES reply with items, it appends copies of them to list, rebuilds the adapter and scrolls
     * back to where the old content ended. An empty list or a non-YES status only shows a "no
     * more" toast. Only onError steps the counter back.
     */
    private void requestData1() {
        page++;
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", page + "")
                .addParams("if_real", "1")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        page--;//这一页没加载到，下次还请求它
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("xiajia", response);
                        MySaleHouseEntity entity = new Gson().fromJson(response, MySaleHouseEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList() != null && entity.getWxSaleHouseList().size() > 0) {
                                // Each server item is copied setter by setter into a new bean.
                                // Only the fields set below are carried over, so any bean field
                                // that is not copied here stays at its default on appended rows.
                                for (int i = 0; i < entity.getWxSaleHouseList().size(); i++) {
                                    MySaleHouseEntity.WxSaleHouseListBean bean = new MySaleHouseEntity.WxSaleHouseListBean();
                                    bean.setStatus(entity.getWxSaleHouseList().get(i).getStatus());
                                    bean.setRegionname(entity.getWxSaleHouseList().get(i).getRegionname());
                                    bean.setPrice(entity.getWxSaleHouseList().get(i).getPrice());
                                    bean.setPhotos_NUM(entity.getWxSaleHouseList().get(i).getPhotos_NUM());
                                    bean.setBuild_AREA(entity.getWxSaleHouseList().get(i).getBuild_AREA());
                                    bean.setBuild_IMG(entity.getWxSaleHouseList().get(i).getBuild_IMG());
                                    bean.setDirection(entity.getWxSaleHouseList().get(i).getDirection());
                                    bean.setFloor(entity.getWxSaleHouseList().get(i).getFloor());
                                    bean.setHouse_TYPE(entity.getWxSaleHouseList().get(i).getHouse_TYPE());
                                    bean.setId(entity.getWxSaleHouseList().get(i).getId());
                                    bean.setIf_REAL(entity.getWxSaleHouseList().get(i).getIf_REAL());
                                    bean.setShop_ID(entity.getWxSaleHouseList().get(i).getShop_ID());
                                    bean.setTitle(entity.getWxSaleHouseList().get(i).getTitle());
                                    bean.setTop_FLOOR(entity.getWxSaleHouseList().get(i).getTop_FLOOR());
                                    list.add(bean);
                                }
                                // A new layout manager starts at the top, which is why the scroll
                                // below is needed to return the user to the end of the previous
                                // content.
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter = new ShenheShenheAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                // Targets the last row that existed before the append. With 10 old
                                // rows and 10 new ones, list.size() is 20 and the target is 20 -
                                // 10 - 1 = 9.
                                mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getWxSaleHouseList().size() - 1);
                            } else {
                                /*无数据*/
                                ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                            }
                        } else {
                            /*无数据*/
                            ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                        }
                    }
                });
    }

    /*-----------------------------内部类-----------------*/
    class ShenheShenheReceiver extends BroadcastReceiver {
        /**
         * Does not inspect the intent, so any broadcast with the network action hides the offline
         * panel and fetches page 1 again, dropping pages appended by load-more.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }

    /*-----------------index-------------*/

    class ShenheShenheAdapter extends SwipeMenuAdapter<ShenheShenheAdapter.DefaultViewHolder> {

        /**
         * The same ArrayList the fragment holds in list, so removals made by the fragment change
         * what getItemCount and onBindViewHolder see.
         */
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;

        public ShenheShenheAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            this.data = data;
        }

        /**
         * Supplies only the row content view; SwipeMenuAdapter builds the holder from it through
         * onCompatCreateViewHolder.
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_shenhe_house_yishenhe_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {

            // Holders are reused, so every text and the review label's visibility are set on each
            // bind, in both branches, rather than only when a value is present.
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);
            // 加载图片，显示图片
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            // Price is shown in units of 万, and the area below is shown with ㎡ appended.
            holder.priceTv.setText(bean.getPrice() + "万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());

            // A null title is shown as empty text instead of being passed to setText.
            if (bean.getTitle() != null) {
                holder.titleTv.setText("" + bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }
            // Only an If_REAL value of exactly "1" shows the reviewed label; any other value hides
            // it.
            if (bean.getIf_REAL().equals("1")) {
                holder.shenheTv.setText("已审核");
                // 复用的ViewHolder可能之前被隐藏过
                holder.shenheTv.setVisibility(View.VISIBLE);
            } else {
                holder.shenheTv.setVisibility(View.GONE);
            }
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // Reattached on every bind. The fragment-level listener looks the row up in list by
            // adapter position.
            holder.setOnItemClickListener(onItemClickListener);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The whole row is the click target. onClick forwards getAdapterPosition rather than the
         * position bound earlier, so a click still maps to the right row after items above it are
         * removed.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleTv;
            TextView areaTv1, areaTv2, areaTv3;
            TextView priceTv;
            TextView shenheTv;
            TextView addrTv;
            TextView sizeTv;
            ImageView imageView;
            LinearLayout linearLayout;

            OnItemClickListener mOnItemClickListener;


            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);

                titleTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_shenhe_house_yishenhe_item_logo);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View view) {
                // Null until the first onBindViewHolder sets it, and a click before then does
                // nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /*------------------------刷新加载更多-----------*/
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        /**
         * Posts to a new Handler, which uses the calling thread's Looper, with a 500 ms delay and
         * then branches on connectivity. refreshFinish is called right after the request is sent,
         * not when its reply arrives, so the layout is told the refresh is done before new data
         * shows. It gets 0 when online and 1 when offline, and offline no request is made.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {

                        requestData();
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }

                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        /**
         * Same delay and connectivity check as onRefresh, but online it calls requestData1 to
         * append the next page. Offline it calls loadmoreFinish(1) and page is not changed.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件加载完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    /*-------------------滑动操作----------------*/

    //    创建侧滑
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds three buttons to the right menu only, in the order take-down, delete, refresh. That
        // insertion order gives menuPosition 0, 1 and 2 in menuItemClickListener, so any
        // reordering here must be matched there. Each button is as wide as the item_height
        // dimension and as tall as the row.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem xiajiaItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_xiajia)
                    .setText("下架") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(xiajiaItem); // 添加一个按钮到右侧菜单。

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。

            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_refresh)
                    .setText("刷新")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧侧菜单。
        }
    };

    //    监听列表index
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // Opens DatingDetailActivity with the clicked row's id and a fixed "my" extra. Indexing
        // list by adapter position works because list is the adapter's data.
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("my","my_shenhe_shenhe");
            startActivity(intent);
        }
    };

    //    滑动操作
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         *
         * @param closeable       closeable. C, close the menu.
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么这个position可能是是0、1，
         **/
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu closes before any request is sent. The house id is read now, but the reply
            // handler later removes the row at the captured adapterPosition. Only YES replies
            // change the list; other statuses just toast the server's message, and network errors
            // are ignored.
            closeable.smoothCloseMenu();
            // Take-down posts status 2 with src_type sale. On success the row is dropped locally
            // without reloading.
            if (menuPosition == 0) {
                /*下架*/

                OkHttpUtils.post()
                        .url(Url.BASE + Url.XIAJIA)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("status", "2")
                        .addParams("src_type", "sale")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The reply is read as a flat object with status and message.
                                    // optString returns an empty string for a missing key instead
                                    // of throwing.
                                    JSONObject j = new JSONObject(response);
                                    if (j.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only printed, and the list
                                    // is left unchanged.
                                    e.printStackTrace();
                                }
                            }
                        });

            }

            // Delete removes the row the same way, then calls requestData to reload page 1,
            // replacing list, the adapter and the page counter.
            if (menuPosition == 1) {
                /*删除*/

                OkHttpUtils.post()
                        .url(Url.BASE + Url.DELETE_HOUSE)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "sale")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject j = new JSONObject(response);
                                    if (j.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        requestData();
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            // Refresh only reports success or failure with a fixed toast; the list is not changed.
            if (menuPosition == 2) {
                /*刷新*/

                OkHttpUtils.post()
                        .url(Url.BASE + Url.REFRESH_HOUSE)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "sale")
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject j = new JSONObject(response);
                                    if (j.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), "刷新成功");
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), "刷新失败");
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
     * Callback from DefaultViewHolder carrying the clicked row's adapter position, which the
     * fragment uses as an index into list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
