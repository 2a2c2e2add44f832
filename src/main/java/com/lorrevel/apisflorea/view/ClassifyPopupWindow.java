/*
 * Shows a full-screen popup with a list of classify entries on a panel and passes item clicks
 * straight to the caller's listener. The adapter is given the caller's own list object rather than
 * a copy. Releasing a touch to the left of the panel dismisses the popup.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorrevel.apisflorea.activity.adapter.home.HomeClassifyAdapter;
import com.lorrevel.apisflorea.model.ClassifyInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class ClassifyPopupWindow extends PopupWindow {
	private HomeClassifyAdapter classifyAdapter;
	private ArrayList<ClassifyInfo> classifyList = new ArrayList<ClassifyInfo>();

	private View contentView;
	private final ListView classifyListView;

	public ClassifyPopupWindow(final Activity context,
                               AdapterView.OnItemClickListener deptItemListener,
                               ArrayList<ClassifyInfo> classifyInfos) {

		super(context);
		// Keeps the caller's list reference, replacing the empty default list created at the
		// field.
		this.classifyList = classifyInfos;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_shop_classify_dialog, null);

		final LinearLayout mPopyLayout = (LinearLayout) contentView
				.findViewById(R.id.popy_layout);
		
		classifyListView = (ListView) contentView
				.findViewById(R.id.id_classify_listview);
		classifyAdapter = new HomeClassifyAdapter(context, this.classifyList);
		classifyListView.setAdapter(classifyAdapter);
		// Item clicks go to the caller's listener unchanged, and this class does not dismiss on
		// selection, so the listener has to call dismiss itself if needed.
		classifyListView.setOnItemClickListener(deptItemListener);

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
				// Dismiss when the touch is released left of the panel
				int panelLeft = contentView.findViewById(R.id.popy_layout).getLeft();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only the release position counts. Example: with the panel's left edge at 200
					// px, a release at x 150 dismisses and a release at x 250 keeps the popup.
					// getLeft is measured against the panel's parent, and x against the content
					// view.
					if (x < panelLeft) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

}
