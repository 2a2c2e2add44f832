/*
 * Builds a full-screen popup that shows a company name and phone, hands the confirm view to the
 * caller's listener, and fills two count labels from a server request started during construction.
 * The response arrives later through a callback that writes straight into views of this popup's
 * layout. A press on the dimmed area above or below the centered body dismisses the popup.
 * touchDownY carries the press position from the down event to the up event, where that decision
 * is made.
 */
package com.lorrevel.apisflorea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.JobNumInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class ApplyCountPopupWindow extends PopupWindow {

	private View contentView;

	public ApplyCountPopupWindow(Activity context,
			View.OnClickListener deptItemListener, String memberId, int jobId,
			String phone, String companyName) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_apply_for_dialog_2_layout,
				null);

		final LinearLayout background = (LinearLayout) contentView.findViewById(R.id.background_rl);
        TextView mDescription = (TextView) contentView.findViewById(R.id.id_pop_apply_name_iv);
        ImageView mClose = (ImageView) contentView.findViewById(R.id.id_pop_apply_dismiss_iv);
		TextView mTvTelePhone = (TextView) contentView
				.findViewById(R.id.id_pop_apply_phone_iv);
		TextView mTvOk = (TextView) contentView
				.findViewById(R.id.id_pop_apply_ok_iv);

		// Makes the root layout's own background fully transparent, so the dim drawable set on the
		// popup shows through around the body.
		background.getBackground().setAlpha(0);

		mTvOk.setOnClickListener(deptItemListener);
		mDescription.setText(companyName);
		mTvTelePhone.setText(phone);
		// Sent before the popup is shown; the labels keep their layout text until a response
		// arrives, and keep it for good on failure.
		requestApplyCount(memberId, context, (TextView) contentView.findViewById(R.id.id_pop_apply_count_tv),
				(TextView) contentView.findViewById(R.id.id_pop_apply_all_tv));
		mClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focus lets the popup take key events such as back, which dismisses it because a
		// background drawable is set.
		this.setFocusable(true);
		int opacity = 100; // 透明度 0-255
		ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
		colorDrawable.setAlpha(opacity);
		this.setBackgroundDrawable(colorDrawable);
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dismiss when the touch falls above or below the dialog body
				int lHeight = background.getHeight();
				int hHeight = contentView.findViewById(R.id.id_all_rl).getHeight();
				// rHeight is the empty space around the body, half of it above when the body is
				// centered. Example: root 1000 px and body 400 px give rHeight 600, so a press
				// above y 300 or below y 700 counts as outside.
				int rHeight = (lHeight - hHeight);
				int action = event.getAction();
				if(action == MotionEvent.ACTION_DOWN){
					touchDownY=(int) event.getY();
				}
				if(action==MotionEvent.ACTION_UP){
					// The position from the down event is tested on release, so a drag that starts
					// outside and ends on the body still dismisses.
					if((touchDownY<rHeight/2)||((touchDownY>(rHeight/2+hHeight)))){
						dismiss();
				}
					
				}
				// Returning true claims the down event, which is needed for the matching up event
				// to reach this listener.
				return true;
			}
		});
	}

	int touchDownY = 0;

	/**
	 * Asks the server for the member's remaining and used application counts today and writes both into
	 * the two given views; on failure only a log line is written and the views stay unchanged.
	 */
	private void requestApplyCount(String memberId, final Activity activity,
			final TextView mTvApplyCount, final TextView mTvAllcount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mId", memberId);

		OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryApplyTime.app", map,
				new HttpCallBackPost() {

					@Override
					public void onSuccess(BaseResponseData mBaseentity,
							String jsonStr) {
						super.onSuccess(mBaseentity, jsonStr);
						LogUtil.info("========num", jsonStr);
						JobNumInfo mNumInfo = JSONUtils.fromJson(jsonStr,
								JobNumInfo.class);
						// When parsing gives null, both labels keep their current text.
						if (mNumInfo != null) {
							Spannable mSpannable = new SpannableString(
									"您今天还有" + mNumInfo.surplus + "次报名机会");
							RelativeSizeSpan mRelativeSizeSpan = new RelativeSizeSpan(
									1.5f);
							// Indexes 5 to 6 enlarge one character, the first digit of surplus
							// right after the five-character prefix; with surplus 12 only the 1 is
							// enlarged.
							mSpannable.setSpan(mRelativeSizeSpan, 5, 6,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							mTvApplyCount.setText(mSpannable);
							int surplus = mNumInfo.surplus;
							int used = mNumInfo.count;
							// The daily total is remaining plus used; for example, surplus 2 and
							// count 3 give 5.
							int allCount = surplus + used;
							mTvAllcount.setText("您每日申请职位次数共" + allCount + "次");
						}

					}

					@Override
					public void onFail(String msg, String code) {
						super.onFail(msg, code);
						LogUtil.info("========numFai", code + " " + msg);

					}

				});
	}

}
