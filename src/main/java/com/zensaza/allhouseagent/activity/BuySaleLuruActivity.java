/*
 * Form for recording a buy/sell order: price, address, buyer and seller names and phones, plus
 * four optional service checkboxes. onCreate reads an optional house id from the launching intent.
 * initView shows that id and wires each checkbox to a string flag. onClick checks the text fields
 * in order, then posts everything with the session key to the order endpoint. The parsed status of
 * the server's reply chooses between a success toast that closes the screen and a failure toast.
 * Touches that no view handles hide the keyboard.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.BuySaleLuruEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 页面功能描述 录入订单
 **/

public class BuySaleLuruActivity extends BaseActivity implements View.OnClickListener {
    private String info = "==新建订单==";
    ImageView backIv;
    TextView titleTv, commitTv;
    String id;
    TextView idEt;
    EditText priceEt, addrEt, name1Et, phone1Et, name2Et, phone2Et;
    LinearLayout serviceLinear;

    CheckBox qianyueCb,jinrongCb,guohuCb,pingguCb;

    /**
     * Service flags are sent as "1" when the box is checked and "0" otherwise. They start at "0"
     * and change only through the checkbox listeners, so a box never toggled is sent as "0".
     */
    String qianyue="0",jinrong="0",guohu="0",pinggu="0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window instead of resizing it, so the focused field stays visible
        // above the keyboard.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        setContentView(R.layout.activity_buy_sale_order);
        showTitle(true);
        this.showTitleLeft(true);
        this.showTitleRightTv(false);
        setTitle("买卖订单");
        // id is null when the caller passes no "id" extra. onClick then takes the request branch
        // without house_id.
        id = getIntent().getStringExtra("id");
        Log.e("iiiiiiiid", id + "???");

    }

    @Override
    protected void initData() {

    }

    // 点击空白处收起软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so taps on blank
        // areas arrive here. Each input field's window is asked to close the keyboard, and
        // returning true marks the event as handled.
        InputMethodManager imm =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(priceEt.getWindowToken(),0);
        imm.hideSoftInputFromWindow(addrEt.getWindowToken(),0);
        imm.hideSoftInputFromWindow(name1Et.getWindowToken(),0);
        imm.hideSoftInputFromWindow(name2Et.getWindowToken(),0);
        imm.hideSoftInputFromWindow(phone1Et.getWindowToken(),0);
        imm.hideSoftInputFromWindow(phone2Et.getWindowToken(),0);
        return true;
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        titleTv = (TextView) findViewById(R.id.new_order_title_tv);
        commitTv = (TextView) findViewById(R.id.new_order_commit_tv);
        idEt = (TextView) findViewById(R.id.new_order_house_id_et);
        priceEt = (EditText) findViewById(R.id.new_order_price_et);
        addrEt = (EditText) findViewById(R.id.new_order_addr_et);
        name1Et = (EditText) findViewById(R.id.new_order_maijia1_name_et);
        name2Et = (EditText) findViewById(R.id.new_order_maijia2_name_et);
        phone1Et = (EditText) findViewById(R.id.new_order_maijia1_phone_et);
        phone2Et = (EditText) findViewById(R.id.new_order_maijia2_phone_et);

        serviceLinear = (LinearLayout) findViewById(R.id.new_order_service_linear);

        qianyueCb=(CheckBox) findViewById(R.id.buy_sale_order_qianyue_cb);
        jinrongCb=(CheckBox) findViewById(R.id.buy_sale_order_jinrong_cb);
        guohuCb=(CheckBox) findViewById(R.id.buy_sale_order_guohu_cb);
        pingguCb=(CheckBox) findViewById(R.id.buy_sale_order_pinggu_cb);

        // The id is shown in a TextView, so it is displayed here but cannot be edited in this
        // form.
        idEt.setText(id);
        serviceLinear.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Each listener copies its checkbox state into the matching flag string. For example,
        // checking qianyueCb sets qianyue to "1", and unchecking sets it back to "0".
        qianyueCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    qianyue="1";
                }else {
                    qianyue="0";
                }
            }
        });
        jinrongCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    jinrong="1";
                }else {
                    jinrong="0";
                }
            }
        });
        guohuCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    guohu="1";
                }else {
                    guohu="0";
                }
            }
        });
        pingguCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    pinggu="1";
                }else {
                    pinggu="0";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_order_commit_tv:
                // Fields are checked in screen order, and break leaves the switch at the first
                // empty one, so only one toast appears. With both price and address empty, only
                // the price prompt shows. length() < 1 rejects only empty text; a field holding
                // just spaces passes.
                if (priceEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入成交价格");
                    break;
                }
                if (addrEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入房源详细地址");
                    break;
                }
                if (name1Et.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入买家姓名");
                    break;
                }
                if (phone1Et.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入买家电话");
                    break;
                }
                if (name2Et.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入卖家姓名");
                    break;
                }
                if (phone2Et.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "请输入卖家电话");
                    break;
                }
                // The two requests are identical except that house_id is added only when an id
                // came with the intent.
                if (id!=null){
                    OkHttpUtils.post()
                            .url(Url.BASE + Url.BUY_LRUR)
                            .addParams("citycode", "tianjin")
                            .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                            .addParams("house_id",""+id)
                            .addParams("address", addrEt.getText().toString())
                            .addParams("sale_price", priceEt.getText().toString())
                            .addParams("buyer_name", name1Et.getText().toString())
                            .addParams("buyer_mobile", phone1Et.getText().toString())
                            .addParams("seller_name", name2Et.getText().toString())
                            .addParams("seller_mobile", phone2Et.getText().toString())
                            .addParams("if_financial", jinrong)
                            .addParams("if_warrant", qianyue)
                            .addParams("if_loans", guohu)
                            .addParams("if_assess", pinggu)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.e("ooooooooooorder", response);
                                    // Gson maps the whole reply onto BuySaleLuruEntity. Success is
                                    // read from the nested message status and compared with
                                    // Result.YES.
                                    BuySaleLuruEntity entity = new Gson().fromJson(response, BuySaleLuruEntity.class);
                                    if (entity.getMessage().getStatus().equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "录入成功");
                                        // On success the screen closes and the entered values are
                                        // discarded. On failure the form stays filled, so the user
                                        // can submit again.
                                        finish();
                                    } else {
                                        ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "录入失败");
                                    }
                                }
                            });
                }else {
                    // Same parameters as above minus house_id, used when the screen was opened
                    // without an id.
                    OkHttpUtils.post()
                            .url(Url.BASE + Url.BUY_LRUR)
                            .addParams("citycode", "tianjin")
                            .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                            .addParams("address", addrEt.getText().toString())
                            .addParams("sale_price", priceEt.getText().toString())
                            .addParams("buyer_name", name1Et.getText().toString())
                            .addParams("buyer_mobile", phone1Et.getText().toString())
                            .addParams("seller_name", name2Et.getText().toString())
                            .addParams("seller_mobile", phone2Et.getText().toString())
                            .addParams("if_financial", jinrong)
                            .addParams("if_warrant", qianyue)
                            .addParams("if_loans", guohu)
                            .addParams("if_assess", pinggu)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.e("ooooooooooorder", response);
                                    // Same status check as the branch with an id, so both paths
                                    // report success and failure the same way.
                                    BuySaleLuruEntity entity = new Gson().fromJson(response, BuySaleLuruEntity.class);
                                    if (entity.getMessage().getStatus().equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "录入成功");
                                        finish();
                                    } else {
                                        ToastCommonUtils.showCommonToast(BuySaleLuruActivity.this, "录入失败");
                                    }
                                }
                            });
                }

                break;

            // The title bar back control closes the form without sending anything.
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
