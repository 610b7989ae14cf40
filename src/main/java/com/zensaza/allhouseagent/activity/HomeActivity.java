/*
 * Acts as the entry screen. A logged-in user is sent straight to MainActivity and this screen
 * finishes. Otherwise it fetches a banner for city "tianjin" and loads its login image into the
 * header ImageView. The screen also offers login and register buttons, which open their own
 * activities. A first back-key press is handed to DoubleClickExitAppUtil, which decides whether
 * the app exits.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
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
import com.zensaza.allhouseagent.utils.DoubleClickExitAppUtil;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    TextView loginTv;
    TextView registerTv;
    LinearLayout linearLayout;      //初始界面
    LinearLayout linearLayout2;            //登陆注册
    ImageView iv;
    private DoubleClickExitAppUtil doubleClickExitAppUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registers this activity with the application object before any branch, so it is tracked
        // even when it finishes at once for a logged-in user.
        BaseApplication.getApplication().addActivity(this);
        doubleClickExitAppUtil = new DoubleClickExitAppUtil(this);
        iv = (ImageView) findViewById(R.id.activity_home_iv);
        // Both branches fall through to the layout code below; finish() does not stop the rest of
        // onCreate from running.
        if (BaseApplication.getApplication().isLogined()){
            /**
             * 已经登陆
             */
            Intent in = new Intent(HomeActivity.this, MainActivity.class);
            startActivity(in);
            finish();
        }else {
            /**
             * 没有登陆
             */
            OkHttpUtils.post().
                    url(Url.BASE + Url.HOME_BANNER).
                    addParams("citycode", "tianjin").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    HomeBannerEntity entity = new Gson().fromJson(response, HomeBannerEntity.class);
                    // The image loads only when the status equals Result.YES and login_img is a
                    // non-null, non-empty string. Otherwise the ImageView keeps whatever the
                    // layout gave it.
                    if (entity.getMessage().getStatus().equals(Result.YES)) {
                        if (entity.getLogin_img()!=null&&!entity.getLogin_img().equals("")) {
                            Picasso.with(HomeActivity.this).load(entity.getLogin_img()).into(iv);
                        }
                    }
                }
            });
        }


        showLinear(false);
        linearLayout2= (LinearLayout) findViewById(R.id.activityhome_linear2);
        // StatusBarUtil makes the status bar translucent and offsets linearLayout2 so the
        // login/register area is not drawn under it.
        StatusBarUtil.setTranslucentForImageView(this, linearLayout2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        loginTv = (TextView) findViewById(R.id.home_login_tv);
        registerTv = (TextView) findViewById(R.id.home_register_tv);
        linearLayout= (LinearLayout) findViewById(R.id.activity_home_linear);
        loginTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.home_login_tv:
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.home_register_tv:
                Intent intent1 = new Intent(HomeActivity.this, RegisterActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press (repeat count 0) goes to the double-click helper, and its
        // return value decides whether the event is consumed. Auto-repeated back events and all
        // other keys take the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return doubleClickExitAppUtil.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
