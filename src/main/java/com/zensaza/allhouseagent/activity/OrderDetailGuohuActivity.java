/*
 * Shows one 买卖交易 order's detail for the order id passed as the "id" extra, which the rows of
 * OrderBuySaleListActivity supply. onCreate reads the id, initView binds the text views and the
 * back arrow, and initData posts the id with the session key and a fixed city code. On a
 * successful status the callback copies the order detail's fields into the views, so initView must
 * have run before the response arrives.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.BuySaleOrderDetailEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 买卖交易 订单详情页面
 */

public class OrderDetailGuohuActivity extends BaseActivity {

    ImageView backIv;
    TextView statusTv,idTv,priceTv,addrTv,name1Tv,phoneTv,name2Tv,phone2Tv;
    /**
     * Order id from the launching Intent, sent as "orderid"; it is null when the extra is absent.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_guohu);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("买卖服务");
        id=getIntent().getStringExtra("id");
    }

   @Override
    protected void initData() {
        OkHttpUtils.post().
                url(Url.BASE + Url.BUY_DETAIL).
                addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).
                addParams("citycode","tianjin")
                .addParams("orderid",id)
                .build().execute(new StringCallback() {
            // A failed request is ignored, and the views keep whatever text they had.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                final BuySaleOrderDetailEntity entity = new Gson().fromJson(response, BuySaleOrderDetailEntity.class);
                // Only a message status equal to Result.YES fills the views; any other status
                // leaves them unchanged.
                if (entity.getMessage().getStatus().equals(Result.YES)) {
                    // "0" shows 已提交 and "1" shows 已受理; any other status leaves statusTv as it was.
                    String status = entity.getOrderDetail().getStatus();
                    if (status.equals("0")){
                        statusTv.setText("已提交");
                    }else if(status.equals("1")){
                        statusTv.setText("已受理");
                    }
                    // idTv shows the order detail's own id field.
                    idTv.setText(entity.getOrderDetail().getId());
                    // The sale price gets the 万元 unit appended, so a value of "120" reads 120万元.
                    priceTv.setText(entity.getOrderDetail().getSale_price()+"万元");
                    addrTv.setText(entity.getOrderDetail().getAddress());
                    // name1Tv and phoneTv take the buyer's name and mobile, and name2Tv and
                    // phone2Tv take the seller's.
                    name1Tv.setText(entity.getOrderDetail().getBuyer_name());
                    phoneTv.setText(entity.getOrderDetail().getBuyer_mobile());
                    name2Tv.setText(entity.getOrderDetail().getSeller_name());
                    phone2Tv.setText(entity.getOrderDetail().getSeller_mobile());
                }
            }
        });
    }

    @Override
    protected void initView() {
        backIv=(ImageView)findViewById(R.id.titleBar_left);
        statusTv=(TextView)findViewById(R.id.order_detail_guohu_status);
        idTv=(TextView)findViewById(R.id.order_detail_guohu_house_id);
        priceTv=(TextView)findViewById(R.id.order_detail_guohu_price);
        addrTv=(TextView)findViewById(R.id.order_detail_guohu_addr);
        name1Tv=(TextView)findViewById(R.id.order_detail_guohu_maijia1_name);
        phoneTv=(TextView)findViewById(R.id.order_detail_guohu_maijia1_phone);
        name2Tv=(TextView)findViewById(R.id.order_detail_guohu_maijia2_name);
        phone2Tv=(TextView)findViewById(R.id.order_detail_guohu_maijia2_phone);
        // The back arrow only finishes the activity.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
