package com.zensaza.allhouseagent.utils;

import android.content.Context;

import com.zensaza.allhouseagent.R;

/***
 *
 * 文件名: CustomeCallDialog.java
 * 功    能: 拨打电话弹出框（标题、电话号码、呼叫/取消），点击事件同 CustomBaseDialog
 * 类    型: Java
 */
public class CustomeCallDialog extends CustomBaseDialog {

	public CustomeCallDialog(Context context) {
		super(context);
	}

	// 父类 onCreate 设置 dialog_custom_base，这里换成本对话框的布局（控件 id 相同）
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.dialog_custome_call);
	}
}
