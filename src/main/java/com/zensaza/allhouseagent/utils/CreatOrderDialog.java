/*
 * Shows a dialog built from the dialog_creat_order layout with two action buttons and a close
 * button, and passes each press to a caller-supplied OnCustomDialogListener. The setters never
 * touch views directly. Each one packs a code and either a String or a color into a Message for
 * mHandler, and handleMessage then applies it to the view fields that onCreate filled in. mHandler
 * is bound to the looper of the thread that built the dialog, so setters may be called before
 * show(), provided show() creates the views before that looper handles the queued messages.
 */
package com.zensaza.allhouseagent.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;

/***
 * 
 * 文件名: CreatOrderDialog.java
 * 功    能: 创建装修订单部分
 * 类    型: Java
 */
public class CreatOrderDialog extends Dialog implements View.OnClickListener {

	/**
	 * Set only through setCustomOnClickListener. onClick calls it without a null check, so a click
	 * before a listener is set throws NullPointerException.
	 */
	private OnCustomDialogListener mListener;

	public CreatOrderDialog(Context context) {
		// mTheme is static and holds R.style.CustomDialog, which is why it can be passed to the
		// other constructor before this instance exists.
		this(context, mTheme);
	}

	public CreatOrderDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setCustomOnClickListener(OnCustomDialogListener listener) {
		mListener = listener;
	}

	/**
	 * One callback per button: setYesOnclick for dialog_buy_sale, setNoOnclick for
	 * dialog_zhuangxiu_order and setCancel for dialog_close. onClick does not dismiss the dialog
	 * itself.
	 */
	public interface OnCustomDialogListener {
		public void setYesOnclick();

		public void setNoOnclick();
		
		public void setCancel();
	}

	private static int mTheme = R.style.CustomDialog;
	/**
	 * Each setter stores one of these codes in Message.what, and handleMessage switches on it, so
	 * the values must stay distinct from one another.
	 */
	private static final int MSG_SET_TITLE = 0x10;
	private static final int MSG_SET_TITLE_COLOR = 0x11;
	private static final int MSG_SET_CONTENT = 0x20;
	private static final int MSG_SET_CONTENT1 = 0x19;
	private static final int MSG_SET_CONTENT_COLOR = 0x21;
	private static final int MSG_SET_TITLE_CONTENT_COLOR = 0x12;
	private static final int MSG_SET_YES = 0x30;
	private static final int MSG_SET_YES_COLOR = 0x31;
	private static final int MSG_SET_NO = 0x40;
	private static final int MSG_SET_NO_COLOR = 0x41;
	private static final int MSG_SET_YES_NO_COLOR = 0x34;

	/**
	 * These stay null until onCreate runs, so any queued setter message that is handled before
	 * creation would fail.
	 */
	private TextView titleTv, contentTv;
	private Button mYesBtn, mNoBtn;
	private Button close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below; otherwise findViewById returns null
		// and the setOnClickListener calls throw.
		this.setContentView(R.layout.dialog_creat_order);
		this.titleTv = (TextView) this.findViewById(R.id.dialog_titleId);
		this.contentTv = (TextView) this.findViewById(R.id.dialog_contentId);

		this.mYesBtn = (Button) this.findViewById(R.id.dialog_buy_sale);
		this.mNoBtn = (Button) this.findViewById(R.id.dialog_zhuangxiu_order);
		
		this.close = (Button) this.findViewById(R.id.dialog_close);
		this.close.setOnClickListener(this);

		this.mYesBtn.setOnClickListener(this);
		this.mNoBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// All three buttons share this listener, so the clicked view's id decides which callback
		// runs. A click from any other view falls to default and is ignored.
		switch (view.getId()) {
		case R.id.dialog_buy_sale:
			this.mListener.setYesOnclick();
			break;
		case R.id.dialog_zhuangxiu_order:
			this.mListener.setNoOnclick();
			break;
		case R.id.dialog_close:
			this.mListener.setCancel();
			break;
		default:
			break;
		}
	}

	// 此布局没有第二个内容控件，MSG_SET_CONTENT1 不做处理
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Text codes carry a String in obj and color codes carry the color in arg1.
			// MSG_SET_TITLE_CONTENT_COLOR and MSG_SET_YES_NO_COLOR each apply a single color to
			// two views.
			switch (msg.what) {
			case MSG_SET_TITLE:
				titleTv.setText((String) msg.obj);
				break;
			case MSG_SET_TITLE_COLOR:
				titleTv.setTextColor(msg.arg1);
				break;
			case MSG_SET_CONTENT:
				contentTv.setText((String) msg.obj);
				break;
			case MSG_SET_CONTENT_COLOR:
				contentTv.setTextColor(msg.arg1);
				break;
			case MSG_SET_TITLE_CONTENT_COLOR:
				titleTv.setTextColor(msg.arg1);
				contentTv.setTextColor(msg.arg1);
				break;
			case MSG_SET_YES:
				mYesBtn.setText((String) msg.obj);
				break;
			case MSG_SET_YES_COLOR:
				mYesBtn.setTextColor(msg.arg1);
				break;
			case MSG_SET_NO:
				mNoBtn.setText((String) msg.obj);
				break;
			case MSG_SET_NO_COLOR:
				mNoBtn.setTextColor(msg.arg1);
				break;
			case MSG_SET_YES_NO_COLOR:
				mYesBtn.setTextColor(msg.arg1);
				mNoBtn.setTextColor(msg.arg1);
				break;
			default:
				break;
			}
		}
	};

	public void setTitle(String title) {
		// obtainMessage takes a pooled Message already targeted at mHandler. sendMessage only
		// queues it, so the text changes when the looper processes it, not when this method
		// returns. A String argument selects this overload over Dialog's setTitle(CharSequence).
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_TITLE;
		msg.obj = title;
		this.mHandler.sendMessage(msg);
	}

	public void setTitleColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_TITLE_COLOR;
		// arg1 is handed unchanged to TextView.setTextColor, which expects a color value such as
		// 0xFFFF0000. A caller holding a color resource id resolves it to a color first.
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}

	public void setContent(String content) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_CONTENT;
		msg.obj = content;
		this.mHandler.sendMessage(msg);
	}

	public void setContent1(String content) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_CONTENT1;
		msg.obj = content;
		this.mHandler.sendMessage(msg);
	}

	public void setContentColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_CONTENT_COLOR;
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}

	public void setTitleContentColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		// A single message recolors both the title and the content, so the two change in the same
		// handler pass.
		msg.what = MSG_SET_TITLE_CONTENT_COLOR;
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}

	public void setYes(String yes) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_YES;
		msg.obj = yes;
		this.mHandler.sendMessage(msg);
	}

	public void setYesColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_YES_COLOR;
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}

	public void setNo(String no) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_NO;
		msg.obj = no;
		this.mHandler.sendMessage(msg);
	}

	public void setnOColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		// Colors only the dialog_zhuangxiu_order button; setYesNoColor colors both buttons.
		msg.what = MSG_SET_NO_COLOR;
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}

	public void setYesNoColor(int colorId) {
		Message msg = this.mHandler.obtainMessage();
		msg.what = MSG_SET_YES_NO_COLOR;
		msg.arg1 = colorId;
		this.mHandler.sendMessage(msg);
	}
}
