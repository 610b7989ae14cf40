/*
 * Shows the user's messages from the server as a paged list with pull-to-refresh, load-more,
 * tap-to-view details, swipe-to-delete and a clear-all button. The fragment's list, adapter and
 * page fields are shared by every request callback. requestData loads page one and replaces the
 * list. requestData1 appends the next page. clearData and the delete menu change the list in place
 * and tell the adapter. The adapter keeps a reference to the same list object, so these in-place
 * changes show up without rebinding; each successful load builds a fresh adapter.
 */
package com.zensaza.allhouseagent.fragment;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
import com.zensaza.allhouseagent.entity.MessageDetailEntity;
import com.zensaza.allhouseagent.entity.MessageEntity;
import com.zensaza.allhouseagent.utils.MessageDetailDialog;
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
 * Listens for clicks only on the clear text view; item taps and swipe-menu taps go through the
 * separate listener fields declared below.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    TextView clearTv;
    //给recyclerview设置的适配器
    MessageAdapter adapter;
    //消息列表对象
    ArrayList<MessageEntity.MessageListBean> list;
    //给recyclerview设置的上拉下拉控件
    PullToRefreshLayout pullToRefreshLayout;
    //请求数据用到的页数
    int page = 1;
    //消息详情的对象
    private MessageDetailEntity detailEntity;
    /**
     * Configured once in initData. Its layout manager and adapter are replaced on every successful
     * page load.
     */
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    @Override
    protected void getBundles() {
        // Created before any request so that clearData and the load-more path always have a
        // non-null list. A successful first-page load later swaps this reference for the server's
        // list.
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // 设置固定大小。
        mSwipeMenuRecyclerView.setHasFixedSize(true);

        // 设置Item添加、删除动画。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置监听器。
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // The creator puts a single delete item on the right side, so this listener treats
        // menuPosition 0 as delete.
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        clearTv = (TextView) view.findViewById(R.id.message_clear_tv);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.fragment_message_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.message_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        clearTv.setOnClickListener(this);
        // Starts the first-page load. The response arrives asynchronously and is what builds the
        // first adapter.
        requestData();
        return view;
    }

    /**
     * Load-more: fetches the next page and appends its items to the current list rather than
     * replacing it.
     */
    private void requestData1() {
        // The page number is raised before the request, and each failure path below lowers it
        // again. Example: page is 1, page 2 is requested, the call errors, page returns to 1, and
        // the next pull asks for page 2 again.
        page++;
        OkHttpUtils.post().url(Url.BASE + Url.MESSAGE_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("currPageNum", page + "")
                .addParams("citycode", "tianjin")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;
            }

            @Override
            public void onResponse(String response) {
                Log.e("message_list", response);
                MessageEntity entity = new Gson().fromJson(response, MessageEntity.class);
                // The list endpoint reports success in a nested message object, unlike the clear
                // and delete endpoints, which use a top-level "status" field.
                if (entity.getMessage().getStatus().equals(Result.YES)) {
                    if (entity.getMessageList() != null && entity.getMessageList().size() > 0) {
                        // Each server item is copied field by field into a new bean and appended,
                        // so items from earlier pages stay in place ahead of the new ones.
                        for (int i = 0; i < entity.getMessageList().size(); i++) {
                            MessageEntity.MessageListBean bean = new MessageEntity.MessageListBean();
                            bean.setContent(entity.getMessageList().get(i).getContent());
                            bean.setEmail(entity.getMessageList().get(i).getEmail());
                            bean.setId(entity.getMessageList().get(i).getId());
                            bean.setIfdeleted(entity.getMessageList().get(i).getIfdeleted());
                            bean.setType(entity.getMessageList().get(i).getType());
                            bean.setSub_type(entity.getMessageList().get(i).getSub_type());
                            bean.setStatus(entity.getMessageList().get(i).getStatus());
                            bean.setMobile(entity.getMessageList().get(i).getMobile());
                            bean.setSee_date(entity.getMessageList().get(i).getSee_date());
                            bean.setSend_id(entity.getMessageList().get(i).getSend_id());
                            bean.setShop_id(entity.getMessageList().get(i).getShop_id());
                            bean.setName(entity.getMessageList().get(i).getName());
                            bean.setInput_date(entity.getMessageList().get(i).getInput_date());
                            list.add(bean);
                        }
                        //设置适配器等等
                        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // A new adapter is built over the whole accumulated list each time, not
                        // notified of the appended range.
                        adapter = new MessageAdapter(list);
                        mSwipeMenuRecyclerView.setAdapter(adapter);
                        // Scrolls to the last item of the previous pages. Example: 10 items
                        // already shown and 10 arrive, so the size is 20 and the position is 20 -
                        // 10 - 1 = 9.
                        mSwipeMenuRecyclerView.scrollToPosition(list.size() - entity.getMessageList().size() - 1);
                    } else {
                        // An empty page means there is nothing more to show, so the page number is
                        // rolled back.
                        page--;
                    }
                } else {
                    page--;
                    // A non-success status is treated as the end of the data.
                    ToastCommonUtils.showCommonToast(getActivity(), "没有更多了");
                }
            }
        });
    }


    /**
     * Loads page one and, on success with a non-empty result, replaces the whole list. An empty or
     * failed result leaves the current list, adapter and page untouched.
     */
    private void requestData() {
        OkHttpUtils.post().url(Url.BASE + Url.MESSAGE_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("currPageNum", "1")
                .addParams("citycode", "tianjin")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("message_list", response);
                MessageEntity entity = new Gson().fromJson(response, MessageEntity.class);
                if (entity.getMessage().getStatus().equals(Result.YES)) {
                    if (entity.getMessageList() != null && entity.getMessageList().size() > 0) {
                        // The fragment's list now points at the parsed list. The adapter built
                        // next holds this same object, so later remove and clear calls on list
                        // change what it shows.
                        list = (ArrayList) entity.getMessageList();
                        //设置适配器等等
                        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        adapter = new MessageAdapter(list);
                        mSwipeMenuRecyclerView.setAdapter(adapter);
                        // Resets paging so the next load-more asks for page 2.
                        page = 1;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_clear_tv:
                clearData();
                break;
        }
    }

    //清空数据请求
    private void clearData() {
        OkHttpUtils.post().url(Url.BASE + Url.CLEAR_MESSAGE)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("clear_message", response);
                try {
                    JSONObject j = new JSONObject(response);
                    // optString returns an empty string when the field is absent, so a missing
                    // status falls into the failure toast instead of throwing.
                    if (j.optString("status").equals(Result.YES)) {
                        // Cleared in place, so an existing adapter that holds this same list sees
                        // it empty once notified.
                        list.clear();
                        // 列表为空时还没有创建适配器
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        ToastCommonUtils.showCommonToast(getActivity(), "清空成功");
                    } else {
                        ToastCommonUtils.showCommonToast(getActivity(), "清空失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * recyclerview设置的适配器
     */
    class MessageAdapter extends SwipeMenuAdapter<MessageAdapter.DefaultViewHolder> {
        /**
         * The same object as the fragment's list field, not a copy, so the fragment's edits to
         * list appear here.
         */
        ArrayList<MessageEntity.MessageListBean> data;

        public MessageAdapter(ArrayList<MessageEntity.MessageListBean> data) {
            this.data = data;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            final MessageEntity.MessageListBean bean = data.get(position);
            holder.typeTv.setText(bean.getType());
            holder.contentTv.setText(bean.getContent());
            // Every holder gets the fragment's single item listener on each bind, which works out
            // the message from the position it reports.
            holder.setOnItemClickListener(onItemClickListener);
            // A status of "1" hides the unread circle; any other status shows it.
            if (bean.getStatus().equals("1")) {
                holder.circle.setVisibility(View.GONE);
            } else {
                holder.circle.setVisibility(View.VISIBLE);
            }
            // Appending an empty string turns the date into text whatever type the getter returns.
            holder.timeTv.setText(bean.getInput_date() + "");
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素。
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            // 类型。
            TextView typeTv;
            // 内容。
            TextView contentTv;
            // 未读标记。
            ImageView circle;
            // 时间。
            TextView timeTv;

            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                typeTv = (TextView) itemView.findViewById(R.id.message_item_tv1);
                contentTv = (TextView) itemView.findViewById(R.id.message_item_tv2);
                circle = (ImageView) itemView.findViewById(R.id.message_item_circle);
                timeTv = (TextView) itemView.findViewById(R.id.message_item_time);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the holder's current adapter position, which the item listener uses
                    // to index into the fragment's list.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

    }

    /**
     * recyclerview下拉刷新上拉加载
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

            // Waits 500 ms on a Handler, then checks the network. With a network, it starts the
            // first-page request and reports refresh success straight away, without waiting for
            // the response. Without one, it reports failure and sends no request.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！

                    boolean netWorkUseful = NetWorkUsefulUtils.getActiveNetwork(getActivity());
                    if (netWorkUseful == true) {
                        requestData();
                        pullToRefreshLayout.refreshFinish(0); //刷新成功
                    } else {
                        pullToRefreshLayout.refreshFinish(1); //刷新失败
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);

        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {


            // Same 500 ms delay and network check as refresh, but it starts requestData1 to append
            // the next page and reports through loadmoreFinish.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    boolean netWorkUseful = NetWorkUsefulUtils.getActiveNetwork(getActivity());
                    if (netWorkUseful == true) {
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0); //加载成功
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1); //加载失败
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);

        }
    }

    /**
     * 另加的recyclerview的功能。
     */

    // 创建侧滑菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // The delete button's width reuses the item_height dimension, and the button fills the
            // row height.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.house_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only one item is added, on the right, which is why the click listener matches
            // menuPosition 0.
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    /**
     * recyclerview中item的点击监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

            // The message id comes from list at the tapped position, so the adapter and list must
            // stay in step for the right message to be fetched.
            OkHttpUtils.post().url(Url.BASE + Url.MESSAGE_DETAIL)
                    .addParams("messageid", list.get(position).getId())
                    .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                    .addParams("citycode", "tianjin")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Log.e("message_detail", response);
                    detailEntity = new Gson().fromJson(response, MessageDetailEntity.class);
                    // Calling equals on the constant means a null status is read as failure, and
                    // the server's own message text is shown.
                    if (!Result.YES.equals(detailEntity.getMessage().getStatus())) {
                        ToastCommonUtils.showCommonToast(getActivity(), detailEntity.getMessage().getMessage() + "");
                        return;
                    }
                    final MessageDetailDialog detailDialog = new MessageDetailDialog(getActivity());
                    detailDialog.setTitle("房源消息");
                    // The dialog cannot be dismissed by back or outside touch; one of its two
                    // buttons must be pressed.
                    detailDialog.setCancelable(false);
                    detailDialog.setContent(detailEntity.getMessageInfo().getContent());
                    detailDialog.setCustomOnClickListener(new MessageDetailDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            detailDialog.dismiss();
                            // The confirm button also reloads page one, which rebuilds the adapter
                            // from the server's current list.
                            requestData();
                        }

                        @Override
                        public void setNoOnclick() {
                            detailDialog.dismiss();
                        }
                    });
                    detailDialog.show();
                }
            });

        }
    };

    /**
     * recyclerview中侧滑菜单的点击事件。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the request, so it shuts whether or not the delete
            // succeeds.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            if (menuPosition == 0) {
                // Deletes on the server first; the row is removed locally only after a success
                // status comes back.
                OkHttpUtils.post().url(Url.BASE + Url.DELETE_MESSAGE)
                        .addParams("messageid", list.get(adapterPosition).getId())
                        .addParams("citycode", "tianjin")
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("6666666", response);
                        try {
                            JSONObject j = new JSONObject(response);
                            if (j.optString("status").equals(Result.YES)) {
                                ToastCommonUtils.showCommonToast(getActivity(), j.optString("message"));
                                // Removes by the position captured when the menu item was tapped.
                                // notifyItemRemoved then animates just that row through the
                                // DefaultItemAnimator set in initData.
                                list.remove(adapterPosition);// 移除数据。
                                adapter.notifyItemRemoved(adapterPosition);// 刷新被删除的地方。
                            } else {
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
