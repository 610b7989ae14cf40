/*
 * A fragment that loads a paged list of sale-house entries from the server and shows them in a
 * swipe-menu RecyclerView. Each row's right-side menu posts one of three actions for that row's
 * id. The field list is shared by the fragment and the adapter. requestData replaces list with the
 * first page and resets page, while requestData1 appends the next page. A broadcast receiver and
 * the pull-to-refresh listener both call back into these loaders. They also toggle the no-network
 * and empty-list panels.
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

/**
 * Every request sends the session key from BaseApplication together with fixed src_type and
 * citycode values, so the list and the actions always target the same account and city.
 */
public class ShenheWeitongguoFragment extends BaseFragment {

    /**
     * The layout manager and adapter are not set when the view is created; each successful load
     * sets both on this view.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Rows shown by the adapter. The adapter keeps this same reference, so an index here equals an
     * adapter position, and removing an entry must be followed by a notify call.
     */
    ArrayList<MySaleHouseEntity.WxSaleHouseListBean> list;
    ShenheWeitongguoAdapter adapter;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Last page number fetched. requestData sets it to 1, and requestData1 raises it before asking
     * for that page. On a network error it goes back down, so the same page is asked for again: 1
     * → 2 → error → 1, and the next try asks for 2 again.
     */
    int page = 1;

    @Override
    protected void getBundles() {
        // Creates an empty list so requestData1 can append to it even before requestData has
        // replaced it.
        list = new ArrayList<>();
    }

    /**
     * The same receiver instance must be passed to registerReceiver in initData and to
     * unregisterReceiver in onDestroy.
     */
    ShneheWeitongguoReceiver netBraodCast = new ShneheWeitongguoReceiver();

    @Override
    protected void initData() {
        // Any broadcast carrying this action string, from anywhere in the app, triggers a reload
        // through the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Net");
        getActivity().registerReceiver(netBraodCast, filter);
        // Shows the no-network panel if there is no active network at setup. Only the receiver or
        // a later call hides it again.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);  //当前没有网络

        } else {
            showNetLinear(false);   //当前有网络
        }


