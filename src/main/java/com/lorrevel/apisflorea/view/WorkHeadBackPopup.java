/*
 * A full-width popup built from pop_work_head_bac_dialog, with a confirm button labelled by the
 * caller and a cancel button. Its backdrop and outside-release dismissal work the same way as
 * PhotoAlertPopup's.
 */
package com.lorrevel.apisflorea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhushou.yin.mi.R;

public class WorkHeadBackPopup extends PopupWindow {

    private View popupView;
    private Button cancelButton;
    private Button confirmButton;
    private TextView titleText;

    /**
     * title labels the confirm button rather than a heading view.
     */
    public WorkHeadBackPopup(Activity context, OnClickListener clickListener, String title){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.pop_work_head_bac_dialog, null);
        cancelButton = (Button) popupView.findViewById(R.id.alertcancel);
        confirmButton = (Button) popupView.findViewById(R.id.talkbtn_photo);
        confirmButton.setText(title);
        // Cancel only dismisses; it does not notify clickListener.
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // clickListener gets the confirm tap and must dismiss the popup itself if it should close.
        confirmButton.setOnClickListener(clickListener);

        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.BLACK & 0xB0000000);
        // The masked colour sets the backdrop's base tint, and setAlpha then scales its opacity
        // further.
        dw.setAlpha(100);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // popupView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        popupView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is the content block's offset within its parent, and a touch released
                // with y above it counts as outside. Example: with the top at 260 px, a release at
                // y = 90 closes the popup and a release at y = 300 keeps it open.
                int height = popupView.findViewById(R.id.popy_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, down and move events
                // included.
                return true;
            }

        });

    }
}
