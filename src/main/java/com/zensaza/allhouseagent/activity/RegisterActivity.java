/*
 * Collects sign-up details for a new agent account, requests an SMS verification code and submits
 * the registration. onCreate stores "tianjin" as the city code in shared preferences, and initView
 * shows 天津 as the city label. The code button posts the typed phone number with the stored city
 * code and, on a success status, starts a 60-second countdown on the button. The submit button
 * requires five fields to be non-empty before posting the form. A successful registration opens
 * the login screen and closes this one; a failure shows the server's message. A city-picker result
 * updates only the city field and label.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zensaza.allhouseagent.entity.RegisterEntity;
import com.zensaza.allhouseagent.entity.SendCodeEntity;
import com.zensaza.allhouseagent.utils.CountDownTimerUtils;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    ImageView backIv;
    TextView loginTv;
    TextView commitTv;
    EditText phoneEt;
    LinearLayout cityLinear;
    EditText passEt;
    EditText nameEt;
    EditText jieshaoEt;
    EditText codeEt;
    Button getCodeBtn;
    TextView cityTv;
    LinearLayout linearLayout;

    /**
     * Set only from a picker result, with every "市" character removed; the registration request
     * does not read it.
     */
    String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        showLinear(false);
        BaseApplication.getApplication().addActivity(this);
        SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
        // commit() writes synchronously, so the city code is stored before the user can tap the
        // code button, which sends getCitycode() from the application.
        editor.putString("citycode","tianjin");
        editor.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.register_back_iv);
        loginTv = (TextView) findViewById(R.id.register_login_tv);
        commitTv = (TextView) findViewById(R.id.register_commit_tv);
        phoneEt = (EditText) findViewById(R.id.register_phone_et);
        cityLinear = (LinearLayout) findViewById(R.id.register_select_city_linear);
        nameEt = (EditText) findViewById(R.id.register_name_et);
        codeEt = (EditText) findViewById(R.id.register_code_et);
        passEt = (EditText) findViewById(R.id.register_pass_et);
        cityTv = (TextView) findViewById(R.id.register_city_tv);
        // The default label matches the "tianjin" code stored in onCreate.
        cityTv.setText("天津");
        jieshaoEt = (EditText) findViewById(R.id.register_jieshaoren_phone_et);
        getCodeBtn = (Button) findViewById(R.id.register_getcode_btn);
        linearLayout = (LinearLayout) findViewById(R.id.activity_register_linear);

        backIv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        cityLinear.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
    }

    /**
     * 点击屏幕隐藏软件盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent only sees touches that no child view consumed, so tapping
        // empty space hides the keyboard. Each of the five fields is asked in turn, and returning
        // true marks the touch as handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(codeEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(jieshaoEt.getWindowToken(), 0);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register_back_iv:
                finish();
                break;
            case R.id.register_login_tv:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.register_getcode_btn:
                // The phone text is sent as typed; it is not checked locally before the request.
                getCode(RegisterActivity.this, getCodeBtn, codeEt, phoneEt.getText().toString());
                break;
            case R.id.register_commit_tv:
                // The checks run in field order and only the first empty field is reported. For
                // example, with phone and code filled but password empty, only "请输入密码" is shown.
                // Beyond being non-empty, no length or format rule is applied.
                if (phoneEt.getText().length() < 1){
                    ToastCommonUtils.showCommonToast(RegisterActivity.this, "请输入手机号");
                }else if (codeEt.getText().length() < 1){
                    ToastCommonUtils.showCommonToast(RegisterActivity.this, "请输入验证码");
                }else if (passEt.getText().length() < 1){
                    ToastCommonUtils.showCommonToast(RegisterActivity.this, "请输入密码");
                }else if (nameEt.getText().length() < 1){
                    ToastCommonUtils.showCommonToast(RegisterActivity.this, "请输入您的姓名");
                }else if (jieshaoEt.getText().length() < 1){
                    ToastCommonUtils.showCommonToast(RegisterActivity.this, "请输入介绍人手机号");
                }else{
                    register();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 300 / result 201 is handled. A returned "天津市" becomes "天津" after
        // the replace.
        if (requestCode == 300 && resultCode == 201){
            city = data.getStringExtra("city");
            city = city.replace("市", "");
            cityTv.setText(city);
        }
    }

    /**
     * 获取验证码
     */
    public void getCode(final Context context, final Button getCodeBtn, final EditText codeEt, String phone){
        Log.e("mmmmmmmm",BaseApplication.getApplication().getCitycode()+">>");
        // When no active network is found, a toast is shown and no request is sent, so the
        // button's countdown does not start.
        if (NetWorkUsefulUtils.getActiveNetwork(context) == false) {
            ToastCommonUtils.showCommonToast(context, "" + context.getResources().getString(R.string.netNotUseful));
        } else {
            OkHttpUtils
                    .post()
                    .url(Url.BASE + Url.SENDCODE)
                    .addParams("mobile", "" + phone)
                    .addParams("verifytype", "" + Result.VERIFYTYPE_REGIS)
                    .addParams("citycode", BaseApplication.getApplication().getCitycode())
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
                            // Calling equals on the Result.YES constant keeps this comparison from
                            // throwing when the parsed status is null.
                            if (Result.YES.equals(entity.getStatus())) {
                                // 60000 ms total with a 1000 ms tick gives sixty ticks. The button
                                // and code field are handed to the utility, which drives them
                                // during the countdown.
                                CountDownTimerUtils countUtils = new CountDownTimerUtils(60000, 1000, getCodeBtn, codeEt);
                                countUtils.start();
                                ToastCommonUtils.showCommonToast(context, "发送成功");
                            } else {
                                ToastCommonUtils.showCommonToast(context, "" + entity.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 注册
     */
    public void register(){
        OkHttpUtils
                .post()
                .url(Url.BASE + Url.REGISTER)
                .addParams("citycode", "tianjin")
                .addParams("LOGINNAME", phoneEt.getText().toString())
                .addParams("PASSWORD", passEt.getText().toString())
                .addParams("TRUENAME", nameEt.getText().toString())
                .addParams("INTRODUCER_MOBILE", jieshaoEt.getText().toString())
                .addParams("captcha", codeEt.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("register", response);
                        Gson gson = new Gson();
                        RegisterEntity entity = gson.fromJson(response, RegisterEntity.class);
                        // Unlike SendCodeEntity, whose status sits at the top level, the
                        // registration response nests status and message inside a message object.
                        if (entity.getMessage().getStatus().equals(Result.YES)){
                            // The login screen is started before finish(), so the user lands on
                            // login rather than on whatever screen was below this one.
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ToastCommonUtils.showCommonToast(RegisterActivity.this,"注册成功");
                            finish();
                        }else{
                            ToastCommonUtils.showCommonToast(RegisterActivity.this, "" + entity.getMessage().getMessage());
                        }
                    }
                });
    }
}
