/*
 * Shows each NoticeBean as one single-line text row in a ViewFlipper and moves to the next row
 * every 3000 ms, the new row sliding in from below while the old one slides up and out. setNotices
 * replaces any earlier rows, and the flipping itself still needs the flipper to be started.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrevel.apisflorea.model.NoticeBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Scrolling reward notices: one line per notice, flipped upwards every 3 seconds.
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the row's own height: 1 starts one row height below and -1 ends one
     * row height above; each slide lasts 500 ms.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setNotices(ArrayList<NoticeBean> notices) {
        removeAllViews();
        for (NoticeBean notice : notices) {
            TextView line = new TextView(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            // The money goes through %.2f, so 12.5 shows as 12.50.
            line.setText(String.format(Locale.CHINA, "恭喜%s获得%.2f元奖励", notice.userName, notice.money));
            addView(line);
        }
    }
}
