// Stand-in for SwipeMenuAdapter of the SwipeRecyclerView library (not served by any registry): each
// row holds the content view and, off its edges, the left and right menus the SwipeMenuRecyclerView's
// creator makes for the view type; a horizontal drag reveals them, a tap on a button reports the row's
// adapter position, the button's index and the side. onCompatCreateViewHolder gets that row (look
// views up in it by id).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        if (parent instanceof SwipeMenuRecyclerView && ((SwipeMenuRecyclerView) parent).creator != null) {
            ((SwipeMenuRecyclerView) parent).creator.onCreateMenu(left, right, viewType);
        }
        Row row = new Row(parent.getContext(), onCreateContentView(parent, viewType), left, right);
        return onCompatCreateViewHolder(row, viewType);
    }

    @Override
    public void onViewRecycled(VH holder) {
        holder.itemView.scrollTo(0, 0);
    }

    static class Row extends FrameLayout implements Closeable {
        private final View content;
        private final LinearLayout leftMenu, rightMenu;
        private final int slop;
        private float downX, downY;
        private int downScroll;
        private boolean dragging;

        Row(Context context, View content, SwipeMenu left, SwipeMenu right) {
            super(context);
            this.content = content;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            leftMenu = menu(left, SwipeMenuRecyclerView.LEFT_DIRECTION);
            rightMenu = menu(right, SwipeMenuRecyclerView.RIGHT_DIRECTION);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private LinearLayout menu(SwipeMenu menu, final int direction) {
            LinearLayout bar = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setGravity(Gravity.CENTER);
                button.setPadding(20, 0, 20, 0);
                if (item.background != 0) button.setBackgroundResource(item.background);
                final int menuPosition = i;
                button.setOnClickListener(v -> {
                    SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) getParent();
                    if (list != null && list.menuItemClickListener != null) {
                        list.menuItemClickListener.onItemClick(this, list.getChildAdapterPosition(this),
                                menuPosition, direction);
                    }
                });
                bar.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            return bar;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 菜单按各按钮自己的宽度，不受行宽限制
            int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            leftMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), h);
            rightMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, content.getMeasuredHeight());
            leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, leftMenu.getMeasuredHeight());
            rightMenu.layout(w, 0, w + rightMenu.getMeasuredWidth(), rightMenu.getMeasuredHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                downScroll = getScrollX();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
                float dx = Math.abs(e.getX() - downX);
                if (dx > slop && dx > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || !dragging) {
                onInterceptTouchEvent(e);
            } else if (action == MotionEvent.ACTION_MOVE) {
                int x = downScroll - (int) (e.getX() - downX);
                scrollTo(Math.max(-leftMenu.getWidth(), Math.min(rightMenu.getWidth(), x)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release snaps to open or shut at once in this stub, where the library's swipe
                // layout scrolls there smoothly.
                int x = getScrollX();
                scrollTo(x > rightMenu.getWidth() / 2 ? rightMenu.getWidth()
                        : x < -leftMenu.getWidth() / 2 ? -leftMenu.getWidth() : 0, 0);
                dragging = false;
            }
            return true;
        }

        /**
         * Jumps shut with scrollTo in this stub, unlike the library, which animates the menu
         * closed.
         */
        @Override
        public void smoothCloseMenu() {
            scrollTo(0, 0);
        }
    }
}
