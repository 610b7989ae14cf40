/*
 * Handles the code-request step for a forgotten password. It shows the mobile number stored in the
 * application, requests a verification code for it, and checks that a code was typed before moving
 * on. getCode checks connectivity first, then posts the number with the modify verify type. On a
 * success status it starts a 60-second countdown bound to the code button and field; on any other
 * status it shows the server's message.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.SendCodeEntity;
import com.zensaza.allhouseagent.utils.CountDownTimerUtils;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener{
    ImageView backIv;
    /**
     * Declared as a TextView and filled in initView from the application's stored mobile number,
     * so the code request uses that number.
     */
    TextView phoneEt;
    EditText codeEt;
    Button codeBtn;
    TextView nextTv;

    private String info = "==忘记密码==";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("忘记密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        phoneEt = (TextView) findViewById(R.id.forget_phoneEtId);
        codeEt = (EditText) findViewById(R.id.forget_codeEtId);
        codeBtn = (Button) findViewById(R.id.forget_getCodeBtnId);
        nextTv = (TextView) findViewById(R.id.forget_pass_next_tv);

        phoneEt.setText(BaseApplication.getApplication().getMobile());

        codeBtn.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.forget_getCodeBtnId:
                // Reads the phone text at click time and hands the button and code field to
                // getCode, which passes them on to the countdown.
                getCode(codeBtn,codeEt,phoneEt.getText().toString());
                break;
            case R.id.forget_pass_next_tv:
                // The next step checks only that at least one character was entered and shows a
                // toast when the field is empty.
                if (codeEt.getText().length()<1){
                    ToastCommonUtils.showCommonToast(ForgetPassActivity.this,"请输入验证码");
                }
                break;
            case R.id.titleBar_left:
                finish();
                break;
        }
    }

    /**
     * The button and field are final so the asynchronous callback can pass them to the countdown
     * after the reply arrives.
     */
    public void getCode(final Button getCodeBtn, final EditText codeEt, String phone) {

        // 获取验证码
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {

            // When there is no active network, only a toast is shown and no request is made.
            ToastCommonUtils.showCommonToast(this, "" + this.getResources().getString(R.string.netNotUseful));
        } else {
            // Form POST with the mobile number, the modify verify type from Result and the city
            // code. The "" prefixes turn each value into a String.
            OkHttpUtils
                    .post()
                    .url(Url.BASE + Url.SENDCODE)
                    .addParams("mobile", "" + phone)
                    .addParams("verifytype", "" + Result.VERIFYTYPE_MODIFY)
                    .addParams("citycode", "tianjin")
                    .build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("nnnnnnn", response);
                            Gson gson = new Gson();
                            SendCodeEntity codeEntity = gson.fromJson(response, SendCodeEntity.class);
                            // Result.YES is the receiver, so a missing status compares as false
                            // and falls through to the error toast.
                            if (Result.YES.equals(codeEntity.getStatus())) {
                                // Counts down 60000 ms in 1000 ms ticks, 60 ticks in total. It is
                                // created only after a successful send, so a failed send does not
                                // start it.
                                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(60000L, 1000L, getCodeBtn, codeEt);
                                countDownTimerUtils.start();

                                ToastCommonUtils.showCommonToast(BaseApplication.context, "发送成功");
                            } else {
                                ToastCommonUtils.showCommonToast(BaseApplication.context, "" + codeEntity.getMessage());
                            }
                        }
                    });
        }
    }

}
