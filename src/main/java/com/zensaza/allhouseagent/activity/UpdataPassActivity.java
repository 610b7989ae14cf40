/*
 * Lets the user set a new password by proving ownership of the mobile number stored in the
 * application. The code button checks connectivity and then posts a SENDCODE request; on a success
 * status it starts a 60-second countdown tied to the button and code field. The commit button
 * checks the two password fields locally and then posts MODIFY_PASS with the new password, the
 * entered code and the mobile number. On success it shows a toast and closes the screen; otherwise
 * it shows the server message. Network errors on both requests are ignored without feedback.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.ModifyPassEntity;
import com.zensaza.allhouseagent.entity.SendCodeEntity;
import com.zensaza.allhouseagent.utils.CountDownTimerUtils;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpdataPassActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    TextView phoneEt, cityTv;
    EditText codeEt, pass1Et, pass2Et;
    Button codeBtn;
    TextView commitTv;
    LinearLayout cityLinear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("忘记密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Receives only touches that no child view handled. It hides the soft keyboard for each of the
     * three input fields and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(pass2Et.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(pass1Et.getWindowToken(), 0);
        return true;
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        phoneEt = (TextView) findViewById(R.id.update_password_phone_et);
        codeEt = (EditText) findViewById(R.id.update_password_code_et);
        pass1Et = (EditText) findViewById(R.id.update_password_new_et);
        pass2Et = (EditText) findViewById(R.id.update_password_sure_et);
        codeBtn = (Button) findViewById(R.id.update_password_code_btn);
        commitTv = (TextView) findViewById(R.id.update_password_commit_tv);
        cityTv = (TextView) findViewById(R.id.update_pass_city_tv);
        cityLinear = (LinearLayout) findViewById(R.id.update_pass_city_linear);

        cityLinear.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // The number comes from the application's stored mobile and is shown in a TextView, so the
        // code and reset requests always use that number.
        phoneEt.setText(BaseApplication.getApplication().getMobile());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.update_password_code_btn:
                getCode(this,codeBtn,codeEt,phoneEt.getText().toString());
                break;
            case R.id.update_password_commit_tv:
                // Checks run in order: an empty first password, an empty confirmation, then a
                // mismatch. Each shows its own toast and returns before any request is sent. The
                // verification code is not checked here and is sent as typed.
                String pass1 = pass1Et.getText().toString();
                String pass2 = pass2Et.getText().toString();
                if(TextUtils.isEmpty(pass1)){
                    ToastCommonUtils.showCommonToast(UpdataPassActivity.this,"请输入密码");
                    return;
                }
                if(TextUtils.isEmpty(pass2)){
                    ToastCommonUtils.showCommonToast(UpdataPassActivity.this,"请确认密码");
                    return;
                }
                if(!pass1.equals(pass2)){
                    ToastCommonUtils.showCommonToast(UpdataPassActivity.this,"确认密码与密码不相同");
                    return;
                }
                OkHttpUtils
                        .post()
                        .url(Url.BASE + Url.MODIFY_PASS)
                        .addParams("citycode", "tianjin")
                        .addParams("new_password",pass1)
                        .addParams("captcha",codeEt.getText().toString())
                        .addParams("mobile", phoneEt.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                ModifyPassEntity entity=new Gson().fromJson(response,ModifyPassEntity.class);
                                if (Result.YES.equals(entity.getStatus())){
                                    ToastCommonUtils.showCommonToast(UpdataPassActivity.this,"修改密码成功");
                                    finish();
                                } else {
                                    // Prefixing "" makes a null message show as the text "null"
                                    // instead of failing.
                                    ToastCommonUtils.showCommonToast(UpdataPassActivity.this, "" + entity.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Takes the button and code field as parameters so the countdown can drive them. Without an
     * active network it only shows the netNotUseful string and sends nothing.
     */
    public void getCode(final Context context, final Button getCodeBtn, final EditText codeEt, String phone) {
        if (!NetWorkUsefulUtils.getActiveNetwork(context)) {
            ToastCommonUtils.showCommonToast(context, "" + context.getResources().getString(R.string.netNotUseful));
        } else {
            OkHttpUtils
                    .post()
                    .url(Url.BASE + Url.SENDCODE)
                    .addParams("mobile", phone + "")
                    .addParams("verifytype", Result.VERIFYTYPE_MODIFY + "")
                    .addParams("citycode", "tianjin")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("nnnnnnn", response);
                            Gson gson = new Gson();
                            SendCodeEntity entity = gson.fromJson(response, SendCodeEntity.class);
                            if (Result.YES.equals(entity.getStatus())) {
                                // 60000 ms total with a 1000 ms tick, giving sixty ticks; it is
                                // created only after the server reports success, so a failed send
                                // starts no countdown.
                                CountDownTimerUtils countUtils = new CountDownTimerUtils(60000L, 1000L, getCodeBtn, codeEt);
                                countUtils.start();
                                ToastCommonUtils.showCommonToast(context, "发送成功");
                            } else {
                                ToastCommonUtils.showCommonToast(context, "" + entity.getMessage());
                            }
                        }
                    });
        }
    }

}
