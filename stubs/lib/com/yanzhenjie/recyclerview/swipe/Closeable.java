// Stand-in for Closeable of the SwipeRecyclerView library (not served by any registry): closes a row's open swipe menu.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
