/*
 * Extends ScrollView to report scrolling in two ways: every offset change goes to an
 * OnScrollingListener, while an OnScrollActionListener hears only changes of direction (up, down,
 * stopped) together with where the view sits (top, middle, bottom). onScrollChanged feeds
 * checkScrollAction, which posts direction and location to a Handler; the handler delivers only a
 * direction that differs from mCurrentState, then blocks checks for 300 ms and re-checks after
 * that if scrolling went on. It also answers Pullable from the scroll offset and takes vertical
 * drags from its children.
 */
package com.zensaza.allhouseagent.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ZJQScrollView extends ScrollView implements Pullable {


    /**
     * ScrollView滚动到的位置（-1：置顶，1：置底，2：其他）
     */
    public static final int LOCATION_SCROLL_TOP = -1;
    public static final int LOCATION_SCROLL_MIDDLE = 2;
    public static final int LOCATION_SCROLL_BOTTOM = 1;


    private static final String TAG = "SnatchScrollView";


    /**
     * Length of the lock after each delivered direction change; checks inside it are dropped, not
     * queued.
     */
    private static final int DELAY_TIME = 300;//300毫秒;
    private static final int SCROLL_ACTION_WHAT = 1;
    private static final int LOCK_ACTION_WHAT = 2;
    private static final String SCROLL_ACTION = "action";
    private static final String SCROLL_LOCATION = "location";

    /**
     * 控件滚动监听器接口
     */
    private OnScrollingListener onScrollingListener;


    private OnScrollActionListener onScrollActionListener;

    private Handler mHandler;//消息调度
    /**
     * Starts as ACTION_SCROLL_STOP, so an initial stop is never reported.
     */
    private int mCurrentState;//当前状态
    private boolean mTimeLock;//频繁滑动,时间不足设置锁
    /**
     * Not updated while locked, so the first check after the lock compares against the offset from
     * before it.
     */
    private int mLastScrollY;
    /**
     * Set by every scroll change and cleared only when a check finds no movement; it decides
     * whether the unlock message re-checks.
     */
    private boolean isScrolling = false;

    public void setOnScrollingListener(OnScrollingListener onScrollingListener) {
        this.onScrollingListener = onScrollingListener;
    }

    public void setOnScrollActionListener(OnScrollActionListener onScrollActionListener) {
        this.onScrollActionListener = onScrollActionListener;
    }

    public static final int ACTION_SCROLL_STOP = 11;

    public ZJQScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrentState = ACTION_SCROLL_STOP;
        mTimeLock = false;
        mLastScrollY = 0;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Handler() binds to the looper of the constructing thread, so listener callbacks arrive
        // later through its message queue, not inside onScrollChanged.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(SCROLL_ACTION_WHAT == msg.what){
                    int action  = msg.getData().getInt(SCROLL_ACTION);
                    int location  = msg.getData().getInt(SCROLL_LOCATION);
                    // Compared when the message is handled, so two quick posts of one direction
                    // yield one callback; location is reported only with a direction change, e.g.
                    // scrolling down from the middle to the bottom sends no new location.
                    if(mCurrentState!=action){
                        if(onScrollActionListener!=null) {
                            onScrollActionListener.onScrollActionChange(action);
                            onScrollActionListener.onScrollLocationChange(location);
                        }
                        mTimeLock = true;
                        mCurrentState = action;
                        mHandler.sendEmptyMessageDelayed(LOCK_ACTION_WHAT,DELAY_TIME);
                    }
                }else if(LOCK_ACTION_WHAT == msg.what){
                    mTimeLock = false;
                    // Re-checks at once so a scroll that went on or stopped during the lock is
                    // reported without waiting for another onScrollChanged.
                    if(isScrolling){
                        checkScrollAction();
                    }

                }

            }
        };


    }
    private int mTouchSlop;

    public ZJQScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ZJQScrollView(Context context) {
        this(context, null);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }
    private int downX, downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                // Only vertical travel counts: with a slop of 16 px, down at y 500 and a move to
                // 520 gives 20 > 16, so the gesture is taken from the children.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(e);
    }
    @Override
    public boolean canPullDown() {
        if(getScrollY()==0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // Needs a child at index 0. With a 2000 px child in an 800 px view this is true from
        // scrollY 1200; a child shorter than the view makes it true at any offset.
        if(getScrollY()>=(getChildAt(0).getHeight()-getMeasuredHeight())){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isScrolling = true;
        if(null != onScrollingListener){
            onScrollingListener.onScrolling(this,t);
        }
        checkScrollAction();
    }

    private void checkScrollAction(){
        if(null != onScrollActionListener){
            if(!mTimeLock){
                int action = 0;
                int location = 0;
                int mCurrentY  = getScrollY();
                View mChildView = getChildAt(0);
                if (mCurrentY <= 0) {
                    location = LOCATION_SCROLL_TOP;
                } else if (mChildView != null && (mChildView.getHeight() <= getHeight() + mCurrentY)) {
                    location = LOCATION_SCROLL_BOTTOM;
                }else{
                    location = LOCATION_SCROLL_MIDDLE;
                }
                // Direction is the change since the last check: last 100, now 250 gives +150, so
                // ACTION_SCROLL_DOWN; a smaller offset gives ACTION_SCROLL_UP.
                if(mCurrentY-mLastScrollY<0){
                    action = ACTION_SCROLL_UP;
                }else if(mCurrentY-mLastScrollY>0){
                    action = ACTION_SCROLL_DOWN;
                }else if(mCurrentY==mLastScrollY){
                    action = ACTION_SCROLL_STOP;
                    isScrolling = false;
                }
                if(0!=action){
                    Message msg = new Message();
                    msg.what = SCROLL_ACTION_WHAT;
                    Bundle bundle = new Bundle();
                    bundle.putInt(SCROLL_ACTION,action);
                    bundle.putInt(SCROLL_LOCATION, location);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
                mLastScrollY = getScrollY();
                Log.d(TAG,""+mLastScrollY);
            }
        }
    }
    /**
     * 滚动到顶
     */
    public static final int ACTION_SCROLL_TOP = -1;
    /**
     * 滚动到底
     */
    public static final int ACTION_SCROLL_BOTTOM = 1;
    /**
     * 向上滚动
     */
    public static final int ACTION_SCROLL_UP = 10;
    /**
     * 向下滚动
     */
    public static final int ACTION_SCROLL_DOWN = 12;

    /**
     * 控件滚动监听
     */
    public interface OnScrollingListener {
        /**
         * 监听控件滑动的变化
         * @param scrollView
         * @param currentY
         */
        void onScrolling(ScrollView scrollView,int currentY);
    }

    public interface OnScrollActionListener{

        /**
         * 动作监听
         * @param action
         */
        void onScrollActionChange(int action);

        /**
         * 位置监听
         * @param location
         */
        void onScrollLocationChange(int location);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG,"onDetachedFromWindow");
        try{
            // Drops queued direction messages and any pending unlock so no callback runs after the
            // view leaves the window.
            mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }
}
