/*
 * Lets the user pick a top-up amount from six fixed tiles and a payment method from two tiles,
 * then posts that choice to the server. The fields account and source hold the current selection.
 * onClick updates them and the tile highlighting, and the commit case reads them when the request
 * is sent. When the parsed reply carries a wxpay object, its fields are copied into extras and
 * WXPayEntryActivity is started. Submitting without tapping any tile sends the defaults, amount
 * "20" and source "0".
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.WxPayEntity;
import com.zensaza.allhouseagent.wxapi.WXPayEntryActivity;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChongzhiActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The six amount tiles. After any amount click, only the clicked tile has the pressed
     * background and the other five are reset to white.
     */
    LinearLayout Linear20,Linear30,Linear40,Linear50,Linear80,Linear100;
    /**
     * The two payment-method tiles, highlighted the same way: one pressed, the other white.
     */
    LinearLayout zfbLinear,wxLinear;
    ImageView backIv;
    TextView commitTv;
    /**
     * Sent as the "amount" parameter and kept as a String because it goes straight into addParams.
     * Each amount click overwrites it, so the last tile tapped wins.
     */
    String account = "20";
    /**
     * Sent as the "source" parameter. It becomes "1" after a tap on the zfb tile and "0" after a
     * tap on the wx tile, and it starts as "0".
     */
    String source = "0";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("充值");
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds every tile, the commit text and the title-bar back arrow, and routes all of them to
     * this activity's onClick, which tells them apart by view id.
     */
    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        zfbLinear = (LinearLayout) findViewById(R.id.chongzhi_zfb);
        wxLinear = (LinearLayout) findViewById(R.id.chongzhi_wx);
        Linear20 = (LinearLayout) findViewById(R.id.chonghzi_20);
        Linear30 = (LinearLayout) findViewById(R.id.chongzhi_30);
        Linear40 = (LinearLayout) findViewById(R.id.chongzhi_40);
        Linear50 = (LinearLayout) findViewById(R.id.chongzhi_50);
        Linear80 = (LinearLayout) findViewById(R.id.chongzhi_80);
        Linear100 = (LinearLayout) findViewById(R.id.chongzhi_100);
        commitTv = (TextView) findViewById(R.id.chongzhi_commit);

        zfbLinear.setOnClickListener(this);
        wxLinear.setOnClickListener(this);
        Linear20.setOnClickListener(this);
        Linear30.setOnClickListener(this);
        Linear40.setOnClickListener(this);
        Linear50.setOnClickListener(this);
        Linear80.setOnClickListener(this);
        Linear100.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each amount case paints its own tile pressed, paints the other five white and stores the
        // matching amount. For example, tapping the 30 tile and then the 50 tile leaves account as
        // "50" with only Linear50 highlighted.
        switch (view.getId()){
            case R.id.chonghzi_20:
                Linear20.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear30.setBackgroundColor(Color.WHITE);
                Linear40.setBackgroundColor(Color.WHITE);
                Linear50.setBackgroundColor(Color.WHITE);
                Linear80.setBackgroundColor(Color.WHITE);
                Linear100.setBackgroundColor(Color.WHITE);
                account = "20";
                break;
            case R.id.chongzhi_30:
                Linear30.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear20.setBackgroundColor(Color.WHITE);
                Linear40.setBackgroundColor(Color.WHITE);
                Linear50.setBackgroundColor(Color.WHITE);
                Linear80.setBackgroundColor(Color.WHITE);
                Linear100.setBackgroundColor(Color.WHITE);
                account = "30";
                break;
            case R.id.chongzhi_40:
                Linear40.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear20.setBackgroundColor(Color.WHITE);
                Linear30.setBackgroundColor(Color.WHITE);
                Linear50.setBackgroundColor(Color.WHITE);
                Linear80.setBackgroundColor(Color.WHITE);
                Linear100.setBackgroundColor(Color.WHITE);
                account = "40";
                break;
            case R.id.chongzhi_50:
                Linear50.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear20.setBackgroundColor(Color.WHITE);
                Linear40.setBackgroundColor(Color.WHITE);
                Linear30.setBackgroundColor(Color.WHITE);
                Linear80.setBackgroundColor(Color.WHITE);
                Linear100.setBackgroundColor(Color.WHITE);
                account = "50";
                break;
            case R.id.chongzhi_80:
                Linear80.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear20.setBackgroundColor(Color.WHITE);
                Linear40.setBackgroundColor(Color.WHITE);
                Linear50.setBackgroundColor(Color.WHITE);
                Linear30.setBackgroundColor(Color.WHITE);
                Linear100.setBackgroundColor(Color.WHITE);
                account = "80";
                break;
            case R.id.chongzhi_100:
                Linear100.setBackgroundResource(R.mipmap.chongzhi_press);
                Linear20.setBackgroundColor(Color.WHITE);
                Linear40.setBackgroundColor(Color.WHITE);
                Linear50.setBackgroundColor(Color.WHITE);
                Linear80.setBackgroundColor(Color.WHITE);
                Linear30.setBackgroundColor(Color.WHITE);
                account = "100";
                break;
            // The payment cases follow the same exclusive pattern over two tiles, so source always
            // matches the tile highlighted last.
            case R.id.chongzhi_zfb:
                zfbLinear.setBackgroundResource(R.mipmap.chongzhi_press);
                wxLinear.setBackgroundColor(Color.WHITE);
                source = "1";
                break;
            case R.id.chongzhi_wx:
                zfbLinear.setBackgroundColor(Color.WHITE);
                wxLinear.setBackgroundResource(R.mipmap.chongzhi_press);
                source = "0";
                break;
            case R.id.chongzhi_commit:
                // Builds a form POST from the current account and source values together with the
                // session key held by the application, so changing a tile after the request is
                // sent does not affect it.
                OkHttpUtils
                        .post()
                        .url(Url.BASE + Url.CHONGZHI)
                        .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                        .addParams("citycode", "tianjin")
                        .addParams("source", source)
                        .addParams("amount", account)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                // Logs the raw reply before parsing, so the server payload can be
                                // seen even when no payment screen follows.
                                Log.e("chongzhi",response);
                                // Gson fills only the fields present in the JSON. If the reply has
                                // no wxpay object, getWxpay() returns null and the click ends
                                // without starting any screen.
                                WxPayEntity wxPayEntity = new Gson().fromJson(response, WxPayEntity.class);
                                if(wxPayEntity.getWxpay() != null){
                                    // Copies each payment field into an extra under its own key.
                                    // The value from getPackageX() goes under "package", and
                                    // timestamp is turned into a String by concatenation before it
                                    // is stored.
                                    Intent intent = new Intent(ChongzhiActivity.this, WXPayEntryActivity.class);
                                    intent.putExtra("appid",wxPayEntity.getWxpay().getAppid());
                                    intent.putExtra("partnerid",wxPayEntity.getWxpay().getPartnerid());
                                    intent.putExtra("prepayid",wxPayEntity.getWxpay().getPrepayid());
                                    intent.putExtra("package",wxPayEntity.getWxpay().getPackageX());
                                    intent.putExtra("noncestr",wxPayEntity.getWxpay().getNoncestr());
                                    intent.putExtra("timestamp",wxPayEntity.getWxpay().getTimestamp()+"");
                                    intent.putExtra("sign",wxPayEntity.getWxpay().getSign());
                                    startActivity(intent);
                                }
                            }
                        });
                break;
            case R.id.titleBar_left:
                // The back arrow closes the screen without sending anything.
                finish();
                break;
        }
    }
}
