/*
 * Lists houses from the DATING_LIST endpoint with SRC_TYPE "rent" and lets the user narrow them
 * through four drop-down popups: a two-level district and street picker, price, mianji and huxing.
 * Each choice in a popup writes one of the shared filter strings (strict1, strict2, price, area,
 * huxing), clears the shared list and calls requestData. requestData posts every filter at once
 * and puts a fresh MyAdapter over the returned first page. Pull-to-refresh repeats requestData,
 * while pull-up calls requestData1, which bumps page and appends the next page to the same list.
 * The district names are fetched once when the popups are built, picking a district loads its
 * streets into a second ListView, and a receiver registered in initData and unregistered in
 * onDestroy hides the no-network panel.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.customviews.PullToRefreshLayout;
import com.zensaza.allhouseagent.entity.AreaEntity;
import com.zensaza.allhouseagent.entity.DatingEntity;
import com.zensaza.allhouseagent.utils.NetWorkUsefulUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the click listener for every tab and for every option row in the price,
 * mianji and huxing popups, so onClick dispatches on view id. The fields below are the state
 * shared by those handlers, by the row listeners inside AreaAdapter and StrictAdapter, and by the
 * two request methods. A filter set anywhere is therefore seen by the next request, whichever path
 * sends it.
 */
public class DatingChuzuFragment extends BaseFragment implements View.OnClickListener {


    //区域联动的弹框（dating_sale_area_pop.xml）
    PopupWindow strictPop;
    //价格
    PopupWindow pricePop;
    //面积
    PopupWindow popupWindow;
    //户型
    PopupWindow huxingPop;

    //一级列表
    ListView areaListview;

    //二级列表
    ListView strictListview;

    //一级数据适配器
    AreaAdapter areaAdapter;

    //二级数据适配器
    StrictAdapter strictAdapter;

    //一级数据的集合
    ArrayList<AreaEntity> areaList;

    //二级数据集合
    ArrayList<AreaEntity> strictList;

    //下划线
    ImageView lineIv;

    //区域
    TextView areaTv;

    ImageView areaIv;

    //面积
    TextView mianjiTv;

    //价格
    TextView priceTv;

    //户型
    TextView huxingTv;

    /**
     * Labels of the nine mianji rows. The matching onClick case paints the chosen label
     * homeSelectColor and every other label textColor07, so exactly one of them is highlighted
     * after each choice made while the popup is open.
     */
    TextView mianjiBuxianTv;
    TextView mianjiTv1;
    TextView mianjiTv2;
    TextView mianjiTv3;
    TextView mianjiTv4;
    TextView mianjiTv5;
    TextView mianjiTv6;
    TextView mianjiTv7;
    TextView mianjiTv8;

    /**
     * Panel shown when no network is active. Only showNetLinear changes it, called from initData
     * and from NetBroadCast.
     */
    LinearLayout netLinear;

    /**
     * Panel shown when a first-page load succeeds but returns no rows. It is hidden again only
     * after a later non-empty first page, not by requestData1.
     */
    LinearLayout houseLinear;

    //面积的linear
    LinearLayout mianjiLinear1;
    LinearLayout mianjiLinear2;
    LinearLayout mianjiLinear3;
    LinearLayout mianjiLinear4;
    LinearLayout mianjiLinear5;
    LinearLayout mianjiLinear6;
    LinearLayout mianjiLinear7;
    LinearLayout mianjiLinear8;
    LinearLayout mianjiLinear9;

    //面积的iamgeview
    ImageView mianjiIv;

    //价格
    ImageView priceIv;

    //户型
    ImageView huxingIv;
    //面积的framelayout
    FrameLayout mianjiFrame;

    //价格的linear
    LinearLayout priceLinear1;
    LinearLayout priceLinear2;
    LinearLayout priceLinear3;
    LinearLayout priceLinear4;
    LinearLayout priceLinear5;
    LinearLayout priceLinear6;
    LinearLayout priceLinear7;
    LinearLayout priceLinear8;
    LinearLayout priceLinear9;

    //价格的文字
    TextView priceBuxian;
    TextView priceTv1;
    TextView priceTv2;
    TextView priceTv3;
    TextView priceTv4;
    TextView priceTv5;
    TextView priceTv6;
    TextView priceTv7;
    TextView priceTv8;

    //价格的framelayout
    FrameLayout priceFrame;

    //户型的linear
    LinearLayout huxingLinear1;
    LinearLayout huxingLinear2;
    LinearLayout huxingLinear3;
    LinearLayout huxingLinear4;
    LinearLayout huxingLinear5;
    LinearLayout huxingLinea6;
    //户型的文字
    TextView shiBuxianTV;
    TextView shiTv1;
    TextView shiTv2;
    TextView shiTv3;
    TextView shiTv4;
    TextView shiTv5;

    FrameLayout huxingFrame;

    /**
     * The listing ListView. Each successful load gives it a new MyAdapter instead of updating the
     * old one in place.
     */
    ListView listview;

