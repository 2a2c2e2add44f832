/*
 * Binds followed-topic rows in a load-more grid. Each bind finds the row's views, loads the
 * picture with Glide, fills in the name, content, read count and participation count, and shows
 * the delete text only to the signed-in user whose id matches the item's mId. Tapping delete posts
 * an unfollow request; on success it shows a toast and calls the registered AttentDeleteListener.
 * Tapping the content area passes the bound position to the base class's itemClickListener. The
 * view fields are overwritten on every bind, so they only refer to the row bound most recently.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkAttentInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentTopicAdapter extends LoadMoreGridAdapter<WorkAttentInfo.WorkAttentList> {

	private TextView contentTv;
	private TextView priceTv;
	private TextView peopleTv;
	private TextView people3Tv;
	private TextView deleteTv;
	private ImageView topicImage;
	private RelativeLayout contentLayout;
	private LinearLayout deleteLayout;
	private SwipeLayout swipeLayout;
	/**
	 * Called after a successful unfollow so the owner can react, for example by reloading the
	 * list; it is set through setAttentDeleteListener.
	 */
	public AttentDeleteListener listener;
	private ClientApplication application;
	/**
	 * The rows are inflated from item_work_toptic_layout. The application is kept for mainUser,
	 * which drives the ownership check and supplies the id sent in the delete request.
	 */
	public  AttentTopicAdapter(@NonNull RecyclerView recyclerView, List<WorkAttentInfo.WorkAttentList> items,ClientApplication application) {
		super(recyclerView, items, R.layout.item_work_toptic_layout);
		this.application=application;
	}

	@Override
	protected void bindItem(RecyclerViewHolder holder, final WorkAttentInfo.WorkAttentList item, final int position) {
		deleteTv= (TextView) holder.getItemView().findViewById(R.id.id_my_delect_tv);
		contentTv = (TextView) holder.getItemView().findViewById(R.id.id_home_list_content_tv);
		priceTv = (TextView) holder.getItemView().findViewById(R.id.id_home_list_pice_2_tv);
		peopleTv = (TextView) holder.getItemView().findViewById(R.id.id_home_list_people_tv);
		people3Tv = (TextView) holder.getItemView().findViewById(R.id.id_home_list_people_3_tv);
		deleteLayout=(LinearLayout) holder.getItemView().findViewById(R.id.id_my_delect_ll);
		topicImage= (ImageView) holder.getItemView().findViewById(R.id.id_home_iv);
		swipeLayout = (SwipeLayout) holder.getItemView().findViewById(R.id.swipe);
		contentLayout = (RelativeLayout) holder.getItemView().findViewById(R.id.id_content_rl);
		// fitCenter scales the picture to fit inside the image view, and if loading fails the logo
		// drawable is shown instead.
		Glide.with(context).load(item.picture).fitCenter().error(R.drawable.logo_).into(topicImage);
		contentTv.setText(item.topicName);
		priceTv.setText(item.topicContent);
		peopleTv.setText("阅读：" + item.readNum);
		people3Tv.setText("参与：" + item.partNum);

		// Parses the user id as an int, so a non-numeric id throws NumberFormatException here and
		// again in the delete click handler.
		if (application.mainUser != null) {
			Log.i("====asfasfa",  Integer.parseInt(application.mainUser.mId)+" "+item.relationId );
		}
		// For example, mainUser.mId "42" with item.mId 42 shows delete, while any other id or no
		// signed-in user hides it. Both branches set visibility because a recycled row would
		// otherwise keep the previous item's state.
		if (application.mainUser != null) {
			if (Integer.parseInt(application.mainUser.mId) == item.mId) {
				deleteTv.setVisibility(View.VISIBLE);
			} else {
				deleteTv.setVisibility(View.GONE);
			}
		} else {
			deleteTv.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind so that it captures this row's item and
		// relationId, with type fixed at 1.
		deleteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(items != null){
					deleteAttention(Integer.parseInt(application.mainUser.mId),item.relationId,1);
				}
			}
		});
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This passes the position captured when the row was bound, not a position looked
				// up at click time.
				itemClickListener.onItemClick(v, position);
			}
		});

	}

	/**
	 * Sends one POST to topicApp/delAttentData.app with mId, relationId and type as map entries.
	 * The result comes back through HttpCallBackPost; a failure only logs the code and error and
	 * leaves the list as it was.
	 */
	private void deleteAttention(int laud_mId ,int id_toptic_id,int type){
		Map<String, Object> parmas =new HashMap<>();
		parmas.put("mId",laud_mId);
		parmas.put("relationId",id_toptic_id);
		parmas.put("type",type);
		OkHttpUtilsPost.postByAction("topicApp/delAttentData.app", parmas, new HttpCallBackPost() {

			@Override
			public void onSuccess(BaseResponseData result, String action) {
				super.onSuccess(result, action);
				LogUtil.info("========DelectThumbs", action);
				CommonUtil.showToast(getContext(), "取消关注成功");
				// listener is set only through setAttentDeleteListener; if it was never set, a
				// successful unfollow throws NullPointerException here.
				listener.onDeleted();

			}

			@Override
			public void onFail(String error, String code) {
				super.onFail(error, code);
				LogUtil.info("========DelectThumbsFai", code+" "+error);
			}
		});
	}

	/**
	 * Replaces any earlier listener, because only one is held.
	 */
	public void setAttentDeleteListener(AttentDeleteListener listener1){
		this.listener=listener1;
	}

	/**
	 * Implemented by the screen that owns the adapter so it can refresh after an unfollow
	 * succeeds.
	 */
	public interface AttentDeleteListener {
		void onDeleted();
	}
}
