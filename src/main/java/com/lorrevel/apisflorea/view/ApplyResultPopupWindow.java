/*
 * Inflates a fixed result layout into a full-screen, focusable popup over a dimmed background. No
 * text is set here, so everything shown comes from the layout.
 */
package com.lorrevel.apisflorea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zhushou.yin.mi.R;

/**
 * Full-screen popup that shows an apply result; only the button and close icon dismiss it, because no
 * outside-touch handling is set here.
 */
public class ApplyResultPopupWindow extends PopupWindow {

	private View contentView;

	public ApplyResultPopupWindow(Activity context,
			View.OnClickListener deptItemListener) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater
				.inflate(R.layout.pop_apply_on_dialog_layout, null);

		ImageView mIvClose = (ImageView) contentView.findViewById(R.id.iv);
		// The close icon and the OK button share the same action, a plain dismiss with nothing
		// reported back.
		mIvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button mBtnOk = (Button) contentView.findViewById(R.id.btn);
		mBtnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(contentView);
		// MATCH_PARENT in both directions makes the dim background cover the whole window behind
		// the layout.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focus lets the popup take the back key, which dismisses it because a background drawable
		// is set.
		this.setFocusable(true);
		int opacity = 100; // 透明度 0-255
		ColorDrawable colorDrawable = new ColorDrawable(0xb0000000); // 这里使用16进制0xXX表示透明度
		colorDrawable.setAlpha(opacity);
		this.setBackgroundDrawable(colorDrawable);
	}

	int touchDownY = 0;

}
