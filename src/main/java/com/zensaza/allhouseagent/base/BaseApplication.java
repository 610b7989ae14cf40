/*
 * Process-wide application object that exposes itself through a static field, holds the "userMsg"
 * preferences with one shared editor, and tracks open activities so they can be finished on exit.
 * onCreate must have run before getApplication, getContext or any getter is used, because it sets
 * the static fields and opens the preferences. The getters read user and session values from those
 * preferences and default to "-1", or to an empty string for content, so "-1" means nothing is
 * stored.
 */
package com.zensaza.allhouseagent.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Vibrator;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    private Bitmap mBitmap;
    private String head;
    public static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    private String pwd;
    private String nickname;
    private String balance;
    private String uid;
    private String phone;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else so that getApplication returns this instance; the field
        // stays null until the Application is created.
        application = this;
        initSharedpre();//数据存储
        isLogined = false;//登录状态
        context = this;
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static Context context;
    private boolean isLogined;

    public boolean isLogined() {

        // The login state comes from the stored "isLogined" flag, not from the isLogined field set
        // in onCreate, so it persists across process restarts.
        return sharedPreferences.getBoolean("isLogined", false);
    }

    private void initSharedpre() {
        sharedPreferences = getSharedPreferences("userMsg", Context.MODE_PRIVATE);
        // All callers share this one editor, and its changes reach the preferences file only after
        // commit or apply.
        editor = sharedPreferences.edit();

    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static Context getContext() {
        return context;
    }


    public String getId() {
        return sharedPreferences.getString("id", "-1");
    }

    public String getPwd() {
        return sharedPreferences.getString("password", "-1");
    }

    public String getMobile() {
        return sharedPreferences.getString("mobile", "-1");
    }

    public String getLoginname() {
        return sharedPreferences.getString("loginname", "-1");
    }

    public String getIntroducer_MOBILE() {
        return sharedPreferences.getString("introducer_MOBILE", "-1");
    }

    public String getTruename() {
        return sharedPreferences.getString("truename", "-1");
    }

    public String getInput_DATE() {
        return sharedPreferences.getString("input_DATE", "-1");
    }

    /**
     * The session key is stored under "key", and ZhuangxiuLuruActivity sends this value as its
     * sessionkey parameter.
     */
    public String getSessionKey() {
        return sharedPreferences.getString("key", "-1");
    }

    public String getBalance() {
        return sharedPreferences.getString("balance", "-1");
    }


    public String getCitycode() {
        return sharedPreferences.getString("citycode", "-1");
    }

    public String getCity() {
        return sharedPreferences.getString("city", "-1");
    }
    public String Content(){
        return sharedPreferences.getString("content","");
    }

    //程序的退出
    private List<Activity> activityList = new LinkedList<Activity>();

    // 添加Activity方法
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    // 移除Activity方法（Activity销毁时）
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }



    // 遍历所有Activity,并finish
    public void exit() {
        // Each tracked activity is asked to finish. Entries leave the list through removeActivity,
        // which BaseActivity.onDestroy calls.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }
    public void finishActivity(Activity activity) {
        activity.finish();
    }

    public Vibrator mVibrator;
}
