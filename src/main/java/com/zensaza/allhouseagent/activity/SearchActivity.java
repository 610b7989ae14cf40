/*
 * Lets the user choose a listing category (sale or rent), type a region keyword, pick from server
 * suggestions in a drop-down popup, and reuse earlier picks from a history grid. Every change to
 * the search field calls datingRequest. On a success status with results, that request fills the
 * suggestion ListView and shows listpop under the line image. Picking a suggestion appends its
 * region name to getList, stores it as the single entry of keywords, and saves getList to the
 * "mylist" preferences under "mylistStr". The keywords entry stops the follow-up request from
 * reopening the popup. initData reads that saved string back, removes duplicates and shows it in a
 * four-column grid. The search button hands the text and type to MainActivity and closes this
 * screen.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.adapter.SearchListviewAdapter;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.database.SavaListUtil;
import com.zensaza.allhouseagent.entity.DatingEntity;
import com.zensaza.allhouseagent.utils.MyAnimation;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * If the "tag" extra is absent, the concatenation in onCreate stores the text "null" here
     * rather than a null reference.
     */
    String tag = "";
    TextView classifyTv, searchTv;
    EditText contentEt;
    View pView, lView;
    PopupWindow pop, listpop;
    LinearLayout ershouLinear, zufangLinear;
    /**
     * Either "sale" or "rent"; it is sent as SRC_TYPE by datingRequest and passed to MainActivity,
     * and only the category popup rows change it.
     */
    String type = "sale";
    RecyclerView recyclerView;
    TextView hisTv, clearTv;
    ImageView backIv, line;
    SearchListviewAdapter listviewAdapter;
    ListView listView, listView1;
    /**
     * Holds the rows from the latest suggestion response that was shown; the popup's item
     * positions index into it.
     */
    ArrayList<DatingEntity.DatingHouseListBean> list;
    int num = 1;
    SharedPreferences sp;
    SearchRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Holds at most one entry, the region name last picked from the popup, because it only gains
     * an item when it is empty or right after being cleared.
     */
    ArrayList<String> keywords = new ArrayList<>();
    ArrayList<String> savaList;
    SharedPreferences.Editor edit;
    /**
     * History of picked region names, saved whole (duplicates included) to preferences on each
     * pick; duplicates are dropped only when the history is loaded.
     */
    ArrayList<String> getList;

    /**
     * Removes later copies of each string and keeps the first one in its place. The inner loop
     * walks down from the end, so a removal never shifts an index still to be checked. For
     * example, ["a","b","a","a"] with i=0 removes index 3, then index 2, leaving ["a","b"]. An
     * empty or one-item list skips the loop because size()-1 is below 1.
     */
    public void removeDuplicate(ArrayList<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
         showLinear(false);
        list = new ArrayList<>();
        savaList = new ArrayList<>();
        getList = new ArrayList<>();
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag") + "";
        // The editor is kept as a field because the suggestion click handler and the clear button
        // both write through it.
        sp = getSharedPreferences("mylist", Context.MODE_PRIVATE);
        edit = sp.edit();
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("mylist", Context.MODE_PRIVATE);
        // An empty default means no saved history, in which case the grid is left without an
        // adapter.
        String liststr = sharedPreferences.getString("mylistStr", "");
        if (!TextUtils.isEmpty(liststr)) {
            try {
                // Replaces getList with the restored list, so later picks are appended to the
                // saved history. A parse failure is only printed and leaves the grid unset.
                getList = (ArrayList<String>) SavaListUtil.String2SceneList(liststr);
                removeDuplicate(getList);
                recyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4));
                recyclerViewAdapter = new SearchRecyclerViewAdapter(SearchActivity.this, getList);
                recyclerView.setAdapter(recyclerViewAdapter);
                Log.e("gggggggggg", getList.size() + "<<<");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initView() {
        classifyTv = (TextView) findViewById(R.id.search_classify_tv);
        searchTv = (TextView) findViewById(R.id.search_cancel_tv);
        contentEt = (EditText) findViewById(R.id.search_et);
        recyclerView = (RecyclerView) findViewById(R.id.search_his_recyclerview);
        backIv = (ImageView) findViewById(R.id.search_back_iv);
        hisTv = (TextView) findViewById(R.id.search_hist_search_tv);
        clearTv = (TextView) findViewById(R.id.sear_clear_tv);
        line = (ImageView) findViewById(R.id.search_line);
        clearTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        classifyTv.setOnClickListener(this);
        pView = LayoutInflater.from(this).inflate(R.layout.search_popu, null);
        // The final true makes the popup focusable, and giving it a background drawable lets
        // outside touches and the back key dismiss it; the same setup is repeated for listpop.
        pop = new PopupWindow(pView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        lView = LayoutInflater.from(this).inflate(R.layout.search_listview_pop, null);
        listpop = new PopupWindow(lView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listpop.setTouchable(true);
        listpop.setBackgroundDrawable(new ColorDrawable());
        listView = (ListView) lView.findViewById(R.id.search_listview);
        ershouLinear = (LinearLayout) pView.findViewById(R.id.search_pop_ershou_linear);
        zufangLinear = (LinearLayout) pView.findViewById(R.id.search_pop_zufang_linear);
        ershouLinear.setOnClickListener(this);
        zufangLinear.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires for every edit, including the setText calls made by suggestion and history
                // clicks, so each of those also sends a request.
                datingRequest();

                // When the field now equals the picked suggestion, the popup is closed instead of
                // being left over stale results.
                if (keywords.size() > 0) {
                    if (keywords.get(0).equals(contentEt.getText().toString())) {
                        listpop.dismiss();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list, which datingRequest replaced at the same time it set
                // the adapter, so the row and the data stay aligned.
                getList.add(list.get(i).getRegionname());
                if (keywords.size() > 0) {
                    if (!keywords.get(0).equals(list.get(i).getRegionname())) {
                        keywords.clear();
                        keywords.add(list.get(i).getRegionname());
                    } else {
                        listpop.dismiss();
                    }
                } else {
                    keywords.add(list.get(i).getRegionname());
                }
                // Setting the same text again would raise another text change and another request,
                // so it is only set when different.
                if (!contentEt.getText().toString().equals(list.get(i).getRegionname())) {
                    contentEt.setText(list.get(i).getRegionname());
                }
                // Puts the caret after the inserted region name.
                contentEt.setSelection(list.get(i).getRegionname().length());
                try {
                    // Saves the whole history synchronously with commit, so it is on disk before
                    // the popup closes.
                    String listStr = SavaListUtil.SceneList2String(getList);
                    edit.putString("mylistStr", listStr);
                    edit.commit();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listpop.dismiss();
            }
        });
    }

    /**
     * Posts the current field text as REGION, with the current type, city "tianjin" and page 1.
     * Errors are ignored. Responses are handled in whatever order they arrive, so a slower earlier
     * reply can replace the list shown for a later keystroke.
     */
    public void datingRequest() {
        OkHttpUtils
                .post()
                .url(Url.BASE + Url.DATING_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", "1")
                .addParams("SRC_TYPE", type)
                .addParams("REGION", contentEt.getText().toString() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("xxxxxxx", response);
                        Gson gson = new Gson();
                        DatingEntity entity = gson.fromJson(response, DatingEntity.class);
                        if (Result.YES.equals(entity.getMessage().getStatus())) {
                            // No popup for the picked suggestion (keywords) or once the screen is finishing.
                            if (entity.getDatingHouseList().size() > 0 && !keywords.contains(contentEt.getText().toString()) && !isFinishing()) {
                                Log.e("MMMMM", ">>>>");
                                listView.setVisibility(View.VISIBLE);
                                listpop.showAsDropDown(line);
                                // Each shown response gets a new list and adapter rather than
                                // updating the old one.
                                list = (ArrayList<DatingEntity.DatingHouseListBean>) entity.getDatingHouseList();
                                listviewAdapter = new SearchListviewAdapter(SearchActivity.this, list);
                                listView.setAdapter(listviewAdapter);
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sear_clear_tv:
                // Clears both the in-memory history and the saved string; the grid then gets an
                // adapter over a new empty list.
                getList.clear();
                edit.remove("mylistStr").commit();
                Log.e("size", getList.size() + "<<<");
                recyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4));
                recyclerViewAdapter = new SearchRecyclerViewAdapter(SearchActivity.this, new ArrayList<String>());
                recyclerView.setAdapter(recyclerViewAdapter);
                break;
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_classify_tv:
                // Plays a single run of MyAnimation on the category popup's content as it drops
                // below the category label.
                MyAnimation animation = new MyAnimation();
                animation.setRepeatCount(0);
                pView.setAnimation(animation);
                pop.showAsDropDown(classifyTv);
                break;
            case R.id.search_cancel_tv:
                // An empty field only shows a toast; otherwise the text and type go to
                // MainActivity and this screen finishes.
                if (contentEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(this, "请输入关键字");
                } else {
                    Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                    intent.putExtra("content", contentEt.getText().toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.search_pop_ershou_linear:
                // The type changes only while the category popup is open; the new category is then
                // requested again for the current text.
                if (pop.isShowing()) {
                    pop.dismiss();
                    type = "sale";
                    classifyTv.setText("二手房");
                    datingRequest();
                }
                break;
            case R.id.search_pop_zufang_linear:
                if (pop.isShowing()) {
                    pop.dismiss();
                    type = "rent";
                    classifyTv.setText("租房");
                    datingRequest();
                }
                break;
        }
    }

    /**
     * A tap on a history entry copies it into the search field, which through the text watcher
     * also triggers a suggestion request.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            contentEt.setText(getList.get(position));
        }
    };

    /**
     * Callback the history grid holders use to report a tapped item by its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Shows each history string in a grid cell and gives every bound holder the activity's click
     * listener.
     */
    public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.SearchRecyclerviewHolder> {
        Context context;
        ArrayList<String> data;

        public SearchRecyclerViewAdapter(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public SearchRecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_recyclerview_item, null);
            SearchRecyclerviewHolder holder = new SearchRecyclerviewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SearchRecyclerviewHolder holder, int position) {
            Log.e("dataaaaaa", data.get(position) + "<<<");
            holder.textView.setText(data.get(position));
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            // A null data list is treated as empty.
            return data == null ? 0 : data.size();
        }

        class SearchRecyclerviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            OnItemClickListener mOnItemClickListener;

            public SearchRecyclerviewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                textView = (TextView) itemView.findViewById(R.id.search_revyclerview_item_tv);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener is set during binding, so a holder that has not yet been bound
                    // ignores clicks.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
