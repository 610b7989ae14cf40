/*
 * Lists the agent's sale houses in a swipe-menu RecyclerView with pull-down refresh and pull-up
 * load-more. The request is always sent with if_real 0 and an empty status. requestData loads page
 * 1 and rebuilds the adapter over a new list. requestData1 advances the page counter, appends
 * copies of the returned beans to the same list and rebuilds the adapter again. The field list is
 * shared by the adapter, the row click handler and the swipe-menu handler, which all index it by
 * adapter position. A successful delete removes the row locally and then reloads page 1, and a
 * network broadcast hides the no-network panel and reloads page 1.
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

public class ShenheDoingFragment extends BaseFragment {

    LinearLayout netLinear;
    LinearLayout houseLinear;
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Page number of the last load-more request. Example: after the first load it is 1, and two
     * load-mores make it 3; a load-more that fails with a network error is undone, so the next
     * pull asks for the same page again.
     */
    int page = 1;
    ShenheDoingAdapter adapter;
    /**
     * Rows shown on screen. requestData replaces this reference with the response's list,
     * requestData1 appends to it, and the click handlers read it by adapter position, so it must
     * stay in step with the adapter's data.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list;
    /**
     * Created together with the fragment, so the same instance is registered in initData and
     * unregistered in onDestroy.
     */
    ShenheDoingReceiver netBraodCast = new ShenheDoingReceiver();

    @Override
    protected void getBundles() {
        // Starts as an empty list so the field is non-null before the first response arrives.
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Listens for the app's network broadcast; on each one, the receiver reloads page 1.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast, intentFilter);
        // Connectivity is checked only once here; after that, the panel is hidden only by the
        // receiver.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);
        } else {
            showNetLinear(false);
        }
        // Uses the recycler view assigned in initView, so initView must have run before this
        // method.
        mSwipeMenuRecyclerView.setHasFixedSize(true);//提高RecyclerView的性能
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());//这里使用默认动画
        // Both handlers are fields initialised with the fragment. The click handler decides what
        // to do by menu position, so it relies on the order in which the creator adds items.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance registered in initData; each registration is paired with this
        // single unregister.
        getActivity().unregisterReceiver(netBraodCast);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_shenhe_house_doing, container, false);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_shenhe_house_doing_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_shenhe_refresh_view_doing);
        // MyListener drives both pull-down refresh and pull-up load-more.
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_doing_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_doing_null_house_linear);
        // The request is asynchronous, so the view is returned first. The response later sets the
        // layout manager and adapter on views that were already assigned above.
        requestData();
        return view;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    public void showNetLinear(boolean yn) {
        if (yn) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Empty-state panel. requestData shows it when page 1 has no items or the status is not YES.
     */
    public void showHouseLinear(boolean yn) {
        if (yn) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks for page 1, whatever page holds. On success with items it installs a new list,
     * layout manager and adapter and resets page to 1. On an empty or failed answer it only shows
     * the empty panel and leaves the previous rows in place, and a network error changes nothing.
     */
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", 1 + "")
                .addParams("if_real", 0 + "")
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
                        Log.e("xiajia", response);
                        Gson gson = new Gson();
                        MySaleHouseEntity entity = gson.fromJson(response, MySaleHouseEntity.class);
                        // Success means the nested message status equals Result.YES; any other
                        // value is treated like an empty result.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            // A null list and an empty list are handled the same way: both show
                            // the empty panel.
                            if (entity.getWxSaleHouseList() != null && entity.getWxSaleHouseList().size() > 0) {
                                // The cast relies on Gson building list fields as ArrayList by
                                // default. The item-click handler reads this field, so it sees the
                                // new list at once.
                                list = (ArrayList<MySaleHouseEntity.WxSaleHouseListBean>) entity.getWxSaleHouseList();
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter = new ShenheDoingAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                page = 1;
                                showHouseLinear(false);
                            } else {
                                showHouseLinear(true);
                            }
                        } else {
                            showHouseLinear(true);
                        }
                    }
                });
    }

    /**
     * The counter is raised before the request, so the first load-more asks for page 2. If the
     * request fails with a network error, onError lowers it again so the same page is retried.
     */
    private void requestData1() {
        page++;
        OkHttpUtils.post().url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", page + "")
                .addParams("if_real", 0 + "")
                .addParams("citycode", "tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("status", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undo the increment so the next pull requests this page again.
                        page--;//这一页没加载到，下次还请求它
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("xiajia", response);
                        Gson gson = new Gson();
                        MySaleHouseEntity entity = gson.fromJson(response, MySaleHouseEntity.class);
                        // A non-YES status and an empty list both show the no-more toast. A null
                        // list shows nothing at all.
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList() != null) {
                                if (entity.getWxSaleHouseList().size() > 0) {
                                    for (int i = 0; i < entity.getWxSaleHouseList().size(); i++) {
                                        // Each returned row is copied setter by setter into a new
                                        // bean before being appended; fields without a setter call
                                        // here keep their default values.
                                        MySaleHouseEntity.WxSaleHouseListBean bean =
                                                new MySaleHouseEntity.WxSaleHouseListBean();
                                        bean.setTop_FLOOR(entity.getWxSaleHouseList().get(i).getTop_FLOOR());
                                        bean.setTitle(entity.getWxSaleHouseList().get(i).getTitle());
                                        bean.setShop_ID(entity.getWxSaleHouseList().get(i).getShop_ID());
                                        bean.setIf_REAL(entity.getWxSaleHouseList().get(i).getIf_REAL());
                                        bean.setBuild_AREA(entity.getWxSaleHouseList().get(i).getBuild_AREA());
                                        bean.setBuild_IMG(entity.getWxSaleHouseList().get(i).getBuild_IMG());
                                        bean.setDirection(entity.getWxSaleHouseList().get(i).getDirection());
                                        bean.setFloor(entity.getWxSaleHouseList().get(i).getFloor());
                                        bean.setHouse_TYPE(entity.getWxSaleHouseList().get(i).getHouse_TYPE());
                                        bean.setId(entity.getWxSaleHouseList().get(i).getId());
                                        bean.setPrice(entity.getWxSaleHouseList().get(i).getPrice());
                                        bean.setPhotos_NUM(entity.getWxSaleHouseList().get(i).getPhotos_NUM());
                                        bean.setStatus(entity.getWxSaleHouseList().get(i).getStatus());
                                        bean.setRegionname(entity.getWxSaleHouseList().get(i).getRegionname());
                                        list.add(bean);
                                    }
                                    // The adapter is rebuilt over the whole grown list instead of
                                    // being notified of the inserted range, so the list jumps back
                                    // to the top until the scroll below runs.
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter = new ShenheDoingAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Scrolls to the last row that existed before the append.
                                    // Example: 10 old rows plus 10 new ones gives 20 - 10 - 1 = 9,
                                    // which is the last old row.
                                    mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getWxSaleHouseList().size() - 1);
                                } else {
                                    ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                                }
                            }
                        } else {
                            ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                        }
                    }
                });
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Button width comes from the item_height dimension; MATCH_PARENT makes each button
            // fill the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Added first, so the click handler sees it as menuPosition 0.
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_refresh)
                    .setText("刷新").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Added second, so it is menuPosition 1, the refresh branch in the click handler.
            swipeRightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。
        }
    };

    /**
     * Holds the list reference it was built with. Both request methods build a new adapter after
     * changing the list, and the delete path uses notifyItemRemoved instead.
     */
    class ShenheDoingAdapter extends SwipeMenuAdapter<ShenheDoingAdapter.DefaultViewHolder> {
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;

        public ShenheDoingAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_shenhe_house_doing_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);
            // Picasso loads the building image asynchronously into the row's image view, using the
            // application context.
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            // Price is shown with the 万 unit appended, and area (below) with ㎡.
            holder.priceTv.setText(bean.getPrice() + "万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            // A null title shows as an empty string rather than the text "null" that concatenation
            // would produce.
            if (bean.getTitle() != null)
                holder.titleTv.setText(bean.getTitle() + "");
            else holder.titleTv.setText("");
            bean.getIf_REAL();
            // The review-status text is hidden on every row.
            holder.shenheTv.setVisibility(View.GONE);
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());
            // Each bind hands the fragment's shared row-click handler to the holder.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The holder is the click listener for the whole row and forwards the row's position to
         * the fragment's handler.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OnItemClickListener mOnItemClickListener;
            LinearLayout linearLayout;
            TextView titleTv;
            TextView areaTv1;
            TextView areaTv2;
            TextView areaTv3;
            TextView shenheTv;
            TextView addrTv;
            TextView sizeTv;
            TextView priceTv;
            ImageView imageView;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                // Registered once, when the holder is created; the handler it forwards to is set
                // again on every bind.
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_area_tv3);
                shenheTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_doing_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_shenhe_house_doing_item_logo);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // Clicks that arrive before a handler has been bound are ignored.
                // getAdapterPosition gives the current position, so it stays correct after rows
                // are removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * RecyclerView的Item的Click事件。
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Opens the detail screen with the house id taken from the shared list at the clicked
            // position, plus the "my" extra set to "my_shenhe_doing".
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("my", "my_shenhe_doing");
            startActivity(intent);
        }
    };

    /**
     * RecyclerView的Item的Click事件。
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 侧滑菜单的点击监听：删除或刷新房源。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. Item的position.
         * @param menuPosition    menuPosition. 菜单在Item中的Position.
         * @param direction       菜单的方向。
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the request starts, whatever the outcome of the request.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // Delete button: posts the house id at the swiped position, with src_type "sale".
            if (menuPosition == 0) {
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
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The server's message is shown whether or not the status is
                                    // YES.
                                    if (jsonObject.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), jsonObject.optString("message"));
                                        // Removes the row locally so notifyItemRemoved can animate
                                        // it out. requestData then reloads page 1, which replaces
                                        // both the list and the adapter.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);
                                        requestData();
                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), jsonObject.optString("message"));
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only printed to the log; no toast is
                                    // shown.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
            // Refresh button: posts the same parameters to the refresh endpoint. It only shows a
            // success or failure toast and leaves the list untouched.
            if (menuPosition == 1) {
                OkHttpUtils.post().url(Url.BASE + Url.REFRESH_HOUSE)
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
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optString("status").equals(Result.YES)) {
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
     * 下拉刷新监听器
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // The Handler is bound to the calling thread's looper, and the check runs after a 500
            // ms delay. refreshFinish is called right after the request is sent, not when the
            // response arrives: 0 when a network is active, 1 when it is not.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Same delayed flow as onRefresh, but calls requestData1 and reports through
            // loadmoreFinish; without a network, page is not advanced.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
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

    /**
     * Receives only the action filtered in initData. It does not check connectivity itself: it
     * hides the no-network panel and reloads page 1 on every broadcast.
     */
    class ShenheDoingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);
            requestData();
        }
    }
}
