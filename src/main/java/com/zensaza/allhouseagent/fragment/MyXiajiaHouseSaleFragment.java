/*
 * Shows a paged, swipeable list of the agent's sale listings requested with status "2", and lets
 * each row be re-published or deleted from a right-side swipe menu. initView finds the views,
 * attaches the pull listener and requests page 1, while initData registers a receiver for the
 * "com.zensaza.allhouseagent.Net" broadcast, sets the offline banner from current connectivity and
 * installs the swipe menu. Pull-down reloads page 1 and replaces the list, while pull-up
 * increments the shared page counter and appends the next page. The list field backs the adapter,
 * the row click handler and both swipe actions, which all index into it by adapter position.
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

public class MyXiajiaHouseSaleFragment extends BaseFragment {

    /**
     * Gets its layout manager and adapter only inside the response callbacks, never in initView,
     * so it shows nothing until a load succeeds.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout netLinear, houseLinear;

    /**
     * Number of the last page asked for; requestData resets it to 1 and requestData1 raises it
     * before each request, so after a refresh and two pull-ups it is 3.
     */
    int page = 1;

    /**
     * One instance is kept so that onDestroy unregisters the same object that initData registered.
     */
    XiajiaHouseSaleReceiver netBraodCast = new XiajiaHouseSaleReceiver();

    /**
     * Rows on screen. requestData replaces it with the server list and requestData1 appends to it,
     * and clicks and swipe actions read it by position, so it must stay in step with the adapter.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list;

    XiajiaSaleAdapter adapter;

    /**
     * Creating the list here means the field is non-null before any response arrives.
     */
    @Override
    protected void getBundles() {
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Any broadcast with this action hides the offline banner and reloads page 1 (see
        // XiajiaHouseSaleReceiver). It is registered on the host activity, so it must be
        // unregistered from that same activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast, filter);

        // The banner reflects connectivity only at this moment; afterwards only the broadcast
        // receiver hides it again.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }

        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The creator and the click listener are instance fields, already built when the fragment
        // was constructed, so they can be passed in here.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; without it the activity would keep a receiver
        // that points into a destroyed fragment.
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_xiajia_house_sale, container, false);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_xiajia_house_sale_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_xiaji_refresh_view_sale);
        // MyListener drives both pull-down refresh and pull-up load-more.
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) view.findViewById(R.id.xiajia_house_sale_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.xiajia_house_sale_null_house_linear);
        // Requests page 1 as soon as the layout is inflated; the callback attaches the layout
        // manager and adapter once data comes back.
        requestData();
        return view;
    }

    //无网View
    public void showNetLinear(boolean b) {
        if (b) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }
    }

    //无房源View
    public void showHouseLinear(boolean b) {
        if (b) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    //请求刷新数据
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", "1")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("xiajia", response);
                        MySaleHouseEntity entity = new Gson().fromJson(response, MySaleHouseEntity.class);
                        // The list endpoint nests its status inside a message object, unlike the
                        // swipe actions, which read a top-level "status".
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList() != null) {
                                if (entity.getWxSaleHouseList().size() > 0) {
                                    // The server's own list becomes the backing list, so later
                                    // load-more pages append into this object.
                                    list = (ArrayList<MySaleHouseEntity.WxSaleHouseListBean>) entity.getWxSaleHouseList();
                                    // A fresh layout manager and adapter are attached on every
                                    // load, because none is set when the view is built.
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new XiajiaSaleAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Resetting page here makes the next pull-up request page 2.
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

    //请求加载更多数据
    private void requestData1() {
        page++;
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", page + "")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "2")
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
                            if (entity.getWxSaleHouseList() != null) {
                                if (entity.getWxSaleHouseList().size() > 0) {
                                    // Each row is rebuilt field by field into a new bean; only the
                                    // fields listed below are carried over to the displayed list.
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
                                    // A new adapter is built over the enlarged list instead of
                                    // notifying the old one, which resets the scroll position and
                                    // makes the scroll below necessary.
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new XiajiaSaleAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Scrolls back to the last row that was already shown: with 10
                                    // old rows and 5 new ones, list.size() is 15, and 15 - 5 - 1 =
                                    // 9.
                                    mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getWxSaleHouseList().size() - 1);
                                } else {
                                    // A success status with an empty page tells the user there is
                                    // nothing more to load.
                                    ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                                }
                            }
                        }
                    }
                });
    }

    //广播接收器
    class XiajiaHouseSaleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }

    //RecyclerView的adapter
    class XiajiaSaleAdapter extends SwipeMenuAdapter<XiajiaSaleAdapter.DefaultViewHolder> {
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;

        public XiajiaSaleAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            // Keeps a reference to the list it is given, not a copy, so removals from the
            // fragment's list show up here once notified.
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_xiajia_house_sale_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Price gets a "万" suffix and area a "㎡" suffix; a null title is shown as an empty
            // string.
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            holder.priceTv.setText(bean.getPrice() + "万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            if (bean.getTitle() != null) {
                holder.titleTv.setText(bean.getTitle() + "");
            } else {
                holder.titleTv.setText("");
            }

            // Only if_REAL equal to "1" shows the reviewed label; any other value hides it.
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

            // The fragment's single click listener is attached again on every bind, because
            // holders are created without one.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The holder is itself the row's click listener. It reports getAdapterPosition at click
         * time, so the index reflects removals made since the row was bound.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;
            TextView titleTv, areaTv1, areaTv2, areaTv3, sizeTv, shenheTv, addrTv, priceTv;
            LinearLayout linearLayout;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_xiajia_house_sale_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_xiajia_house_sale_item_logo);
            }

            OnItemClickListener mOnItemClickListener;

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View view) {
                // The listener is null until the first bind, so an earlier click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    //item点击监听
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Opens DatingDetailActivity with the clicked row's id, "t" set to "sale" and "my" set to
     * "my_xiajia_sale". The id is looked up in list by position, which relies on list and adapter
     * matching.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id", list.get(index).getId());
            intent.putExtra("t", "sale");
            intent.putExtra("my", "my_xiajia_sale");
            startActivity(intent);
        }
    };


    //滑动菜单创造者
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem xiajiaItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_xiajia)
                    .setText("重新发布")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(xiajiaItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu closes at once, before the request is sent, whatever the server later
            // answers.
            closeable.smoothCloseMenu();
            // Re-publish posts the row's houseId to XIAJIA with status "0". On success the row is
            // removed locally and page 1 is reloaded; otherwise a "发布失败" toast is shown.
            if (menuPosition == 0) {
                OkHttpUtils.post().url(Url.BASE + Url.XIAJIA)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("src_type", "sale")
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
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // These endpoints put the result in a top-level "status"
                                    // field, and a body that is not JSON only logs a stack trace.
                                    if (jsonObject.optString("status").equals(Result.YES)) {
                                        // Removing the row first gives instant feedback; the
                                        // requestData call that follows then replaces the list and
                                        // adapter with the server's page 1.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        adapter.notifyDataSetChanged();
                                        requestData();
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), "发布失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            // Delete posts to DELETE_HOUSE with no status parameter, and shows the server's
            // "message" text in a toast whether it succeeds or fails.
            if (menuPosition == 1) {
                OkHttpUtils.post().url(Url.BASE + Url.DELETE_HOUSE)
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
                                Log.e("6666666", response);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if (json.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), json.optString("message"));
                                        // Uses the same remove-then-reload order as re-publish,
                                        // but without the extra full-dataset notification.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        requestData();
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), json.optString("message"));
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
     * Both handlers wait 500 ms through a Handler created on the thread that calls them, then
     * check connectivity. They report completion right after the request is sent, not after its
     * response arrives.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        //下拉刷新
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Passes 0 when a refresh was started and 1 when there is no network; page 1
                    // is then reloaded in the background.
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        //上拉加载
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each pass through here that has a network increments page via requestData1,
                    // even though the loader is told it is finished before the page arrives.
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData1();
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }
}
