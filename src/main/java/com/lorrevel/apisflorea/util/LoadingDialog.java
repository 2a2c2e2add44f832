/*
 * Keeps one static loading dialog tied to the Context it was built for: getInstance builds a new
 * one whenever the requested Context differs, and the fluent setters change the layout built in
 * the constructor and return the same dialog. dismiss clears the static reference only if it still
 * points at this dialog, so the next getInstance builds a fresh one, while dismissing an older
 * dialog leaves a newer one in place.
 */
package com.lorrevel.apisflorea.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带一行文字的小加载框，链式设置：
 * getInstance(ctx).setBackgroundColor(..).setMessageColor(..).setMessage(..).setDismissible(..).show()。
 * 同一个 Context 拿到的是同一个对话框，所以之后 getInstance(ctx).dismiss() 关掉的就是它。
 */
public class LoadingDialog extends Dialog {

    /**
     * Holds only the most recently built dialog.
     */
    private static LoadingDialog instance;

    private final Context owner;
    private final LinearLayout layout;
    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        owner = context;
        // Must run before setContentView, because a window rejects requestWindowFeature once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static LoadingDialog getInstance(Context context) {
        // The owner is compared by reference, so two different Activity objects never share a
        // dialog.
        if (instance == null || instance.owner != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public LoadingDialog setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public LoadingDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }
}
