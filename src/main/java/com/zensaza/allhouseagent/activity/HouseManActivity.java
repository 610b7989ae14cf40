/*
 * Shows the owner of a listed house (name, mobile, address) and lets the agent call that number.
 * onCreate reads the house id and a rent/sale flag from the launching Intent. initData posts these
 * with the session key and stores the parsed reply in the entity field. The call dialog later
 * reads the mobile number from that same field. The back arrow sends a broadcast before closing
 * the screen.
 */
package com.zensaza.allhouseagent.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.HousemanEntity;
import com.zensaza.allhouseagent.utils.CustomBaseDialog;
import com.zensaza.allhouseagent.utils.CustomeCallDialog;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import kr.co.namee.permissiongen.PermissionGen;
import okhttp3.Call;

public class HouseManActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    TextView nameTv;
    TextView phoneTv;
    TextView addrTv;
    TextView callTv;
    /**
     * The house id comes from the "id" extra. type becomes the src_type request parameter.
     */
    String id;
    String type;
    private HousemanEntity entity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_man);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("房主信息");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("tag");
        // Only the presence of the "tag" extra matters, not its value. Any tag, even the string
        // "sale", gives "rent", and a missing tag gives "sale".
        if (type != null) {
            type = "rent";
        }else {
            type = "sale";
        }

    }

    @Override
    protected void initData() {
        // The if_mine "0" and if_bought "1" values are the same on every request; only houseId and
        // src_type vary per launch.
        OkHttpUtils.post().
                url(Url.BASE + Url.LOOK_HOUSE_MAN).

                addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).
                        addParams("citycode", "tianjin").
                        addParams("houseId", id).
                        addParams("src_type", type).
                        addParams("if_mine", "0").
                        addParams("if_bought", "1").
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("cccccccccvvvvvvv", response);
                        // The reply is kept in a field rather than a local variable because the
                        // call button and its dialog read the owner's mobile number from it later.
                        entity = new Gson().fromJson(response, HousemanEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            nameTv.setText(entity.getDatingHouseOwnerInfo().getHouseman());
                            phoneTv.setText(entity.getDatingHouseOwnerInfo().getMobile());
                            // The address shown is the region address followed directly by the
                            // street address, with no separator between the two strings.
                            addrTv.setText(entity.getDatingHouseOwnerInfo().getRegion_ADDRESS()+entity.getDatingHouseOwnerInfo().getAddress());
                        }
                    }
                });

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        nameTv = (TextView) findViewById(R.id.house_man_name_tv);
        phoneTv = (TextView) findViewById(R.id.house_man_phone_tv);
        addrTv = (TextView) findViewById(R.id.house_man_addr_tv);
        callTv = (TextView) findViewById(R.id.house_man_call_tv);
        callTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left:
                // The broadcast goes out only from the on-screen back arrow. Leaving by the system
                // back key finishes the activity without sending it.
                Intent intent = new Intent("com.zensaza.allhouseagent.Houseman");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.house_man_call_tv:
                // No owner details yet (the request is under way or failed): nothing to call.
                if (entity == null || entity.getDatingHouseOwnerInfo() == null) {
                    break;
                }
                final CustomeCallDialog dialog1 = new CustomeCallDialog(this);
                dialog1.setContent(""+entity.getDatingHouseOwnerInfo().getMobile());
                dialog1.setTitle("拨打电话");
                dialog1.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        Intent intent1 = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + entity.getDatingHouseOwnerInfo().getMobile());
                        intent1.setData(data);
                        // Without CALL_PHONE, the permission is requested with code 100 and the
                        // method returns with the dialog still open. Once the user grants it,
                        // tapping confirm again places the call; only a successful dial dismisses
                        // the dialog.
                        if (ActivityCompat.checkSelfPermission(HouseManActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionGen.with(HouseManActivity.this).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request();
                            return;
                        }
                        startActivity(intent1);
                        dialog1.dismiss();
                    }
                    @Override
                    public void setNoOnclick() {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
        }
    }
}
