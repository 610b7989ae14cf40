/*
 * Lets the user enter a homeowner's name, phone and address and posts them to the renovation entry
 * endpoint. BaseActivity.onCreate builds the shared shell, this onCreate inflates the form into
 * it, onStart then runs initView to look up the fields and attach click handling, and onResume
 * runs the empty initData. A commit click checks the fields in order and sends the request only
 * when all are filled. A response whose status equals Result.YES shows a success toast and closes
 * the screen, and any other status shows a failure toast.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.ZhuangxiuLuruEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZhuangxiuLuruActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;

    @Override
    protected void initData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach here. The keyboard is hidden for each of
        // the three fields and the event is reported as handled. The fields are set in initView,
        // which runs in onStart, before any touch can arrive.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(addrEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
        return true;
    }

    TextView titleTv,commitTv;
    EditText nameEt, phoneEt, addrEt;

    /**
     * BaseActivity calls this on every onStart, so the lookups and listeners are redone each time
     * the screen returns, while the views themselves are inflated once in onCreate.
     */
    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        titleTv = (TextView) findViewById(R.id.zhuangxiu_order_title_tv);
        nameEt = (EditText) findViewById(R.id.zhuangxiu_order_name_et);
        phoneEt = (EditText) findViewById(R.id.zhuangxiu_order_phone_et);
        addrEt = (EditText) findViewById(R.id.zhuangxiu_order_addr_et);
        commitTv = (TextView) findViewById(R.id.zhuangxiu_order_commit_tv);
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes to BaseActivity's override, which inflates the layout into the shared content
        // frame beneath the title bar.
        setContentView(R.layout.activity_zhuangxiu_order);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("装修服务");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left:
                this.finish();
                break;
            case R.id.zhuangxiu_order_commit_tv:
                // The checks run name, then phone, then address. The first empty field shows its
                // toast and stops, so each click shows at most one message. Only length is tested,
                // so a field holding nothing but spaces passes.
                if (nameEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(ZhuangxiuLuruActivity.this,"请输入房主姓名");
                }else if (phoneEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(ZhuangxiuLuruActivity.this,"请输入房主电话");
                }else if (addrEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(ZhuangxiuLuruActivity.this,"请输入房屋地址");
                }else {
                    requstData();
                }
                break;
        }
    }

    private void requstData() {
        // The city code is always sent as "tianjin", not the stored city. The session key is read
        // from preferences and is "-1" when none is stored.
        OkHttpUtils.post().url(Url.BASE + Url.ZHUANGXIU_LURU)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("LINKMAN", nameEt.getText().toString())
                .addParams("MOBILE", phoneEt.getText().toString())
                .addParams("ADDRESS", addrEt.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("fffffffffff",response);
                Gson gson = new Gson();
                // The JSON body is mapped onto ZhuangxiuLuruEntity, and only its nested message
                // status decides success.
                ZhuangxiuLuruEntity entity = gson.fromJson(response, ZhuangxiuLuruEntity.class);
                if (entity.getMessage().getStatus().equals(Result.YES)) {
                    ToastCommonUtils.showCommonToast(ZhuangxiuLuruActivity.this,"录入成功");
                    ZhuangxiuLuruActivity.this.finish();
                }else {
                    ToastCommonUtils.showCommonToast(ZhuangxiuLuruActivity.this,"录入失败");
                }

            }
        });
    }
}
