/*
 * Collects an overseas-property enquiry (contact name, mobile, intended country, purchase purpose)
 * and posts it to the server. Tapping commit validates the four fields in a fixed order and calls
 * requestData only when all are non-empty. The POST is built from the current field text plus the
 * session key from the application object. A JSON reply is parsed with Gson: a status equal to
 * Result.YES shows a success toast and closes the screen, and any other status shows a failure
 * toast.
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
import com.zensaza.allhouseagent.entity.HaiwaiLuruEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HaiwaiLuruActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references are filled in initView; onTouchEvent and requestData read the four
     * EditTexts, so both need initView to have run first or they hit null references.
     */
    ImageView backIv;
    TextView titleTv;
    EditText nameEt;
    EditText phoneEt;
    EditText yixiangEt;
    EditText mudiEt;
    TextView commitTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haiwai_order);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("海外房产服务");
    }

    @Override
    protected void initData() {

    }

    /**
     * The activity's onTouchEvent only receives touches that no child view consumed, so tapping
     * blank space closes the soft keyboard whichever of the four fields held focus; returning true
     * marks the touch as handled.
     */
    @Override
    /**
     * 隐藏键盘
     */
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(yixiangEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mudiEt.getWindowToken(), 0);
        return true;
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        titleTv = (TextView) findViewById(R.id.haiwai_order_title_tv);
        nameEt = (EditText) findViewById(R.id.haiwai_order_name_et);
        phoneEt = (EditText) findViewById(R.id.haiwai_order_phone_et);
        yixiangEt = (EditText) findViewById(R.id.haiwai_order_yiixang_et);
        mudiEt = (EditText) findViewById(R.id.haiwai_order_mudi_et);
        commitTv = (TextView) findViewById(R.id.haiwai_order_commit_tv);

        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the commit button register this listener, so these two cases
        // cover every click it can receive.
        switch (view.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.haiwai_order_commit_tv:

                // Fields are checked top to bottom and only the first empty one is reported. For
                // example, with name filled and phone empty, the phone prompt shows and the
                // country and purpose fields are not examined. Whitespace counts as input, since
                // only length is tested.
                if(nameEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"请输入联系人姓名");
                }else if(phoneEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"请输入联系人手机号");
                }else if(yixiangEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"请输入意向国家");
                }else if(mudiEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"请输入购买目的");
                }else {
                    requestData();
                }
                break;
        }
    }

    /**
     * Field text is read when the request is built, so edits made while it is in flight do not
     * change what was sent. citycode is fixed to "tianjin" for every submission.
     */
    private void requestData() {
        OkHttpUtils.post().
                url(Url.BASE + Url.HAIWAI_LURU).
                addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).
                addParams("citycode","tianjin").
                addParams("LINKMAN",nameEt.getText().toString()).
                addParams("MOBILE",phoneEt.getText().toString()).
                addParams("COUNTRY",yixiangEt.getText().toString()).
                addParams("PURPOSE",mudiEt.getText().toString()).
        build().execute(new StringCallback() {
            // Network errors are swallowed: no toast is shown and the screen stays open, so the
            // user sees no result.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("haiwai",response);
                // This assumes the body is JSON with a message object carrying a status. Success
                // closes the activity right after the toast; failure leaves the form filled so the
                // user can resubmit.
                HaiwaiLuruEntity entity = new Gson().fromJson(response,HaiwaiLuruEntity.class);
                if(entity.getMessage().getStatus().equals(Result.YES)){
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"录入成功");
                    finish();
                }else {
                    ToastCommonUtils.showCommonToast(HaiwaiLuruActivity.this,"录入失败");
                }
            }
        });
    }

}
