/*
 * Shows one 装修服务 order's detail for the order id passed as the "id" extra. onCreate reads the id,
 * initView binds the views and the back arrow, and initData posts the id with a fixed city code
 * and the session key. On a successful status the callback fills the status, contact, phone and
 * address views from the BrokerDecoration part of the parsed response. These views come from
 * initView, so initView must have run before the response arrives.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.ZhuangxiuDetailEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 订单中心 --  装修服务 -- 订单详情
 */

public class OrderDetailZhuangxiuActivity extends BaseActivity {

    ImageView backIv;
    TextView stutasTv,nameTv,phoneTv,addrTv;
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_zhuangxiu);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);

        setTitle("装修服务");
        // Order id from the launching Intent, sent as "orderid"; it is null when the extra is
        // absent.
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {

        OkHttpUtils
                .post()
                .url(Url.BASE + Url.ZHUANGXIU_DETAIL)
                .addParams("citycode","tianjin")
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("orderid",id)
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored, and the views keep whatever text they had.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        Log.e("order_detail",response);

                        // The parsed entity is local here, so nothing from the response is kept
                        // after the callback returns.
                        ZhuangxiuDetailEntity entity=new Gson().fromJson(response,ZhuangxiuDetailEntity.class);
                        // Comparing from Result.YES means a null status counts as failure rather
                        // than throwing; on failure the views are left unchanged.
                        if(Result.YES.equals(entity.getMessage().getStatus())){

                            String status =entity.getBrokerDecoration().getStatus();
                            // "0" shows 已提交 and "1" shows 已受理; any other status leaves stutasTv as
                            // it was.
                            if(status.equals("0")){
                                stutasTv.setText("已提交");
                            }else if(status.equals("1")){
                                stutasTv.setText("已受理");
                            }
                            // linkman goes to nameTv, mobile to phoneTv and address to addrTv.
                            nameTv.setText(entity.getBrokerDecoration().getLinkman());
                            phoneTv.setText(entity.getBrokerDecoration().getMobile());
                            addrTv.setText(entity.getBrokerDecoration().getAddress());
                        }

                    }
                });

    }

    @Override
    protected void initView() {
        backIv=(ImageView)findViewById(R.id.titleBar_left);
        stutasTv=(TextView)findViewById(R.id.order_detail_zhuangxiu_order_status);
        nameTv=(TextView)findViewById(R.id.order_detail_zhuangxiu_order_name);
        phoneTv=(TextView)findViewById(R.id.order_detail_zhuangxiu_order_phone);
        addrTv=(TextView)findViewById(R.id.order_detail_zhuangxiu_order_addr);

        // The back arrow only finishes the activity.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
