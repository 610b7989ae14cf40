package com.zensaza.allhouseagent.utils;

import android.content.Context;

import com.zensaza.allhouseagent.R;

/***
 *
 * 文件名: FailDialog.java
 * 功    能: 操作失败弹出框（去充值/取消）
 * 类    型: Java
 */
public class FailDialog extends CustomBaseDialog {

	public interface OnCustomDialogListener extends CustomBaseDialog.OnCustomDialogListener {
	}

	public FailDialog(Context context) {
		super(context);
	}

	// 父类 onCreate 设置 dialog_custom_base，这里换成本对话框的布局（控件 id 相同）
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.dialog_fail);
	}
}
