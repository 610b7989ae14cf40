package com.zensaza.allhouseagent.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zensaza.allhouseagent.view.Pullable;

/**
 * 下拉刷新、上拉加载更多的容器。
 * 布局里只放一个内容子控件（ListView、SwipeMenuRecyclerView、ZJQScrollView等），
 * 头部（下拉刷新）和尾部（上拉加载更多）由本控件自己添加。
 * 内容控件实现了Pullable就问它能不能拉，否则看它还能不能往那个方向滚动。
 */
public class PullToRefreshLayout extends FrameLayout {
    // 状态：初始、正在刷新、正在加载
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    // 刷新/加载结果：0成功，1失败
    private static final int SUCCEED = 0;

    private int state = INIT;
    private OnRefreshListener mListener;
    private View pullableView;
    private TextView headerTv;
    private TextView footerTv;
    private final int touchSlop;
    private float downY;
    // 正在拉的方向：1下拉，-1上拉，0没在拉
    private int pullDir;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        headerTv = addBar("下拉刷新");
        footerTv = addBar("上拉加载更多");
    }

    private TextView addBar(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        // 头部在内容上方、尾部在内容下方，拉动时整体滚动把它们露出来
        headerTv.layout(0, -headerTv.getMeasuredHeight(), w, 0);
        pullableView.layout(0, 0, w, h);
        footerTv.layout(0, h, w, h + footerTv.getMeasuredHeight());
    }

    // direction：-1 往上（能否下拉），1 往下（能否上拉）
    private boolean canPull(int direction) {
        if (pullableView instanceof Pullable) {
            return direction < 0 ? ((Pullable) pullableView).canPullDown() : ((Pullable) pullableView).canPullUp();
        }
        return !pullableView.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullDir == 0 && state == INIT && Math.abs(dy) > touchSlop && canPull(dy > 0 ? -1 : 1)) {
                    pullDir = dy > 0 ? 1 : -1;
                    downY = ev.getY();
                    // 内容控件放弃这次手势
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pullDir != 0) {
                    // 拉动距离是手指移动的一半，只能朝开始的方向拉
                    int offset = (int) Math.max(0, (ev.getY() - downY) * pullDir / 2);
                    scrollTo(0, -offset * pullDir);
                    if (pullDir > 0) {
                        headerTv.setText(offset >= headerTv.getHeight() ? "释放立即刷新" : "下拉刷新");
                    } else {
                        footerTv.setText(offset >= footerTv.getHeight() ? "释放立即加载" : "上拉加载更多");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDir != 0) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 松手：拉够了头部/尾部的高度就开始刷新/加载，否则弹回
    private void release() {
        boolean down = pullDir > 0;
        pullDir = 0;
        TextView bar = down ? headerTv : footerTv;
        if (Math.abs(getScrollY()) < bar.getHeight() || mListener == null) {
            reset();
            return;
        }
        scrollTo(0, down ? -bar.getHeight() : bar.getHeight());
        if (down) {
            state = REFRESHING;
            headerTv.setText("正在刷新...");
            mListener.onRefresh(this);
        } else {
            state = LOADING;
            footerTv.setText("正在加载...");
            mListener.onLoadMore(this);
        }
    }

    private void reset() {
        scrollTo(0, 0);
        state = INIT;
        headerTv.setText("下拉刷新");
        footerTv.setText("上拉加载更多");
    }

    /**
     * 刷新完毕，显示结果后收起头部
     * @param refreshResult 0成功，1失败
     */
    public void refreshFinish(int refreshResult) {
        headerTv.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        postDelayed(this::reset, 800);
    }

    /**
     * 加载完毕，显示结果后收起尾部
     * @param refreshResult 0成功，1失败
     */
    public void loadmoreFinish(int refreshResult) {
        footerTv.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        postDelayed(this::reset, 800);
    }

    public interface OnRefreshListener {
        // 下拉刷新
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        // 上拉加载更多
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
