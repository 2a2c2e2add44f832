/*
 * Shows a full-screen popup whose only data is the given title, placed in the layout's text view.
 * A press that starts above or below the centered image dismisses it. touchDownY carries the down
 * position to the release, where the test is made.
 */
package com.lorrevel.apisflorea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.adapter.home.HomeClassifyAdapter;
import com.lorrevel.apisflorea.model.ClassifyInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class TitledPopupWindow extends PopupWindow {
	private HomeClassifyAdapter classifyAdapter;
	private ArrayList<ClassifyInfo> classifies = new ArrayList<ClassifyInfo>();

	private View contentView;

	public TitledPopupWindow(final Activity context,
                             AdapterView.OnItemClickListener deptItemListener, String title) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.custome_view, null);

		final LinearLayout lll = (LinearLayout) contentView.findViewById(R.id.id_lll);
		TextView hintTv = (TextView) contentView.findViewById(R.id.id_tv);
		hintTv.setText(title);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimRight);
		int opacity = 100; // 透明度 0-255
		ColorDrawable colorDrawable = new ColorDrawable(0xb0000000); // 这里使用16进制0xXX表示透明度
		colorDrawable.setAlpha(opacity);
		this.setBackgroundDrawable(colorDrawable);
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dismiss when the touch falls above or below the centered image
				int lHeight = lll.getHeight();
				int hHeight = contentView.findViewById(R.id.iv).getHeight();
				// rHeight is the space left around the image, half of it above when the image is
				// centered. Example: root 900 px and image 300 px give rHeight 600, so presses
				// outside y 300 to 600 dismiss.
				int rHeight = (lHeight - hHeight);
				int action = event.getAction();
				if(action==MotionEvent.ACTION_DOWN){
					touchDownY=(int) event.getY();
				}
				if(action==MotionEvent.ACTION_UP){
					// Uses the position recorded at the down event, not the release.
					if((touchDownY<rHeight/2)||((touchDownY>(rHeight/2+hHeight)))){
						dismiss();
				}
				}
				// Returning true for every event keeps the down event claimed so that the up event
				// reaches this listener.
				return true;
			}
		});
	}

	int touchDownY = 0;
}
