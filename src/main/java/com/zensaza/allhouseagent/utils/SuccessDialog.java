package com.zensaza.allhouseagent.utils;

import android.content.Context;

import com.zensaza.allhouseagent.R;

/***
 *
 * 文件名: SuccessDialog.java
 * 功    能: 操作成功弹出框，只有一个确定按钮
 * 类    型: Java
 */
public class SuccessDialog extends CustomBaseDialog {

	public interface OnCustomDialogListener extends CustomBaseDialog.OnCustomDialogListener {
	}

	public SuccessDialog(Context context) {
		super(context);
	}

	// 父类 onCreate 设置 dialog_custom_base，这里换成本对话框的布局（控件 id 相同）
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.dialog_success);
	}
}
