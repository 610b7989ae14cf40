/*
 * Account settings screen with three actions: change password, clear the cache and log out.
 * initView binds the rows and shows the current cache size. initData labels the bottom button by
 * login state, and onClick routes each tap. Password change goes to the change screen, or to login
 * when there is no session. Clearing asks for confirmation in a dialog before wiping the cache.
 * Logging out asks for confirmation, then posts the session key to the server; on a success status
 * it stores the logged-out flag and returns home. Login state is read from BaseApplication at each
 * check rather than kept in this class.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.utils.CustomBaseDialog;
import com.zensaza.allhouseagent.utils.DataCleanManager;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面功能描述        账户设置
 *                    账户：  修改密码
 *                          清理缓存
 *                          退出账号
 **/

public class AccountSettingsActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    LinearLayout updateLinear,clearLinear;
    TextView saveTv,exitTv;
    private String size;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        showTitle(true);
        this.showTitleLeft(true);
        this.showTitleRightTv(false);
        setTitle("账户设置");
    }

    /**
     * Relies on initView having already bound exitTv. onClick tests the same login state for this
     * button, so the label set here matches what a tap will do.
     */
    @Override
    protected void initData() {
        if (!BaseApplication.getApplication().isLogined()){
            exitTv.setText("登录");
        }else {
            exitTv.setText("退出账号");
        }
    }

    @Override
    protected void initView() {
        backIv= (ImageView) findViewById(R.id.titleBar_left);
        updateLinear= (LinearLayout) findViewById(R.id.settings_updata_pass_linear);
        clearLinear= (LinearLayout) findViewById(R.id.settings_clear_linear);
        saveTv= (TextView) findViewById(R.id.settings_sharepreference_tv);
        exitTv= (TextView) findViewById(R.id.account_settings_exit_tv);

        updateLinear.setOnClickListener(this);
        clearLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
        exitTv.setOnClickListener(this);
        // Any exception from getTotalCacheSize is only printed, and saveTv then keeps the text it
        // got from the layout.
        try {
            saveTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Each case is keyed on a view id registered in initView. Any other id falls through
        // without effect.
        switch (view.getId()){
            case R.id.titleBar_left:
                finish();
                break;
            case R.id.settings_updata_pass_linear :
                // Changing the password needs a session, so logged-out users are sent to
                // LoginActivity instead.
                if (BaseApplication.getApplication().isLogined()){
                    Intent intent=new Intent(AccountSettingsActivity.this, UpdataPassActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(AccountSettingsActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.settings_clear_linear :
                // Emptiness is judged by the displayed text, not by measuring the cache again.
                // "0.0B" is also what the yes handler writes after clearing, so a second tap right
                // after clearing shows the nothing-to-clear toast without touching storage.
                if (saveTv.getText().toString().equals("0.0B")){
                    ToastCommonUtils.showCommonToast(AccountSettingsActivity.this,"没有可以清理的缓存~");
                }else {
                    final CustomBaseDialog dialog=new CustomBaseDialog(AccountSettingsActivity.this);
                    dialog.setContent("清除缓存?");
                    // Not cancelable, so this dialog closes only through its yes or no button, and
                    // both of them dismiss it.
                    dialog.setCancelable(false);
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            DataCleanManager.clearAllCache(AccountSettingsActivity.this);
                            // The label is set to "0.0B" directly instead of being recomputed,
                            // which keeps it matching the emptiness check above.
                            saveTv.setText("0.0B");
                            dialog.dismiss();
                        }

                        @Override
                        public void setNoOnclick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.account_settings_exit_tv :
                // When logged out, this button carries the login label from initData. A tap opens
                // HomeActivity and closes this screen.
                if (!BaseApplication.getApplication().isLogined()){
                    Intent intent=new Intent(AccountSettingsActivity.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    final CustomBaseDialog dialog=new CustomBaseDialog(AccountSettingsActivity.this);
                    dialog.setTitle("退出账号");
                    dialog.setContent("确定退出?");
                    dialog.setCancelable(false);
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            // Posts the current session key to the logout endpoint. The local
                            // login flag changes only after the server answers.
                            OkHttpUtils.post()
                                    .url(Url.BASE + Url.EXIT_LOGIN)
                                    .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject object=new JSONObject(response);
                                                // Only a status equal to Result.YES logs out
                                                // locally. Any other status, or a body that is not
                                                // valid JSON (caught below), leaves the stored login
                                                // state as it was.
                                                if (object.optString("status").equals(Result.YES)){
                                                    SharedPreferences.Editor editor=BaseApplication.getApplication().getEditor();
                                                    editor.putBoolean("isLogined",false);
                                                    // commit() writes synchronously, so the false
                                                    // "isLogined" value is stored before the screen
                                                    // switch that follows.
                                                    editor.commit();

                                                    Intent intent=new Intent(AccountSettingsActivity.this,HomeActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                    BaseApplication.getApplication().exit();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                        }

                        @Override
                        public void setNoOnclick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
                break;
        }
    }
}
