/*
 * Animates a TextView counting up from 0 to a target amount over a given number of milliseconds.
 */
package com.zensaza.allhouseagent.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

//数字滚动动画：文字从0增加到目标金额，保留两位小数
public class NumAnim {

    public static void startAnim(final TextView textView, float num, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, num);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rewrites the text with two decimals, so the last frame shows the
                // target: 12.5 becomes "12.50".
                textView.setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
