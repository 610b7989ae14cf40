/*
 * Lets the user pick a residential-community name and return it to the calling screen. Each edit
 * of the search field posts the text as a keyword to the community search endpoint. A successful
 * reply replaces the ListView's adapter with a new XiaoquAdapter over the returned region list.
 * Tapping a row returns that row's district, district2 and community name. Tapping the commit
 * button returns the typed name with blank districts. Both paths finish with result code 501 and
 * the extras "xiaoqu", "district" and "district2".
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.XiaoquEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class XiaoQuActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    EditText xiaoquEt;
    TextView commitTv;
    ListView listView;
    /**
     * Latest region list from the server; each successful search reply replaces it rather than
     * adding to it.
     */
    ArrayList<XiaoquEntity.RegionListBean> list;
    XiaoquAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens, so the list layout
        // keeps its size while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_xiaoqu);

        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("小区");
        // Starts empty; no adapter is set until the first search reply, so the list shows nothing
        // before the user types.
        list = new ArrayList<>();



    }

    @Override
    protected void initData() {

        // Search the region list again on every change of the input text
        xiaoquEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("jianting",s+"<");
                // The request carries the full current text, not just the changed characters, so
                // after all text is deleted the keyword is an empty string. The city code is fixed
                // to "tianjin" and brokerId comes from the application-wide state.
                OkHttpUtils.post()
                        .url(Url.BASE + Url.SELECT_XIAOQU)
                        .addParams("keyword","" + s)
                        .addParams("citycode", "tianjin")
                        .addParams("brokerId", BaseApplication.getApplication().getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("vvvvvvvvv",response);
                              XiaoquEntity entity = new Gson().fromJson(response, XiaoquEntity.class);
                              if (Result.YES.equals(entity.getMessage().getStatus())) {
                                  if (entity.getRegionList() != null) {
                                      // The cast needs an ArrayList at runtime, which is what Gson
                                      // builds for a List field by default. A successful reply
                                      // with a null region list leaves the previous results on
                                      // screen.
                                      list = (ArrayList<XiaoquEntity.RegionListBean>) entity.getRegionList();
                                      adapter = new XiaoquAdapter(XiaoQuActivity.this,list);
                                      listView.setAdapter(adapter);

                                  }
                              } else {
                                  XiaoquEntity entity1 = new XiaoquEntity();
                                  // A fresh entity's region list is passed in; if that list is
                                  // null, getCount reports 0 and the list shows no rows instead of
                                  // the previous results.
                                  adapter = new XiaoquAdapter(XiaoQuActivity.this, (ArrayList<XiaoquEntity.RegionListBean>) entity1.getRegionList());
                                  listView.setAdapter(adapter);
                                  }
                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initView() {
        backIv = (ImageView)findViewById(R.id.titleBar_left);
        xiaoquEt = (EditText) findViewById(R.id.xiaoqu_et);
        commitTv = (TextView) findViewById(R.id.xiaoqu_commit_tv);
        commitTv.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.xiaoqu_listview);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoqu_commit_tv:
                // Length is checked on the raw text, while the trimmed text is what goes back in
                // the result.
                if (xiaoquEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(this,"请输入小区名称");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("xiaoqu",xiaoquEt.getText().toString().trim());
                    // Blank districts tell the caller that no row was picked; the caller joins the
                    // three extras, so only the typed name appears.
                    intent.putExtra("district","");
                    intent.putExtra("district2","");

                    // 501 is the result code the caller checks, together with its own request
                    // code, before it reads the extras.
                    setResult(501,intent);
                    finish();
                }

                break;
            case R.id.titleBar_left:
                finish();
                break;
        }
    }


    /**
     * Binds region entries to rows and keeps the list it was built with, so each search reply is
     * shown through a new adapter instance.
     */
    class XiaoquAdapter extends BaseAdapter {

        Context context;
        ArrayList<XiaoquEntity.RegionListBean> data;

        public XiaoquAdapter(Context context, ArrayList<XiaoquEntity.RegionListBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so a failed search can still be shown with zero rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyHolder myHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_xiaoqu_item, parent, false);
                myHolder = new MyHolder();
                myHolder.nameTv = (TextView) convertView.findViewById(R.id.xiaoqu_item_name_tv);
                myHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.xiaoqu_item_linear);

                convertView.setTag(myHolder);

            } else {
                myHolder = (MyHolder) convertView.getTag();
            }

            // Set on every bind, not only when the row is inflated, so a recycled row returns the
            // entry at its current position instead of the one it first showed.
            myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("district",data.get(position).getDistrict());
                    intent.putExtra("district2",data.get(position).getDistrict2());
                    intent.putExtra("xiaoqu",data.get(position).getRegionname());
                    setResult(501,intent);
                    finish();
                }
            });




            XiaoquEntity.RegionListBean entity = data.get(position);
            // The label joins district, district2 and community name with no separator, the same
            // form the caller shows after a selection.
            myHolder.nameTv.setText("" + entity.getDistrict() + entity.getDistrict2() + entity.getRegionname());


            return convertView;
        }

        class MyHolder {
            TextView nameTv, countTv;
            LinearLayout linearLayout;

        }
    }
}
