/*
 * Collects an owner's name, phone, door number and a chosen community for a house, and posts them
 * to the real-house endpoint. Tapping the community row opens XiaoQuActivity with request code
 * 1000, and its 501 result fills the community fields and the label. Commit checks the three text
 * fields in turn, then sends them with the house id from the launching intent and the session key.
 * A success status shows a confirmation toast and closes the screen; any other status shows the
 * server's message.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.SaleLuruEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZhenshiHouseLuruActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    EditText nameEt, phoneEt, menpaiEt;
    LinearLayout xiaoquLinear;
    TextView xiaoquTv;
    TextView commitTv;
    String xiaoqu = "", district = "", district2 = "";//所选小区，没选时为空
    /**
     * House id from the launching intent's "id" extra, sent as the ID parameter; it is null if the
     * launcher set no such extra.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhenshihouse_luru);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);

        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        nameEt = (EditText) findViewById(R.id.zhenshi_luru_name_et);
        phoneEt = (EditText) findViewById(R.id.zhenshi_luru_phone_et);
        menpaiEt = (EditText) findViewById(R.id.zhenshi_luru_menpai_et);
        xiaoquLinear = (LinearLayout) findViewById(R.id.zhenshi_luru_xiaoqu_linear);
        xiaoquTv = (TextView) findViewById(R.id.zhenshi_luru_xiaoqu_tv);
        commitTv = (TextView) findViewById(R.id.zhenshi_luru_commit_tv);
        commitTv.setOnClickListener(this);
        xiaoquLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhenshi_luru_xiaoqu_linear:
                Intent intent = new Intent(this, XiaoQuActivity.class);
                // 1000 is the request code that onActivityResult matches before it accepts the
                // community result.
                startActivityForResult(intent, 1000);
                break;

            case R.id.zhenshi_luru_commit_tv:
                // Fields are checked in the order name, phone, door number, and only the first
                // empty one is reported; the phone's format is not checked.
                if (nameEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(this, "请输入房主姓名");
                } else if (phoneEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(this, "请输入房主电话");
                } else if (menpaiEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(this, "请输入门牌号");
                } else {
                    // Text is sent untrimmed, and the community fields hold whatever the last
                    // accepted XiaoQuActivity result set.
                    OkHttpUtils.post()
                            .url(Url.BASE + Url.REAL_HOUSE)
                            .addParams("citycode", "tianjin")
                            .addParams("ID",id)
                            .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                            .addParams("HOUSEMAN", nameEt.getText().toString())
                            .addParams("MOBILE", phoneEt.getText().toString())
                            .addParams("ADDRESS", menpaiEt.getText().toString())
                            .addParams("DISTRICT", district)
                            .addParams("DISTRICT2", district2)
                            .addParams("REGIONNAME", xiaoqu)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.e("zzzzzzzzzzzhenshi", response);
                                    SaleLuruEntity entity = new Gson().fromJson(response, SaleLuruEntity.class);
                                    // Expects the reply to carry a message object with a status.
                                    // On success the screen closes; otherwise the server's message
                                    // text is shown and the form stays open for correction.
                                    if (entity.getMessage().getStatus().equals(Result.YES)) {
                                        ToastCommonUtils.showCommonToast(ZhenshiHouseLuruActivity.this,"录入成功,请您耐心等待审核");
                                        finish();
                                    } else {
                                        ToastCommonUtils.showCommonToast(ZhenshiHouseLuruActivity.this, "" + entity.getMessage().getMessage());
                                    }
                                }
                            });

                }
                break;

            case R.id.titleBar_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Leaving XiaoQuActivity through its back icon finishes without
        // result 501, so the earlier selection is kept.
        if (requestCode == 1000 && resultCode == 501) {
            xiaoqu = data.getStringExtra("xiaoqu");
            district = data.getStringExtra("district");
            district2 = data.getStringExtra("district2");
            // Example: district "A", district2 "B" and community "C" show as "ABC"; a typed name
            // from the commit button arrives with empty districts and shows alone.
            xiaoquTv.setText(district + district2 + xiaoqu);
        }
    }
}