    /**
     * Rows behind the listing ListView. requestData replaces this reference with the server's
     * list, requestData1 appends copies to it, and the filter handlers clear it in place. Because
     * the current adapter holds the same reference, clearing it followed by notifyDataSetChanged
     * empties the screen until the response arrives.
     */
    ArrayList<DatingEntity.DatingHouseListBean> list;
    /**
     * Sent as AREA. Like price and huxing below, it starts as "" and is overwritten by the
     * matching popup row, with the 不限 row writing "" back, so that choice restores the starting
     * state.
     */
    String area = "";
    String price = "";
    String huxing = "";
    /**
     * strict1 is sent as DISTRICT and holds the name picked in the first-level list. strict2 is
     * sent as REGION and holds the street from the second-level list, seeded in initView. Choosing
     * 不限 empties both, and picking a new district leaves strict2 unchanged until a street row is
     * tapped.
     */
    String strict1 = "";
    String strict2 = "";

    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Last parsed response. Each requestData and requestData1 callback overwrites it, so it
     * reflects whichever response arrived last.
     */
    private DatingEntity datingEntity;
    /**
     * Null until the first non-empty response, which is why requestData checks it before
     * notifying. After that, every successful load replaces it with a new MyAdapter.
     */
    MyAdapter adapter;

    /**
     * Page number of the last page asked for. requestData1 increments it before sending, and
     * requestData sets it back to 1 only when a non-empty first page arrives.
     */
    int page = 1;

    String search;

    /**
     * The three lists are allocated before the popups are built because strictPop starts the
     * district request, whose asynchronous callback appends to areaList. The filter handlers also
     * call list.size() as soon as a popup row is tapped. The popups' dismiss listeners use the tab
     * TextViews, which are assigned in initView, so those must be set before a tap reaches them.
     */
    @Override
    protected void getBundles() {
        areaList = new ArrayList<>();
        strictList = new ArrayList<>();
        list = new ArrayList<>();
        strictPop();
        areaPop();
        pricePop();
        huxingPop();
    }

