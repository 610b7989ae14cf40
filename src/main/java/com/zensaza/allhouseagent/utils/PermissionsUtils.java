/*
 * Checks the camera permission at runtime and, when it is missing, opens the system request; the
 * boolean tells the caller whether the camera may be used now.
 */
package com.zensaza.allhouseagent.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

//运行时权限
public class PermissionsUtils {
    //已有拍照权限返回 true；否则用 requestCode 申请权限并返回 false，结果回到 onRequestPermissionsResult
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false even if the user will go on to grant it, because the answer arrives later.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }
}
