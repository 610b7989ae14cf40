/*
 * Shows a password-change form with two text fields and a commit text, registering click handling
 * for the commit text and the title-bar back arrow.
 */
package com.zensaza.allhouseagent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;

public class FUpdataPassActivity extends BaseActivity implements View.OnClickListener{
    ImageView backIv;
    EditText et1,et2;
    TextView commitTv;
    private String info = "==修改密码==";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fupdate_pass);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("修改密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds both input fields and the commit text by id, and routes the commit text and the back
     * arrow to onClick.
     */
    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        et1 = (EditText) findViewById(R.id.updata_pass_new_et);
        et2 = (EditText) findViewById(R.id.updata_pass_sure_et);
        commitTv = (TextView) findViewById(R.id.updata_pass_commit_tv);

        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the back arrow has a case, and it finishes the activity.
        switch (view.getId()){
            case R.id.titleBar_left:
                finish();
                break;
        }
    }
}
