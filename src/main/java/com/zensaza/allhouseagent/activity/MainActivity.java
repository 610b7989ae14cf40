/*
 * Hosts the four bottom tabs (home, dating, message, my) in one FrameLayout. It also sends an
 * auto-login request with the stored session key and checks for an app update. Fragments are
 * created lazily on the first selection of their tab, stay attached and are then only hidden or
 * shown. Pushed intents arriving through onNewIntent are turned into app-internal broadcasts; this
 * activity receives them itself, switches to the dating tab, and after a short delay sends a
 * second broadcast carrying a tag of "0" (sale) or "1" (other). A centred popup from the add
 * button opens HouseLuruActivity in either "chuzu" or "sale" mode. The three receivers registered
 * in onCreate are unregistered in onDestroy, so the two lists must stay in step.
 */
package com.zensaza.allhouseagent.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.base.BaseActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.entity.AutoEntity;
import com.zensaza.allhouseagent.fragment.DatingFragment;
import com.zensaza.allhouseagent.fragment.DatingSaleFragment;
import com.zensaza.allhouseagent.fragment.HomeFragment;
import com.zensaza.allhouseagent.fragment.MessageFragment;
import com.zensaza.allhouseagent.fragment.MyFragment;
import com.zensaza.allhouseagent.utils.ConnectionChangeReceiver;
import com.zensaza.allhouseagent.utils.DoubleClickExitAppUtil;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Update;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    Fragment datingFragment = new DatingSaleFragment();
    FrameLayout frameLayout;
    ImageView addIv;
    PopupWindow pop;
    ImageView chuzuIv;
    ImageView saleIv;
    RadioButton button1;
    RadioButton button2;
    RadioButton button3;

    /**
     * Returns the static connectivity receiver shared by every MainActivity instance; onCreate and
     * onDestroy register and unregister this same object.
     */
    public static ConnectionChangeReceiver getInstance() {
        return myReceiver;
    }

    public static ConnectionChangeReceiver myReceiver=new ConnectionChangeReceiver();
    RadioButton button4;
    /**
     * Handles the "com.zensaza.allhouseagent.Home" broadcast, which onNewIntent sends for type
     * "sale".
     */
    MyBroadCast myBroadCast = new MyBroadCast();
    /**
     * Handles the "com.zensaza.allhouseagent.Home1" broadcast, which onNewIntent sends for any
     * other type.
     */
    MyBradCast1 myBradCast1 = new MyBradCast1();
    /**
     * Created in onCreate; onKeyDown uses it for the first press of the back key.
     */
    private DoubleClickExitAppUtil doubleClickExitAppUtil;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    private View popView;
    private RadioGroup radioGroup;
    /**
     * The tags are how the tab listener finds fragments that were already added, so each tab's
     * fragment is added under exactly one of them.
     */
    public static final String fragment1Tag = "fragment1";
    public static final String fragment2Tag = "fragment2";
    public static final String fragment3Tag = "fragment3";
    public static final String fragment4Tag = "fragment4";
    ImageView mainIv;
    /**
     * Type of the last push intent that carried "content"; "sale" selects the Home broadcast and
     * any other value selects Home1.
     */
    String type = "";
    ImageView delIv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A successful response goes to saveData. Errors and failure statuses are ignored, so
        // stored login data stays as it was.
        OkHttpUtils.post().url(Url.BASE + Url.AUTO_LOGIN).addParams("sessionkey", BaseApplication.getApplication().getSessionKey()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                AutoEntity entity = new Gson().fromJson(response, AutoEntity.class);
                if (Result.YES.equals(entity.getMessage().getStatus())) {
                    saveData(entity);
                }
            }
        });
        IntentFilter filte=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(getInstance(),filte);


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zensaza.allhouseagent.Home");
        registerReceiver(myBroadCast, filter);

        IntentFilter filter1 = new IntentFilter("com.zensaza.allhouseagent.Home1");
        registerReceiver(myBradCast1, filter1);

        addIv = (ImageView) findViewById(R.id.main_add_iv);
        frameLayout = (FrameLayout) findViewById(R.id.main_framlayout);
        button1 = (RadioButton) findViewById(R.id.home_radio);
        button2 = (RadioButton) findViewById(R.id.dating_radio);

        addIv.setOnClickListener(this);
        doubleClickExitAppUtil = new DoubleClickExitAppUtil(this);
        showLinear(false);
        radioGroup = (RadioGroup) findViewById(R.id.activity_group_radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup g, int id) {

                // Every previously added tab fragment is hidden first, then only the selected one
                // is added or shown. All of this is committed as one transaction, so exactly one
                // tab fragment ends up visible.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment1 = fm.findFragmentByTag(fragment1Tag);
                Fragment fragment2 = fm.findFragmentByTag(fragment2Tag);
                Fragment fragment3 = fm.findFragmentByTag(fragment3Tag);
                Fragment fragment4 = fm.findFragmentByTag(fragment4Tag);
                // 先隐藏所有已添加的 fragment
                if (fragment1 != null) {
                    ft.hide(fragment1);
                }
                if (fragment2 != null) {
                    ft.hide(fragment2);
                }
                if (fragment3 != null) {
                    ft.hide(fragment3);
                }
                if (fragment4 != null) {
                    ft.hide(fragment4);
                }
                switch (id) {

                    case R.id.home_radio:
                        // The first selection creates the fragment and adds it under its tag;
                        // later selections reuse the same instance through the tag lookup.
                        if (fragment1 == null) {
                            fragment1 = new HomeFragment();
                            ft.add(R.id.main_framlayout, fragment1, fragment1Tag);
                        } else {
                            ft.show(fragment1);

                        }

                        break;
                    case R.id.dating_radio:
                        if (fragment2 == null) {
                            fragment2 = new DatingFragment();
                            ft.add(R.id.main_framlayout, fragment2, fragment2Tag);
                        } else {
                            ft.show(fragment2);

                        }

                        break;
                    case R.id.message_radio:
                        if (fragment3 == null) {
                            fragment3 = new MessageFragment();
                            ft.add(R.id.main_framlayout, fragment3, fragment3Tag);
                        } else {
                            ft.show(fragment3);

                        }

                        break;
                    case R.id.my_radio:
                        if (fragment4 == null) {
                            fragment4 = new MyFragment();
                            ft.add(R.id.main_framlayout, fragment4, fragment4Tag);
                        } else {
                            ft.show(fragment4);
                        }

                        break;
                }
                ft.commit();
            }
        });
        // The popup view is inflated once and reused each time the add button is pressed.
        popView = LayoutInflater.from(this).inflate(R.layout.main_popuwindow, null);
        chuzuIv = (ImageView) popView.findViewById(R.id.popu_chuzu);
        saleIv = (ImageView) popView.findViewById(R.id.popu_sale);
        delIv = (ImageView) popView.findViewById(R.id.pop_del_iv);

        delIv.setOnClickListener(this);
        chuzuIv.setOnClickListener(this);
        saleIv.setOnClickListener(this);
        // The popup covers the whole window and is focusable.
        pop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        // Checking the first tab fires the listener above, which adds HomeFragment. This only
        // works because the listener is set before this call.
        button1.setChecked(true);
        Update updateManager = new Update(this, new ProgressDialog(this));
        // 检查软件更新
        updateManager.checkUpdate();
    }

    /**
     * Stores the same profile fields as the login screen, plus balance. The session key is written
     * under both "key" and "sessionkey". After the commit the application's exit is called if it
     * reports a logged-in state, and this activity is then registered again with addActivity; that
     * order keeps MainActivity in the list.
     */
    private void saveData(AutoEntity entity) {
        SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
        editor.putBoolean("isLogined", true);
        editor.putString("id", entity.getUser().getId());
        editor.remove("password");
        editor.putString("loginname", entity.getUser().getLoginname());
        editor.putString("mobile", entity.getUser().getMobile());
        editor.putString("introducer_MOBILE", entity.getUser().getIntroducer_MOBILE());
        editor.putString("truename", entity.getUser().getTruename());
        editor.putString("input_DATE", entity.getUser().getInput_DATE());
        editor.putString("key", entity.getSessionKey());
        editor.putString("balance",entity.getUser().getBalance());
        editor.putString("sessionkey",entity.getSessionKey());
        editor.commit();
        if (BaseApplication.getApplication().isLogined()) {
            BaseApplication.getApplication().exit();
        }
        BaseApplication.getApplication().addActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a "content" extra are ignored. With one, the content is also written to
        // preferences under "content", so it can be read after the broadcast.
        if (intent.getStringExtra("content") != null) {
            type = intent.getStringExtra("type");
            Log.e("typeppppp", type + ">>");
            if (type.equals("sale")) {
                Intent intent1 = new Intent("com.zensaza.allhouseagent.Home");
                intent1.putExtra("content", intent.getStringExtra("content"));


                sendBroadcast(intent1);
                SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
                editor.putString("content",intent.getStringExtra("content"));
                editor.commit();
            } else {

                Intent intent1 = new Intent("com.zensaza.allhouseagent.Home1");
                intent1.putExtra("content", intent.getStringExtra("content"));
                SharedPreferences.Editor editor = BaseApplication.getApplication().getEditor();
                editor.putString("content",intent.getStringExtra("content"));
                editor.commit();
                sendBroadcast(intent1);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after a restore, when fragments come back attached under their tags. Each radio
        // button's tag is used to find its fragment, and fragments of unchecked buttons are
        // hidden. Children that are not RadioButtons throw ClassCastException and are skipped, and
        // one transaction is committed per child.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            try {
                RadioButton mTab = (RadioButton) radioGroup.getChildAt(i);
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag((String) mTab.getTag());
                FragmentTransaction ft = fm.beginTransaction();
                if (fragment != null) {
                    if (mTab.isChecked()) {
                    } else {
                        ft.hide(fragment);
                    }
                }
                ft.commit();
            } catch (ClassCastException e) {
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) goes to DoubleClickExitAppUtil, and its
        // return value decides whether the event is consumed. Held-key repeats and other keys go
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return doubleClickExitAppUtil.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_add_iv:
                // The rotation is attached to the popup's close icon just before the popup is
                // shown at the window centre.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
                delIv.setAnimation(animation);

                pop.showAtLocation(new TextView(this), Gravity.CENTER, 0, 0);
                break;
            case R.id.popu_chuzu:
                // The popup is dismissed before HouseLuruActivity starts; the extra "chuzu"
                // selects that screen's mode.
                if (pop.isShowing()) {

                    pop.dismiss();
                }
                Intent intent1 = new Intent(MainActivity.this, HouseLuruActivity.class);
                intent1.putExtra("tag", "chuzu");

                startActivity(intent1);
                break;
            case R.id.popu_sale:
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                // Same as the chuzu case, but with the extra "sale".
                Intent intent2 = new Intent(MainActivity.this, HouseLuruActivity.class);
                intent2.putExtra("tag", "sale");
                startActivity(intent2);
                break;
            case R.id.pop_del_iv:
                if (pop.isShowing()) {

                    pop.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters all three receivers from onCreate; unregistering one that was never
        // registered would throw.
        unregisterReceiver(myBroadCast);
        unregisterReceiver(myBradCast1);
        unregisterReceiver(getInstance());

    }

    /**
     * Switches to the dating tab, then sends "com.zensaza.allhouseagent.Dating" with tag "0".
     */
    class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // setChecked runs the tab listener on the main thread, which may add DatingFragment
            // for the first time.
            button2.setChecked(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 80 ms sleep runs on a separate thread, so the main thread is not
                        // blocked. The follow-up broadcast therefore goes out only after the tab
                        // change has had time to run.
                        Thread.sleep(80);
                        Intent intent1 = new Intent("com.zensaza.allhouseagent.Dating");
                        intent1.putExtra("tag", "0");

                        sendBroadcast(intent1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }


    /**
     * Same flow as MyBroadCast, but sends "com.zensaza.allhouseagent.Dating1" with tag "1".
     */
    class MyBradCast1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            button2.setChecked(true);


            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(80);
                        Intent intent1 = new Intent("com.zensaza.allhouseagent.Dating1");
                        intent1.putExtra("tag", "1");
                        // FLAG_INCLUDE_STOPPED_PACKAGES also lets this broadcast reach receivers
                        // in apps that are in the stopped state.
                        intent1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        sendBroadcast(intent1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

}
