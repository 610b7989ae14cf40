/*
 * Shows the detail page of one house listing, for sale or for rent, fetched by house id from one
 * of four server endpoints chosen by the launching intent's extras. onCreate reads the extras and
 * registers a receiver, then onCreateData binds the views and starts requestData. Each response is
 * parsed with Gson into the entity type for its endpoint and copied into text views, and the
 * listing's image string is split into URLs for a ViewPager through the inner MyAdapter. onClick
 * reads the loaded entities and the mode extras to choose between buying, creating an order,
 * contacting, calling or restarting the screen. The inner receiver re-runs requestData on a
 * broadcast; it is registered in onCreate and unregistered in onDestroy.
 */
package com.zensaza.allhouseagent.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.ChuzuHouseDetailEntity;
import com.zensaza.allhouseagent.entity.DatingDetailEntity;
import com.zensaza.allhouseagent.entity.DatingRentEntity;
import com.zensaza.allhouseagent.entity.MySaleHouseDetailEntity;
import com.zensaza.allhouseagent.utils.CreatOrderDialog;
import com.zensaza.allhouseagent.utils.CustomBaseDialog;
import com.zensaza.allhouseagent.utils.CustomeCallDialog;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;
import okhttp3.Call;

/**
 * One onClick, switching on the view id, serves rightTv (wired in onCreateData) and the five views
 * wired in initView.
 */
