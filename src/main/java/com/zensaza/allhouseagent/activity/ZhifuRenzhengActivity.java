/*
 * Confirms a house purchase with an SMS verification code sent to the logged-in user's phone. The
 * house id and tag come from the launching intent and the mobile from application state, and the
 * mobile is shown with its middle digits masked. A code can be requested only when the account
 * balance is at least 1; otherwise a failure dialog offers to open the recharge screen. Commit
 * posts the house id with the entered code. On a success status, a dialog leads to
 * HouseManActivity with the same id and tag, and this screen closes.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Context;
import android.content.Intent;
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
import com.zensaza.allhouseagent.utils.FailDialog;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.SuccessDialog;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhifuRenzhengActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 支付认证
     */
    ImageView backIv;
    TextView phoneTv;
    TextView commitTv;
    EditText codeEt;
    Button codeBtn;
    String phone;
    String name;
    String addr;
    /**
     * Passed unchanged to HouseManActivity after a successful purchase; it is not sent to the
     * server.
     */
    String tag;
    /**
     * House id, sent as HOUSE_ID and forwarded to HouseManActivity.
     */
    String id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhifyrenzheng);

        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("支付认证");
        Intent intent1 = getIntent();
        id = intent1.getStringExtra("id");
        tag = intent1.getStringExtra("tag");
        // Read once here for the masked display; the code request reads the mobile from
        // application state again.
        phone = BaseApplication.getApplication().getMobile();



    }

    @Override
    protected void initData() {
        // Mask the middle digits of the phone number
        StringBuilder stringBuilder = new StringBuilder();
        // Uses phoneTv, so initView must already have run. Positions 3 to 6 inclusive become '*':
        // "13812345678" gives "138****5678", and "12345" gives "123**". A null mobile leaves the
        // text view untouched.
        if (phone != null) {
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <=6) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }

            }
            phoneTv.setText(stringBuilder);
        }
    }

    @Override
    protected void initView() {
        phoneTv = (TextView) findViewById(R.id.renzheng_phone_tv);
        commitTv = (TextView) findViewById(R.id.renzheng_commit_tv);
        codeEt = (EditText) findViewById(R.id.renzheng_code_et);
        codeBtn = (Button) findViewById(R.id.renzheng_code_btn);
        backIv = (ImageView)findViewById(R.id.titleBar_left);
        codeBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.renzheng_code_btn:
                String balance = BaseApplication.getApplication().getBalance();
                // parseDouble throws if the stored balance is null or not numeric.
                Double aDouble = Double.parseDouble(balance);
                Double aDouble1 = Double.parseDouble("1");
                // The check passes when the balance minus 1 is at least 0: "1.00" passes and
                // "0.50" fails, so a balance of exactly 1 still allows a code request.
                if (aDouble - aDouble1 >= 0) {
                    //发送验证码
                    getCode(this,codeBtn,codeEt,BaseApplication.getApplication().getMobile());

                } else {
                    FailDialog failDialog = new FailDialog(ZhifuRenzhengActivity.this);
                    failDialog.setTitle("操作失败");
                    failDialog.setContent("对不起,您的余额不足,赶快去充值吧~");
                    // Yes opens ChongzhiActivity; No dismisses the dialog.
                    failDialog.setCustomOnClickListener(new FailDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            //充值
                            Intent intent = new Intent(ZhifuRenzhengActivity.this, ChongzhiActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void setNoOnclick() {
                            failDialog.dismiss();
                        }
                    });
                    failDialog.show();
                }
                break;

            case R.id.renzheng_commit_tv:
                // Only emptiness is checked here; whether the code is correct is decided by the
                // server.
                if (codeEt.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(ZhifuRenzhengActivity.this,"验证码不能为空");
                } else {
                    // Sends the house id and the untrimmed code with the session key and the fixed
                    // city code.
                    OkHttpUtils.post()
                            .url(Url.BASE + Url.BUY_HOUSE)
                            .addParams("sessionkey",BaseApplication.getApplication().getSessionKey())
                            .addParams("citycode","tianjin")
                            .addParams("HOUSE_ID",id)
                            .addParams("verification","" +codeEt.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    ToastCommonUtils.showCommonToast(ZhifuRenzhengActivity.this, "网络异常,请稍后重试");
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.e("buy_house",response);
                                    try {
                                        // This reply is read as a JSONObject with top-level status
                                        // and message keys. optString yields an empty string for a
                                        // missing key, so a reply without a status takes the
                                        // failure branch.
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.optString("status").equals(Result.YES)) {
                                            SuccessDialog successDialog = new SuccessDialog(ZhifuRenzhengActivity.this);
                                            successDialog.setTitle("操作成功");
                                            successDialog.setContent("房源购买成功,您可以到我的房源去查看您购买的房源,感谢您对优居平台的支持");
                                            successDialog.setCustomOnClickListener(new SuccessDialog.OnCustomDialogListener() {
                                                @Override
                                                public void setYesOnclick() {
                                                    // The id and tag this screen received are forwarded
                                                    // to HouseManActivity, then this screen finishes and
                                                    // the dialog is dismissed.
                                                    Intent intent1 = new Intent(ZhifuRenzhengActivity.this, HouseManActivity.class);
                                                    intent1.putExtra("id",id);
                                                    intent1.putExtra("tag",tag);
                                                    ZhifuRenzhengActivity.this.startActivity(intent1);
                                                    finish();
                                                    successDialog.dismiss();
                                                }

                                                @Override
                                                public void setNoOnclick() {
                                                }
                                            });
                                            successDialog.show();
                                        } else {
                                            ToastCommonUtils.showCommonToast(ZhifuRenzhengActivity.this, jsonObject.optString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reply that cannot be parsed is reported with the same
                                        // text as a network failure.
                                        ToastCommonUtils.showCommonToast(ZhifuRenzhengActivity.this, "网络异常,请稍后重试");
                                    }
                                }
                            })
                    ;
                }
                break;

            case R.id.titleBar_left:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode(final Context context, final Button getCodeBtn, final EditText codeEt, String phone) {
        // Connectivity is checked before posting, so no request is made while offline; the message
        // comes from the netNotUseful string resource.
        if (!NetWorkUsefulUtils.getActiveNetwork(context)) {
            ToastCommonUtils.showCommonToast(context, "" + context.getResources().getString(R.string.netNotUseful));
        } else {
            // Mobile, verifytype and the fixed city code form the request; the phone is prefixed
            // with an empty string before it is sent.
            OkHttpUtils.post()
                    .url(Url.BASE + Url.SENDCODE)
                    .addParams("mobile", "" + phone)
                    .addParams("verifytype", "2")
                    .addParams("citycode","tianjin")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("nnnnnnn",response);

                            Gson gson = new Gson();
                            SendCodeEntity entity = gson.fromJson(response, SendCodeEntity.class);
                            // Unlike the purchase reply, the status is read from SendCodeEntity's
                            // own status field.
                            if (Result.YES.equals(entity.getStatus())) {
                                // 60000 ms at 1000 ms steps gives 60 one-second ticks. The button
                                // and the code field go to the timer, which starts only after the
                                // server reports that the code was sent.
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
