/*
 * Shows a filterable, paged list of sale listings and lets the user narrow it by district and
 * street, price band, size band and room count. Four popups are built once and reused; each opens
 * under lineIv when its tab TextView is tapped, and opening one closes the other three. Every
 * filter choice writes one of the shared fields area, price, huxing, strict1 or strict2, clears
 * list and calls requestData, which posts all five fields with the session key and a fixed city
 * code and sets a new adapter when listings come back. Pulling up goes through requestData1, which
 * raises page and appends to the same list. The district popup fills itself from two more
 * requests: districts when it is built, and streets each time a district is tapped.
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
 * Description:fragment   出售
 */
public class DatingSaleFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Panel shown when no active network is found; its visibility changes only through
     * showNetLinear.
     */
    LinearLayout netLinear;
    /**
     * Empty-result panel: requestData shows it when the server answers with zero listings and
     * hides it when rows arrive.
     */
    LinearLayout houseLinear;
    ListView listview;

    /**
     * Both list views belong to the district popup built by strictPop: the first lists districts
     * from areaList, the second lists the streets of the tapped district from strictList.
     */
    ListView areaListview;
    ListView strictListview;


    /**
     * Filter popups, one per tab: pricePop for price bands, popupWindow for size bands (built by
     * areaPop from the mianji layout), huxingPop for room counts and strictPop for district and
     * street.
     */
    PopupWindow pricePop;
    PopupWindow popupWindow;
    FrameLayout priceFrame;
    FrameLayout mianjiFrame;
    PopupWindow huxingPop;
    FrameLayout huxingFrame;
    FrameLayout strictFrame;
    /**
     * Anchor for every showAsDropDown call, so all four popups open at the same place under the
     * tab row.
     */
    ImageView lineIv;
    /**
     * Tab labels. Each is coloured homeSelectColor while its popup is open and set back to
     * textColor07 by whichever path closes it: the tab itself, another tab, the popup's frame or a
     * row choice.
     */
    TextView areaTv;
    ImageView areaIv;
    ImageView priceIv;
    TextView priceTv;
    ImageView mianjiIv;
    TextView mianjiTv;
    ImageView huxingIv;
    TextView huxingTv;
    PopupWindow strictPop;
    /**
     * Price rows in the price popup. priceLinear1 is the no-limit row and priceLinear2 to
     * priceLinear7 are the bands; all of them send their clicks to onClick, which picks the case
     * by view id.
     */
    LinearLayout priceLinear1;
    LinearLayout priceLinear2;
    LinearLayout priceLinear3;
    LinearLayout priceLinear4;
    LinearLayout priceLinear5;
    LinearLayout priceLinear6;
    LinearLayout priceLinear7;
    /**
     * Size rows in popupWindow. mianjiLinear1 to mianjiLinear8 are the bands and mianjiLinear9 is
     * the no-limit row, the reverse of the price rows, where the no-limit row comes first.
     */
    LinearLayout mianjiLinear1;
    LinearLayout mianjiLinear2;
    LinearLayout mianjiLinear3;
    LinearLayout mianjiLinear4;
    LinearLayout mianjiLinear5;
    LinearLayout mianjiLinear6;
    LinearLayout mianjiLinear7;
    LinearLayout mianjiLinear8;
    LinearLayout mianjiLinear9;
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
     * Row labels that onClick recolours on each selection: priceBuxianTV for the no-limit row and
     * priceTv1 to priceTv6 for the bands, in popup order.
     */
    TextView priceTv1;
    TextView priceTv2;
    TextView priceTv3;
    TextView priceTv4;
    TextView priceTv5;
    TextView priceTv6;
    TextView priceBuxianTV;
    LinearLayout huxingLinear1;
    LinearLayout huxingLinear2;
    LinearLayout huxingLinear3;
    LinearLayout huxingLinear4;
    LinearLayout huxingLinear5;
    LinearLayout huxingLinear6;
    /**
     * Room-count labels: shiTv1 to shiTv5 follow huxingLinear1 to huxingLinear5, and shiBuxianTV
     * belongs to the no-limit row huxingLinear6.
     */
    TextView shiTv1;
    TextView shiTv2;
    TextView shiTv3;
    TextView shiTv4;
    TextView shiTv5;
    TextView shiBuxianTV;
    SharedPreferences sharedPreferences;

    /**
     * Size range sent as AREA, set only by the size rows, for example "50-70"; an empty string
     * sends no size range.
     */
    String area = "";
    /**
     * Price band sent as PRICE in the same low-high text form, for example "100-150"; empty for
     * the no-limit row.
     */
    String price = "";
    /**
     * Room count sent as HOUSE_TYPE, holding the row's text exactly as assigned in onClick; empty
     * for no limit.
     */
    String huxing = "";
    /**
     * District sent as DISTRICT. AreaAdapter sets it from the tapped district name, and the "不限"
     * entry sets it back to empty.
     */
    String strict1 = "";
    /**
     * Street sent as REGION. initView seeds it from the application, StrictAdapter overwrites it
     * with a tapped street, and the "不限" district entry empties it.
     */
    String strict2 = "";
    /**
     * Replaced by a new instance after every fetch that returns rows; it stays null until the
     * first such answer, which is why requestData checks it before notifying.
     */
    MyAdapter adapter;
    /**
     * Rows shown by MyAdapter. requestData points this field at the list inside the parsed answer,
     * requestData1 appends to it, and filter choices clear it before reloading.
     */
    ArrayList<DatingEntity.DatingHouseListBean> list;
    /**
     * Last parsed answer; both fetch callbacks overwrite it, so it holds whichever response
     * arrived most recently.
     */
    private DatingEntity datingEntity;
    /**
     * Last page number asked for. requestData1 raises it before each request, and a requestData
     * answer with status Result.YES sets it back to 1.
     */
    int page = 1;
    PullToRefreshLayout pullToRefreshLayout;
    String search;
    AreaAdapter areaAdapter;
    /**
     * District entries: a leading "不限" entry, then the server's districts with repeats removed.
     * AreaAdapter keeps its checked flags on these same objects.
     */
    ArrayList<AreaEntity> areaList;
    int pos;
    /**
     * Streets of the last tapped district. Each street answer refills it, and choosing "不限" clears
     * it.
     */
    ArrayList<AreaEntity> strictList;
    StrictAdapter strictAdapter;
    String name;
    /**
     * Created with the fragment, so the same instance is registered in initData and unregistered
     * in onDestroy.
     */
    NetBraodCast netBraodCast = new NetBraodCast();

    @Override
    protected void getBundles() {
        // The three lists are created before the popups: the district request that strictPop
        // starts appends to areaList when it answers, and every filter handler calls size and
        // clear on list.
        areaList = new ArrayList<>();
        strictList = new ArrayList<>();
        list = new ArrayList<>();
        // Each popup is inflated once here and only shown or dismissed afterwards; strictPop also
        // starts the district request, so the district list can fill in before the user opens it.
        strictPop();
        areaPop();
        pricePop();
        huxingPop();
    }

    /**
     * Builds the district and street popup and starts the district request. On an answer it puts a
     * "不限" entry first, appends each "area" value from data.area, removes repeats and gives
     * areaList to a new AreaAdapter. A JSON error is only printed, and the network error callback
     * does nothing, so in either case areaListview gets no new adapter.
     */
    private void strictPop() {
        View strictView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_area_pop,null);
        // setFocusable(false) on the next line overrides the true passed here, so the popup does
        // not take focus from the fragment's window; closing it is left to the tab handlers in
        // onClick and to the frame listener below.
        strictPop = new PopupWindow(strictView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        strictPop.setFocusable(false);
        strictPop.setBackgroundDrawable(new BitmapDrawable());
        areaListview = strictView.findViewById(R.id.area_pop_area_listview);
        strictListview = strictView.findViewById(R.id.area_pop_strict_listview);
        // A tap on the frame closes the popup and resets the district tab colour. The isShowing
        // guard makes a tap while it is already closed do nothing.
        strictFrame = strictView.findViewById(R.id.dating_sale_area_pop_frame);
        strictFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strictPop.isShowing()) {
                    strictPop.dismiss();
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
            }
        });

        // Sent with no parameters. The answer is parsed by hand with org.json rather than Gson,
        // reading data.area as an array of objects that each have an "area" string.
        OkHttpUtils.post()
                .url(Url.AREA_SELECT)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("area");
                            int length = jsonArray.length();
                            AreaEntity areaEntity;
                            // The "不限" entry goes in first so that it sits at index 0. AreaAdapter
                            // treats a tap on an entry with that text as clearing both the
                            // district and the street filter.
                            areaEntity = new AreaEntity();
                            areaEntity.setArea("不限");
                            areaList.add(areaEntity);
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                AreaEntity areaEntity1 = new AreaEntity();
                                areaEntity1.setArea(jsonObject1.getString("area"));
                                areaList.add(areaEntity1);
                                Log.e("kkkkkkkkkkkk", jsonObject1.getString("area") + ">>>>");
                            }
                            // removeDuplicate keeps the first of any repeated names. Because "不限"
                            // is at index 0, a server entry with the same name is the one removed,
                            // and the leading entry stays.
                            removeDuplicate(areaList);
                            Log.e("remove", areaList.size() + ">>>");
                            // A fresh adapter over the same areaList object. Any checked flags are
                            // stored on the AreaEntity objects, not in the adapter.
                            areaAdapter = new AreaAdapter(getActivity(), areaList);
                            areaListview.setAdapter(areaAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds the room-count popup: five room rows and one no-limit row, all sent to onClick by id.
     * A tap on its frame closes it and resets the room tab colour.
     */
    private void huxingPop() {
        View huxingView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_huxing_pop, null);
        // Unlike the district popup, the price, size and room popups use MATCH_PARENT height, so
        // they fill the space below the anchor.
        huxingPop = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        huxingPop.setFocusable(false);
        huxingPop.setBackgroundDrawable(new BitmapDrawable());
        huxingLinear1 = huxingView.findViewById(R.id.huxing_pop_yishi_linear);
        huxingLinear2 = huxingView.findViewById(R.id.huxing_pop_ershi_linear);
        huxingLinear3 = huxingView.findViewById(R.id.huxing_pop_sanshi_linear);
        huxingLinear4 = huxingView.findViewById(R.id.huxing_pop_sishi_linear);
        huxingLinear5 = huxingView.findViewById(R.id.huxing_pop_wushi_linear);
        huxingLinear6 = huxingView.findViewById(R.id.huxing_pop_buxian_linear);
        shiTv1 = huxingView.findViewById(R.id.shi_pop_tv1);
        shiTv2 = huxingView.findViewById(R.id.shi_pop_tv2);
        shiTv3 = huxingView.findViewById(R.id.shi_pop_tv3);
        shiTv4 = huxingView.findViewById(R.id.shi_pop_tv4);
        shiTv5 = huxingView.findViewById(R.id.shi_pop_tv5);
        shiBuxianTV = huxingView.findViewById(R.id.shi_pop_buxian);
        huxingLinear1.setOnClickListener(this);
        huxingLinear2.setOnClickListener(this);
        huxingLinear3.setOnClickListener(this);
        huxingLinear4.setOnClickListener(this);
        huxingLinear5.setOnClickListener(this);
        huxingLinear6.setOnClickListener(this);
        huxingFrame = huxingView.findViewById(R.id.dating_sale_huxing_pop_frame);
        huxingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab colour is reset even if the popup is already closed; only the dismiss
                // call is guarded.
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if (huxingPop.isShowing()) {
                    huxingPop.dismiss();
                }
            }
        });

    }

    /**
     * Builds the price popup with seven rows: priceLinear1 is no limit and priceLinear2 to
     * priceLinear7 are the bands. Every row sends its clicks to onClick, where the selection is
     * applied.
     */
    private void pricePop() {
        View priceView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_price_pop, null);
        pricePop = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pricePop.setFocusable(false);
        pricePop.setBackgroundDrawable(new BitmapDrawable());
        priceLinear1 = priceView.findViewById(R.id.price_pop_buxian_linear);
        priceLinear2 = priceView.findViewById(R.id.price_pop_0_100_linear);
        priceLinear3 = priceView.findViewById(R.id.price_pop_100_150_linear);
        priceLinear4 = priceView.findViewById(R.id.price_pop_150_200_linear);
        priceLinear5 = priceView.findViewById(R.id.price_pop_200_300_linear);
        priceLinear6 = priceView.findViewById(R.id.price_pop_300_500_linear);
        priceLinear7 = priceView.findViewById(R.id.price_pop_500_add_linear);
        priceBuxianTV = priceView.findViewById(R.id.price_pop_buxian_tv);
        priceTv1 = priceView.findViewById(R.id.price_pop_tv1);
        priceTv2 = priceView.findViewById(R.id.price_pop_tv2);
        priceTv3 = priceView.findViewById(R.id.price_pop_tv3);
        priceTv4 = priceView.findViewById(R.id.price_pop_tv4);
        priceTv5 = priceView.findViewById(R.id.price_pop_tv5);
        priceTv6 = priceView.findViewById(R.id.price_pop_tv6);
        priceLinear1.setOnClickListener(this);
        priceLinear2.setOnClickListener(this);
        priceLinear3.setOnClickListener(this);
        priceLinear4.setOnClickListener(this);
        priceLinear5.setOnClickListener(this);
        priceLinear6.setOnClickListener(this);
        priceLinear7.setOnClickListener(this);
        priceFrame = priceView.findViewById(R.id.dating_sale_price_pop_frame);
        // The closing listener sits on the popup's root view. Taps on a row are consumed by that
        // row's own listener and go to onClick instead.
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                }
            }
        });
    }

    /**
     * Fills popupWindow, the size-band filter, from the mianji layout. It has eight bands plus the
     * no-limit row mianjiLinear9, all sent to onClick; it has no part in the district list, which
     * strictPop fills.
     */
    private void areaPop() {
        View areaView = LayoutInflater.from(getActivity()).inflate(R.layout.dating_sale_mianji_pop, null);

        popupWindow = new PopupWindow(areaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        mianjiLinear1 = areaView.findViewById(R.id.mianji_pop_050_linear);
        mianjiLinear2 = areaView.findViewById(R.id.mianji_pop_57_linear);
        mianjiLinear3 = areaView.findViewById(R.id.mianji_pop_79_linear);
        mianjiLinear4 = areaView.findViewById(R.id.mianji_pop_911_linear);
        mianjiLinear5 = areaView.findViewById(R.id.mianji_pop_13_linear);
        mianjiLinear6 = areaView.findViewById(R.id.mianji_pop_35_linear);
        mianjiLinear7 = areaView.findViewById(R.id.mianji_pop_152_linear);
        mianjiLinear8 = areaView.findViewById(R.id.mianji_pop_200_linear);
        mianjiLinear9 = areaView.findViewById(R.id.mianji_pop_buxian_linear);
        mianjiBuxianTv = areaView.findViewById(R.id.mianji_pop_buxian_tv);
        mianjiTv1 = areaView.findViewById(R.id.mianji_pop_tv1);
        mianjiTv2 = areaView.findViewById(R.id.mianji_pop_tv2);
        mianjiTv3 = areaView.findViewById(R.id.mianji_pop_tv3);
        mianjiTv4 = areaView.findViewById(R.id.mianji_pop_tv4);
        mianjiTv5 = areaView.findViewById(R.id.mianji_pop_tv5);
        mianjiTv6 = areaView.findViewById(R.id.mianji_pop_tv6);
        mianjiTv7 = areaView.findViewById(R.id.mianji_pop_tv7);
        mianjiTv8 = areaView.findViewById(R.id.mianji_pop_tv8);
        mianjiLinear1.setOnClickListener(this);
        mianjiLinear2.setOnClickListener(this);
        mianjiLinear3.setOnClickListener(this);
        mianjiLinear4.setOnClickListener(this);
        mianjiLinear5.setOnClickListener(this);
        mianjiLinear6.setOnClickListener(this);
        mianjiLinear7.setOnClickListener(this);
        mianjiLinear8.setOnClickListener(this);
        mianjiLinear9.setOnClickListener(this);
        mianjiFrame = areaView.findViewById(R.id.dating_sale_mianji_pop_frame);
        // As with the price popup, the closing listener is on the root view and row taps go to
        // onClick.
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    @Override
    protected void initData() {

        // Registers netBraodCast for the action below, then shows or hides the no-network panel
        // once, from the connectivity state at this moment. Later changes reach the panel only
        // through the receiver or another call to showNetLinear.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zensaza.allhouseagent.Home");
        // Must be paired with the unregisterReceiver call in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(netBraodCast,intentFilter);
        if (!NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
            showNetLinear(true);

        } else {
            showNetLinear(false);
        }

    }

    /**
     * Fetches page 1 with every current filter. Pull-down refresh calls it without clearing list
     * first. On status Result.YES with rows, list becomes the returned list, a new MyAdapter is
     * set, the "content" preference is emptied and page returns to 1. With zero rows only the
     * empty panel is shown and page is reset. Any other status, or a network error, leaves the
     * screen as it was.
     */
    private void requestData() {
        // Filter clicks clear list, the adapter's data, before calling here: the ListView is told at once.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Log.e("SHUJU","REGION"+strict2+"DISTRICT"+strict1+"AREA"+area+"PRICE"+price+"HOUSE_TYPE"+huxing);
        // The parameters are the same as in requestData1 except currPageNum, which is always "1"
        // here. REGION carries strict2 and DISTRICT carries strict1; citycode is fixed, and the
        // session key is read fresh from the application on each call.
        OkHttpUtils.post()
                .url(Url.BASE + Url.DATING_LIST)
                .addParams("sessionkey",BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", "1")
                .addParams("SRC_TYPE", "sale")
                .addParams("REGION",strict2)
                .addParams("DISTRICT",strict1)
                .addParams("AREA",area)
                .addParams("PRICE",price)
                .addParams("HOUSE_TYPE",huxing)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("cccccccccccccccc", response);
                        datingEntity = new Gson().fromJson(response, DatingEntity.class);
                        if (Result.YES.equals(datingEntity.getMessage().getStatus())) {
                            if (datingEntity.getDatingHouseList().size() > 0) {
                                showHouseLinear(false);
                                // From here on, list refers to the list inside datingEntity.
                                // requestData1 appends to this same object, and filter choices
                                // clear it.
                                list = (ArrayList<DatingEntity.DatingHouseListBean>) datingEntity.getDatingHouseList();
                                adapter = new MyAdapter(getActivity(), list);
                                listview.setAdapter(adapter);
                                // commit writes synchronously, so the emptied "content" value is
                                // stored before this callback returns.
                                SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
                                editor.putString("content", "");
                                editor.commit();
                                // Resetting page here is what makes the next requestData1 ask for
                                // page 2.
                                page = 1;
                            } else {
                                // With zero rows the ListView keeps its current adapter; after a
                                // filter choice it shows nothing, because that adapter's data is
                                // list, which the click cleared.
                                showHouseLinear(true);
                                page = 1;
                            }
                        }
                    }
                });

    }

    /**
     * Loads the next page with the same filters and appends it to list. page is raised before the
     * request is sent, and a later Result.YES answer to requestData sets it back to 1. Example:
     * after the first load page is 1, so the first pull-up sends currPageNum "2" and the next one
     * "3".
     */
    private void requestData1() {
        page += 1;
        OkHttpUtils.post()
                .url(Url.BASE + Url.DATING_LIST)
                .addParams("sessionkey",BaseApplication.getApplication().getSessionKey())
                .addParams("citycode", "tianjin")
                .addParams("currPageNum", "" + page)
                .addParams("SRC_TYPE", "sale")
                .addParams("REGION",strict2)
                .addParams("DISTRICT",strict1)
                .addParams("AREA",area)
                .addParams("PRICE",price)
                .addParams("HOUSE_TYPE",huxing)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("cccccccccccccccc", response);
                        datingEntity = new Gson().fromJson(response, DatingEntity.class);
                        if (Result.YES.equals(datingEntity.getMessage().getStatus())) {
                            // A missing list is skipped without a message; an empty one shows the
                            // "没有更多了" toast.
                            if (datingEntity.getDatingHouseList() != null) {
                                if (datingEntity.getDatingHouseList().size() > 0) {
                                    // Each returned row is copied field by field into a new bean
                                    // before it is appended, so only the twelve fields set below
                                    // reach the adapter; any other field on the parsed bean is not
                                    // carried over.
                                    for (int i = 0; i < datingEntity.getDatingHouseList().size(); i++) {
                                        DatingEntity.DatingHouseListBean datingHouseListBean = new DatingEntity.DatingHouseListBean();
                                        datingHouseListBean.setBuild_AREA(datingEntity.getDatingHouseList().get(i).getBuild_AREA());
                                        datingHouseListBean.setDirection(datingEntity.getDatingHouseList().get(i).getDirection());
                                        datingHouseListBean.setFloor(datingEntity.getDatingHouseList().get(i).getFloor());
                                        datingHouseListBean.setHouse_TYPE(datingEntity.getDatingHouseList().get(i).getHouse_TYPE());
                                        datingHouseListBean.setId(datingEntity.getDatingHouseList().get(i).getId());
                                        datingHouseListBean.setIf_REAL(datingEntity.getDatingHouseList().get(i).getIf_REAL());
                                        datingHouseListBean.setPrice(datingEntity.getDatingHouseList().get(i).getPrice());
                                        datingHouseListBean.setRegionname(datingEntity.getDatingHouseList().get(i).getRegionname());
                                        datingHouseListBean.setShop_ID(datingEntity.getDatingHouseList().get(i).getShop_ID());
                                        datingHouseListBean.setTitle(datingEntity.getDatingHouseList().get(i).getTitle() + "");
                                        datingHouseListBean.setTop_FLOOR(datingEntity.getDatingHouseList().get(i).getTop_FLOOR());
                                        datingHouseListBean.setUrl(datingEntity.getDatingHouseList().get(i).getUrl());
                                        list.add(datingHouseListBean);
                                    }
                                    // A new adapter is set instead of notifying the old one, which
                                    // resets the scroll position; setSelection below moves it
                                    // back.
                                    adapter = new MyAdapter(getActivity(), list);
                                    listview.setAdapter(adapter);
                                    // Example: with 20 rows already shown and 10 new ones,
                                    // list.size() is 30, and 30 - 10 - 1 = 19, the last row of the
                                    // earlier pages, so the user stays where loading began.
                                    listview.setSelection(list.size() - datingEntity.getDatingHouseList().size() - 1);
                                } else {
                                    ToastCommonUtils.showCommonToast(getContext(), "没有更多了");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the tab row, list and refresh layout, connects the four tab TextViews to
        // onClick, seeds strict2 and starts the first page-1 load. The popup listeners use areaTv,
        // priceTv, mianjiTv and huxingTv, which are assigned only here, so this must have run
        // before any popup is tapped.
        View view = inflater.inflate(R.layout.fragment_dating_sale, container, false);
        netLinear = view.findViewById(R.id.dating_sale_null_net_linear);
        houseLinear = view.findViewById(R.id.dating_sale_null_house_linear);
        listview = view.findViewById(R.id.dating_sale_listview);
        lineIv = view.findViewById(R.id.dating_sale_line_iv);
        areaTv = view.findViewById(R.id.sale_area_tv);
        areaTv.setOnClickListener(this);
        areaIv = view.findViewById(R.id.sale_area_iv);
        priceIv = view.findViewById(R.id.sale_price_iv);
        priceTv = view.findViewById(R.id.sale_price_tv);
        priceTv.setOnClickListener(this);
        mianjiIv = view.findViewById(R.id.sale_mianji_iv);
        mianjiTv = view.findViewById(R.id.sale_mianji_tv);
        mianjiTv.setOnClickListener(this);
        huxingIv = view.findViewById(R.id.sale_huxing_iv);
        huxingTv = view.findViewById(R.id.sale_huxing_tv);
        pullToRefreshLayout = view.findViewById(R.id.dating_sale_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        huxingTv.setOnClickListener(this);
        // String concatenation turns the application's Content() value into a String, and that
        // value goes out as REGION from the very first request; choosing "不限" in the district
        // popup empties it again.
        strict2 = "" + BaseApplication.getApplication().Content();
        Log.e("YYYYYYYY",strict2);
        // The answer arrives asynchronously, after this method has returned the view, so listview
        // and houseLinear are already assigned when the callback uses them.
        requestData();
        return view;
    }

    /**
     * VISIBLE shows the no-network panel; GONE removes it from layout entirely, freeing its space
     * rather than leaving a blank gap.
     */
    public void showNetLinear(boolean show) {
        if (show) {
            netLinear.setVisibility(View.VISIBLE);
        } else {
            netLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle for the empty-result panel; requestData passes true only for a Result.YES answer
     * with zero rows.
     */
    public void showHouseLinear(boolean show) {
        if (show) {
            houseLinear.setVisibility(View.VISIBLE);
        } else {
            houseLinear.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // One handler for the four tabs and every popup row, chosen by view id. Each row case sets
        // its filter field and resets its tab colour; then, only if that popup is showing, it
        // highlights the chosen row, greys the others, clears list, calls requestData and
        // dismisses. A row tap while the popup is closed changes the field but sends nothing until
        // the next request.
        switch (view.getId()) {
            case R.id.price_pop_buxian_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The no-limit price row sends PRICE as an empty string.
                price = "";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    // Clearing before requestData lets its first step blank the ListView at once;
                    // the size check only skips clearing a list that is already empty.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_0_100_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // Band rows send the band text itself: this row sets price to "0-100" and
                // highlights priceTv1, the first band label.
                price = "0-100";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_100_150_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "100-150";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_150_200_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "150-200";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_200_300_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "200-300";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_300_500_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                price = "300-500";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;
            case R.id.price_pop_500_add_linear:
                priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The top band sends "500-999999", the same low-high form with a much larger upper
                // end than the other bands.
                price = "500-999999";
                if (pricePop.isShowing()) {
                    priceBuxianTV.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    priceTv6.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    pricePop.dismiss();
                }
                break;

            // The room cases follow the price cases, with shiBuxianTV for no limit and shiTv1 to
            // shiTv5 for the room rows.
            case R.id.huxing_pop_buxian_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "";
                if (huxingPop.isShowing()) {
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();
                }
                break;

            case R.id.huxing_pop_yishi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // The room count goes out as this text itself, not as a number; each room row
                // assigns its own text, from "一室" through "五室".
                huxing = "一室";
                if (huxingPop.isShowing()) {
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();
                }
                break;

            case R.id.huxing_pop_ershi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "二室";
                if (huxingPop.isShowing()) {
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();

                }
                break;
            case R.id.huxing_pop_sanshi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "三室";
                if (huxingPop.isShowing()) {
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();
                }

                break;
            case R.id.huxing_pop_sishi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "四室";
                if (huxingPop.isShowing()) {
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();
                }
                break;
            case R.id.huxing_pop_wushi_linear:
                huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                huxing = "五室";
                if (huxingPop.isShowing()) {
                    shiTv1.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv2.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv3.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv4.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    shiTv5.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                    shiBuxianTV.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    huxingPop.dismiss();
                }
                break;
            case R.id.mianji_pop_buxian_linear:
                // Size rows write area (not strict1 or strict2), which is sent as AREA; the
                // no-limit row sends an empty string.
                area = "";
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }
                break;
            case R.id.mianji_pop_050_linear:
                // The digits in the row ids do not always match the ranges sent; for example
                // mianji_pop_57_linear sends "50-70". Go by the string assigned in each case.
                area = "0-50";
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;
            case R.id.mianji_pop_57_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "50-70";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;
            case R.id.mianji_pop_79_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "70-90";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;
            case R.id.mianji_pop_911_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "90-110";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;
            case R.id.mianji_pop_13_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "110-130";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;
            case R.id.mianji_pop_35_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "130-150";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }
                break;
            case R.id.mianji_pop_152_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                area = "150-200";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }
                break;
            case R.id.mianji_pop_200_linear:
                mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                // Top size band, in the same open-ended form as the top price band.
                area = "200-999999";
                if (popupWindow.isShowing()) {
                    mianjiBuxianTv.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv1.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv2.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv3.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv4.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv5.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv6.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv7.setTextColor(this.getActivity().getResources().getColor(R.color.textColor07));
                    mianjiTv8.setTextColor(this.getActivity().getResources().getColor(R.color.homeSelectColor));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    requestData();
                    popupWindow.dismiss();
                }

                break;

            // Closes the popupWindow, huxing and price popups and resets their tabs, then toggles the
            // district popup below lineIv.
            case R.id.sale_area_tv:
                if (popupWindow.isShowing()) {
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }
                if (huxingPop.isShowing()) {
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    huxingPop.dismiss();
                }
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if (strictPop.isShowing()) {
                    strictPop.dismiss();
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                } else {
                    strictPop.showAsDropDown(lineIv);
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }

                break;
            // Same toggle as the district tab: close the other three popups and reset their tabs,
            // then open or close the price popup under lineIv.
            case R.id.sale_price_tv:
                if (strictPop.isShowing()) {
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }
                if (huxingPop.isShowing()) {
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    huxingPop.dismiss();
                }
                if (popupWindow.isShowing()) {
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                } else {
                    Log.e("ccccccc", "vvvvvv");
                    pricePop.showAsDropDown(lineIv);
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }
                break;
            // Size tab toggle; the size popup is popupWindow. The other three are closed first, so
            // at most one popup is open at a time.
            case R.id.sale_mianji_tv:
                if (strictPop.isShowing()) {
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }
                if (huxingPop.isShowing()) {
                    huxingPop.dismiss();
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                } else {
                    popupWindow.showAsDropDown(lineIv);
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }
                break;
            // Room tab toggle; the district, price and size popups are closed first and their tab
            // colours reset.
            case R.id.sale_huxing_tv:
                if (strictPop.isShowing()) {
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    strictPop.dismiss();
                }
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                    priceTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
                if (popupWindow.isShowing()) {
                    mianjiTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                    popupWindow.dismiss();
                }
                if (huxingPop.isShowing()) {
                    huxingPop.dismiss();
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                } else {
                    huxingPop.showAsDropDown(lineIv);
                    huxingTv.setTextColor(getActivity().getResources().getColor(R.color.homeSelectColor));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // After the superclass call, any open popup is dismissed, so none stays on the activity's
        // window once the fragment is gone.
        super.onDestroy();
        if (strictPop.isShowing()) {
            strictPop.dismiss();
        }
        if (pricePop.isShowing()) {
            pricePop.dismiss();
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (huxingPop.isShowing()) {
            huxingPop.dismiss();
        }
        // Undoes the registration made in initData; getActivity() must still return the activity
        // here for the call to reach it.
        getActivity().unregisterReceiver(netBraodCast);

    }

    /**
     * Renders listing rows from data, the list it was given, and opens the detail screen on a row
     * tap. Both fetch callbacks build a new instance each time rather than updating an existing
     * one.
     */
    class MyAdapter extends BaseAdapter {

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
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through the MyHolder tag, so every field below is set on every
            // call; skipping one would leave a reused row showing the previous listing's value.
            MyHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fragment_dating_sale_item, viewGroup, false);
                holder = new MyHolder();
                holder.titleTv = view.findViewById(R.id.dating_sale_item_title_tv);
                holder.areaTv1 = view.findViewById(R.id.dating_sale_item_area_tv1);
                holder.areaTv2 = view.findViewById(R.id.dating_sale_item_area_tv2);
                holder.areaTv3 = view.findViewById(R.id.dating_sale_item_area_tv3);
                holder.shenheTv = view.findViewById(R.id.dating_sale_item_shenhe_status_tv);
                holder.sizeTv = view.findViewById(R.id.dating_sale_item_size_tv);
                holder.addrTv = view.findViewById(R.id.dating_sale_item_addr_tv);
                holder.priceTv = view.findViewById(R.id.dating_sale_item_price_tv);
                holder.imageView = view.findViewById(R.id.dating_sale_item_logo);
                holder.linearLayout = view.findViewById(R.id.dating_sale_item_linear);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();

            }
            DatingEntity.DatingHouseListBean bean = data.get(i);
            // Picasso loads the photo into the recycled ImageView; a new load on the same target
            // replaces the request started for the row's earlier position.
            Picasso.with(context).load(bean.getUrl()).into(holder.imageView);
            // Price and size are the raw values with "万" and "㎡" appended; this code does no
            // number formatting.
            holder.priceTv.setText(bean.getPrice() + "万");
            holder.areaTv3.setText(bean.getFloor());
            holder.areaTv2.setText(bean.getDirection());
            if (bean.getTitle() != null) {
                holder.titleTv.setText(bean.getTitle() + "");
            } else {
                holder.titleTv.setText("");
            }
            // Only an If_REAL of exactly "1" shows the "已审核" label. Any other value hides it,
            // which also clears the label left on a recycled row.
            if (bean.getIf_REAL().equals("1")) {
                holder.shenheTv.setText("已审核");
                holder.shenheTv.setVisibility(View.VISIBLE);
            } else {
                holder.shenheTv.setVisibility(View.GONE);
            }
            holder.addrTv.setText(bean.getRegionname());
            holder.sizeTv.setText(bean.getBuild_AREA() + "㎡");
            holder.areaTv1.setText(bean.getHouse_TYPE());

            // A new listener is attached on every bind, capturing this call's position i.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DatingDetailActivity.class);

                    // Reads the id from the fragment's list rather than data. The two are the same
                    // object whenever this adapter was built from the current list, which is how
                    // both fetch callbacks build it.
                    intent.putExtra("id", list.get(i).getId());
                    startActivity(intent);
                }
            });
            return view;

        }

        /**
         * Views looked up once per inflated row and kept as that row's tag.
         */
        class MyHolder {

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

    }


    /*下拉刷新，上拉加载更多*/
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * Waits 500 ms through a Handler, then, if a network is active, reloads page 1 with the
         * current filters and reports 0; without a network it reports 1 and sends nothing.
         * refreshFinish is called as soon as requestData has started, not when its answer arrives.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                // The Handler is bound to the Looper of the thread that created it, so this runs
                // on that thread once the 500 ms delay set by sendEmptyMessageDelayed has passed.
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData();
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.refreshFinish(1);
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        /**
         * Same delay and network check as onRefresh, but it calls requestData1 to append the next
         * page; loadmoreFinish is likewise called before the answer arrives.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件加载完毕了哦！
                    if (NetWorkUsefulUtils.getActiveNetwork(getActivity())) {
                        requestData1();
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                }
            }.sendEmptyMessageDelayed(0, 500);
        }

    }

    /**
     * Removes later entries whose area name equals an earlier one, in place, keeping the first of
     * each name. The inner loop walks down from the end, so removing index j never shifts an index
     * still to be checked. Example: [不限, A, B, A]: i=0 finds no match; i=1 removes index 3,
     * leaving [不限, A, B]; i=2 then fails the check 2 < size - 1, so the loop ends.
     */
    public void removeDuplicate(ArrayList<AreaEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getArea().equals(list.get(i).getArea())) {
                    list.remove(j);

                }
            }
        }
    }

    /**
     * The same first-wins removal as removeDuplicate, comparing street names instead of area
     * names.
     */
    public void removeStrictList(ArrayList<AreaEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {

                if (list.get(j).getStreet().equals(list.get(i).getStreet())) {
                    list.remove(j);

                }
            }
        }

    }

    //区域适配器
    class AreaAdapter extends BaseAdapter {
        Context context;
        ArrayList<AreaEntity> data;
        int index = 0;
        private boolean chek;

        public AreaAdapter(Context context, ArrayList<AreaEntity> data) {
            this.context = context;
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

        /**
         * Binds one district row. On every bind it first normalises the checked flags across all
         * entries, then colours this row homeSelectColor if checked and textColor03 otherwise.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final AreaHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.area_pop_area_item, viewGroup, false);
                holder = new AreaHolder();
                holder.linear = view.findViewById(R.id.area_pop_area_item_Linear);
                holder.tv = view.findViewById(R.id.area_pop_area_item_tv);
                view.setTag(holder);
            } else {
                holder = (AreaHolder) view.getTag();
            }

            AreaEntity areaEntity = data.get(i);
            // Example with "不限" at index 0 and entry 2 checked: at j=0 the unchecked "不限" becomes
            // checked; at j=2 entry 2 is checked, so the inner loop finds "不限" checked at k=0 and
            // unchecks it. So "不限" stays lit only while no other district is checked. The two
            // loops run n² steps for each row bound.
            for (int j = 0; j < data.size(); j++) {
                for (int k = 0; k < data.size(); k++) {
                    if (!data.get(j).isChecked()) {
                        if (data.get(j).getArea().equals("不限")) {
                            data.get(j).setChecked(true);
                        }
                    } else {
                        if (data.get(k).isChecked() && data.get(k).getArea().equals("不限")) {
                            data.get(k).setChecked(false);
                        }


                    }
                }


            }

            if (areaEntity.isChecked()) {
                holder.tv.setTextColor(DatingSaleFragment.this.getActivity().getResources().getColor(R.color.homeSelectColor));
            } else {
                holder.tv.setTextColor(DatingSaleFragment.this.getActivity().getResources().getColor(R.color.textColor03));
            }
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks only the tapped entry and unchecks every other one; the colours
                    // change once the views rebind after the notify calls.
                    for (int j = 0; j < data.size(); j++) {
                        if (j != i) {
                            data.get(j).setChecked(false);
                        } else {

                            data.get(j).setChecked(true);
                        }
                    }
                    notifyDataSetChanged();
                    notifyDataSetChanged();
                    // The tapped name becomes strict1; the "不限" branch below turns it back into an
                    // empty filter.
                    strict1 = data.get(i).getArea();
                    if (strict1.equals("不限")) {
                        strict1 = "";
                        // "不限" clears both the district and the street filter, closes the popup
                        // and reloads page 1 with no region or district.
                        strict2 = "";
                        strictPop.dismiss();
                        areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                        requestData();
                        strictList.clear();

                    } else {
                        // Any other district fetches its streets. strict1 is already set, but
                        // nothing is reloaded until a street is tapped, and strict2 keeps its
                        // earlier value until then.
                        OkHttpUtils.post()
                                .url(Url.STREET_SELECT)
                                .addParams("area", data.get(i).getArea())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        try {

                                            // Cleared inside the callback, so each street answer
                                            // replaces strictList when it arrives instead of
                                            // adding to an earlier one.
                                            if (strictList.size() > 0) {
                                                strictList.clear();
                                            }
                                            JSONObject jsonObject = new JSONObject(response);
                                            // From here to the end of the try block, this local
                                            // data hides the adapter's data field, and the loop's
                                            // i hides the tapped position.
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            JSONArray jsonArray = data.getJSONArray("street");
                                            int length = jsonArray.length();

                                            for (int i = 0; i < length; i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                AreaEntity areaEntity = new AreaEntity();
                                                areaEntity.setStreet(jsonObject1.getString("street"));
                                                strictList.add(areaEntity);

                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The street adapter is rebuilt even after a JSON error
                                        // and then shows whatever strictList holds at that point,
                                        // possibly just emptied.
                                        strictAdapter = new StrictAdapter(getActivity(), strictList);
                                        strictListview.setAdapter(strictAdapter);

                                    }
                                });


                    }


                }
            });

            // The district name comes from the same entry as areaEntity above, so text and colour
            // always describe one entry.
            holder.tv.setText(data.get(i).getArea());
            return view;
        }

        class AreaHolder {
            TextView tv;
            LinearLayout linear;
        }


    }

    //街道
    class StrictAdapter extends BaseAdapter {
        Context context;
        ArrayList<AreaEntity> data;

        public StrictAdapter(Context context, ArrayList<AreaEntity> data) {
            this.context = context;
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

        /**
         * Binds a street name and makes a tap apply it: strict2 takes the street, list is cleared,
         * the popup closes and page 1 is fetched, with strict1 still holding the district chosen
         * before.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            StrictHolder holder;
            if (view == null) {
                // Inflated without a parent, so the layout_width and layout_height on the row's
                // root in XML are not turned into LayoutParams; the other two adapters pass the
                // parent with attachToRoot false.
                view = LayoutInflater.from(context).inflate(R.layout.area_pop_strict_item, null);
                holder = new StrictHolder();
                holder.linea = view.findViewById(R.id.area_pop_strict_item_Linear);
                holder.tv = view.findViewById(R.id.area_pop_strict_item_tv);
                view.setTag(holder);
            } else {
                holder = (StrictHolder) view.getTag();
            }

            holder.tv.setText(data.get(i).getStreet());
            holder.linea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap replaces only the street; the district in strict1 stays as it is, so
                    // the request carries both.
                    strict2 = data.get(i).getStreet();
                    if (list.size() > 0) {
                        list.clear();
                    }
                    strictPop.dismiss();
                    requestData();
                    areaTv.setTextColor(getActivity().getResources().getColor(R.color.textColor07));
                }
            });
            return view;
        }

        class StrictHolder {
            LinearLayout linea;
            TextView tv;
        }

    }

    /**
     * On the registered action, hides the no-network panel. No reload here: its answer would clear
     * the "content" preference before the new hall that DatingFragment opens on "Dating" reads it.
     */
    class NetBraodCast extends BroadcastReceiver {

        /**
         * Runs on the main thread, because the receiver was registered without a Handler, so
         * changing the panel's visibility here is allowed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            search = "1";
            Log.e("search",search);
            showNetLinear(false);

        }
    }
}
