/*
 * Reports whether the device has a connected active network, returning false for a null context or
 * a missing service.
 */
package com.zensaza.allhouseagent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUsefulUtils {
    //网络是否可用
    public static boolean getActiveNetwork(Context context) {
        if (context == null) return false;//延时的刷新到达时页面已离开（fragment 已脱离 activity），不再请求
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
