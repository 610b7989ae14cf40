/*
 * Sends a WeChat Pay request built from payment parameters passed in the launching intent, then
 * shows the outcome when WeChat calls back. One activity serves both roles: onCreate sends the
 * request and also hands its intent to handleIntent, and later callbacks arrive through
 * onNewIntent. onResp turns the result code into one of three status texts, and either button
 * closes the screen.
 */
package com.zensaza.allhouseagent.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

/**
 * 微信支付：用充值接口返回的参数调起微信，支付结果由微信回调到这里显示
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {
    IWXAPI api;
    TextView resultTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        setTitle("微信支付");
        resultTv = (TextView) findViewById(R.id.wxpay_result_tv);
        findViewById(R.id.wxpay_back_btn).setOnClickListener(this);
        findViewById(R.id.titleBar_left).setOnClickListener(this);

        Intent intent = getIntent();
        PayReq req = new PayReq();
        // Extras are read by fixed key names; a missing extra leaves that request field null.
        req.appId = intent.getStringExtra("appid");
        req.partnerId = intent.getStringExtra("partnerid");
        req.prepayId = intent.getStringExtra("prepayid");
        req.packageValue = intent.getStringExtra("package");
        req.nonceStr = intent.getStringExtra("noncestr");
        req.timeStamp = intent.getStringExtra("timestamp");
        req.sign = intent.getStringExtra("sign");
        api = WXAPIFactory.createWXAPI(this, req.appId);
        // Without WeChat installed no request is sent, and the not-completed text shows at once.
        if (api.isWXAppInstalled()) {
            api.registerApp(req.appId);
            api.sendReq(req);
            resultTv.setText("正在调起微信支付…");
        } else {
            resultTv.setText("支付未完成");
        }
        // Passes the launch intent to the SDK so that a result carried by it reaches onResp.
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and handleIntent routes WeChat's reply to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than success or user cancel shows the same not-completed text as the
        // no-WeChat case.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            resultTv.setText("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            resultTv.setText("支付已取消");
        } else {
            resultTv.setText("支付未完成");
        }
    }

    @Override
    public void onClick(View v) {
        // Both the bottom button and the title bar's left view close the page without returning a
        // result.
        finish();
    }
}
