/*
 * Builds a row of indicator images: addImage puts a weighted blank TextView first and then count
 * ImageViews with the unchosen resource, and choose puts the chosen resource on one image while
 * restoring the previous one. setImage must run before addImage, since images get the unchosen
 * resource only when created.
 */
package com.zensaza.allhouseagent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZJQView extends LinearLayout {
    private ImageView lastChoose;

    private List<ImageView> ivs = new ArrayList<>();
    int i = 0;
    private int unChoose, choose;

    private Context mContext;

    public ZJQView(Context context) {
        super(context);
        init(context);
    }

    public ZJQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJQView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    public void addImage(int count) {
        // One params object with weight 1 is shared, so the spacer and each image split the width
        // equally: count 3 gives four slots, the spacer first.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(params);
        addView(tv);

        for (int n = 0; n < count; n++) {
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(params);
            iv.setImageResource(unChoose);
            addView(iv);
            ivs.add(iv);
            Log.e("vvvvvvvvview",   "<><><>><");

        }
        if (!ivs.isEmpty()) {
            lastChoose = ivs.get(0);
        }

    }

    public void choose(int index) {
        ivs.get(index).setImageResource(choose);
        // i is 0 only on the first call, when nothing was chosen yet, so no image is reset.
        if (i != 0) {
            lastChoose.setImageResource(unChoose);
        }
        lastChoose = ivs.get(index);
        i++;
    }

    public void setImage(int unchooseId, int chooseId) {
        unChoose = unchooseId;
        choose = chooseId;
    }
}