public class DatingDetailActivity extends BaseActivity implements View.OnClickListener{
    ViewPager viewPager;
    MyAdapter adapter;
    TextView titleTv,shenheTv,priceTv,fangxingTv,mianjiTv,idTv,danjiaTv,loucengTv,chaoxiangTv,zhuangxiuTv,chanquanTv,
    peitaoTv,centerTv,rightTv,addrTv,decTv,nameTv,phoneTv,orderTv,lianxiTv,chaoxingTv1,danjiaTv1,chanquanTv1,useTv;
    ImageView callIv,backIv;
    /**
     * Listing id from the "id" extra; it is sent as houseId in every request, so a reload through
     * the receiver or a restart fetches the same listing.
     */
    String  id="";
    /**
     * Parsed response of the dating sale mode (tag and t both null); onClick reads its house id
     * for buying, ordering and contacting, so it stays null until that mode's response has been
     * parsed.
     */
    private DatingDetailEntity entity;
    LinearLayout orderLinear;
    /**
     * Image URLs for the pager, rebuilt by requestData from the listing's image string; the
     * adapter holds this list by reference.
     */
    ArrayList<String> date;
    ArrayList<ChuzuHouseDetailEntity.RentHouseDetailBean> list;
    /**
     * Parsed response of the own-sale mode (tag null, t set); the order dialog reads its id when
     * my is "my_sale_sale" or "my_xiajia_sale".
     */
    MySaleHouseDetailEntity saleHouseDetailEntity;
    LinearLayout buyLinear;
    /**
     * Created together with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    DatingBroadCast datingBroadCast=new DatingBroadCast();
    /**
     * Contact number of the listing from the latest successful load; callIv's dialog shows and
     * dials it, and it is null before anything has loaded.
     */
    private  String  phone;
    /**
     * Set from the "t" extra; only whether it is null matters: with tag null, a non-null t selects
     * the own-sale endpoint and entity type.
     */
    String t;
    /**
     * Holds the If_bought value of the dating sale response; it is only compared with "0" inside
     * that response handler.
     */
    String  buy;
    /**
     * Parsed response of the own-rent mode (tag "my_rent"); the three "_rent" values of my read
     * its id when an order is created.
     */
    ChuzuHouseDetailEntity chuzuHouseDetailEntity;
    /**
     * Parsed response of the dating rent mode, used when tag is set to any value other than
     * "my_rent".
     */
    DatingRentEntity rentEntity;
    /**
     * Set from the "tag" extra; non-null selects the rent endpoints, and exactly "my_rent" picks
     * the own-rent one. It is also forwarded to the payment screen.
     */
    String tag;
    /**
     * Set from the "my" extra; it decides which entity supplies the order id and whether the
     * contact button opens HouseManActivity or a call dialog.
     */
    String my;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_detail);
        showLinear(false);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        // Both lists exist before any request, so date is never null when requestData runs;
        // requestData replaces date again on each load.
        date = new ArrayList<>();
        list = new ArrayList<>();
        // Listens for the "com.zensaza.allhouseagent.Houseman" action, and each such broadcast
        // reloads the listing; without the matching unregister in onDestroy the receiver would
        // leak with the activity.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Houseman");
        registerReceiver(datingBroadCast,intentFilter);


        // The four extras set the mode for the whole activity: tag chooses rent or sale, then
        // tag's value or t's presence chooses between the own and the dating endpoint, while my
        // only affects clicks.
        Intent in = getIntent();
        id = in.getStringExtra("id");
        tag = in.getStringExtra("tag");
     t= in.getStringExtra("t");
        my= in.getStringExtra("my");

        Log.e("iiiiiiiiid",id);
        onCreateData();
    }

    /**
     * 控件绑定
     */
    private void onCreateData() {
        // Each lookup fills a field that the response handlers write into; a view id missing from
        // the layout leaves its field null.
        viewPager=findViewById(R.id.dating_detail_viewpager);
        titleTv=findViewById(R.id.dating_detail_title_tv);
        shenheTv=findViewById(R.id.dating_detail_shenhe_tv);
        priceTv=findViewById(R.id.dating_detail_price_tv);
        fangxingTv=findViewById(R.id.dating_detail_fangxing_tv);
        mianjiTv=findViewById(R.id.dating_detail_mianji_tv);
        idTv=findViewById(R.id.dating_detail_ID_tv);
        danjiaTv=findViewById(R.id.dating_detail_danjia_tv);
        loucengTv=findViewById(R.id.dating_detail_louceng_tv);
        chaoxiangTv=findViewById(R.id.dating_detail_chaoxiang);
        zhuangxiuTv=findViewById(R.id.dating_detail_zhuangxiu_tv);
        chanquanTv=findViewById(R.id.dating_detail_chanquan_tv);
        peitaoTv=findViewById(R.id.dating_detail_peitao_tv);
        addrTv=findViewById(R.id.dating_detail_addr_tv);
        decTv=findViewById(R.id.dating_detail_dec_tv);
        nameTv=findViewById(R.id.dating_detail_name_tv);
        phoneTv=findViewById(R.id.dating_detail_phone_tv);
        orderTv=findViewById(R.id.dating_detail_new_order_tv);
        lianxiTv=findViewById(R.id.dating_detail_lianxifangzhu_tv);
        callIv=findViewById(R.id.dating_detail_call_iv);
        chaoxingTv1=findViewById(R.id.dating_detail_chaoxiang_dec_tv);
        danjiaTv1=findViewById(R.id.dating_detail_danjia_dec_tv);
        chanquanTv1=findViewById(R.id.dating_detail_chanquan_dec_tv);
        centerTv=findViewById(R.id.dating_detail_center);
        rightTv=findViewById(R.id.dating_detail_right);
        orderLinear=findViewById(R.id.dating_detail_dingdan_linear);
    // rightTv gets its listener here rather than in initView; tapping it restarts the activity
    // through reStartActivity.
    rightTv.setOnClickListener(this);
        backIv=findViewById(R.id.dating_detail_left);
    buyLinear=findViewById(R.id.dating_detail_buy_linear);
    useTv=findViewById(R.id.dating_detail_use_tv);
        // Binding must finish before this call, because requestData changes visibilities before
        // sending and its handlers write into these fields.
        requestData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in onCreate; after this a broadcast no longer reaches
        // requestData while the views are being torn down.
        unregisterReceiver(datingBroadCast);

    }

    @Override
    protected void initData() {
        // Removes every "&" currently in the facilities text, e.g. "A&B" becomes "AB"; the
        // handlers in requestData apply their own replace when they set this text.
        peitaoTv.setText(peitaoTv.getText().toString().replace("&",""));
    }

    private  void requestData(){
        // A fresh list instead of clear(): an adapter built by an earlier load keeps its own list,
        // so if the new response has no images the pager still shows the old ones.
        date = new ArrayList<>();
        // A set tag means a rent listing: the contact text is hidden before the request, and none
        // of the rent handlers makes it visible again.
        if (tag!=null){
            lianxiTv.setVisibility(View.GONE);
            String url;
            // Exactly "my_rent" uses the own-rent endpoint and ChuzuHouseDetailEntity; any other
            // non-null tag uses the dating rent endpoint and DatingRentEntity. onResponse repeats
            // this test, so the parse type always matches the URL.
            if (tag.equals("my_rent")){
                 url=Url.MY_CHUZU_HOSUE_DETAIL;
            }else {
                 url=Url.DATING_CHUZU_DETAIL;
            }
            Log.e("rent_data",id+"citycode"+"tianjin"+"sessionkey");
            // All four endpoints get the same form parameters: the constant "tianjin" city code,
            // the listing id, and the session key read at call time, so a reload uses the current
            // session.
            OkHttpUtils.post().url(Url.BASE+ url).addParams("citycode","tianjin").addParams("houseId",id).addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).build().execute(new StringCallback() {
                // Failures are ignored: the views keep what they showed before and nothing is
                // retried.
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Log.e("rent_detail", response);
                    if (tag.equals("my_rent")){
                        // Gson maps the whole body into the entity; only a status equal to
                        // Result.YES fills the views, and any other status leaves the screen as it
                        // was.
                        chuzuHouseDetailEntity = new Gson().fromJson(response, ChuzuHouseDetailEntity.class);
                        if (chuzuHouseDetailEntity.getMessage().getStatus().equals(Result.YES)){
                            // Monthly rent gets its unit appended, e.g. price 2500 gives
                            // "2500元/月"; the area gets "㎡" appended the same way.
                            priceTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getPrice() + "元/月");
                            fangxingTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getHouse_TYPE());
                            mianjiTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getBuild_AREA() + "㎡");
                            idTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getId());
                            loucengTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getTop_FLOOR());
                            chaoxiangTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getDirection());
                            // Address is region, district and second district joined with no
                            // separator.
                            addrTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getRegionname() + chuzuHouseDetailEntity.getRentHouseDetail().getDistrict() + chuzuHouseDetailEntity.getRentHouseDetail().getDistrict2());
                            // Concatenating with "" makes the telephone a String, so a null value
                            // becomes the text "null" here.
                            phone=chuzuHouseDetailEntity.getRentHouseDetail().getTelephone()+"";
                            phoneTv.setText(phone);


                            // Rent listings show no unit price, so both the value and its label
                            // are hidden, and the property-right row is relabelled as payment
                            // method.
                            danjiaTv.setVisibility(View.GONE);
                            danjiaTv1.setVisibility(View.GONE);
                            zhuangxiuTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getFitment());
                            useTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getWuye());
                            nameTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getLinkman());
                            chanquanTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getPay_TYPE());
                            chanquanTv1.setText("付款方式:");
                            //判断审核
                            shenheTv.setVisibility(View.GONE);
                            String imgStr = chuzuHouseDetailEntity.getRentHouseDetail().getBuild_IMG();

                            // The null check keeps the layout's title when the listing has none;
                            // centerTv below is set without this check.
                            if (chuzuHouseDetailEntity.getRentHouseDetail().getTitle() != null) {
                                titleTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getTitle());
                            }
                                // In both rent modes a successful load hides the buy row and the
                                // order button.
                                buyLinear.setVisibility(View.GONE);
                                orderTv.setVisibility(View.GONE);
                                lianxiTv.setText("联系经纪人");



                            centerTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getTitle());

                            // Here "&" separators are removed outright, e.g. "A&B" becomes "AB";
                            // the other three modes replace them with a space, giving "A B".
                            String peitao = chuzuHouseDetailEntity.getRentHouseDetail().getFicilities().replace("&","");
                            Log.e("peitao",peitao);
                            peitaoTv.setText(peitao);
                            decTv.setText(chuzuHouseDetailEntity.getRentHouseDetail().getDescription());
                            if (!imgStr.equals("")) {
                                // Build_IMG entries are joined by "&", and the "|卧室|小区图片" text is
                                // stripped from each. Example: "u1|卧室|小区图片&u2" gives ["u1", "u2"].
                                // String.split drops trailing empty parts, so "u1&u2&" also gives
                                // two entries.
                                String[] img = imgStr.split("&");
                                Log.e("alenth", img.length + img[0]);
                                for (int i = 0; i < img.length; i++) {
                                    date.add(img[i].replace("|卧室|小区图片", ""));
                                }
                                // date is a new list on each load, so the adapter receives only the
                                // URLs parsed from this response.
                                if (date.size() > 0) {
                                    // A new adapter is built per load rather than notifying the
                                    // old one, because the old one holds the previous list.
                                    adapter = new MyAdapter(date, DatingDetailActivity.this);
                                    viewPager.setAdapter(adapter);
                                }
                            }
                        }

                    }else {
                        // Dating rent mode: the same fields come from getDatingRentHouseDetail,
                        // with the address taken from a single Dizhi value instead of three joined
                        // parts.
                        rentEntity = new Gson().fromJson(response, DatingRentEntity.class);
                        if (Result.YES.equals(rentEntity.getMessage().getStatus())) {
                            priceTv.setText(rentEntity.getDatingRentHouseDetail().getPrice() + "元/月");
                            fangxingTv.setText(rentEntity.getDatingRentHouseDetail().getHouse_TYPE());
                            mianjiTv.setText(rentEntity.getDatingRentHouseDetail().getBuild_AREA() + "㎡");

                            idTv.setText(rentEntity.getDatingRentHouseDetail().getId());

                            loucengTv.setText(rentEntity.getDatingRentHouseDetail().getTop_FLOOR());
                            chaoxiangTv.setText(rentEntity.getDatingRentHouseDetail().getDirection());
                            addrTv.setText(rentEntity.getDatingRentHouseDetail().getDizhi());
                            phone=rentEntity.getDatingRentHouseDetail().getTelephone()+"";
                            phoneTv.setText(phone);
                            danjiaTv.setVisibility(View.GONE);
                            danjiaTv1.setVisibility(View.GONE);
                            zhuangxiuTv.setText(rentEntity.getDatingRentHouseDetail().getFitment());
                            useTv.setText(rentEntity.getDatingRentHouseDetail().getWuye());
                            nameTv.setText(rentEntity.getDatingRentHouseDetail().getLinkman());
                            chanquanTv.setText(rentEntity.getDatingRentHouseDetail().getPay_TYPE());
                            chanquanTv1.setText("付款方式:");

                            //判断审核
                shenheTv.setVisibility(View.GONE);
                            String imgStr = rentEntity.getDatingRentHouseDetail().getBuild_IMG();
                            if (rentEntity.getDatingRentHouseDetail().getTitle() != null) {
                                titleTv.setText(rentEntity.getDatingRentHouseDetail().getTitle());
                            }

                                buyLinear.setVisibility(View.GONE);
                                orderTv.setVisibility(View.GONE);
                                lianxiTv.setText("联系经纪人");

                            centerTv.setText(rentEntity.getDatingRentHouseDetail().getTitle());
                            peitaoTv.setText(rentEntity.getDatingRentHouseDetail().getFicilities().replace("&"," "));
                            decTv.setText(rentEntity.getDatingRentHouseDetail().getDescription());
                            // Same image parsing as the own-rent branch: split on "&", strip the
                            // label text, then build a new adapter.
                            if (!imgStr.equals("")) {
                                String[] img = imgStr.split("&");
                                Log.e("alenth", img.length + img[0]);
                                for (int i = 0; i < img.length; i++) {
                                    date.add(img[i].replace("|卧室|小区图片", ""));
                                }
                                if (date.size() > 0) {
                                    adapter = new MyAdapter(date, DatingDetailActivity.this);
                                    viewPager.setAdapter(adapter);
                                }
                            }
                        }

                    }

                }
            });
        }else {
            // Sale modes show the order button before the request, and neither sale handler hides
            // it again.
            orderTv.setVisibility(View.VISIBLE);

            String urlString;
            // A non-null t selects the own-sale endpoint and MySaleHouseDetailEntity, otherwise
            // the dating sale endpoint and DatingDetailEntity; onResponse repeats the same test.
            if (t!=null){
                 urlString=Url.MY_SALE_DETAIL;
            }else {
                 urlString=Url.DATING_DETAIL;
            }
        OkHttpUtils.post().url(Url.BASE+urlString).addParams("citycode","tianjin").addParams("houseId",id).addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).build().execute(new StringCallback() {
            @Override
            public void  onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("dddddddddetail", response);
                if (t!=null){
                    saleHouseDetailEntity=new Gson().fromJson(response,MySaleHouseDetailEntity.class);
                    if (Result.YES.equals(saleHouseDetailEntity.getMessage().getStatus())){
                        // Sale price with the 万元 unit appended, e.g. 120 gives "120万元"; the
                        // S_PRICE unit price below gets "元/㎡".
                        priceTv.setText(saleHouseDetailEntity.getWxSaleHouse().getPrice()+"万元");
                        fangxingTv.setText(saleHouseDetailEntity.getWxSaleHouse().getHouse_TYPE());
                        mianjiTv.setText(saleHouseDetailEntity.getWxSaleHouse().getBuild_AREA()+"㎡");
                        idTv.setText(saleHouseDetailEntity.getWxSaleHouse().getId());
                        centerTv.setText(saleHouseDetailEntity.getWxSaleHouse().getTitle());
                        loucengTv.setText(saleHouseDetailEntity.getWxSaleHouse().getFloor());
                        chaoxiangTv.setText(saleHouseDetailEntity.getWxSaleHouse().getDirection());
                        // Address order here is district, second district, region, unlike the
                        // own-rent branch, which puts region first.
                        addrTv.setText(saleHouseDetailEntity.getWxSaleHouse().getDistrict()+saleHouseDetailEntity.getWxSaleHouse().getDistrict2()+saleHouseDetailEntity.getWxSaleHouse().getRegionname());
                        // phone is assigned directly in the sale modes, so it stays null if the
                        // response has no telephone.
                        phone=saleHouseDetailEntity.getWxSaleHouse().getTelephone();
                        phoneTv.setText(phone);
                        nameTv.setText(saleHouseDetailEntity.getWxSaleHouse().getLinkman());
                        useTv.setText(saleHouseDetailEntity.getWxSaleHouse().getWuye());
                        zhuangxiuTv.setText(saleHouseDetailEntity.getWxSaleHouse().getFitment());
                        chanquanTv.setText(saleHouseDetailEntity.getWxSaleHouse().getHouse_PROP());
                        String imgStr = saleHouseDetailEntity.getWxSaleHouse().getBuild_IMG();
                        if (saleHouseDetailEntity.getWxSaleHouse().getTitle()!=null){
                            titleTv.setText(saleHouseDetailEntity.getWxSaleHouse().getTitle());
                        }
                        danjiaTv.setText(saleHouseDetailEntity.getWxSaleHouse().getS_PRICE()+"元/㎡");
                     // If_REAL "1" marks the listing as verified and shows "已审核"; any other value
                     // hides that badge and the buy row.
                     if (saleHouseDetailEntity.getWxSaleHouse().getIf_REAL().equals("1")){
                         shenheTv.setText("已审核");
                     }else {
                         shenheTv.setVisibility(View.GONE);
                         buyLinear.setVisibility(View.GONE);
                     }
                        peitaoTv.setText(saleHouseDetailEntity.getWxSaleHouse().getFicilities().replace("&"," "));
                        Log.e("nnnnn","mmmmmm");

                        chanquanTv.setText(saleHouseDetailEntity.getWxSaleHouse().getHouse_PROP());
                        decTv.setText(saleHouseDetailEntity.getWxSaleHouse().getDescription());
                        if (!imgStr.equals("")){
                            String [] img= imgStr.split("&");
                            Log.e("alenth",img.length+img[0]);
                            for (int i=0;i<img.length;i++){
                                date.add(img[i].replace("|卧室|小区图片",""));
                            }
                            if (date.size()>0){
                                adapter=new MyAdapter(date,DatingDetailActivity.this);
                                viewPager.setAdapter(adapter);
                            }

                        }



                        // Whatever the If_REAL result above, the own-sale mode ends with the buy
                        // row hidden and the contact text visible as "联系经纪人".
                        buyLinear.setVisibility(View.GONE);
                            lianxiTv.setText("联系经纪人");
                            lianxiTv.setVisibility(View.VISIBLE);


                    }
                }else {
                    // Dating sale mode: entity is assigned before the status test, so onClick can
                    // see a parsed entity even when the status is not Result.YES.
                    entity = new Gson().fromJson(response, DatingDetailEntity.class);
                    if (Result.YES.equals(entity.getMessage().getStatus())) {
                        priceTv.setText(entity.getDatingSaleHouse().getPrice() + "万元");
                        fangxingTv.setText(entity.getDatingSaleHouse().getHouse_TYPE());
                        mianjiTv.setText(entity.getDatingSaleHouse().getBuild_AREA() + "㎡");
                        idTv.setText(entity.getDatingSaleHouse().getId());
                        centerTv.setText(entity.getDatingSaleHouse().getTitle());
                        loucengTv.setText(entity.getDatingSaleHouse().getFloor());
                        chaoxiangTv.setText(entity.getDatingSaleHouse().getDirection());
                        addrTv.setText(entity.getDatingSaleHouse().getDistrict() + entity.getDatingSaleHouse().getDistrict2() + entity.getDatingSaleHouse().getRegionname());
                        phone = entity.getDatingSaleHouse().getTelephone();
                        phoneTv.setText(phone);
                        nameTv.setText(entity.getDatingSaleHouse().getLinkman());
                        useTv.setText(entity.getDatingSaleHouse().getWuye());
                        zhuangxiuTv.setText(entity.getDatingSaleHouse().getFitment());
                        chanquanTv.setText(entity.getDatingSaleHouse().getHouse_PROP());

                        String imgStr = entity.getDatingSaleHouse().getBuild_IMG();
                        if (entity.getDatingSaleHouse().getTitle() != null) {
                            titleTv.setText(entity.getDatingSaleHouse().getTitle());
                        }
                        danjiaTv.setText(entity.getDatingSaleHouse().getS_PRICE() + "元/㎡");
                        //判断审核
                    String shenhe=    entity.getDatingSaleHouse().getIf_REAL();
                        if (shenhe.equals("1")){
                            shenheTv.setText("已审核");
                        }else {
                            shenheTv.setVisibility(View.GONE);
                            buyLinear.setVisibility(View.GONE);
                        }
                        peitaoTv.setText(entity.getDatingSaleHouse().getFicilities().replace("&"," "));
                        Log.e("NNNNN","MMMMM");


                        chanquanTv.setText(entity.getDatingSaleHouse().getHouse_PROP());
                        decTv.setText(entity.getDatingSaleHouse().getDescription());
                        if (!imgStr.equals("")) {
                            String[] img = imgStr.split("&");
                            Log.e("alenth", img.length + img[0]);
                            for (int i = 0; i < img.length; i++) {
                                date.add(img[i].replace("|卧室|小区图片", ""));
                            }
                            if (date.size() > 0) {
                                adapter = new MyAdapter(date, DatingDetailActivity.this);
                                viewPager.setAdapter(adapter);
                            }
                        }
                        // Buy-row decision, traced: If_bought "0" with If_mine "1" shows contact
                        // and hides buy; If_bought "0", other If_mine and If_REAL "1" shows buy
                        // and hides contact; the same with another If_REAL hides both; any
                        // If_bought other than "0" shows contact with its current text and hides
                        // buy.
                        buy=entity.getIf_bought();

                        if (buy.equals("0")){
                           if (entity.getIf_mine().equals("1")){
                               buyLinear.setVisibility(View.GONE);
                               lianxiTv.setText("联系经纪人");
                               lianxiTv.setVisibility(View.VISIBLE);
                           }else {
                               lianxiTv.setVisibility(View.GONE);

                               if (shenhe.equals("1")){
                                   buyLinear.setVisibility(View.VISIBLE);
                               }else {
                                   buyLinear.setVisibility(View.GONE);
                               }

                           }
                     }else {
                           lianxiTv.setVisibility(View.VISIBLE);
                            buyLinear.setVisibility(View.GONE);
                            buyLinear.setVisibility(View.GONE);
                        }



                    }
                }
            }
        });
        }
    }
    /**
     * Reuses the intent that started this screen, so the new instance gets the same id, tag, t and
     * my and loads the same listing; the finished instance is destroyed and unregisters its
     * receiver.
     */
    private  void reStartActivity(){
        Intent intent=getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // These five views share onClick; rightTv is wired in onCreateData instead.
        buyLinear.setOnClickListener(this);
        backIv.setOnClickListener(this);
        callIv.setOnClickListener(this);
        orderTv.setOnClickListener(this);
        lianxiTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; an id not listed reaches default and does nothing.
        switch (view.getId()){
            case R.id.dating_detail_left:
                finish();
                break;
            case R.id.dating_detail_right:
                reStartActivity();
                break;
            case R.id.dating_detail_buy_linear:
                //跳转到经纪人的登录页面
                if (!BaseApplication.getApplication().isLogined()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("login", "login");
                    startActivity(intent);
                }else {
                    final CustomBaseDialog dialog=new CustomBaseDialog(this);
                    dialog.setTitle("购买房源");
                    // The dialog shows the balance held by BaseApplication and the one-yuan price;
                    // nothing is charged in this class.
                    dialog.setContent1("当前余额 "+BaseApplication.getApplication().getBalance()+"元");
                    dialog.setContent("仅需1元即可获取房主信息");
                    dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                        @Override
                        public void setYesOnclick() {
                            // Yes opens ZhifuRenzhengActivity with the dating sale id; entity is
                            // only set in the dating sale mode, which is also the only mode whose
                            // handler makes the buy row visible.
                            Intent intent=new Intent(DatingDetailActivity.this,ZhifuRenzhengActivity.class);
                            intent.putExtra("id",entity.getDatingSaleHouse().getId());
                            intent.putExtra("tag",tag);
                            startActivity(intent);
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
            case R.id.dating_detail_new_order_tv:
                // setCancelable(false) blocks back and outside taps, so this dialog closes only
                // when one of its button handlers dismisses it.
                final CreatOrderDialog dialog2=new CreatOrderDialog(this);
                dialog2.setTitle("创建订单");
                dialog2.setCancelable(false);
                dialog2.setContent("请选择您要创建的订单类型，我们将会为您提供不同的服务");
                dialog2.setCustomOnClickListener(new CreatOrderDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        // No listing loaded (the request is under way, failed or was refused): no
                        // listing id for the order, and the dialog stays open.
                        if ((entity == null || entity.getDatingSaleHouse() == null)
                                && (saleHouseDetailEntity == null || saleHouseDetailEntity.getWxSaleHouse() == null)) {
                            return;
                        }
                        // BuySaleLuruActivity receives the listing id chosen by the my rules
                        // below.
                        Intent intent = new Intent(DatingDetailActivity.this, BuySaleLuruActivity.class);
 // "my" names the entity that supplies the id. "my_sale_sale" and "my_xiajia_sale" read the my-sale
 // entity, the three "_rent" values read the my-rent entity, and the other listed values read the
 // dating sale entity. If my is set to an unlisted value, or my is null and tag is set, no id extra is added.
 if (my!=null){
     if (my.equals("my_sale_sale")){
         intent.putExtra("id",saleHouseDetailEntity.getWxSaleHouse().getId());
     }
     if (my.equals("my_buy_sale")) {
         intent.putExtra("id",entity.getDatingSaleHouse().getId());

     }
     if (my.equals("my_shenhe_doing")) {
         intent.putExtra("id",entity.getDatingSaleHouse().getId());
     }
     if (my.equals("my_shenhe_shenhe")) {
         intent.putExtra("id",entity.getDatingSaleHouse().getId());
     }
     if (my.equals("my_shenhe_weitongguo")) {
         intent.putExtra("id",entity.getDatingSaleHouse().getId());
}
     if (my.equals("my_xiajia_sale")) {
         intent.putExtra("id",saleHouseDetailEntity.getWxSaleHouse().getId());
     }

     if (my.equals("my_sale_rent")){
         intent.putExtra("id",chuzuHouseDetailEntity.getRentHouseDetail().getId());
     }
     if (my.equals("my_buy_rent")){
         intent.putExtra("id",chuzuHouseDetailEntity.getRentHouseDetail().getId());
     }
     if (my.equals("my_xiajia_rent")){
         intent.putExtra("id",chuzuHouseDetailEntity.getRentHouseDetail().getId());
     }
 }else if (tag==null){
         intent.putExtra("id", entity.getDatingSaleHouse().getId());
 }
                        startActivity(intent);
                        dialog2.dismiss();
                    }

                    @Override
                    public void setNoOnclick() {
                        // No opens ZhuangxiuLuruActivity without passing any listing id.
                        Intent intent = new Intent(DatingDetailActivity.this, ZhuangxiuLuruActivity.class);
                        startActivity(intent);

                        dialog2.dismiss();

                    }

                    @Override
                    public void setCancel() {
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            case R.id.dating_detail_lianxifangzhu_tv:
                // Contact button: my "my_buy_sale" opens HouseManActivity for the listing, and any
                // other non-null my shows a call dialog.
                if (my!=null){
                    if (my.equals("my_buy_sale")) {
                            Intent intent = new Intent(DatingDetailActivity.this, HouseManActivity.class);
                        intent.putExtra("id",entity.getDatingSaleHouse().getId());
                        startActivity(intent);
                    }else {
                        final CustomeCallDialog dialog1 = new CustomeCallDialog(this);
                        // This dialog shows and dials the number from BaseApplication.getMobile(),
                        // not the listing's phone used by callIv.
                        dialog1.setContent(BaseApplication.getApplication().getMobile()+"");
                        dialog1.setTitle("拨打电话");
                        dialog1.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                            @Override
                            public void setYesOnclick() {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + BaseApplication.getApplication().getMobile());
                                intent.setData(data);
                                // ACTION_CALL needs CALL_PHONE. Without the grant this asks for it and
                                // returns before starting the call; the dialog stays open for another tap.
                                if (ActivityCompat.checkSelfPermission(DatingDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    PermissionGen.with(DatingDetailActivity.this).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request();
                                    return;
                                }
                                startActivity(intent);
                                dialog1.dismiss();

                            }

                            @Override
                            public void setNoOnclick() {
                                dialog1.dismiss();
                            }
                        });

                        dialog1.show();
                    }
                } else {
                // With my null, only the dating sale mode (tag null) reacts: If_mine "0" opens
                // HouseManActivity and any other value shows the call dialog; with tag set the
                // click does nothing.
                if (tag==null){
                    if (entity.getIf_mine().equals("0")){
                        Intent intent = new Intent(DatingDetailActivity.this, HouseManActivity.class);
                        intent.putExtra("id",entity.getDatingSaleHouse().getId());
                        startActivity(intent);
                    }else {
                        final CustomeCallDialog dialog1 = new CustomeCallDialog(this);
                        dialog1.setContent(BaseApplication.getApplication().getMobile()+"");
                        dialog1.setTitle("拨打电话");
                        dialog1.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                            @Override
                            public void setYesOnclick() {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + BaseApplication.getApplication().getMobile());
                                intent.setData(data);
                                if (ActivityCompat.checkSelfPermission(DatingDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    PermissionGen.with(DatingDetailActivity.this).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request();
                                    return;
                                }
                                startActivity(intent);
                                dialog1.dismiss();

                            }

                            @Override
                            public void setNoOnclick() {
                                dialog1.dismiss();
                            }
                        });

                        dialog1.show();
                    }
                }
                }
                break;
            case R.id.dating_detail_call_iv:
                // callIv dials the listing's phone from the latest load; phone+"" shows "null"
                // when nothing has loaded yet, and back or outside taps cannot close this dialog.
                final CustomeCallDialog dialog = new CustomeCallDialog(this);
                dialog.setContent(phone+"");
                dialog.setCancelable(false);
                dialog.setTitle("拨打电话");
                dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" +phone);
                        intent.setData(data);
                        // Same permission rule as above: without CALL_PHONE it is asked for, the
                        // dialog stays open and nothing is dialed.
                        if (ActivityCompat.checkSelfPermission(DatingDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionGen.with(DatingDetailActivity.this).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request();
                            return;
                        }
                        startActivity(intent);
                        dialog.dismiss();

                    }

                    @Override
                    public void setNoOnclick() {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 适配器
     */
    class MyAdapter extends PagerAdapter {
        int pos;

        public int getPos() {

            return pos;

        }

        /**
         * Held by reference: it is the date list of the load that created this adapter, and later
         * loads build a new list and a new adapter instead of changing this one.
         */
        ArrayList<String> data;

        Context context;



        public MyAdapter(ArrayList<String> data, Context context ) {

            this.data = data;

            this.context = context;

        }

        @Override

        public int getCount() {

            // One page per URL; an empty list gives an empty pager.
            return data.size();

        }

        @Override

        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself as the key, so identity is the right
            // match.
            return view == object;

        }

        @Override

        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with attachToRoot false and added by hand below, because the pager needs
            // this exact view returned as the page object.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_dating_detail_item, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.dating_detail_item_iv);

            TextView textview = (TextView) view.findViewById(R.id.dating_detail_item_tv);

            // The page counter is 1-based: position 0 of 3 URLs shows "1/3".
            textview.setText((position + 1) + "/" + data.size());
            Log.e("cccccc","ccccc"+ data.size());
            Log.e("ddddddd",data.get(position)+"<<");
            // A null entry skips loading and leaves the ImageView empty.
            if (data.get(position) != null) {

                // Picasso loads asynchronously, so the page appears first and the image fills in
                // when it arrives.
                Picasso.with(DatingDetailActivity.this).load("" + data.get(position)).into(imageView);

            }


            // The pager expects instantiateItem to add the page view to the container itself.
            container.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return view;

        }

        @Override

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view balances addView in instantiateItem; without it, pages
            // scrolled away would stay in the container.
            View view = (View) object;

            container.removeView(view);

        }

    }
    /**
     * Reloads the current listing when the "Houseman" broadcast arrives; requestData reuses the
     * same id and mode extras, so the screen refreshes in place.
     */
    class DatingBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            requestData();
        }
    }
}