    /**
     * Builds the mianji popup. Its nine option rows all route to this fragment's onClick, where
     * each row id is mapped to an AREA string. The popup fills the screen both ways and is shown
     * by the mianji tab.
     */
    private void areaPop(){
        View areaView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_mianji_pop,null);
        popupWindow = new PopupWindow(areaView,  ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Passing true to the constructor is overridden here, so the popup is not focusable. The
        // BitmapDrawable background set on the next line is what the existing note relies on for
        // outside taps.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        mianjiLinear1 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_050_linear);
        mianjiLinear2 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_57_linear);
        mianjiLinear3 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_79_linear);
        mianjiLinear4 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_911_linear);
        mianjiLinear5 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_13_linear);
        mianjiLinear6 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_35_linear);
        mianjiLinear7 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_152_linear);
        mianjiLinear8 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_200_linear);
        mianjiLinear9 = (LinearLayout) areaView.findViewById(R.id.mianji_pop_buxian_linear);
        mianjiBuxianTv = (TextView) areaView.findViewById(R.id.mianji_pop_buxian_tv);
        mianjiTv1 = (TextView) areaView.findViewById(R.id.mianji_pop_tv1);
        mianjiTv2 = (TextView) areaView.findViewById(R.id.mianji_pop_tv2);
        mianjiTv3 = (TextView) areaView.findViewById(R.id.mianji_pop_tv3);
        mianjiTv4 = (TextView) areaView.findViewById(R.id.mianji_pop_tv4);
        mianjiTv5 = (TextView) areaView.findViewById(R.id.mianji_pop_tv5);
        mianjiTv6 = (TextView) areaView.findViewById(R.id.mianji_pop_tv6);
        mianjiTv7 = (TextView) areaView.findViewById(R.id.mianji_pop_tv7);
        mianjiTv8 = (TextView) areaView.findViewById(R.id.mianji_pop_tv8);

        mianjiLinear1.setOnClickListener(this);
        mianjiLinear2.setOnClickListener(this);
        mianjiLinear3.setOnClickListener(this);
        mianjiLinear4.setOnClickListener(this);
        mianjiLinear5.setOnClickListener(this);
        mianjiLinear6.setOnClickListener(this);
        mianjiLinear7.setOnClickListener(this);
        mianjiLinear8.setOnClickListener(this);
        mianjiLinear9.setOnClickListener(this);

        mianjiFrame = (FrameLayout) areaView.findViewById(R.id.dating_sale_mianji_pop_frame);
        // The option rows have their own listeners and consume their clicks, so this fires only
        // for taps elsewhere in the popup. It greys the mianji tab because the tab was highlighted
        // when the popup opened, then closes the popup.
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the two-level location popup and fetches the district names from AREA_SELECT once.
     * The first ListView gets its adapter only when that response arrives, so it stays empty until
     * then, and a failed request leaves it empty for the life of the fragment.
     */
    private void strictPop(){
        View strictView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_area_pop,null);
        strictPop = new PopupWindow(strictView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        strictPop.setFocusable(false);
        strictPop.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        areaListview = (ListView) strictView.findViewById(R.id.area_pop_area_listview);
        strictListview = (ListView) strictView.findViewById(R.id.area_pop_strict_listview);

        // The request is posted with no parameters. The callback fills the fragment's areaList,
        // which is why getBundles creates that list first.
        OkHttpUtils.post().url(Url.AREA_SELECT).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Expects an object whose "data" holds an "area" array of objects, each with an
                // "area" string. A missing key throws JSONException, which is printed. areaAdapter
                // is then never created, although 不限 and any entries parsed before the failure
                // stay in areaList.
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.getJSONObject("data");
                    JSONArray area = data.getJSONArray("area");
                    int len = area.length();
                    // The 不限 entry goes in before the server's names, so index 0 always clears the
                    // location filter. AreaAdapter's check logic looks for exactly this text. If
                    // the server also returns 不限, removeDuplicate drops that later copy and keeps
                    // this one at index 0.
                    AreaEntity entity01 = new AreaEntity();
                    entity01.setArea("不限");
                    areaList.add(entity01);
                    for(int i = 0;i<len;i++){
                        JSONObject object1 = area.getJSONObject(i);
                        AreaEntity entity = new AreaEntity();
                        entity.setArea(object1.getString("area"));
                        areaList.add(entity);
                        Log.e("kkkkkkkkkkkk",object1.getString("area")+">>>>");
                    }
                    //移除重复数据
                    removeDuplicate(areaList);
                    Log.e("remove",areaList.size()+">>>");
                    // The adapter holds areaList itself, not a copy, so the check states
                    // AreaAdapter sets are stored on these same AreaEntity objects.
                    areaAdapter = new AreaAdapter(getActivity(),areaList);
                    areaListview.setAdapter(areaAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each popup is a separate window attached to the activity, so any that is still showing is
     * dismissed here. The receiver registered in initData is then unregistered. unregisterReceiver
     * throws IllegalArgumentException if that registration never happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(strictPop.isShowing()){
            strictPop.dismiss();
        }
        if(pricePop.isShowing()){
            pricePop.dismiss();
        }
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        if(huxingPop.isShowing()){
            huxingPop.dismiss();
        }
        getActivity().unregisterReceiver(netBroadCast);

    }


    /**
     * Builds the huxing popup with six option rows handled in onClick. Unlike the price and mianji
     * popups, its close-on-tap listener sits on huxingFrame rather than the root view, so only
     * taps inside that frame but outside the rows close it.
     */
    private void huxingPop(){
        View huxingView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_huxing_pop,null);
        huxingPop = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        huxingPop.setFocusable(false);
        huxingPop.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        huxingLinear1 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_yishi_linear);
        huxingLinear2 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_ershi_linear);
        huxingLinear3 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_sanshi_linear);
        huxingLinear4 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_sishi_linear);
        huxingLinear5 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_wushi_linear);
        huxingLinea6 = (LinearLayout) huxingView.findViewById(R.id.huxing_pop_buxian_linear);
        shiTv1 = (TextView) huxingView.findViewById(R.id.shi_pop_tv1);
        shiTv2 = (TextView) huxingView.findViewById(R.id.shi_pop_tv2);
        shiTv3 = (TextView) huxingView.findViewById(R.id.shi_pop_tv3);
        shiTv4 = (TextView) huxingView.findViewById(R.id.shi_pop_tv4);
        shiTv5 = (TextView) huxingView.findViewById(R.id.shi_pop_tv5);
        shiBuxianTV = (TextView) huxingView.findViewById(R.id.shi_pop_buxian);

        huxingLinear1.setOnClickListener(this);
        huxingLinear2.setOnClickListener(this);
        huxingLinear3.setOnClickListener(this);
        huxingLinear4.setOnClickListener(this);
        huxingLinear5.setOnClickListener(this);
        huxingLinea6.setOnClickListener(this);

        huxingFrame = (FrameLayout) huxingView.findViewById(R.id.dating_sale_huxing_pop_frame);
        // Greys the huxing tab before dismissing, because opening the popup from its tab painted
        // the tab homeSelectColor.
        huxingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if(huxingPop.isShowing()){
                    huxingPop.dismiss();
                }
            }
        });


    }
    /**
     * Builds the price popup from dating_chuzu_price_pop. It has nine option rows, one for 不限 and
     * eight ranges, and the last two rows use the generic ids price_pop_linear7 and
     * price_pop_linear8.
     */
    private void pricePop(){
        View priceView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_chuzu_price_pop,null);
        pricePop = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pricePop.setFocusable(false);
        pricePop.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        // The numbers in these row ids do not match the PRICE strings that onClick sends for them;
        // for example, price_pop_0_100_linear sends "0-500". The strings in onClick decide what
        // the server receives.
        priceLinear1 = (LinearLayout) priceView.findViewById(R.id.price_pop_buxian_linear);
        priceLinear2 = (LinearLayout) priceView.findViewById(R.id.price_pop_0_100_linear);
        priceLinear3 = (LinearLayout) priceView.findViewById(R.id.price_pop_100_150_linear);
        priceLinear4 = (LinearLayout) priceView.findViewById(R.id.price_pop_150_200_linear);
        priceLinear5 = (LinearLayout) priceView.findViewById(R.id.price_pop_200_300_linear);
        priceLinear6 = (LinearLayout) priceView.findViewById(R.id.price_pop_300_500_linear);
        priceLinear7 = (LinearLayout) priceView.findViewById(R.id.price_pop_500_add_linear);
        priceLinear8 = (LinearLayout) priceView.findViewById(R.id.price_pop_linear7);
        priceLinear9 = (LinearLayout) priceView.findViewById(R.id.price_pop_linear8);
        priceBuxian = (TextView) priceView.findViewById(R.id.price_pop_buxian_tv);
        priceTv1 = (TextView) priceView.findViewById(R.id.price_pop_tv1);
        priceTv2 = (TextView) priceView.findViewById(R.id.price_pop_tv2);
        priceTv3 = (TextView) priceView.findViewById(R.id.price_pop_tv3);
        priceTv4 = (TextView) priceView.findViewById(R.id.price_pop_tv4);
        priceTv5 = (TextView) priceView.findViewById(R.id.price_pop_tv5);
        priceTv6 = (TextView) priceView.findViewById(R.id.price_pop_tv6);
        priceTv7 = (TextView) priceView.findViewById(R.id.price_pop_tv7);
        priceTv8 = (TextView) priceView.findViewById(R.id.price_pop_tv8);

        priceLinear1.setOnClickListener(this);
        priceLinear2.setOnClickListener(this);
        priceLinear3.setOnClickListener(this);
        priceLinear4.setOnClickListener(this);
        priceLinear5.setOnClickListener(this);
        priceLinear6.setOnClickListener(this);
        priceLinear7.setOnClickListener(this);
        priceLinear8.setOnClickListener(this);
        priceLinear9.setOnClickListener(this);

        priceFrame = (FrameLayout) priceView.findViewById(R.id.dating_sale_price_pop_frame);
        // Like the mianji popup, the listener is on the root view, so any tap not consumed by an
        // option row greys the price tab and closes the popup.
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if(pricePop.isShowing()){
                    pricePop.dismiss();
                }
            }
        });


    }

    @Override
    protected void initData() {
        // Hides the no-network panel when the Home1 broadcast arrives. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Home1");
        getActivity().registerReceiver(netBroadCast, filter);
        // Checks connectivity once at this moment. After that the panel is hidden only by another
        // call here or by the Home1 broadcast. netLinear comes from initView, so this relies on
        // initView having run before it.
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())){
            showNetLinear(true);
        }else {
            showNetLinear(false);
        }
    }

    /**
     * Loads page 1 with all current filters. On a non-empty answer it replaces both list and
     * adapter and resets page, so the next pull-up asks for page 2. An empty answer shows
     * houseLinear and keeps the old adapter, so after a filter click the just-cleared list stays
     * on screen. A failed request changes nothing.
     */
    private void requestData(){

        // Filter clicks clear list, the adapter's data, before calling here: the ListView is told at once.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        // currPageNum is always "1" here, whatever page holds. REGION carries strict2, the street,
        // and DISTRICT carries strict1, the district, while citycode and SRC_TYPE are fixed
        // literals.
        OkHttpUtils.post().url(Url.BASE + Url.DATING_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", "1")
                .addParams("SRC_TYPE", "rent")
                .addParams("REGION", strict2)
                .addParams("DISTRICT", strict1)
                .addParams("AREA", area)
                .addParams("PRICE", price)
                .addParams("HOUSE_TYPE", huxing)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                // Gson parses the whole body into DatingEntity. A status other than Result.YES
                // leaves list, adapter and both panels exactly as they were.
                datingEntity = new Gson().fromJson(response, DatingEntity.class);
                if (Result.YES.equals(datingEntity.getMessage().getStatus())) {
                    if (datingEntity.getDatingHouseList().size() > 0) {
                        // The cast requires the parsed list to be an ArrayList. From here on list
                        // points at the server's own list, so requestData1 appends to it and the
                        // filter handlers clear it.
                        list = (ArrayList<DatingEntity.DatingHouseListBean>) datingEntity.getDatingHouseList();
                        adapter = new MyAdapter(getActivity(), list);
                        listview.setAdapter(adapter);
                        page = 1;
                        showHouseLinear(false);

                        // Every non-empty first page writes an empty "content" preference.
                        // commit() writes it synchronously before the callback returns.
                        SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
                        editor.putString("content","");
                        editor.commit();
                    } else {
                        showHouseLinear(true);
                    }
                }
            }
        });

    }

    /**
     * Fetches the next page with the same filters and appends it to list. page is incremented
     * before the request is sent and stays incremented whatever the response, so repeated pull-ups
     * keep asking for higher pages even after an empty one.
     */
    private void requestData1(){
        page ++;
        OkHttpUtils.post().url(Url.BASE + Url.DATING_LIST)
                .addParams("sessionkey", BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", page + "")
                .addParams("SRC_TYPE", "rent")
                .addParams("REGION", strict2)
                .addParams("DISTRICT", strict1)
                .addParams("AREA", area)
                .addParams("PRICE", price)
                .addParams("HOUSE_TYPE", huxing)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                // Logs the raw body of every page loaded this way.
                Log.e("fffffffff", response);
                datingEntity = new Gson().fromJson(response, DatingEntity.class);
                if (Result.YES.equals(datingEntity.getMessage().getStatus())) {
                    // Unlike requestData, a null list is checked here and ignored. An empty list
                    // only shows the 没有更多了 toast and leaves the rows already shown untouched.
                    if(datingEntity.getDatingHouseList() != null) {
                        if (datingEntity.getDatingHouseList().size() > 0) {
                            for (int i = 0; i < datingEntity.getDatingHouseList().size(); i++) {
                                // Each bean is copied field by field into a new object, and only
                                // these twelve fields carry over. A field added to
                                // DatingHouseListBean must also be copied here, or appended rows
                                // will lack it while first-page rows have it.
                                DatingEntity.DatingHouseListBean entity = new DatingEntity.DatingHouseListBean();
                                entity.setUrl(datingEntity.getDatingHouseList().get(i).getUrl());
                                entity.setTop_FLOOR(datingEntity.getDatingHouseList().get(i).getTop_FLOOR());
                                entity.setFloor(datingEntity.getDatingHouseList().get(i).getFloor());
                                entity.setTitle(datingEntity.getDatingHouseList().get(i).getTitle());
                                entity.setShop_ID(datingEntity.getDatingHouseList().get(i).getShop_ID());
                                entity.setBuild_AREA(datingEntity.getDatingHouseList().get(i).getBuild_AREA());
                                entity.setDirection(datingEntity.getDatingHouseList().get(i).getDirection());
                                entity.setHouse_TYPE(datingEntity.getDatingHouseList().get(i).getHouse_TYPE());
                                entity.setId(datingEntity.getDatingHouseList().get(i).getId());
                                entity.setIf_REAL(datingEntity.getDatingHouseList().get(i).getIf_REAL());
                                entity.setRegionname(datingEntity.getDatingHouseList().get(i).getRegionname());
                                entity.setPrice(datingEntity.getDatingHouseList().get(i).getPrice());

                                list.add(entity);
                            }

                            // A new adapter over the same grown list replaces the old one. Setting
                            // an adapter resets the scroll position, so setSelection then jumps
                            // back to the join between old and new rows.
                            adapter = new MyAdapter(getActivity(), list);
                            listview.setAdapter(adapter);
                            // With 10 rows shown and 10 new ones appended, size is 20 and the
                            // selection is 20 - 10 - 1 = 9, the last row of the previous page, so
                            // the first new row sits just below it.
                            listview.setSelection(list.size() - datingEntity.getDatingHouseList().size() - 1);
                        } else {
                            ToastCommonUtils.showCommonToast(getActivity(),"没有更多了");
                        }
                    }
                }
            }
        });

    }

    /**
     * Binds DatingHouseListBean rows to fragment_dating_chuzu_item. Counts, items and ids come
     * from data, the list reference passed in, and the id of a row is just its position.
     */
    class MyAdapter extends BaseAdapter{

        Context context;
        ArrayList<DatingEntity.DatingHouseListBean> data;

        public MyAdapter(Context context, ArrayList<DatingEntity.DatingHouseListBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MyHolder holder;
            // Views inflated here keep their MyHolder as tag, so a recycled view reuses the
            // looked-up children instead of calling findViewById again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fragment_dating_chuzu_item, viewGroup, false);
                holder = new MyHolder();
                holder.titleTv = (TextView) view.findViewById(R.id.dating_chuzu_item_title_tv);
                holder.areaTv1 = (TextView) view.findViewById(R.id.dating_chuzu_item_area_tv1);
                holder.areaTv2 = (TextView) view.findViewById(R.id.dating_chuzu_item_area_tv2);
                holder.areaTv3 = (TextView) view.findViewById(R.id.dating_chuzu_item_area_tv3);
                holder.shenheTv = (TextView) view.findViewById(R.id.dating_chuzu_item_shenhe_status_tv);
                holder.sizeTv = (TextView) view.findViewById(R.id.dating_chuzu_item_size_tv);
                holder.addrTv = (TextView) view.findViewById(R.id.dating_chuzu_item_addr_tv);
                holder.priceTv = (TextView) view.findViewById(R.id.dating_chuzu_item_price_tv);
                holder.imageView = (ImageView) view.findViewById(R.id.dating_chuzu_item_logo);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.dating_chuzu_item_linear);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }

            DatingEntity.DatingHouseListBean entity = data.get(i);
            // Picasso cancels any earlier load aimed at the same recycled ImageView before
            // starting this one, so a row reused during a fast scroll does not end up with the
            // previous row's image.
            Picasso.with(context).load(entity.getUrl()).into(holder.imageView);
            // The monthly price and the area get their units by string concatenation. The floor,
            // direction and huxing texts are set as the getters return them.
            holder.priceTv.setText(entity.getPrice() + "元/月");
            //楼层
            holder.areaTv3.setText(entity.getFloor());
            //朝向
            holder.areaTv2.setText(entity.getDirection());
            // A null title is shown as empty text rather than the word "null" that concatenation
            // would produce.
            if(entity.getTitle() != null) {
                holder.titleTv.setText(entity.getTitle() + "");
            } else {
                holder.titleTv.setText("");
            }
            holder.addrTv.setText(entity.getRegionname());
            holder.sizeTv.setText(entity.getBuild_AREA()+"㎡");
            //户型
            holder.areaTv1.setText(entity.getHouse_TYPE());

            // A new listener is set on every bind so the captured position i matches the row now
            // shown. The id is read from the fragment's list at that position, and "chuzu" is
            // passed as the tag extra to DatingDetailActivity.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DatingDetailActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tag","chuzu");
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Caches the child views of one listing row so getView can rebind a recycled row without
     * lookups.
     */
    class MyHolder{
        TextView titleTv;
        TextView areaTv1;
        TextView areaTv2;
        TextView areaTv3;
        TextView shenheTv;
        TextView sizeTv;
        TextView addrTv;
        TextView priceTv;
        ImageView imageView;
        LinearLayout linearLayout;
    }

    /**
     * Inflates the main layout, wires the four filter tabs to onClick and the refresh layout to
     * MyListener, seeds strict2, and then fires the first requestData. The list therefore starts
     * loading as soon as the view is built, and every view requestData touches is assigned before
     * that call.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_dating_chuzu,container,false);

        listview = (ListView) view.findViewById(R.id.dating_chuzu_listview);
        areaTv = (TextView) view.findViewById(R.id.chuzu_area_tv);
        netLinear = (LinearLayout) view.findViewById(R.id.dating_rent_null_net_linear);
        houseLinear = (LinearLayout) view.findViewById(R.id.dating_rent_null_house_linear);
        areaTv.setOnClickListener(this);

        areaIv = (ImageView) view.findViewById(R.id.chuzu_area_iv);
        priceIv = (ImageView) view.findViewById(R.id.chuzu_price_iv);
        priceTv = (TextView) view.findViewById(R.id.chuzu_price_tv);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.dating_chuzu_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        priceTv.setOnClickListener(this);
        mianjiIv = (ImageView) view.findViewById(R.id.chuzu_mianji_iv);
        mianjiTv = (TextView) view.findViewById(R.id.chuzu_mianji_tv);
        mianjiTv.setOnClickListener(this);
        huxingIv = (ImageView) view.findViewById(R.id.chuzu_huxing_iv);
        huxingTv = (TextView) view.findViewById(R.id.chuzu_huxing_tv);
        lineIv = (ImageView) view.findViewById(R.id.dating_chuzu_line_iv);
        huxingTv.setOnClickListener(this);
        // Appending "" turns whatever Content() returns into a String. strict2 must be set before
        // the requestData below because it is sent as REGION.
        strict2 = BaseApplication.getApplication().Content()+"";

        requestData();
        return view;
    }

    /**
     * Both callbacks wait 500 ms through a Handler, then check connectivity. Finish code 0 is
     * passed after a request is sent and 1 when there is no network. The finish call comes right
     * after sending, not when the response arrives, so the indicator closes before the list
     * changes.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        // Unlike a filter change, a refresh does not clear list first, so the old
                        // rows stay visible until a non-empty first page replaces the adapter.
                        requestData();
                        pullToRefreshLayout.refreshFinish(0);
                    }else {
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件加载完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())){
                        // Load-more bumps page inside requestData1. With no network the request is
                        // skipped and page is left alone.
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    }else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

    }
    /**
     * GONE, unlike INVISIBLE, also removes the panel from layout so the list below reclaims its
     * space.
     */
    public void showNetLinear(boolean is){
        if (is){
            netLinear.setVisibility(View.VISIBLE);
        }else {
            netLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Same VISIBLE/GONE switch for the empty-result panel, called only from requestData.
     */
    public void showHouseLinear(boolean is){
        if (is){
            houseLinear.setVisibility(View.VISIBLE);
        }else {
            houseLinear.setVisibility(View.GONE);
        }
    }

    /**
     * The option cases share one order. Each greys the tab and sets the filter string, then, only
     * while that popup is showing, recolours the options, clears list, calls requestData and
     * dismisses. The filter string is set even when the popup is not showing, but then nothing is
     * sent, so it takes effect only on the next load from any path.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Writing "" puts PRICE back to its starting value. priceBuxian is highlighted and all
            // eight range labels are greyed.
            case R.id.price_pop_buxian_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    // Clearing before requestData lets its notifyDataSetChanged empty the ListView
                    // at once. The size check only skips clearing a list that is already empty.
                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    // Dismissing after requestData is harmless because the request is
                    // asynchronous, and the popup is gone well before its response arrives.
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_0_100_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The server receives this exact string. The following price cases pair each row
                // with the next range in the same way, highlighting priceTv2 through priceTv8 in
                // turn.
                price = "0-500";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_100_150_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "500-1000";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_150_200_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "1000-1500";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_200_300_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "1500-2000";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_300_500_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "2000-3000";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_500_add_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "3000-5000";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_linear7:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "5000-8000";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            case R.id.price_pop_linear8:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The last price bucket is sent as the literal string 8000-999999, in the same
                // from-to form as the others.
                price = "8000-999999";
                if(pricePop.isShowing()){
                    priceBuxian.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    priceTv8.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    pricePop.dismiss();
                }
                break;

            // Choosing 不限 empties HOUSE_TYPE and highlights shiBuxianTV, with the five room labels
            // greyed.
            case R.id.huxing_pop_buxian_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "";
                if(huxingPop.isShowing()){
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }
                break;


            case R.id.huxing_pop_yishi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // HOUSE_TYPE is sent as this Chinese text. The next four cases follow the same
                // pattern with their own text and highlighted label.
                huxing = "一室";
                if(huxingPop.isShowing()){
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }

                break;

            case R.id.huxing_pop_ershi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "二室";
                if(huxingPop.isShowing()){
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }

                break;

            case R.id.huxing_pop_sanshi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "三室";
                if(huxingPop.isShowing()){
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }

                break;


            case R.id.huxing_pop_sishi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "四室";
                if(huxingPop.isShowing()){
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }

                break;

            case R.id.huxing_pop_wushi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "五室";
                if(huxingPop.isShowing()){
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    huxingPop.dismiss();
                }

                break;


            // Choosing 不限 empties AREA and highlights mianjiBuxianTv. Here area is set before the
            // tab colour, but both steps run before the isShowing check, so the order has no
            // effect.
            case R.id.mianji_pop_buxian_linear:
                area = "";
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;


            case R.id.mianji_pop_050_linear:
                // AREA is sent as this range string. The following mianji cases pair each row with
                // the next range and highlight mianjiTv2 through mianjiTv8 in turn.
                area = "0-50";
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_57_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "50-70";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_79_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "70-90";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_911_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "90-110";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_13_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "110-130";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_35_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "130-150";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_152_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "150-200";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.textColor07));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            case R.id.mianji_pop_200_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The last mianji bucket is sent as the literal string 200-999999.
                area = "200-999999";
                if(popupWindow.isShowing()){
                    mianjiBuxianTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));

                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    popupWindow.dismiss();
                }

                break;

            // Closes the mianji, huxing and price popups, then toggles the area popup under lineIv and
            // highlights or greys its tab.
            case R.id.chuzu_area_tv:


                if (popupWindow.isShowing()){
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }

                if (huxingPop.isShowing()){
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    huxingPop.dismiss();
                }

                if(pricePop.isShowing()){
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }

                if(strictPop.isShowing()){
                    strictPop.dismiss();
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }else {
                    // showAsDropDown places the popup under lineIv, so the tab row above the
                    // underline stays visible while the popup is open.
                    strictPop.showAsDropDown(lineIv);
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }

                break;

            // Like the area tab, each tab first closes the other three popups and greys their
            // tabs. Popups open only from these four cases, so at most one of them is showing at
            // any time.
            case R.id.chuzu_price_tv:
                if(strictPop.isShowing()){
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }

                if (huxingPop.isShowing()){
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    huxingPop.dismiss();
                }

                if (popupWindow.isShowing()){
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }

                // A second tap on the same tab closes its popup and greys the tab, so each tab
                // toggles its own popup.
                if (pricePop.isShowing()){
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                else {
                    pricePop.showAsDropDown(lineIv);
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }
                break;


            case R.id.chuzu_mianji_tv:
                if(strictPop.isShowing()){
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }
                if(huxingPop.isShowing()){
                    huxingPop.dismiss();
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if(pricePop.isShowing()){
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }

                // The mianji popup is held in the field named popupWindow; the checks above close
                // the other three first.
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                else {
                    popupWindow.showAsDropDown(lineIv);
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }
                break;

            case R.id.chuzu_huxing_tv:

                if(strictPop.isShowing()){
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }

                if (pricePop.isShowing()){
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if (popupWindow.isShowing()){
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }
                // Same toggle for the huxing popup. Its own close-on-tap listener greys huxingTv
                // too, so either way of closing leaves the tab grey.
                if (huxingPop.isShowing()){
                    huxingPop.dismiss();
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                else {
                    huxingPop.showAsDropDown(lineIv);
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }

                break;

        }
    }



    //一级的适配器
    class AreaAdapter extends BaseAdapter{
        /**
         * The adapter shares areaList with the fragment and keeps check state on the AreaEntity
         * objects themselves. That state drives the highlight, so it survives view recycling and
         * scrolling.
         */
        Context c;
        ArrayList<AreaEntity> data;

        public AreaAdapter(Context c, ArrayList<AreaEntity> data) {
            this.c = c;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            AreaHolder holder;
            if(view == null){
                view = LayoutInflater.from(c).inflate(R.layout.area_pop_area_item,viewGroup,false);
                holder = new AreaHolder();
                holder.linear = (LinearLayout) view.findViewById(R.id.area_pop_area_item_Linear);
                holder.tv = (TextView) view.findViewById(R.id.area_pop_area_item_tv);
                view.setTag(holder);
            }else {
                holder = (AreaHolder) view.getTag();
            }
            final AreaEntity entity = data.get(i);

            // Runs over the whole list on every bind to keep 不限 as the default. When no entry is
            // checked, 不限 becomes checked; when another entry is checked, 不限 is unchecked. With
            // [不限, A, B] and A checked, 不限 is first checked and then unchecked again when k
            // reaches A, leaving only A. With nothing checked, only 不限 ends up checked.
            for(int k = 0;k<data.size();k++){
                for (int j = 0;j<data.size();j++){
                    if (!data.get(k).isChecked()){
                        if(data.get(k).getArea().equals("不限")){

                            data.get(k).setChecked(true);
                        }
                    }else {
                        if(data.get(j).isChecked()){
                            if(data.get(j).getArea().equals("不限")){
                                data.get(j).setChecked(false);
                            }
                        }

                    }
                }
            }

            // The highlight comes only from the entity's checked flag, set above or by the row
            // click below.
            if (entity.isChecked()){

                holder.tv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
            }else {

                holder.tv.setTextColor(getActivity().getResources().getColor(R.color.textColor03));
            }

             // Checks only the tapped row and redraws the list. It then either clears the whole
             // location filter or loads that district's streets, depending on whether the row is
             // 不限.
             holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int j =0;j<data.size();j++){
                        if(j != i){
                            data.get(j).setChecked(false);
                        }else {
                            data.get(j).setChecked(true);
                        }
                    }
                    notifyDataSetChanged();

                    // strict1 takes the tapped name. strict2 keeps its old value until a street is
                    // chosen, so a district change alone sends no request.
                    strict1 = data.get(i).getArea();

                    // The 不限 row clears both location filters, closes the popup, greys the tab and
                    // reloads. Unlike the other filter paths, list is not cleared first, so the
                    // old rows remain visible until the new page arrives.
                    if(strict1.equals("不限")){
                        strict1 = "";
                        strict2 = "";
                        strictPop.dismiss();
                        areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                        requestData();
                        strictList.clear();
                    }else {
                        // Sends the district name as the area parameter to STREET_SELECT. The
                        // popup stays open so a street can be picked from the second ListView.
                        OkHttpUtils.post().url(Url.STREET_SELECT)
                                .addParams("area", data.get(i).getArea())
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // strictList is cleared inside the try, before parsing. A
                                    // JSONException therefore leaves only the streets parsed
                                    // before the failure.
                                    if (strictList.size() > 0){
                                        strictList.clear();
                                    }
                                    JSONObject object = new JSONObject(response);
                                    JSONObject data = object.getJSONObject("data");
                                    JSONArray area = data.getJSONArray("street");
                                    int len = area.length();
                                    // This i is the loop's own counter and shadows the row
                                    // position captured from getView. Inside this callback, data
                                    // is the parsed JSON object, not the adapter's list.
                                    for (int i = 0; i < len; i++) {
                                        JSONObject object1 = area.getJSONObject(i);
                                        AreaEntity entity = new AreaEntity();
                                        entity.setStreet(object1.getString("street"));
                                        strictList.add(entity);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A new StrictAdapter is set after the try, so it is set even when
                                // parsing failed. The street ListView therefore shows strictList
                                // as it stands after each response.
                                strictAdapter = new StrictAdapter(getActivity(), strictList);
                                strictListview.setAdapter(strictAdapter);
                            }
                        });
                    }
                }
            });
            // The label is set on every bind because a recycled row may still carry another
            // district's text.
            holder.tv.setText(data.get(i).getArea());
            return view;
        }
        class AreaHolder{
            LinearLayout linear;
            TextView tv;
        }
    }


    /**
     * Lists the streets of the picked district from strictList. It keeps no check state, so no
     * street row is highlighted.
     */
    class StrictAdapter extends BaseAdapter{
        Context c;
        ArrayList<AreaEntity> data;

        public StrictAdapter(Context c, ArrayList<AreaEntity> data) {
            this.c = c;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            StrictHolder holder;
            if(view == null){
                // Inflating with a null parent means the layout_ attributes on the item's root
                // element in the XML are not applied.
                view = LayoutInflater.from(c).inflate(R.layout.area_pop_strict_item,null);
                holder = new StrictHolder();
                holder.linea = (LinearLayout) view.findViewById(R.id.area_pop_strict_item_Linear);
                holder.tv = (TextView) view.findViewById(R.id.area_pop_strict_item_tv);
                view.setTag(holder);
            }else {
                holder = (StrictHolder) view.getTag();
            }

            holder.tv.setText(data.get(i).getStreet());
            holder.linea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // strict2 takes the street while strict1 keeps the district from the first
                    // list, so the reload sends both. The list is cleared first so the ListView
                    // empties at once, as in the other filter paths.
                    strict2 = data.get(i).getStreet();
                    if (list.size() > 0){
                        list.clear();
                    }

                    requestData();
                    strictPop.dismiss();
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
            });
            return view;
        }
        class StrictHolder{
            LinearLayout linea;
            TextView tv;
        }
    }




    /**
     * Removes entries whose area text equals that of an earlier entry, keeping the first
     * occurrence, in place. With [不限, A, B, A], i=0 finds no match; at i=1, j=3 matches A and is
     * removed, giving [不限, A, B]; then the loop ends. Every entry passed in here has an area set,
     * which equals() needs.
     */
    public void removeDuplicate(ArrayList<AreaEntity> list)
    {
        for ( int i = 0 ; i < list.size() - 1 ; i ++ )
        {
            // Walking j downward means a removal never shifts an index still to be visited.
            // list.size() is re-read on each test, so the bounds shrink as entries go.
            for ( int j = list.size() - 1 ; j > i; j -- )
            {
                if (list.get(j).getArea().equals(list.get(i).getArea()))
                {
                    list.remove(j);
                }
            }
        }
    }




    /**
     * Created along with the fragment, so initData and onDestroy register and unregister the same
     * instance.
     */
    NetBroadCast netBroadCast = new NetBroadCast();
    /**
     * Registered only for the Home1 action, so onReceive does not inspect the intent.
     */
    class NetBroadCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the no-network panel. No reload here: its answer would clear the "content"
            // preference before the new hall that DatingFragment opens on "Dating1" reads it.
            showNetLinear(false);

        }
    }

}
