/*
 * Shows a short toast, or does nothing when the context is null.
 */
package com.zensaza.allhouseagent.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommonUtils {
    public static void showCommonToast(Context context, String msg) {
        if (context == null) return;//回调到达时页面已离开（fragment 已脱离 activity），不再提示
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
