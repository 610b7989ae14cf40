/*
 * Reveals a view by fading it in while stretching it vertically from zero to full height over 300
 * ms.
 */
package com.zensaza.allhouseagent.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

//弹出菜单的展开动画：从上往下展开并渐显
public class MyAnimation extends Animation {

    public MyAnimation() {
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(interpolatedTime);
        // Matrix.setScale without a pivot scales about the top-left corner, so the view grows
        // downward.
        t.getMatrix().setScale(1, interpolatedTime);
    }
}