        // The item animator runs the removal animation triggered by notifyItemRemoved in the swipe
        // actions.
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The creator adds its items in the order 0, 1, 2, and the click listener branches on that
        // same menuPosition. Reordering the items in one place without the other changes which
        // action runs.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);


    }

    /**
     * Does not check connectivity itself. It assumes the broadcast means the network is back, so
     * it hides the panel and reloads page 1.
     */
    class ShneheWeitongguoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetLinear(false);   //当前有网络
            requestData();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no layout space. netLinear is assigned
     * in initView, so this needs that view to exist first.
     */
    public void showNetLinear(boolean flag) {
        if (flag) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when the server status is not a success or the returned list is empty. The previous
     * adapter is left in place either way.
     */
    public void showHouseLinear(boolean flag) {
        if (flag) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData on the same activity. Unregistering a receiver
        // that is not registered makes Android throw IllegalArgumentException.
        getActivity().unregisterReceiver(netBraodCast);
    }

    LinearLayout netLinear, houseLinear;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_my_shenhe_house_weitongguo, container, false);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.my_shenhe_house_weitongguo_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.my_shenhe_refresh_view_weitongguo);

        // One listener object handles both pull-down refresh and pull-up load-more.
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        netLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_weitongguo_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.shenhe_house_weitongguo_null_house_linear);

        // The first page is requested as soon as the views exist. Its response handler, not this
        // method, installs the layout manager and adapter.
        requestData();
        return view;
    }


    /**
     * position comes from getAdapterPosition at click time and indexes list directly. The row's id
     * and a fixed marker string under the key "my" are passed to DatingDetailActivity.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("my", "my_shenhe_weitongguo");
            startActivity(intent);
        }
    };

    /**
     * Every branch first closes the open menu, then posts the row's id from list. adapterPosition
     * is captured when the button is tapped and is reused when the response arrives.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {

            // 关闭菜单
            closeable.smoothCloseMenu();

            // 上架
            if (menuPosition == 0) {
                // Menu item 0 posts status "0" to the XIAJIA endpoint. On success the row is
                // removed locally without reloading the list.
                OkHttpUtils.post()
                        .url(Url.BASE + Url.XIAJIA)
                        .addParams("houseId", list.get(adapterPosition).getId())
                        .addParams("status", "0")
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
                                    JSONObject json = new JSONObject(response);
                                    // optString returns an empty string when status is absent, so
                                    // the comparison does not throw and falls through to the
                                    // failure toast.
                                    if (json.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), "上架成功");
                                        // The entry leaves the shared list first, then
                                        // notifyItemRemoved animates the row out. getItemCount
                                        // already reports the smaller size at that point.
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);

                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), "上架失败");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }


            // 删除
            if (menuPosition == 1) {
                // Menu item 1 posts to DELETE_HOUSE. On success it removes the row and then also
                // reloads page 1.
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
                                    JSONObject json = new JSONObject(response);
                                    if (json.optString("status").equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(getActivity(), "删除成功");
                                        list.remove(adapterPosition);
                                        adapter.notifyItemRemoved(adapterPosition);

                                        // The reload builds a new adapter from page 1 and resets
                                        // page to 1, so any load-more pages are dropped.
                                        requestData();

                                    } else {
                                        ToastCommonUtils.showCommonToast(getActivity(), "删除失败");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            // 刷新
            if (menuPosition == 2) {
                // Menu item 2 posts to REFRESH_HOUSE. Only a toast reports the result; list and
                // adapter stay as they are.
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
                                    JSONObject json = new JSONObject(response);
                                    if (json.optString("status").equals(Result.YES)) {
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


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each menu button is as wide as the item_height dimension, and MATCH_PARENT height
            // makes it as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            // MATCH_PARENT，保持和Item一样高
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧上架
            SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_xiajia)
                    .setText("上架")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Added first, so a tap on it reports menuPosition 0.
            swipeRightMenu.addMenuItem(addItem);

            // 添加右侧删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Second item, menuPosition 1.
            swipeRightMenu.addMenuItem(deleteItem);

            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_refresh)
                    .setText("刷新")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Despite its variable name, this is the third button and reports menuPosition 2, the
            // refresh branch.
            swipeRightMenu.addMenuItem(closeItem); // 右侧添加一个菜单。

        }
    };


    /**
     * Always asks for page 1 and, on success with a non-empty list, replaces list and the adapter
     * entirely.
     */
    private void requestData() {
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", "1")
                .addParams("if_real", "2")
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
                        // The status check reads entity.getMessage().getStatus(), so the body is
                        // expected to contain a message object.
                        MySaleHouseEntity entity = gson.fromJson(response, MySaleHouseEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            if (entity.getWxSaleHouseList() != null && entity.getWxSaleHouseList().size() > 0) {


                                // Gson fills List fields with an ArrayList by default, which is
                                // what this raw cast relies on. The fragment's list now points at
                                // the server list.
                                list = (ArrayList) entity.getWxSaleHouseList();
                                // A new layout manager goes in before setAdapter on every load, so
                                // scroll position returns to the top.
                                mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter = new ShenheWeitongguoAdapter(list);
                                mSwipeMenuRecyclerView.setAdapter(adapter);
                                // With page back at 1, the next load-more asks for page 2.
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
     * Fetches page+1 and appends it to list. It rebuilds the adapter over the grown list and keeps
     * the user's place.
     */
    private void requestData1() {
        page++;
        OkHttpUtils.post()
                .url(Url.BASE + Url.MY_SALE_HOUSE)
                .addParams("currPageNum", page + "")
                .addParams("if_real", "2")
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
                        Gson gson = new Gson();
                        MySaleHouseEntity entity = gson.fromJson(response, MySaleHouseEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            // A null list changes nothing and shows no toast. An empty list shows
                            // the no-more toast. In both cases page keeps its raised value.
                            if ((entity.getWxSaleHouseList()) != null) {
                                if (entity.getWxSaleHouseList().size() > 0) {
                                    for (int i = 0; i < entity.getWxSaleHouseList().size(); i++) {
                                        // Each server row is copied field by field into a new
                                        // bean. Any field not listed here keeps the bean's
                                        // default.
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
                                    mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    // The new adapter wraps the same list object that now holds
                                    // old and new rows.
                                    adapter = new ShenheWeitongguoAdapter(list);
                                    mSwipeMenuRecyclerView.setAdapter(adapter);
                                    // Scrolls to the last row that was there before the append.
                                    // For example, 10 old rows plus 10 new ones gives 20 − 10 − 1
                                    // = 9, the last old row.
                                    mSwipeMenuRecyclerView.scrollToPosition((list.size()) - entity.getWxSaleHouseList().size() - 1);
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
     * onCreateContentView inflates the row layout. The library passes that view to
     * onCompatCreateViewHolder as realContentView, which wraps it in a DefaultViewHolder.
     */
    class ShenheWeitongguoAdapter extends SwipeMenuAdapter<ShenheWeitongguoAdapter.DefaultViewHolder> {


        /**
         * The same reference as the fragment's list at construction time, not a copy.
         */
        ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data;

        public ShenheWeitongguoAdapter(ArrayList<MySaleHouseEntity.WxSaleHouseListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_shenhe_house_weitongguo_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            MySaleHouseEntity.WxSaleHouseListBean bean = data.get(position);
            // Picasso loads the image from the URL asynchronously into the row's ImageView, using
            // the application context.
            Picasso.with(BaseApplication.context).load(bean.getBuild_IMG()).into(holder.imageView);
            // The price is shown with a fixed unit suffix appended.
            holder.priceTv.setText(bean.getPrice() + "万");
            holder.areaTv3.setText(bean.getFloor()); //楼层
            holder.areaTv2.setText(bean.getDirection()); //朝向

            // Without this check, "" + null would display the text "null".
            if (bean.getTitle() != null) {
                holder.titleTv.setText("" + bean.getTitle());
            } else {
                holder.titleTv.setText("");
            }
            //审核状态
            bean.getIf_REAL();
            // The status text view is hidden for every row in this list.
            holder.shenheTv.setVisibility(View.GONE);
            holder.addrTv.setText(bean.getRegionname()); //楼盘地址
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡"); //建筑面积
            holder.areaTv1.setText(bean.getHouse_TYPE());//户型
            // The holder gets the fragment's click listener on every bind.
            holder.setOnItemClickListener(onItemClickListener);

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so any change to it must be followed by a notify
            // call or a new adapter.
            return data.size();
        }

        /**
         * The whole row view is the click target, and it forwards the tap to the listener set on
         * the holder.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            LinearLayout linearLayout;
            TextView shenheTv, sizeTv;
            TextView titleTv;
            TextView addrTv, priceTv, areaTv1, areaTv2, areaTv3;
            ImageView imageView;


            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                titleTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_title_tv);
                areaTv1 = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_area_tv1);
                areaTv2 = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_area_tv2);
                areaTv3 = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_area_tv3);

                shenheTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_shenhe_status_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_size_tv);
                addrTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_addr_tv);
                priceTv = (TextView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_price_tv);
                imageView = (ImageView) itemView.findViewById(R.id.my_shenhe_house_weitongguo_item_logo);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it reflects rows removed since this
                    // holder was bound.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }

        }

    }

    public interface OnItemClickListener {
        /**
         * Item被点击。
         *
         * @param position 点击的Position。
         */
        void onItemClick(int position);
    }

    /**
     * Both callbacks wait 500 ms through a Handler, then check connectivity before loading. The
     * finish code is 0 with network and 1 without.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // A Handler made with the no-argument constructor runs handleMessage on the looper of
            // the thread that created it. sendEmptyMessageDelayed supplies the 500 ms delay.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        // The refresh indicator is finished right after the request starts, not
                        // after its response arrives.
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }

                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        // requestData1 raises page before it posts. The load-more indicator is
                        // finished right after the request starts, as in onRefresh.
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

}
