/*
 * Asks the server for the latest version and offers a dialog when its versionCode is higher than
 * the installed one. Accepting downloads the package into a fixed file on a background thread
 * while a progress dialog updates on the main thread. The context and progress dialog passed in
 * serve every step: checkUpdate, the notice dialog and download.
 */
package com.zensaza.allhouseagent.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 *
 * 文件名: Update.java
 * 功    能: 版本更新：查询最新版本，比本机 versionCode 新时提示下载，下载时显示进度
 * 类    型: Java
 */
public class Update {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper so the download thread can post progress and the final dismiss to
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public Update(Context context, ProgressDialog progressDialog) {
        this.mContext = context;
        this.mProgressDialog = progressDialog;
    }

    // 检查软件更新
    public void checkUpdate() {
        OkHttpUtils.post()
                .url(Url.BASE + Url.VERSION_UPDATA)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject version = json.optJSONObject("version");
                            // Requires message.status to equal Result.YES, a version object, and a
                            // versionCode above the installed one; otherwise nothing is shown. A
                            // missing versionCode reads as 0.
                            if (Result.YES.equals(json.getJSONObject("message").optString("status")) && version != null
                                    && version.optInt("versionCode") > getVersionCode()) {
                                showNoticeDialog(version);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure gives 0, so any positive server versionCode then counts as newer.
            return 0;
        }
    }

    // 提示有新版本
    private void showNoticeDialog(final JSONObject version) {
        final CustomDownloadDialog dialog = new CustomDownloadDialog(mContext);
        dialog.setTitle("发现新版本 " + version.optString("versionName"));
        dialog.setContent(version.optString("content"));
        dialog.setCustomOnClickListener(new CustomDownloadDialog.OnCustomDialogListener() {
            @Override
            public void setYesOnclick() {
                dialog.dismiss();
                // The dialog closes before the download starts; optString yields an empty URL when
                // the key is absent.
                download(version.optString("url"));
            }

            @Override
            public void setNoOnclick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 下载安装包到应用的外部文件目录（没有时用缓存目录），进度显示在 ProgressDialog 上
    private void download(final String url) {
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        File dir = mContext.getExternalFilesDir(null);
        // The fixed file name means each download overwrites the previous one.
        final File file = new File(dir != null ? dir : mContext.getCacheDir(), "allhouseagent.apk");
        // OkHttp's execute blocks, so the transfer runs on its own thread.
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when no length is sent, and progress then stays 0.
                    long total = response.body().contentLength(), done = 0;
                    int last = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // For example, total 2,000,000 and done 1,000,000 gives 50.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so at most 100 updates reach
                        // the main thread instead of one per 8 KB buffer.
                        if (progress != last) {
                            last = progress;
                            mHandler.post(() -> mProgressDialog.setProgress(progress));
                        }
                    }
                    // Read after the body is copied, so a non-2xx reply still writes its body to
                    // the file but is reported as a failure; any exception also leaves ok false.
                    ok = response.isSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                // Closes the dialog and reports the result on the main thread in both cases.
                mHandler.post(() -> {
                    mProgressDialog.dismiss();
                    ToastCommonUtils.showCommonToast(mContext, success ? "下载完成" : "下载失败");
                });
            }
        }.start();
    }
}
