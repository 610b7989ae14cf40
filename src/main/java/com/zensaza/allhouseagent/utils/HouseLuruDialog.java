/*
 * Shows the house-entry success dialog, using the base dialog's yes/no handling plus a rule link
 * whose clicks go to an extra listener method.
 */
package com.zensaza.allhouseagent.utils;

import android.content.Context;
import android.os.Bundle;

import com.zensaza.allhouseagent.R;

/***
 *
 * 文件名: HouseLuruDialog.java
 * 功    能: 房源录入成功弹出框（继续完善/暂不完善，另有审核规则链接）
 * 类    型: Java
 */
public class HouseLuruDialog extends CustomBaseDialog {

	/**
	 * Kept here with the subtype that has setRuleOnclick, while the parent receives the same
	 * object for its two buttons.
	 */
	private OnCustomDialogListener mListener;

	public interface OnCustomDialogListener extends CustomBaseDialog.OnCustomDialogListener {
		public void setRuleOnclick();
	}

	public HouseLuruDialog(Context context) {
		super(context);
	}

	public void setCustomOnClickListener(OnCustomDialogListener listener) {
		super.setCustomOnClickListener(listener);
		mListener = listener;
	}

	// 父类 onCreate 设置 dialog_custom_base，这里换成本对话框的布局（控件 id 相同，另加规则链接）
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.dialog_house_luru);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the parent's onCreate, so the rule view exists. setCustomOnClickListener must
		// be called before the link is clicked.
		this.findViewById(R.id.dialog_ruleId).setOnClickListener(v -> mListener.setRuleOnclick());
	}
}
