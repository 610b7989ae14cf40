/*
 * Re-sends the com.zensaza.allhouseagent.Net broadcast only on the first connected event after a
 * loss. Listeners therefore reload once per reconnection.
 */
package com.zensaza.allhouseagent.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//网络变化监听：断网后重新连上时发广播 com.zensaza.allhouseagent.Net，各列表收到后重新加载
public class ConnectionChangeReceiver extends BroadcastReceiver {
    /**
     * Starts false, so a connected event with no earlier loss sends nothing.
     */
    private boolean lost;//是否断过网

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetWorkUsefulUtils.getActiveNetwork(context)) {
            lost = true;
        } else if (lost) {
            lost = false;
            context.sendBroadcast(new Intent("com.zensaza.allhouseagent.Net"));
        }
    }
}
