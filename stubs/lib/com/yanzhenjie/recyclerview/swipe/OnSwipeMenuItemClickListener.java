// Stand-in for OnSwipeMenuItemClickListener of the SwipeRecyclerView library (not served by any registry): told which menu button of which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /** direction: SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
