/*
 * Collects rental amenities from nine checkboxes and returns them to the calling screen as one
 * joined string. Each checkbox has a listener that sets a matching String field to its label when
 * checked and to "" when unchecked. The save button reads all nine fields: if every one is empty
 * it shows a toast and stays open, otherwise it returns the joined labels under extra "data" with
 * result code 301 and finishes. The fields start empty and change only through these listeners, so
 * they track only toggles made after initView attaches them.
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

public class ChuzuPeitaoActivity extends BaseActivity implements View.OnClickListener{
    ImageView backIv;
    TextView saveTv;
    /**
     * One checkbox per amenity. Each is paired with the String field of the same stem declared
     * below.
     */
    CheckBox chuangCb,kuandaiCb,dianshiCb,bingxiangCb,xiyijiCb,kongtiaoCb,reshuiqiCb,nuanqiCb,cheweiCb;
    /**
     * Each field holds its amenity label while its box is checked and "" otherwise. The save step
     * joins them with no separator.
     */
    String chuang="",kuandai="",dianshi="",bingxiang="",kongtiao="",xiyiji="",reshuiqi="",nuanqi="",chewei="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuzu_peitao);
        showLinear(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.chuzu_peitao_titleBar_left);
        saveTv = (TextView) findViewById(R.id.chuzu_peitao_save_tv);
        chuangCb = (CheckBox) findViewById(R.id.chuzu_peitao_chuang_cb);
        kuandaiCb = (CheckBox) findViewById(R.id.chuzu_peitao_kuandai_cb);
        dianshiCb = (CheckBox) findViewById(R.id.chuzu_peitao_dianshi_cb);
        bingxiangCb = (CheckBox) findViewById(R.id.chuzu_peitao_bingxiang_cb);
        xiyijiCb = (CheckBox) findViewById(R.id.chuzu_peitao_xiyiji_et);
        kongtiaoCb = (CheckBox) findViewById(R.id.chuzu_peitao_kongtiao_cb);
        reshuiqiCb = (CheckBox) findViewById(R.id.chuzu_peitao_reshuiqi_cb);
        nuanqiCb = (CheckBox) findViewById(R.id.chuzu_peitao_nuanqi_cb);
        cheweiCb = (CheckBox) findViewById(R.id.chuzu_peitao_chewei_cb);
        backIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        // Every listener follows the same rule: checked writes the label and unchecked clears it
        // to "". Toggling a box repeatedly therefore never duplicates its text in the result.
        chuangCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    chuang = "床";
                }else {
                    chuang = "";
                }
            }
        });
        kuandaiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    kuandai = "宽带";
                }else {
                    kuandai = "";
                }
            }
        });
        dianshiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dianshi = "电视";
                }else {
                    dianshi = "";
                }
            }
        });
        bingxiangCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    bingxiang = "冰箱";
                }else {
                    bingxiang = "";
                }
            }
        });
        kongtiaoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    kongtiao = "空调";
                }else {
                    kongtiao = "";
                }
            }
        });
        xiyijiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    xiyiji = "洗衣机";
                }else {
                    xiyiji = "";
                }
            }
        });
        reshuiqiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    reshuiqi = "热水器";
                }else {
                    reshuiqi = "";
                }
            }
        });
        nuanqiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    nuanqi = "暖气";
                }else {
                    nuanqi = "";
                }
            }
        });
        cheweiCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    chewei = "车位";
                }else {
                    chewei = "";
                }
            }
        });
    }

    /**
     * Handles two ids, the back arrow, which finishes without a result, and the save text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.chuzu_peitao_titleBar_left:
                finish();
                break;
            case R.id.chuzu_peitao_save_tv:
                // Emptiness is judged only by the nine label fields, so the save is refused
                // exactly when no box is currently checked.
                if (chuang.equals("") && kuandai.equals("") && dianshi.equals("") && bingxiang.equals("") && kongtiao.equals("")
                        && xiyiji.equals("") && reshuiqi.equals("") && nuanqi.equals("") && chewei.equals("")){
                    ToastCommonUtils.showCommonToast(ChuzuPeitaoActivity.this,"至少选择一个");
                }else {
                    Intent intent = new Intent();
                    // The join order is fixed, with kongtiao placed before xiyiji, regardless of
                    // the order in which boxes were checked. For example, checking 冰箱 and then 床
                    // yields "床冰箱".
                    intent.putExtra("data",chuang+kuandai+dianshi+bingxiang+kongtiao+xiyiji+reshuiqi+nuanqi+chewei);
                    // The caller must match result code 301 in its result handling. The Intent
                    // carries no target and is used only to hold the "data" extra.
                    setResult(301,intent);
                    finish();
                }
                break;
        }
    }
}
