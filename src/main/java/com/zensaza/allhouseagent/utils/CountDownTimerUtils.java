/*
 * Drives a button through a countdown: once start() is called, each tick disables the button and
 * shows whole seconds left, and the finish restores its label and enables it.
 */
package com.zensaza.allhouseagent.utils;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

//获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
public class CountDownTimerUtils extends CountDownTimer {
    private Button button;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, Button button, EditText editText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Focus moves when the timer is built, before start() is called.
        editText.requestFocus();//光标移到验证码输入框
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates: 59,800 ms left shows 59秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setEnabled(true);
    }
}
