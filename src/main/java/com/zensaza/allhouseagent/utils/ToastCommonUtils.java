package com.zensaza.allhouseagent.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommonUtils {
    public static void showCommonToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
