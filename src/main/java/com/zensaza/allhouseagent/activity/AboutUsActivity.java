/*
 * Shows a static "about us" screen. onCreate sets the layout and a title bar with only the left
 * back control shown, initView looks up the back icon and the text views, and a tap on the back
 * icon closes the activity.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private String info = "==关于我们==";
    ImageView backIv;

    ImageView icon;
    TextView appNameTv,versionTv,nameTv,urlTv,yearTv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        showTitle(true);
        this.showTitleLeft(true);
        this.showTitleRightTv(false);
        setTitle("关于我们");
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the back icon gets a listener. The text views are looked up but not filled here, so
     * what they show comes from the layout itself.
     */
    @Override
    protected void initView() {
        backIv= (ImageView) findViewById(R.id.titleBar_left);
        appNameTv= (TextView) findViewById(R.id.about_us_app_name);
        versionTv= (TextView) findViewById(R.id.aboutus_appVersionId);
        nameTv= (TextView) findViewById(R.id.about_us_name);
        yearTv= (TextView) findViewById(R.id.about_us_year);

        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left:
                this.finish();
                break;
        }
    }
}
