/*
 * Drives one form for entering or editing a house listing, with two field sets chosen by the "tag"
 * extra: "chuzu" shows the payment and mode rows, and any other value shows the chanquan row
 * instead. In edit mode, intent extras prefill the form and remote images are downloaded to local
 * files. Camera shots, gallery picks and those downloads all add local paths to the front of one
 * shared list, which a three-column grid renders with a trailing add tile. On submit the fields
 * are checked in order and packed into one multipart POST picked by tag and editMarker, and
 * handler1 handles the reply.
 */
package com.zensaza.allhouseagent.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.bean.ProvinceBean;
import com.zensaza.allhouseagent.entity.ChuzuLuruEntity;
import com.zensaza.allhouseagent.entity.SaleLuruEntity;
import com.zensaza.allhouseagent.utils.BaseBottomView;
import com.zensaza.allhouseagent.utils.HouseLuruDialog;
import com.zensaza.allhouseagent.utils.PermissionsUtils;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;
import com.zensaza.allhouseagent.utils.Url;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity is its own click listener. Every clickable form row, the submit view, the back icon
 * and the three buttons of the photo chooser sheet reach onClick, which tells them apart by view
 * id.
 */
public class HouseLuruActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * This is the grid adapter over list. handler2, onActivityResult and the delete badge call
     * notifyDataSetChanged on it after each change to list, because the adapter holds the same
     * list object and only redraws when told.
     */
    MyAdapter adapter;
    /**
     * Holds the remote image URLs parsed from the IMG extra in edit mode, which the background
     * thread in intentData downloads one by one. This is a different object from MyAdapter's own
     * field named date, which holds list.
     */
    ArrayList<String> date;
    /**
     * Local image paths shown in the grid, newest first, followed by one seed entry that the
     * adapter draws as the add tile. New paths are always inserted at index 0, so list.size() - 1
     * is the number of images and list.get(0) is uploaded first.
     */
    ArrayList<String> list;
    TextView commitTv;
    EditText titleEt, mianjiEt, priceEt, devEt;
    EditText shiEt, tingEt, weiEt;
    LinearLayout zongloucengLinear, suozailoucengLinear, xiaoquLinear, payStyleLinear, chuzuLinear,
            zhuangxiuLinear, chaoxiangLinear, chanquanLinear, peitaoLinear, paySytleLine, chuzuStyleLine, chanquanLine, useLinear;
    TextView xiaoquTv, zhuangxiuTv, chaoxiangTv, priceTv, chanquanTv, payStyleTv, chuzuStyleTv, peitaoTv, useTv;
    /**
     * These two are EditTexts despite their suffix. Their text is parsed as numbers for the floor
     * comparison on submit and sent as the FLOOR and TOP_FLOOR parts.
     */
    EditText zongloucengTv, suozaiTv;
    ImageView backIv;
    ImageView addIv, pic1, pic2, pic3, pic4, pic5;
    LinearLayout picLinear2;
    TextView mianjiTv;
    /**
     * Holds the last reply parsed as SaleLuruEntity. It is a field, not a local, because the
     * dialog's yes callback reads getWxSaleHouse().getId() from it after handleMessage has
     * returned.
     */
    private SaleLuruEntity entity;
    private String info = "房源录入";
    /**
     * Option lists for the shared picker, each filled once in intentData. A picker callback turns
     * the chosen index into text with getPickerViewText, so list order decides what each index
     * means.
     */
    ArrayList<ProvinceBean> chuzuStyleList = new ArrayList<>();
    ArrayList<ProvinceBean> loucengList = new ArrayList<>();
    ArrayList<ProvinceBean> suozaiList = new ArrayList<>();
    ArrayList<ProvinceBean> zhuangxiuList = new ArrayList<>();
    ArrayList<ProvinceBean> chaoxiangList = new ArrayList<>();
    ArrayList<ProvinceBean> peitaoList = new ArrayList<>();
    ArrayList<ProvinceBean> payStyleList = new ArrayList<>();
    ArrayList<ProvinceBean> chanquanList = new ArrayList<>();
    ArrayList<ProvinceBean> useList = new ArrayList<>();
    /**
     * One picker instance is shared by every option row. Each row click replaces its items, title
     * and select listener, so only the listener of the row opened last fires.
     */
    OptionsPickerView optionsPickerView;
    String title;
    /**
     * tag comes from the "tag" extra and picks the field set and endpoint: "chuzu", "-1" or
     * anything else. editMarker comes from extra "t" and only matters for "chuzu". id is the
     * listing id that both edit requests send as ID.
     */
    String tag, id, editMarker;
    TextView changePriceTv;
    /**
     * handler1 receives every upload outcome from the OkHttp callbacks. handler2 receives files
     * saved by savePicture. Both are built in initView and then run on that thread's looper.
     */
    Handler handler1, handler2;
    /**
     * Request body for the two create paths: a new "chuzu" listing and a new listing under any tag
     * other than "chuzu" and "-1".
     */
    private MultipartBody body;
    /**
     * Request body for the two edit paths: a "chuzu" edit when editMarker is set, and a sale edit
     * when tag is "-1". Both carry the ID part.
     */
    private MultipartBody body1;
    /**
     * Of these, only path1 is read or written. byCamera sets it to the file the camera will write.
     * The gallery result sets it to the picked file. The request code 8 result reads it back to
     * add and shrink the photo.
     */
    String path1, path2, path3, path4, path5;//图片路径
    private File picture1, picture2, picture3, picture4, picture5;
    /**
     * file11 to file55 are rebuilt on each submit from the first five entries of list. They become
     * the BUILD_IMG01 to BUILD_IMG05 parts, in that order.
     */
    private File file, file11, file22, file33, file44, file55;
    private Bitmap bitmapSlot11, bitmapSlot21, bitmapSlot22, bitmapSlot31, bitmapSlot32, bitmapSlot33,
            bitmapSlot41, bitmapSlot42, bitmapSlot43, bitmapSlot44,
            bitmapSlot51, bitmapSlot52, bitmapSlot53, bitmapSlot54, bitmapSlot55;
    Button takePhotoBtn, pickPhotoBtn, cancelBtn;
    private String photoName;
    TextView blackTv;
    /**
     * The photo chooser sheet. A new one is built on each tile tap, and the take, pick and cancel
     * cases in onClick each dismiss it.
     */
    private BaseBottomView bottomView;
    Bitmap bitmap;
    /**
     * Upload dialog. It is shown right before each request is enqueued, and handler1 dismisses it
     * when a failure or a parsed reply arrives.
     */
    private Dialog progressDialog;
    TextView msg;
    /**
     * Updated by hand alongside list. It rises by one on each camera or gallery add, is set to the
     * URL count in edit mode, and falls by one on each delete. onItemClick refuses new picks once
     * it reaches 5.
     */
    int selectedCount = 0;//已选择的图片数量
    /**
     * Form values held apart from the views. Pickers, the 300 and 500 result pages and the edit
     * extras write them. The sale branch of submit null-checks and sends several of them directly
     * instead of reading the labels.
     */
    private String district, xiaoqu, chuzuStyle, paysStyle, zhuangxiu, chaoxiang, chanquan, peitao, use, shi, ting, wei, district2, zonglouceng, suozai;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the soft keyboard opens, so the focused field
        // stays visible without the layout being squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before intentData, because every findViewById call there needs this layout to
        // be inflated.
        setContentView(R.layout.activity_houseluru);
        showTitle(true);
        showTitleLeft(true);
        showTitleRightTv(false);
        setTitle("房源录入");
        // Both lists must exist before intentData runs: it fills date from the IMG extra and hands
        // list to the adapter.
        date = new ArrayList<>();
        list = new ArrayList<>();
        // Seeds list with its single trailing entry. New paths are always inserted at index 0, so
        // this entry stays last. The adapter draws the last position as the add icon whatever its
        // text is, so the seed is never decoded or uploaded.
        list.add(2130903041 + "");
        // Binds every view, builds the picker lists and the grid, and applies the intent extras.
        // It runs before the progress dialog is built below.
        intentData();
        // Built once and reused for every upload, with its own layout and the progress_dialog
        // style.
        progressDialog = new Dialog(HouseLuruActivity.this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        // A non-cancelable dialog cannot be dismissed by back or an outside tap, so the user stays
        // blocked until handler1 dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // The text view inside the dialog layout. Its message is set once here and not changed
        // later.
        msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在上传");
    }

    /**
     * Intentionally empty. Setup happens in onCreate, intentData and initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds views, fills the option lists and attaches the grid adapter. When a "title" extra is
     * present, which marks edit mode, it then prefills every field from the extras and starts a
     * thread that downloads the listed images into local files.
     */
    private void intentData() {
        backIv = (ImageView) findViewById(R.id.titleBar_left);
        zongloucengTv = (EditText) findViewById(R.id.house_luru_zonglouceng_tv);
        suozaiTv = (EditText) findViewById(R.id.house_luru_suozailouceng_tv);
        xiaoquTv = (TextView) findViewById(R.id.house_luru_xiaoqu_tv);
        zhuangxiuTv = (TextView) findViewById(R.id.house_luru_zhuangxiu_tv);
        chanquanTv = (TextView) findViewById(R.id.house_luru_chanquan_tv);
        priceTv = (TextView) findViewById(R.id.house_luru_price_tv);
        chaoxiangTv = (TextView) findViewById(R.id.house_luru_chaoxiang_tv);
        payStyleTv = (TextView) findViewById(R.id.house_luru_paystyle_tv);
        chuzuStyleTv = (TextView) findViewById(R.id.house_luru_chuzustyle_tv);
        peitaoTv = (TextView) findViewById(R.id.house_luru_peitao_tv);
        recyclerView = (RecyclerView) findViewById(R.id.house_luru_recyclerview);
        commitTv = (TextView) findViewById(R.id.house_luru_commit_tv);
        titleEt = (EditText) findViewById(R.id.house_luru_title_et);
        mianjiEt = (EditText) findViewById(R.id.house_luru_mianji_et);
        priceEt = (EditText) findViewById(R.id.house_luru_price_et);
        devEt = (EditText) findViewById(R.id.house_luru_dec_et);
        zongloucengLinear = (LinearLayout) findViewById(R.id.house_luru_zonglouceng_linear);
        suozailoucengLinear = (LinearLayout) findViewById(R.id.house_luru_suozailouceng_linear);
        xiaoquLinear = (LinearLayout) findViewById(R.id.house_luru_xiaoqu_linear);
        payStyleLinear = (LinearLayout) findViewById(R.id.house_luru_paystyle_linear);
        chuzuLinear = (LinearLayout) findViewById(R.id.house_luru_chuzustyle_linear);
        zhuangxiuLinear = (LinearLayout) findViewById(R.id.house_luru_zhuangxiu_linear);
        chaoxiangLinear = (LinearLayout) findViewById(R.id.house_luru_chaoxiang_linear);
        chanquanLinear = (LinearLayout) findViewById(R.id.house_luru_chanquan_linear);
        peitaoLinear = (LinearLayout) findViewById(R.id.house_luru_peitao_linear);
        paySytleLine = (LinearLayout) findViewById(R.id.house_luru_pay_style_line);
        chuzuStyleLine = (LinearLayout) findViewById(R.id.house_luru_chuzu_style_line);
        chanquanLine = (LinearLayout) findViewById(R.id.house_luru_chanquan_line);
        changePriceTv = (TextView) findViewById(R.id.house_luru_price_change);
        shiEt = (EditText) findViewById(R.id.house_luru_shi_et);
        tingEt = (EditText) findViewById(R.id.house_luru_ting_et);
        weiEt = (EditText) findViewById(R.id.house_luru_wei_et);
        useLinear = (LinearLayout) findViewById(R.id.house_luru_use_linear);
        // useLinear gets its click listener here. The other option rows get theirs in initView.
        useLinear.setOnClickListener(this);
        useTv = (TextView) findViewById(R.id.house_luru_use_tv);
        Intent intent = getIntent();
        // A "tag" extra is required. It is dereferenced just below without a null check, and its
        // value drives layout, validation and endpoint choice across the class.
        tag = intent.getStringExtra("tag");
        // A non-null "t" extra sends a "chuzu" submit to CHUZU_EDIT with an ID part instead of to
        // the create endpoint. For other tags it only changes which handler1 branch parses the
        // reply.
        editMarker = intent.getStringExtra("t");
        // The "chuzu" layout sets the price unit to 元/月 and hides the chanquan row and its
        // divider. Every other tag keeps them and uses the 万元 unit.
        if (tag.equals("chuzu")) {
            priceTv.setText("元/月");
            setTitle("我要租房");
            changePriceTv.setText("租金:");
            chanquanLinear.setVisibility(View.GONE);
            chanquanLine.setVisibility(View.GONE);
        } else {
            priceTv.setText("万元");
            setTitle("我要买房");
            changePriceTv.setText("售价:");
        }
        //出租方式的数据
        optionsPickerView = new OptionsPickerView(this);
        chuzuStyleList.add(new ProvinceBean("合租"));
        chuzuStyleList.add(new ProvinceBean("整租"));
        // The floor lists hold the strings "1" through "100", since i runs from 1 while i < 101.
        for (int i = 1; i < 101; i++) {
            loucengList.add(new ProvinceBean("" + i));
        }
        for (int i = 1; i < 101; i++) {
            suozaiList.add(new ProvinceBean("" + i));
        }
        useList.add(new ProvinceBean("居住"));
        useList.add(new ProvinceBean("写字楼"));
        useList.add(new ProvinceBean("商业"));
        useList.add(new ProvinceBean("商住两用"));
        useList.add(new ProvinceBean("厂房"));
        useList.add(new ProvinceBean("其他"));
        zhuangxiuList.add(new ProvinceBean("普通装修"));
        zhuangxiuList.add(new ProvinceBean("办公装修"));
        zhuangxiuList.add(new ProvinceBean("未装修"));
        zhuangxiuList.add(new ProvinceBean("精装修"));
        zhuangxiuList.add(new ProvinceBean("豪华装修"));
        chaoxiangList.add(new ProvinceBean("南北向"));
        chaoxiangList.add(new ProvinceBean("东西向"));
        chaoxiangList.add(new ProvinceBean("东南向"));
        chaoxiangList.add(new ProvinceBean("西南向"));
        chaoxiangList.add(new ProvinceBean("南向"));
        chaoxiangList.add(new ProvinceBean("东向"));
        chaoxiangList.add(new ProvinceBean("西向"));
        chaoxiangList.add(new ProvinceBean("北向"));
        chaoxiangList.add(new ProvinceBean("东北向"));
        chaoxiangList.add(new ProvinceBean("西北向"));
        chanquanList.add(new ProvinceBean("公产"));
        chanquanList.add(new ProvinceBean("私产"));
        chanquanList.add(new ProvinceBean("企业产"));
        chanquanList.add(new ProvinceBean("商品房合同"));
        chanquanList.add(new ProvinceBean("其他"));
        payStyleList.add(new ProvinceBean("押一付三"));
        payStyleList.add(new ProvinceBean("押一付二"));
        payStyleList.add(new ProvinceBean("押一付一"));
        payStyleList.add(new ProvinceBean("押二付一"));
        payStyleList.add(new ProvinceBean("押二付二"));
        payStyleList.add(new ProvinceBean("押二付三"));
        payStyleList.add(new ProvinceBean("押三付一"));
        payStyleList.add(new ProvinceBean("押三付二"));
        payStyleList.add(new ProvinceBean("押三付三"));
        payStyleList.add(new ProvinceBean("半年付"));
        payStyleList.add(new ProvinceBean("年付"));
        payStyleList.add(new ProvinceBean("面议"));

        //图片列表
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given list itself, not a copy, so the inserts and removes done elsewhere
        // appear after the next notifyDataSetChanged.
        adapter = new MyAdapter(list, this);
        recyclerView.setAdapter(adapter);
        //中介代理修改sale房源
        Intent intent1 = getIntent();
        // Reads the same "tag" extra a second time. The value cannot differ from the one read
        // above.
        tag = intent1.getStringExtra("tag");
        // A "title" extra marks edit mode. Every prefill below, including the image download, runs
        // only when it is present.
        if (intent1.getStringExtra("title") != null) {
            title = intent1.getStringExtra("title");
            titleEt.setText(title);
            mianjiEt.setText(intent1.getStringExtra("mianji"));
            priceEt.setText(intent1.getStringExtra("price"));
            //总楼层和所在楼层
            zonglouceng = intent1.getStringExtra("zonglouceng");
            suozai = intent1.getStringExtra("suozai");
            zongloucengTv.setText(zonglouceng);
            suozaiTv.setText(suozai);

            paysStyle = intent1.getStringExtra("paystyle");
            // Prefixing "" turns the value into a String before setText, even when the extra is
            // missing.
            payStyleTv.setText("" + paysStyle);
            //出租方式
            chuzuStyle = intent1.getStringExtra("mode");
            if (chuzuStyle != null) {
                if (chuzuStyle.equals("1")) {
                    chuzuStyleTv.setText("整租");
                } else {
                    chuzuStyleTv.setText("合租");
                }
            }
            shi = intent1.getStringExtra("shi");
            shiEt.setText(shi);
            ting = intent1.getStringExtra("ting");
            tingEt.setText(ting);
            wei = intent1.getStringExtra("wei");
            weiEt.setText(wei);
            zhuangxiu = intent1.getStringExtra("zhuangxiu");
            // zhuangxiu is only shown when present, leaving the label empty otherwise. The sale
            // branch of submit checks the field for null.
            if (zhuangxiu != null) {
                zhuangxiuTv.setText(zhuangxiu);
            }
            use = intent1.getStringExtra("use");
            useTv.setText(use);
            chaoxiang = intent1.getStringExtra("chaoxiang");
            chaoxiangTv.setText(chaoxiang);
            chanquan = intent1.getStringExtra("chanquan");
            // district and district2 are kept so that an empty xiaoqu can later be rebuilt from
            // them before upload.
            district = intent1.getStringExtra("district");
            district2 = intent1.getStringExtra("district2");
            xiaoqu = intent1.getStringExtra("xiaoqu");
            // Without a chanquan extra the label shows xiaoqu alone. With one, it joins district,
            // district2 and xiaoqu: "A", "B", "C" give "ABC", the same format the code 500 result
            // writes.
            if (chanquan == null) {
                xiaoquTv.setText(xiaoqu);
            } else {
                xiaoquTv.setText(district + district2 + xiaoqu);
            }
            chanquanTv.setText("" + chanquan);
            // The "peitao" extra must be present in edit mode, since replace is called on it
            // directly. Every "&" is stripped, so "a&b&c" becomes "abc".
            peitao = intent1.getStringExtra("peitao").replace("&", "");

            peitaoTv.setText(peitao);
            devEt.setText(intent1.getStringExtra("desc"));

            //图片
            id = intent1.getStringExtra("id");
            String imgStr = getIntent().getStringExtra("IMG");
            Log.e("lllllll", imgStr + ">>>");
            // A missing IMG extra skips downloads entirely. An empty one adds no URLs, and the
            // thread below then finds nothing to fetch.
            if (imgStr != null) {
                if (!imgStr.equals("")) {
                    // Items are joined by "&". Each has "|卧室|小区图片" removed before it is used as a
                    // URL, so "u1|卧室|小区图片&u2" gives "u1" and "u2".
                    String[] img = imgStr.split("&");
                    for (int i = 0; i < img.length; i++) {
                        date.add(img[i].replace("|卧室|小区图片", ""));
                    }
                    // Counts the remote images toward the five-image limit at once, before any of
                    // them has finished downloading.
                    selectedCount = date.size();
                }

                // Downloads run off the main thread. Each saved image reaches list only through
                // handler2, which updates the adapter on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits two seconds before the first download starts. An interrupt
                            // during the wait skips every download.
                            Thread.sleep(2000);
                            for (int i = 0; i < date.size(); i++) {
                                // Downloads run one after another. Each decoded image is saved and
                                // posted to handler2, which inserts at index 0, so the grid shows
                                // them reversed: URLs u1 then u2 give [p2, p1, seed].
                                getHttpBitmap(date.get(i));
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

    }

    //点击空白处隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes arrive here. The keyboard is hidden for six of the
        // text fields (not shi, ting or wei), and returning true marks the event as handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mianjiEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(priceEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(devEt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(zongloucengTv.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(suozaiTv.getWindowToken(), 0);
        return true;
    }

    /**
     * Registers the remaining row listeners, applies the tag-dependent visibility again with the
     * mode and payment rows included, and builds both handlers. handler2 must exist before the
     * download thread's savePicture posts to it.
     */
    @Override
    protected void initView() {
        xiaoquLinear.setOnClickListener(this);
        zhuangxiuLinear.setOnClickListener(this);
        chaoxiangLinear.setOnClickListener(this);
        chanquanLinear.setOnClickListener(this);
        peitaoLinear.setOnClickListener(this);
        payStyleLinear.setOnClickListener(this);
        chuzuLinear.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Same tag rule as intentData. It also shows the mode and payment rows and their divider
        // lines for "chuzu", and hides them for every other tag.
        if (tag.equals("chuzu")) {
            chuzuLinear.setVisibility(View.VISIBLE);
            payStyleLinear.setVisibility(View.VISIBLE);
            chanquanLinear.setVisibility(View.GONE);
            chuzuStyleLine.setVisibility(View.VISIBLE);
            paySytleLine.setVisibility(View.VISIBLE);
            chanquanLine.setVisibility(View.GONE);
            setTitle("我要租房");
        } else {
            chuzuLinear.setVisibility(View.GONE);
            payStyleLinear.setVisibility(View.GONE);
            chanquanLinear.setVisibility(View.VISIBLE);
            chuzuStyleLine.setVisibility(View.GONE);
            paySytleLine.setVisibility(View.GONE);
            chanquanLine.setVisibility(View.VISIBLE);
            setTitle("我要卖房");
        }

        // Handles every upload outcome. The callbacks send obj == null for a network failure or a
        // non-2xx reply, and the body text otherwise. The reply class is then chosen by tag and
        // editMarker, mirroring how onClick chose the endpoint.
        handler1 = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning here leaves the activity open with its fields intact, so the user can
                // submit again.
                if (msg.obj == null) {//上传失败：网络不通或服务器出错
                    progressDialog.dismiss();
                    ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "上传失败,请稍后重试");
                    return false;
                }
                if (tag != null) {
                    if (tag.equals("chuzu")) {
                        // A new "chuzu" listing answers in ChuzuLuruEntity form. Success toasts
                        // and finishes. Any other status shows the server's own message and keeps
                        // the form open.
                        if (editMarker == null) {
                            ChuzuLuruEntity en = new Gson().fromJson(msg.obj.toString(), ChuzuLuruEntity.class);
                            if (en.getMessage().getStatus().equals(Result.YES)) {
                                progressDialog.dismiss();
                                ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "录入成功");
                                finish();
                            } else {
                                progressDialog.dismiss();
                                ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "" + en.getMessage().getMessage());
                            }
                        } else {
                            // A "chuzu" edit answers in SaleLuruEntity form. On success the
                            // com.zensaza.allhouseagent.Rent action is broadcast before the screen
                            // finishes.
                            entity = new Gson().fromJson(msg.obj.toString(), SaleLuruEntity.class);
                            if (entity.getMessage().getStatus().equals(Result.YES)) {
                                progressDialog.dismiss();
                                ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "编辑成功");
                                Intent broadcast = new Intent("com.zensaza.allhouseagent.Rent");
                                sendBroadcast(broadcast);
                                finish();
                            } else {
                                progressDialog.dismiss();
                                ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "" + entity.getMessage().getMessage());
                            }
                        }
                    } else if (tag.equals("-1")) {
                        entity = new Gson().fromJson(msg.obj.toString(), SaleLuruEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            progressDialog.dismiss();
                            ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "编辑成功");
                            Intent broadcast = new Intent("com.zensaza.allhouseagent.Sale");
                            sendBroadcast(broadcast);
                            finish();
                        } else {
                            progressDialog.dismiss();
                            ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "" + entity.getMessage().getMessage());
                        }
                    } else {
                        // Any other tag is a new sale listing. Success opens HouseLuruDialog
                        // instead of finishing right away, and failure shows the server message.
                        entity = new Gson().fromJson(msg.obj.toString(), SaleLuruEntity.class);
                        if (entity.getMessage().getStatus().equals(Result.YES)) {
                            progressDialog.dismiss();
                            // Not cancelable, so the screen only closes through the yes or no
                            // callbacks.
                            final HouseLuruDialog dialog = new HouseLuruDialog(HouseLuruActivity.this);
                            dialog.setCancelable(false);
                            dialog.setContent("感谢您的录入,您可以继续完善房源信息获得审核房源推荐标签,并在搜索列表页面排位靠前等特权");
                            dialog.setCustomOnClickListener(new HouseLuruDialog.OnCustomDialogListener() {
                                @Override
                                public void setYesOnclick() {
                                    // Yes continues to ZhenshiHouseLuruActivity with the new
                                    // listing's id from the stored entity, then finishes this
                                    // screen and dismisses the dialog.
                                    Intent intent = new Intent(HouseLuruActivity.this, ZhenshiHouseLuruActivity.class);
                                    intent.putExtra("id", entity.getWxSaleHouse().getId());
                                    startActivity(intent);
                                    finish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void setNoOnclick() {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void setRuleOnclick() {
                                    // The rule link only shows a toast and leaves the dialog open.
                                    ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "点击了");
                                }
                            });
                            dialog.show();
                        } else {
                            progressDialog.dismiss();
                            ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "" + entity.getMessage().getMessage());
                        }
                    }
                }
                // Returning false lets Handler fall through to its own handleMessage. That method
                // is the empty default here, since the Handler is not subclassed.
                return false;
            }
        });
        // Gets the File that savePicture wrote and inserts its path at index 0, keeping the seed
        // entry last. Because it runs on its own looper, the adapter is never touched from the
        // download thread.
        handler2 = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj is a File, and toString gives its path. getSmallBitmap decodes that path
                // on bind, and the upload builds a File from it.
                list.add(0, msg.obj.toString());
                adapter.notifyDataSetChanged();

                return false;
            }
        });
    }


    /**
     * Handles four request codes: 300 (facility pages), 500 (xiaoqu page), 8 (camera) and 106
     * (gallery). Each matches a startActivityForResult call in onClick or byCamera, and a
     * non-matching result code leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both facility pages answer with result code 301 and a "data" extra, which replaces
        // peitao and its label.
        if (requestCode == 300 && resultCode == 301) {
            peitao = data.getStringExtra("data");
            peitaoTv.setText(peitao);
        }
        // XiaoQuActivity answers with 501. The label joins district, district2 and xiaoqu, the
        // same format the edit prefill uses when chanquan is present.
        if (requestCode == 500 && resultCode == 501) {
            xiaoqu = data.getStringExtra("xiaoqu");
            district = data.getStringExtra("district");
            district2 = data.getStringExtra("district2");
            xiaoquTv.setText(district + district2 + xiaoqu);
        }
        // path1 was set by byCamera before the camera opened. The path goes into list at index 0
        // first, and the file is then rewritten in place.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            Log.e("allhouse", path1);
            list.add(0, path1);
            adapter.notifyDataSetChanged();
            // Decoded at a sample size for roughly 400x400. A 3000x4000 photo gives
            // min(round(4000/400), round(3000/400)) = min(10, 8) = 8.
            Bitmap bitmap = getSmallBitmap(path1, 400, 400);
            // Counts toward the five-image limit that onItemClick checks.
            selectedCount += 1;
            try {
                // Overwrites the camera's file with the downsampled image as JPEG at quality 80,
                // so the upload later reads the smaller file from the same path.
                FileOutputStream os = new FileOutputStream(path1);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
                os.close();
                // The grid decodes the file again on each bind, so this bitmap is not needed once
                // it has been written.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e1) {
                String exceptionStr = Log.getStackTraceString(e1);
                Log.e("mate", exceptionStr);
            }
        }

        // Gallery result from the ACTION_PICK intent started in onClick under code 106.
        if (resultCode == RESULT_OK && requestCode == 106) {

            Uri selectedImage = data.getData();
            // Maps the content Uri to a file path through the DATA column, because list entries
            // must be paths: the grid decodes them as files and the upload wraps them in File
            // objects.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor leaves list and selectedCount unchanged.
            if (cursor != null) {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // path1 now holds the gallery path, replacing any earlier camera path.
                path1 = cursor.getString(columnIndex);
                list.add(0, path1);
                adapter.notifyDataSetChanged();
                selectedCount += 1;
                Log.e("sssssssssssssssss", path1);
                cursor.close();
            }
        }

    }

    /**
     * Dispatches by view id. Option rows configure and open the shared picker, the xiaoqu and
     * facility rows open pages for results, the submit view validates and uploads, back finishes,
     * and the chooser sheet's buttons start the camera or gallery.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_luru_xiaoqu_linear:
                // The chosen xiaoqu and districts come back through onActivityResult as 500/501.
                startActivityForResult(new Intent(this, XiaoQuActivity.class), 500);
                break;
            case R.id.house_luru_paystyle_linear://付款方式
                // The picker is shown first and then given this row's items, title and listener.
                // The new listener replaces whatever another row set before.
                optionsPickerView.show();
                optionsPickerView.setPicker(payStyleList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("付款方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes payStyleList. The text goes into paysStyle and
                        // payStyleTv, and the label text is what the PAY_TYPE part sends.
                        paysStyle = payStyleList.get(options1).getPickerViewText();
                        if (paysStyle != null) {
                            payStyleTv.setText(paysStyle);
                        }
                    }
                });
                break;
            case R.id.house_luru_chuzustyle_linear://出租方式
                optionsPickerView.show();
                // Two options, 合租 at index 0 and 整租 at index 1.
                optionsPickerView.setPicker(chuzuStyleList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("出租方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The label keeps 整租 or 合租 while chuzuStyle becomes the code sent as MODE:
                        // picking index 1 (整租) stores "1", and index 0 (合租) stores "2".
                        chuzuStyle = chuzuStyleList.get(options1).getPickerViewText();
                        if (chuzuStyle != null) {
                            chuzuStyleTv.setText(chuzuStyle);
                            if (chuzuStyle.equals("整租")) {
                                chuzuStyle = "1";
                            } else {
                                chuzuStyle = "2";
                            }
                        }
                    }
                });
                break;
            case R.id.house_luru_zhuangxiu_linear://装修
                optionsPickerView.show();
                optionsPickerView.setPicker(zhuangxiuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("装修");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Kept in the field as well as the label. The sale branch of submit
                        // null-checks the field, and the new-sale bodies send it.
                        zhuangxiu = zhuangxiuList.get(options1).getPickerViewText();
                        if (zhuangxiu != null) {
                            zhuangxiuTv.setText(zhuangxiu);
                        }
                    }
                });
                break;
            case R.id.house_luru_chaoxiang_linear://朝向
                optionsPickerView.show();
                optionsPickerView.setPicker(chaoxiangList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("朝向");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Same pattern as the other rows: the field feeds the sale null check and
                        // the new-sale DIRECTION part, and the label feeds the edit bodies.
                        chaoxiang = chaoxiangList.get(options1).getPickerViewText();
                        if (chaoxiang != null) {
                            chaoxiangTv.setText(chaoxiang);
                        }
                    }
                });
                break;
            case R.id.house_luru_chanquan_linear://产权
                optionsPickerView.show();
                optionsPickerView.setPicker(chanquanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("产权");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // chanquan is only validated and sent on the sale path, where it becomes
                        // HOUSE_PROP.
                        chanquan = chanquanList.get(options1).getPickerViewText();
                        if (chanquan != null) {
                            chanquanTv.setText(chanquan);
                        }
                    }
                });
                break;
            // The "chuzu" tag and the other tags open different facility pages, both under request
            // code 300. onActivityResult handles them together.
            case R.id.house_luru_peitao_linear:
                if (tag.equals("chuzu")) {
                    Intent intent = new Intent(this, ChuzuPeitaoActivity.class);
                    startActivityForResult(intent, 300);
                } else {
                    Intent intent = new Intent(this, PeiTaoActivity.class);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.house_luru_use_linear://用途
                optionsPickerView.show();
                optionsPickerView.setPicker(useList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("用途");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // use is null-checked on the sale path and sent as WUYE. The chuzu path
                        // checks and sends useTv's text instead.
                        use = useList.get(options1).getPickerViewText();
                        if (use != null) {
                            useTv.setText(use);
                        }
                    }
                });
                break;
            // Checks run from top to bottom and stop at the first failing field with a toast. The
            // break leaves the switch, so no request is built.
            case R.id.house_luru_commit_tv:
                // The chuzu path checks the label and EditText text. The sale path checks several
                // backing fields for null instead.
                if (tag.equals("chuzu")) {
                    // Sets the rent label and title again and hides the chanquan row before
                    // validating.
                    changePriceTv.setText("租金");
                    setTitle("我要租房");
                    chanquanLinear.setVisibility(View.GONE);
                    chanquanLine.setVisibility(View.GONE);
                    if (titleEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源标题");
                        break;
                    }
                    if (mianjiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源面积");
                        break;
                    }
                    // The hint is set right before the empty check, so an empty price field shows
                    // the rent prompt afterwards.
                    priceEt.setHint("请输入房源租金");
                    if (priceEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源租金");
                        break;
                    }
                    // Floors are compared only when both are filled, since this path does not
                    // require them. Both are parsed as doubles: total "10" with current "12" is
                    // refused, while "12" and "12" pass.
                    zonglouceng = zongloucengTv.getText().toString();
                    suozai = suozaiTv.getText().toString();

                    if ((zonglouceng.length() > 0) && (suozai.length() > 0)) {
                        Double totalFloor = Double.parseDouble("" + zonglouceng);
                        Double currentFloor = Double.parseDouble("" + suozai);
                        if (totalFloor < currentFloor) {
                            ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "所在楼层不能大于总楼层");
                            break;
                        }
                    }
                    // Reads the label, which the code 500 result or the edit prefill fills, not
                    // the xiaoqu field.
                    if (xiaoquTv.getText().toString().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择所在小区");
                        break;
                    }
                    // Room, hall and bath counts are required on both paths and sent as ROOM, HALL
                    // and TOILET.
                    if (shiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入室");
                        break;
                    }
                    if (tingEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入厅");
                        break;
                    }
                    if (weiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入卫");
                        break;
                    }
                    if (payStyleTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择付款方式");
                        break;
                    }
                    if (chuzuStyleTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择出租方式");
                        break;
                    }
                    if (zhuangxiuTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择装修");
                        break;
                    }
                    if (chaoxiangTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择朝向");
                        break;
                    }
                    if (peitaoTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择房屋配套");
                        break;
                    }
                    if (useTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择房用途");
                        break;
                    }
                    if (devEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源描述");
                        break;
                    }

                    //上传房源信息
                    if (editMarker == null) {
                        // Shown before the request is enqueued. handler1 dismisses it when the
                        // reply or failure arrives.
                        progressDialog.show();
                        OkHttpClient okHttpClient2 = new OkHttpClient();
                        // Rebuilds xiaoqu from the two districts when it is empty. The chuzu
                        // bodies send xiaoquTv's text as REGIONNAME, not this field.
                        if (xiaoqu == null || xiaoqu.equals("")) {
                            xiaoqu = district + district2;
                        }

                        // list.size() - 1 is the image count. Size 1 sends no image part, and size
                        // n sends list.get(0) to list.get(n - 2) as BUILD_IMG01 onward, so the
                        // newest image is BUILD_IMG01. This create path has branches for sizes 1
                        // through 6.
                        if (list.size() == 1) {
                            // Text parts only. citycode is fixed to "tianjin", MODE is the "1"/"2"
                            // code, and sessionkey comes from BaseApplication.
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        } else if (list.size() == 2) {
                            // Two entries: one image plus the seed. Only list.get(0) is sent.
                            file11 = new File(list.get(0));
                            Log.e("ccccccccccccccccccccc", path1);
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        } else if (list.size() == 3) {
                            // Three entries: the two images go out as BUILD_IMG01 and BUILD_IMG02,
                            // newest first.
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        } else if (list.size() == 4) {
                            // Four entries: three images, from list.get(0) to list.get(2).
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        } else if (list.size() == 5) {
                            // Five entries: four images, from list.get(0) to list.get(3).
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            file44 = new File(list.get(3));
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        } else if (list.size() == 6) {
                            // Six entries hold five images. [p5, p4, p3, p2, p1, seed] sends p5 as
                            // BUILD_IMG01 through p1 as BUILD_IMG05.
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            file44 = new File(list.get(3));
                            file55 = new File(list.get(4));
                            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                    .addFormDataPart("BUILD_IMG05", file55.getName(), RequestBody.create(MediaType.parse("image/png"), file55))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                        }
                        // POSTs the multipart body built by the matching size branch. The URL
                        // joins Url.BASE with the endpoint constant.
                        final Request okRequest = new Request.Builder()
                                .url(Url.BASE + Url.LURU_CHUZU_HOUSE)
                                .post(body)
                                .build();
                        // enqueue runs the call on OkHttp's worker threads. The callbacks
                        // therefore never touch views and post to handler1 instead.
                        Call okcall = okHttpClient2.newCall(okRequest);
                        okcall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.i("headinfo", "okhttp上传11" + e.toString());
                                // An empty message leaves obj null, which handler1 reports as a
                                // failed upload.
                                handler1.sendEmptyMessage(0);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read once into result and used both for the message
                                // and the log line.
                                String result = response.body().string();
                                Message message = new Message();
                                // A non-2xx reply also posts null, joining the network-failure
                                // path in handler1 rather than being parsed.
                                message.obj = response.isSuccessful() ? result : null;
                                handler1.sendMessage(message);
                                Log.e("hahaha", result);
                            }
                        });

                    } else {
                        // Edit path for "chuzu". Each size branch below builds its own client,
                        // body1 and call.
                        progressDialog.show();
                        if (xiaoqu == null || xiaoqu.equals("")) {
                            xiaoqu = district + district2;
                        }
                        // Branches for sizes 1 to 5. The final else covers any size of 6 or more
                        // and sends only the first five images.
                        if (list.size() == 1) {
                            OkHttpClient okHttpClient = new OkHttpClient();
                            // Same parts as the create body plus ID, the listing id read from the
                            // edit extras.
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            // The edit path posts to CHUZU_EDIT. handler1 sees editMarker set and
                            // parses the reply as SaleLuruEntity.
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        } else if (list.size() == 2) {
                            // One image plus the seed, sent as BUILD_IMG01 with the ID part.
                            file11 = new File(list.get(0));
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        } else if (list.size() == 3) {
                            // Two images, BUILD_IMG01 and BUILD_IMG02, newest first.
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        } else if (list.size() == 4) {
                            // Three images from list.get(0) to list.get(2).
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        } else if (list.size() == 5) {
                            // Four images from list.get(0) to list.get(3).
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            file44 = new File(list.get(3));
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        } else {
                            // Six or more entries: only list.get(0) to list.get(4) are sent. Any
                            // older paths stay in the grid but are not uploaded.
                            file11 = new File(list.get(0));
                            file22 = new File(list.get(1));
                            file33 = new File(list.get(2));
                            file44 = new File(list.get(3));
                            file55 = new File(list.get(4));
                            body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                    .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                    .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                    .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                    .addFormDataPart("BUILD_IMG05", file55.getName(), RequestBody.create(MediaType.parse("image/png"), file55))
                                    .addFormDataPart("citycode", "tianjin")
                                    .addFormDataPart("DISTRICT2", district2)
                                    .addFormDataPart("DISTRICT", district)
                                    .addFormDataPart("TITLE", titleEt.getText().toString())
                                    .addFormDataPart("REGIONNAME", xiaoquTv.getText().toString())
                                    .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                    .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                    .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                    .addFormDataPart("ROOM", shiEt.getText().toString())
                                    .addFormDataPart("HALL", tingEt.getText().toString())
                                    .addFormDataPart("TOILET", weiEt.getText().toString())
                                    .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                    .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                    .addFormDataPart("PAY_TYPE", payStyleTv.getText().toString())
                                    .addFormDataPart("MODE", chuzuStyle)
                                    .addFormDataPart("ID", id)
                                    .addFormDataPart("WUYE", useTv.getText().toString())
                                    .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                    .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                    .addFormDataPart("PRICE", priceEt.getText().toString())
                                    .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                    .build();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.CHUZU_EDIT)
                                    .post(body1)
                                    .build();
                            Call call = okHttpClient.newCall(okRequest);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });
                        }


                    }

                } else {//卖房
                    // Sale path. Text fields are checked by length. xiaoqu, zhuangxiu, chaoxiang,
                    // chanquan, peitao and use are checked as fields, which only a picker, a
                    // result page or the edit extras set.
                    if (titleEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源标题");
                        break;
                    }
                    if (mianjiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源面积");
                        break;
                    }
                    // The hint switches to the sale prompt right before the empty price check.
                    priceEt.setHint("请输入房源售价");
                    if (priceEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源售价");
                        break;
                    }
                    // Unlike the chuzu path, both floors are required here, so the comparison
                    // below always runs.
                    if (zongloucengTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入总楼层");
                        break;
                    }
                    if (suozaiTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择所在楼层");
                        break;
                    }

                    zonglouceng = zongloucengTv.getText().toString();
                    suozai = suozaiTv.getText().toString();

                    // Parsed as doubles: total "6" with current "7" is refused, and current equal
                    // to total is allowed.
                    if ((zonglouceng.length() > 0) && (suozai.length() > 0)) {
                        Double totalFloor = Double.parseDouble("" + zonglouceng);
                        Double currentFloor = Double.parseDouble("" + suozai);
                        if (totalFloor < currentFloor) {
                            ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "所在楼层不能大于总楼层");
                            break;
                        }
                    }
                    // Checks the field, not the label. A new listing passes only after the code
                    // 500 result sets xiaoqu.
                    if (xiaoqu == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择所在小区");
                        break;
                    }
                    if (shiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入室");
                        break;
                    }
                    if (tingEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入厅");
                        break;
                    }
                    if (weiEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入卫");
                        break;
                    }
                    // An untouched picker row leaves its field null, which stops the submit here
                    // even if the label shows text.
                    if (zhuangxiu == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择装修");
                        break;
                    }
                    if (chaoxiang == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择朝向");
                        break;
                    }
                    if (chanquan == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择房源产权");
                        break;
                    }
                    if (peitao == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择房屋配套");
                        break;
                    }
                    if (use == null) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请选择房用途");
                        break;
                    }
                    if (devEt.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(HouseLuruActivity.this, "请输入房源描述");
                        break;
                    }

                    // Shown once all checks pass. Tag "-1" then edits at EDIT_HOUSE with ID, and
                    // any other tag creates at PUTONG_HOUSE.
                    progressDialog.show();
                    if (tag != null) {
                        if (tag.equals("-1")) {

                            Log.e("vvvvvvvvvvv", "aaaaaaaaaaaaa" + path1);
                            // The null check above has already stopped a null xiaoqu, so only an
                            // empty one is replaced by district + district2. This matters here
                            // because REGIONNAME sends the field itself.
                            if (xiaoqu == null || xiaoqu.equals("")) {
                                xiaoqu = district + district2;
                            }
                            // One client serves whichever size branch runs. Each branch enqueues
                            // its own call.
                            OkHttpClient okHttpClient1 = new OkHttpClient();
                            if (list.size() == 1) {
                                // Sale bodies send HOUSE_PROP from the chanquan label and have no
                                // PAY_TYPE or MODE part. This edit variant reads the label text
                                // for the picker fields.
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                // Sale edits post to EDIT_HOUSE. handler1 routes tag "-1" replies
                                // to the Sale broadcast.
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                        Log.e("hahaha", result);
                                    }
                                });
                            } else if (list.size() == 2) {
                                // One image plus the seed: list.get(0) becomes BUILD_IMG01.
                                file11 = new File(list.get(0));
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Log.e("hahaha", result);
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                    }
                                });
                            } else if (list.size() == 3) {
                                Log.e("22222221111", list.size() + "<<<<");
                                // Two images, newest first as BUILD_IMG01.
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                        Log.e("hahaha", result);
                                    }
                                });
                            } else if (list.size() == 4) {
                                // Three images from list.get(0) to list.get(2).
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Log.e("hahaha", result);
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                    }
                                });
                            } else if (list.size() == 5) {
                                // Four images from list.get(0) to list.get(3).
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                file44 = new File(list.get(3));
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                        Log.e("hahaha", result);
                                    }
                                });
                            } else {
                                // Any size of 6 or more sends only the first five paths.
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                file44 = new File(list.get(3));
                                file55 = new File(list.get(4));
                                body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                        .addFormDataPart("BUILD_IMG05", file55.getName(), RequestBody.create(MediaType.parse("image/png"), file55))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiuTv.getText().toString())
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("ID", id)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiangTv.getText().toString())
                                        .addFormDataPart("HOUSE_PROP", chanquanTv.getText().toString())
                                        .addFormDataPart("FICILITIES", peitaoTv.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();
                                final Request okRequest = new Request.Builder()
                                        .url(Url.BASE + Url.EDIT_HOUSE)
                                        .post(body1)
                                        .build();
                                Call okcall = okHttpClient1.newCall(okRequest);
                                okcall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.i("headinfo", "okhttp上传11" + e.toString());
                                        handler1.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String result = response.body().string();
                                        Message message = new Message();
                                        message.obj = response.isSuccessful() ? result : null;
                                        handler1.sendMessage(message);
                                        Log.e("hahaha", result);
                                    }
                                });
                            }

                        } else {
                            // New sale listing. A size branch assigns body, and one request is
                            // sent after the branches.
                            OkHttpClient okHttpClient2 = new OkHttpClient();
                            if (list.size() == 1) {
                                // DIRECTION, FITMENT, WUYE, HOUSE_PROP and FICILITIES come from
                                // the backing fields here, which the null checks above have
                                // confirmed are set.
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("WUYE", use)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            } else if (list.size() == 2) {
                                // One image plus the seed, sent as BUILD_IMG01.
                                file11 = new File(list.get(0));
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("WUYE", use)
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            } else if (list.size() == 3) {
                                // Two images, newest first.
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("WUYE", use)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            } else if (list.size() == 4) {
                                // Three images from list.get(0) to list.get(2).
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("WUYE", use)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            } else if (list.size() == 5) {
                                // Four images from list.get(0) to list.get(3).
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                file44 = new File(list.get(3));
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("WUYE", use)
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            } else {
                                // Six or more entries: only the first five paths go out. In this
                                // branch WUYE reads useTv's text rather than the use field.
                                file11 = new File(list.get(0));
                                file22 = new File(list.get(1));
                                file33 = new File(list.get(2));
                                file44 = new File(list.get(3));
                                file55 = new File(list.get(4));
                                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("BUILD_IMG01", file11.getName(), RequestBody.create(MediaType.parse("image/png"), file11))
                                        .addFormDataPart("BUILD_IMG02", file22.getName(), RequestBody.create(MediaType.parse("image/png"), file22))
                                        .addFormDataPart("BUILD_IMG03", file33.getName(), RequestBody.create(MediaType.parse("image/png"), file33))
                                        .addFormDataPart("BUILD_IMG04", file44.getName(), RequestBody.create(MediaType.parse("image/png"), file44))
                                        .addFormDataPart("BUILD_IMG05", file55.getName(), RequestBody.create(MediaType.parse("image/png"), file55))
                                        .addFormDataPart("citycode", "tianjin")
                                        .addFormDataPart("DISTRICT2", district2)
                                        .addFormDataPart("DISTRICT", district)
                                        .addFormDataPart("TITLE", titleEt.getText().toString())
                                        .addFormDataPart("REGIONNAME", xiaoqu)
                                        .addFormDataPart("BUILD_AREA", mianjiEt.getText().toString())
                                        .addFormDataPart("FLOOR", suozaiTv.getText().toString())
                                        .addFormDataPart("FITMENT", zhuangxiu)
                                        .addFormDataPart("WUYE", useTv.getText().toString())
                                        .addFormDataPart("TOP_FLOOR", zongloucengTv.getText().toString())
                                        .addFormDataPart("ROOM", shiEt.getText().toString())
                                        .addFormDataPart("HALL", tingEt.getText().toString())
                                        .addFormDataPart("TOILET", weiEt.getText().toString())
                                        .addFormDataPart("DIRECTION", chaoxiang)
                                        .addFormDataPart("HOUSE_PROP", chanquan)
                                        .addFormDataPart("FICILITIES", peitao)
                                        .addFormDataPart("DESCRIPTION", devEt.getText().toString())
                                        .addFormDataPart("PRICE", priceEt.getText().toString())
                                        .addFormDataPart("sessionkey", BaseApplication.getApplication().getSessionKey())
                                        .build();

                            }

                            // Built after the size branches, so every branch above has to assign
                            // body before this point.
                            final Request okRequest = new Request.Builder()
                                    .url(Url.BASE + Url.PUTONG_HOUSE)
                                    .post(body)
                                    .build();
                            // Reply handling matches the other paths: null obj on failure or
                            // non-2xx, otherwise the body text for handler1 to parse.
                            Call okcall = okHttpClient2.newCall(okRequest);
                            okcall.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.i("headinfo", "okhttp上传11" + e.toString());
                                    handler1.sendEmptyMessage(0);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                    Message message = new Message();
                                    message.obj = response.isSuccessful() ? result : null;
                                    handler1.sendMessage(message);
                                    Log.e("hahaha", result);
                                }
                            });

                        }

                    }
                }

                break;
            case R.id.titleBar_left:
                // Back closes the form without saving any entered data.
                finish();
                break;
            //相机
            case R.id.takePhotoBtnId:
                // The sheet closes first. Code 7 is the one onRequestPermissionsResult handles by
                // calling byCamera on grant, and a true result here calls byCamera at once.
                bottomView.dismiss();
                if (PermissionsUtils.isCameraPermission(this, 7)) {
                    byCamera();
                }
                break;
            //相册
            case R.id.pickPhtotBtnId:
                // Build.VERSION.SDK is the API level as a string, so it is parsed before
                // comparing. Runtime permission requests apply from API 23 (M).
                Integer sdkInt = Integer.valueOf(Build.VERSION.SDK);
                if (sdkInt >= Build.VERSION_CODES.M) {
                    // Requests these permissions under code 100, which onRequestPermissionsResult
                    // passes to the superclass. The gallery below opens right after the request is
                    // made.
                    PermissionGen.with(this)
                            .addRequestCode(100)
                            .permissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_SETTINGS,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.GET_ACCOUNTS)
                            .request();
                }
                bottomView.dismiss();
                // ACTION_PICK over the external image store, filtered to image types. The choice
                // comes back as code 106 with a content Uri.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 106);
                break;
            case R.id.cancel_btnId:
                // Cancel only closes the sheet. list and selectedCount are untouched.
                bottomView.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh file path under the external storage's camera folder and asks the camera app
     * to write the photo there. path1 records that path for the code 8 result, which adds it to
     * list.
     */
    public void byCamera() {
        String savePath = "";
        // 判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The folder is created on first use, since the camera app writes into it directly.
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        // savePath stays empty when storage is not mounted, and then only a console message is
        // printed and no camera starts.
        if (savePath != null && !"".equals(savePath)) {
            // Digits are not pattern letters, so SimpleDateFormat copies photoSeq literally after
            // the seconds field. With photoSeq 3 the pattern "yyyyMMddHHmmss3" yields the 14-digit
            // time followed by 3, then ".png" is added. Incrementing first keeps two shots in the
            // same second apart.
            photoSeq++;
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss" + photoSeq)
                    .format(new Date());
            String fileName = timeStamp + ".png";

            File out = new File(savePath, fileName);
            // The file Uri is passed as EXTRA_OUTPUT so the camera writes the full-size image to
            // that path instead of returning a thumbnail.
            Uri uri = Uri.fromFile(out);

            path1 = savePath + fileName;// 这个照片的对象路径
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // The camera result comes back through onActivityResult with request code 8.
            startActivityForResult(intent, 8);
        } else {
            // 没有挂载SD卡，无法保存文件
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }
    }

    /**
     * Only code 7 is handled here: a grant starts byCamera, and a denial shows a toast. Every
     * other code, including the gallery's 100, goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Renders list as image tiles with a delete badge, plus the trailing add tile. Its date field
     * holds the activity's list, not the activity's date of remote URLs.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.Holder> {
        ArrayList<String> date;
        Context context;

        public MyAdapter(ArrayList<String> date, Context context) {
            // Stores the reference, not a copy, so the activity's inserts and removes on list
            // become visible after notify.
            this.date = date;
            this.context = context;
            for (int i = 0; i < list.size(); i++) {
                Log.e("ddddddddd", list.get(i));
            }

        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the RecyclerView does not supply layout params for the
            // item's root view.
            View view = LayoutInflater.from(context).inflate(R.layout.houseluru_recyclerview_item, null, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            // The last position is always the add tile, whatever string it holds. With [p2, p1,
            // seed], positions 0 and 1 show images and position 2 shows the add icon without a
            // delete badge.
            if (position == date.size() - 1) {
                holder.iv.setImageResource(R.mipmap.add);
                holder.del.setVisibility(View.GONE);
            } else {
                // A reqWidth of 0 makes the width ratio huge, so the sample size follows the
                // height against 300 alone. See calculateInSampleSize.
                Bitmap bitmap = getSmallBitmap(date.get(position), 0, 300);
                holder.iv.setImageBitmap(bitmap);
                holder.del.setVisibility(View.VISIBLE);
            }
            // Removes the entry at the bound position and lowers selectedCount.
            // notifyDataSetChanged rebinds every tile, which refreshes each captured position.
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    selectedCount -= 1;
                }
            });
            // Every tile, including image tiles, gets the shared listener, so tapping any of them
            // opens the photo chooser.
            holder.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            // Includes the seed tile, so the count is the number of images plus one.
            return date.size();
        }

        /**
         * Caches the image and delete views and forwards whole-item taps with the position from
         * getAdapterPosition.
         */
        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv;
            ImageView del;
            OnItemClickListener mOnItemClickListener;

            public Holder(View itemView) {
                super(itemView);
                // The whole item is clickable. The delete view has its own listener, set in
                // onBindViewHolder.
                itemView.setOnClickListener(this);
                iv = (ImageView) itemView.findViewById(R.id.house_luru_item_iv);
                del = (ImageView) itemView.findViewById(R.id.house_luru_item_del);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // No listener is set until onBindViewHolder runs, so a tap before binding does
                // nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Tap callback from a grid tile. The activity's implementation receives the position but does
     * not use it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Opens the photo chooser unless five images are counted. A new BaseBottomView is built on
     * every tap, and its take, pick and cancel buttons route to the activity's onClick cases.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Log.e("iiiiiiiii", selectedCount + ">>>");
            // A selectedCount of 5 or more blocks new picks. Four images still allow one more,
            // while five show the limit toast.
            if (selectedCount >= 5) {
                Toast.makeText(HouseLuruActivity.this, "最多选择5张", Toast.LENGTH_LONG).show();
            } else {
                bottomView = new BaseBottomView(HouseLuruActivity.this, R.layout.head_change_popuwindow);
                blackTv = (TextView) bottomView.findViewById(R.id.headChangePopupBlackId);
                takePhotoBtn = (Button) bottomView.findViewById(R.id.takePhotoBtnId);
                pickPhotoBtn = (Button) bottomView.findViewById(R.id.pickPhtotBtnId);
                cancelBtn = (Button) bottomView.findViewById(R.id.cancel_btnId);
                takePhotoBtn.setOnClickListener(HouseLuruActivity.this);
                pickPhotoBtn.setOnClickListener(HouseLuruActivity.this);
                cancelBtn.setOnClickListener(HouseLuruActivity.this);
                // Tapping the dimmed area dismisses the sheet without choosing anything.
                blackTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomView.dismiss();
                    }
                });
                // Also cancelable with back, which has the same effect as the cancel button.
                bottomView.setCancelable(true);
                bottomView.show();
            }
        }
    };

    //重新启动当前Activity
    private void reStartActivity() {
        // Finishes this instance and relaunches the screen with the same intent, so the new
        // instance reads the same extras again.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Counter shared by byCamera and getPhotoFileName. Each call increments it before use, so
     * names made within the same second or millisecond still differ.
     */
    int photoSeq = 1;

    //生成照片的名字，IMG_yyyyMMdd_HHmmssSSS + 照片序号 + .png
    private String getPhotoFileName() {
        // photoSeq is incremented before formatting, so with a fresh counter the first name ends
        // in 2.
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is quoted so it is copied literally. The underscores are not pattern letters and
        // pass through unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS");
        photoSeq++;
        return dateFormat.format(date) + photoSeq + ".png";
    }

    /**
     * 获取网络图片资源
     */
    public Bitmap getHttpBitmap(String url) {
        // Called on the download thread started in intentData. It opens the URL stream, decodes
        // the image at full size and hands any decoded bitmap to savePicture, which stores it and
        // posts the file to handler2. It returns the bitmap, or null when the connection or
        // decoding fails.
        URL myFileUrl = null;
        Bitmap bitmap = null;

        try {
            myFileUrl = new URL(url);
            InputStream in = myFileUrl.openStream();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, opts);
            if (bitmap != null) {//解不出的图片跳过
                savePicture(bitmap);
            }
            in.close();

        } catch (MalformedURLException e) {
            // A malformed URL or an I/O error is printed and that image is skipped. The loop in
            // intentData continues with the next URL.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The caller in intentData ignores this value. The image reaches the grid only through
        // savePicture and handler2.
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Asks the VM for a garbage collection after teardown. The VM may ignore the hint.
        super.onDestroy();
        System.gc();

    }

    //把bitmap保存到手机中
    public void savePicture(Bitmap bitmap) {
        // Writes to the external storage root under a name from getPhotoFileName, as JPEG at
        // quality 100. It then posts the File to handler2, which adds the path to list. A failed
        // write is printed and posts nothing.
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath(), getPhotoFileName());//输出图片文件路径
        Log.e("????????", file.getAbsolutePath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Message m = new Message();
            // The File itself is the payload. handler2 turns it into a path string with toString.
            m.obj = file.getAbsoluteFile();
            handler2.sendMessage(m);
            // The grid decodes from the saved file and the upload reads that file, so this bitmap
            // is released once written.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Decodes in two passes. The first reads only the dimensions, then the file is decoded with a
     * sample size from calculateInSampleSize. A 1200x900 file at 400x400 gives min(round(900/400),
     * round(1200/400)) = min(2, 3) = 2.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth,
                                        int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // In the bounds-only pass, decodeFile returns no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be cleared before this call, or the second pass would also
        // return no pixels.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image fits within both limits. Otherwise it returns the smaller of the
     * rounded height and width ratios, keeping the larger decoded size. With reqWidth 0 the width
     * ratio is round(Infinity) = Integer.MAX_VALUE, so the height ratio wins: 900 tall against 300
     * gives 3.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
