/*
 * Lets the user tick any of nine amenity checkboxes and hands the selection back to the screen
 * that opened it. Each checkbox listener writes a fixed label into its own String field when
 * checked and resets it to "" when unchecked. On save, an all-empty selection is refused with a
 * toast. Otherwise the nine fields are joined in a fixed order with single spaces and returned
 * under the "data" extra with result code 301. The back icon finishes without setting a result.
 */
package com.zensaza.allhouseagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;

public class PeiTaoActivity extends BaseActivity implements View.OnClickListener{

    ImageView backIv;
    TextView saveTv;

    CheckBox meiqiCb;
    CheckBox nuanqiCb;
    CheckBox jiajuCb;
    CheckBox yihuyibiaoCb;
    CheckBox fangdaomenCb;
    CheckBox reshuiqiCb;
    CheckBox yangtaiCb;
    CheckBox kezuofanCb;
    CheckBox ditieyanxianCb;

    /**
     * Each field holds either its checkbox's label or ""; an empty string means "not selected",
     * and the save check in onClick relies on exactly that.
     */
    String meiqi = "";
    String nuanqi = "";
    String jiajujiadian = "";
    String yihuyibaio = "";
    String fangdaomen = "";
    String reshuiqi = "";
    String yangtai = "";
    String kezuofan = "";
    String ditie = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peitao);
        showLinear(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.peitao_titleBar_left);
        meiqiCb = (CheckBox) findViewById(R.id.peitao_meiqi_cb);
        nuanqiCb = (CheckBox) findViewById(R.id.peitao_nuanqi_cb);
        jiajuCb = (CheckBox) findViewById(R.id.peitao_jiadian_cb);
        yihuyibiaoCb = (CheckBox) findViewById(R.id.peitao_yihuyibiao_cb);
        fangdaomenCb = (CheckBox) findViewById(R.id.peitao_fangdaomen_et);
        reshuiqiCb = (CheckBox) findViewById(R.id.peitao_reshuiqi_cb);
        yangtaiCb = (CheckBox) findViewById(R.id.peitao_yangtai_cb);
        kezuofanCb = (CheckBox) findViewById(R.id.peitao_kezuofan_cb);
        ditieyanxianCb = (CheckBox) findViewById(R.id.peitao_ditieyanxian_cb);
        saveTv = (TextView) findViewById(R.id.peitao_save_tv);


        saveTv.setOnClickListener(this);

        // Every listener below follows the same pattern: checked stores the label, unchecked
        // clears the field back to "", so each field tracks the last change of its own checkbox.
        meiqiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    meiqi = "煤气/天然气";
                }else{
                    meiqi = "";
                }
            }
        });
        nuanqiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    nuanqi = "暖气";
                }else{
                    nuanqi = "";
                }
            }
        });
        jiajuCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    jiajujiadian = "电梯";
                }else{
                    jiajujiadian = "";
                }
            }
        });
        yihuyibiaoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    yihuyibaio = "车位/车库";
                }else{
                    yihuyibaio = "";
                }
            }
        });
        fangdaomenCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    fangdaomen = "储藏室/地下室";
                }else{
                    fangdaomen="";
                }
            }
        });
        reshuiqiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    reshuiqi = "露台";
                }else{
                    reshuiqi = "";
                }
            }
        });
        yangtaiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    yangtai = "阁楼";
                }else{
                    yangtai = "";
                }
            }
        });
        kezuofanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    kezuofan = "花园/小院";
                }else{
                    kezuofan = "";
                }
            }
        });
        ditieyanxianCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    ditie = "地铁沿线";
                }else{
                    ditie = "";
                }
            }
        });
        // The save view and the back icon share this activity as listener; onClick tells them
        // apart by view id.
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.peitao_titleBar_left:
                // No setResult call here, so the caller receives the default cancelled result and
                // no "data" extra.
                finish();
                break;
            case R.id.peitao_save_tv:
                // All nine fields are tested, so the "please choose at least one" toast appears
                // only when no box is checked.
                if (meiqi.equals("")&&nuanqi.equals("")&&jiajujiadian.equals("")&&
                        fangdaomen.equals("")&&reshuiqi.equals("")&&
                        yihuyibaio.equals("")&&yangtai.equals("")&&kezuofan.equals("")&&ditie.equals("")){
                    ToastCommonUtils.showCommonToast(PeiTaoActivity.this,"请至少选择一个");
                }else{
                    Intent intent = new Intent();
                    // Unchecked fields still contribute an empty slot, so all eight separators are
                    // always present. With only the first and last boxes checked, the result is
                    // "煤气/天然气", then eight spaces, then "地铁沿线". A receiver splitting on single
                    // spaces gets empty tokens for unchecked items.
                    intent.putExtra("data",meiqi+" "+nuanqi+" "+jiajujiadian+" "+yihuyibaio+" "+
                            fangdaomen+" "+reshuiqi+" "+yangtai+" "+kezuofan+" "+ditie);
                    // The caller must match 301 in its onActivityResult to read the "data" extra.
                    setResult(301,intent);
                    finish();
                }
                break;
        }
    }
}
