/*
 * Shows the login screen: it loads a banner image into the header and sends the phone number,
 * password and stored city code to the login endpoint. On success it saves the returned user
 * profile and session key to the app's shared preferences. It then either closes, if it was opened
 * with a "login" extra, or opens MainActivity. The city code starts as "tianjin" in initView and
 * is replaced when a city pick comes back through onActivityResult. initView binds the views that
 * initData and the click handler use, so it has to run before them.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.HomeBannerEntity;
import com.zensaza.allhouseagent.entity.LoginEntity;
import com.zensaza.allhouseagent.utils.PinYin;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    ImageView backIv;
    TextView registerTv;
    TextView forgetTv;
    TextView loginTv;
    EditText phoneEt;
    EditText passEt;
    LinearLayout cityLinear;
    LinearLayout linearLayout;
    TextView cityTv;
    /**
     * Last picked city name, with any "市" suffix already stripped.
     */
    String city;
    /**
     * The "login" extra from the launching intent; when it is non-null, a successful login only
     * closes this screen and does not open MainActivity.
     */
    String log;
    LinearLayout linearLayout2;
    ImageView iv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showLinear(false);
        BaseApplication.getApplication().addActivity(this);
        linearLayout2= (LinearLayout) findViewById(R.id.login_linear2);
        // Status bar styling is keyed to this container, so it must be looked up after
        // setContentView.
        StatusBarUtil.setTranslucentForImageView(this,linearLayout2);
        log = getIntent().getStringExtra("login");

        iv = (ImageView) findViewById(R.id.activity_login_iv);

        // The banner request always sends "tianjin", not the stored city code. Failures are
        // ignored and leave the default header image in place.
        OkHttpUtils.post().url(Url.BASE + Url.HOME_BANNER).addParams("citycode","tianjin").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                HomeBannerEntity entity = new Gson().fromJson(response,HomeBannerEntity.class);
                if (entity.getMessage().getStatus().equals(Result.YES)) {
                    // A null or empty login_img URL skips Picasso, so the image view keeps its
                    // layout default.
                    if (entity.getLogin_img() != null&&! entity.getLogin_img().equals("")) {
                        Picasso.with(LoginActivity.this).load(entity.getLogin_img()).into(iv);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Uses forgetTv, which is only set in initView.
        forgetTv.setText(Html.fromHtml("<u>忘记密码?</u>"));
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.login_back_iv);
        registerTv = (TextView) findViewById(R.id.login_register_tv);
        forgetTv = (TextView) findViewById(R.id.login_forget_pass_tv);
        loginTv = (TextView) findViewById(R.id.login_login_tv);
        phoneEt = (EditText) findViewById(R.id.login_phone_et);
        passEt = (EditText) findViewById(R.id.login_pass_et);
        cityLinear = (LinearLayout) findViewById(R.id.login_city_linear);
        linearLayout= (LinearLayout) findViewById(R.id.activity_login_linear);
        cityTv = (TextView) findViewById(R.id.login_city_tv);
        // Every time the view is built, the label and the stored citycode are both reset to the
        // default city, even if a different city was chosen earlier.
        cityTv.setText("天津");
        SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
        editor.putString("citycode","tianjin");
        editor.commit();
        cityLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);

        // Debug log that reads back the citycode the application now reports after the commit
        // above.
        Log.e("cccccccccccity",BaseApplication.getApplication().getCitycode()+"<>><><>");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passEt.getWindowToken(),0);
        imm.hideSoftInputFromWindow(phoneEt.getWindowToken(),0);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_back_iv:
                finish();
                break;
            case R.id.login_register_tv:

                Intent intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_forget_pass_tv:
                Intent intent1 = new Intent(this,UpdataPassActivity.class);
                startActivity(intent1);
                break;
            case R.id.login_login_tv:
                // Only emptiness is checked: a phone number of one character passes, and its
                // format is left to the server.
                if (phoneEt.getText().length()<1) {
                    ToastCommonUtils.showCommonToast(this, "请输入手机号");
                } else if (passEt.getText().length()<1) {

                    ToastCommonUtils.showCommonToast(this, "请输入登录密码");
                } else {
                    login();
                }
                break;
        }
    }
    public void login() {
        // The citycode sent is whatever the application currently reports: "tianjin" by default,
        // or the pinyin of a city picked through onActivityResult.
        OkHttpUtils.post().url(Url.BASE + Url.LOGIN).addParams("loginname", phoneEt.getText().toString()).addParams("loginpass", passEt.getText().toString()).addParams("citycode",BaseApplication.getApplication().getCitycode()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                // Result.YES is the receiver of equals, so a null status takes the failure branch
                // and does not throw here.
                if (Result.YES.equals(entity.getMessage().getStatus())) {
                    saveData(entity);
                    if (log!=null) {
                        finish();
                    } else {
                        Intent in=new Intent(LoginActivity.this,MainActivity.class);
                        startActivity(in);
                        ToastCommonUtils.showCommonToast(LoginActivity.this, "登录成功");
                        finish();
                    }
                } else {
                    // The empty-string concatenation turns a null server message into the text
                    // "null" instead of failing.
                    ToastCommonUtils.showCommonToast(LoginActivity.this, entity.getMessage().getMessage() + "");
                }
            }
        });
    }
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 200/201 is handled; anything else is passed to super and
        // otherwise ignored.
        if (requestCode==200&&resultCode==201) {
            city = data.getStringExtra("city");
            // Example: "天津市" becomes "天津", which is the text shown and the text passed to PinYin.
            city = city.replace("市","");

            cityTv.setText(city);
            SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
            editor.putString("citycode", PinYin.getPinYin(city));
            editor.putString("city",city);
            editor.commit();
            Log.e("cccccccccccccity",BaseApplication.getApplication().getCitycode());
        }
    }
    /**
     * Writes the login result to shared preferences in a single commit. Any stored "password"
     * entry is removed, and the session key is stored under "key".
     */
    private void saveData(LoginEntity entity) {
        SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
        editor.putBoolean("isLogined", true);
        editor.putString("id", entity.getUser().getId());
        editor.remove("password");
        editor.putString("loginname", entity.getUser().getLoginname());
        editor.putString("mobile", entity.getUser().getMobile());
        editor.putString("introducer_MOBILE", entity.getUser().getIntroducer_MOBILE());
        editor.putString("truename", entity.getUser().getTruename());
        editor.putString("input_DATE", entity.getUser().getInput_DATE());
        editor.putString("key", entity.getSessionKey());

        editor.commit();
    }
}
