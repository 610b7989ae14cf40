/*
 * Turns a back press into a two-step exit: the first press shows a toast, and a second press
 * within 2000 ms finishes the activity and calls the application's exit.
 */
package com.zensaza.allhouseagent.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.zensaza.allhouseagent.base.BaseApplication;

//双击返回键退出程序：第一次提示，2秒内再按一次退出
public class DoubleClickExitAppUtil {
    private Activity activity;
    private long lastTime;

    public DoubleClickExitAppUtil(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();
        // keyCode is not checked, and every call returns true, consuming the key.
        if (now - lastTime > 2000) {
            lastTime = now;
            ToastCommonUtils.showCommonToast(activity, "再按一次退出程序");
        } else {
            activity.finish();
            BaseApplication.getApplication().exit();
        }
        return true;
    }
}
