/* Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.view.BasePickerView, not served by
 * any registry): the panel both pickers share, built in code. It slides in at the bottom of the
 * activity's content view over a tinted overlay, or shows as a Dialog when isDialog(true). */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    /** The panel: top bar (or the custom layout) above the row of wheels. */
    protected final LinearLayout contentContainer;
    /** The view passed to show(View); handed back to the select listener. */
    protected View clickView;
    private final boolean isDialog;
    private final FrameLayout overlay;
    private ViewGroup decorView;
    private Dialog dialog;

    protected BasePickerView(Context context, ViewGroup decorView, boolean isDialog,
                             final boolean outSideCancelable, int backgroundColor) {
        this.context = context;
        this.decorView = decorView;
        this.isDialog = isDialog;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(backgroundColor);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        } else {
            overlay.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Puts the custom layout (handed to the listener) or, with layoutRes 0, the default 取消/确定 bar on top. */
    protected void addHeader(int layoutRes, CustomListener customListener) {
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            customListener.customLayout(custom);
            return;
        }
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消");
        TextView submit = barButton("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Adds the horizontal row the wheels go into. */
    protected LinearLayout addWheelRow() {
        LinearLayout row = new LinearLayout(context);
        contentContainer.addView(row);
        return row;
    }

    /** Adds one wheel; textSizeSp 0 keeps the default size; a non-empty label follows each value. */
    protected NumberPicker addWheel(LinearLayout row, int textSizeSp, final String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (textSizeSp > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        if (label != null && label.length() > 0) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Sets a wheel's range in an order NumberPicker accepts; the value is clamped into it. */
    protected static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog) {
            dialog.show();
            return;
        }
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (overlay.getParent() == null) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (isDialog) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
