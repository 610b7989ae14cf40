package com.zensaza.allhouseagent.utils;

import android.content.Context;

/***
 *
 * 文件名: MessageDetailDialog.java
 * 功    能: 消息详情弹出框，布局同 CustomBaseDialog（dialog_custom_base）
 * 类    型: Java
 */
public class MessageDetailDialog extends CustomBaseDialog {

	public interface OnCustomDialogListener extends CustomBaseDialog.OnCustomDialogListener {
	}

	public MessageDetailDialog(Context context) {
		super(context);
	}
}
