package com.zensaza.allhouseagent.utils;

import android.view.Gravity;

import com.zensaza.allhouseagent.R;

/**
 * 
 * 文件名: AnimateUtil.java
 * 功    能: 动画设置
 * 类    型: Java
 */
public class AnimateUtil {
	
	private static final int INVALID = -1;// 无效值
	
	/**
	 * 方法名：getAnimationResource
	 * 功    能：获取指定的动画ID值
	 * 参    数：@param gravity 重力参数
	 * 参    数：@param isInAnimation 入动画标志位
	 * 参    数：@return
	 * 返回类型：int 返回R值，无对应动画时返回-1
	 */
	public static int getAnimationResource(int gravity, boolean isInAnimation) {
		int resId = INVALID;
		// Matches gravity exactly, so only plain BOTTOM gets an animation; combined flags such as
		// BOTTOM|CENTER_HORIZONTAL return INVALID.
		switch (gravity) {
		case Gravity.BOTTOM:
			resId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
			break;
		default:
		}
		return resId;
	}
}
