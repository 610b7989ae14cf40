/*
 * Gives every screen a shared shell layout with a title bar and a content frame, and routes each
 * subclass layout into that frame. onCreate sets the shell and caches its views through init, so a
 * subclass must call super.onCreate before its own setContentView, whose override fills
 * base_frameLayout. The lifecycle drives the abstract hooks: initView runs on every onStart and
 * initData on every onResume, so both run again whenever the screen comes back. On destroy the
 * activity is removed from the application's activity list.
 */
package com.zensaza.allhouseagent.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {
    private LinearLayout titleRelative;//动态布局

    private FrameLayout base_frameLayout;
    private TextView title;
    private ImageView titleRight;//右
    private ImageView titleLeft;//左
    TextView tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar color can only be set from Lollipop on, so older versions keep the
            // system default.
            window.setStatusBarColor(getResources().getColor(android.R.color.black));

        }

        // This calls the parent implementation directly because this class's own override inflates
        // into base_frameLayout, which stays null until init runs.
        super.setContentView(R.layout.base);//父类设置布局
        init();

    }


    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getApplication().removeActivity(this);
    }

    public void init() {
        title = (TextView) findViewById(R.id.titleBar_title);//标题
        titleRight = (ImageView) findViewById(R.id.titleBar_rightTv);//背景是图片 所以图片
        titleLeft = (ImageView) findViewById(R.id.titleBar_left);
        base_frameLayout = (FrameLayout) findViewById(R.id.base_framelayoutId);
        titleRelative = (LinearLayout) findViewById(R.id.customTitlebar);
        tv = (TextView) findViewById(R.id.tv_status);
    }

    /**
     * 得到状态栏高度
     */
    public static int getStatusHeight(Context context){

        // -1 is returned when any reflective step fails, so callers get a negative height instead
        // of an exception.
        int statusHeight = -1;
        try {
            // This looks up the platform's internal dimension class by name, reads the resource id
            // held in its status_bar_height field, and converts that resource to pixels for the
            // given context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    //标题设置
    @Override
    public void setTitle(CharSequence t) {
        title.setText(t);
    }


    //右侧显示按钮
    protected void showTitleRightTv(boolean r) {
        // Each show method does nothing when its view is missing from the shell layout. The title
        // views are hidden with INVISIBLE so the bar keeps its layout, while showLinear uses GONE
        // and frees the space.
        if (titleRight != null) {
            if (r) {
                titleRight.setVisibility(View.VISIBLE);
            } else {
                titleRight.setVisibility(View.INVISIBLE);

            }

        }
    }

    //显示标题是否
    protected void showTitle(boolean r) {
        if (title != null) {
            if (r) {
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.INVISIBLE);
            }

        }
    }

    //动态布局是否显示
    protected void showLinear(boolean r) {
        if (titleRelative != null) {
            if (r) {
                titleRelative.setVisibility(View.VISIBLE);
            } else {
                titleRelative.setVisibility(View.GONE);
            }

        }
    }

    //左侧关闭按钮是否显示
    protected void showTitleLeft(boolean r) {
        if (titleLeft != null) {
            if (r) {
                titleLeft.setVisibility(View.VISIBLE);
            } else {
                titleLeft.setVisibility(View.INVISIBLE);
            }

        }
    }

    //子类布局填充到内容区域
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Clearing the frame first makes a later call replace the content instead of stacking a
        // second layout, and onContentChanged is then called.
        base_frameLayout.removeAllViews();
        View.inflate(this, layoutResID, base_frameLayout);
        onContentChanged();
    }

    //子类布局填充到内容区域
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        base_frameLayout.removeAllViews();
        base_frameLayout.addView(view, params);
        onContentChanged();
    }

    //初始化数据
    protected abstract void initData();

    //初始化控件
    protected abstract void initView();

}
