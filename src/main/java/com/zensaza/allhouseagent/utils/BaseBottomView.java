/*
 * Builds a dialog pinned to the bottom of the screen, full width and as tall as its content, with
 * a slide animation style. The layout is set in the constructor, so callers can look up child
 * views before show().
 */
package com.zensaza.allhouseagent.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.zensaza.allhouseagent.R;

/***
 *
 * 文件名: BaseBottomView.java
 * 功    能: 底部弹出的对话框，构造时即设置布局，show() 之前就可以 findViewById
 * 类    型: Java
 */
public class BaseBottomView extends Dialog {

	public BaseBottomView(Activity activity, int layoutRes) {
		super(activity, R.style.CustomDialog);
		// The layout is set before the window is adjusted, so the sizing below applies to that
		// content.
		setContentView(layoutRes);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// MATCH_PARENT replaces the default dialog width, so the sheet spans the screen edge to
		// edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// slide_in_bottom / slide_out_bottom
		window.setWindowAnimations(R.style.BottomViewAnimation);
	}
}
