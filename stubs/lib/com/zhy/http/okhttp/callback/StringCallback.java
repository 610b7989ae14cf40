// Stand-in for StringCallback of the okhttputils library (not served by any registry): receives
// the body of an answer as text, or the failure; both on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
