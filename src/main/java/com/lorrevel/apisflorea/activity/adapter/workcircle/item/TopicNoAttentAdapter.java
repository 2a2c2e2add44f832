/*
 * Binds each topic the user does not follow into a card showing a cover image, the topic name, the
 * content text, and read and participation counts. Taps on the card body go to the inherited item
 * click listener with the row position.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.lorrevel.apisflorea.model.WorkTopticInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class TopicNoAttentAdapter extends LoadMoreGridAdapter<WorkTopticInfo.WorkTopticList> {

    private TextView titleText, headerText, summaryText, readCountText, joinCountText;
    private ImageView coverImage;
    private RelativeLayout contentLayout;
    private SwipeLayout swipeLayout;

    public TopicNoAttentAdapter(@NonNull RecyclerView recyclerView, List<WorkTopticInfo.WorkTopticList> data) {
        super(recyclerView, data, R.layout.item_work_toptic_no_attent_layout);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkTopticInfo.WorkTopticList t, final int position) {

        headerText = (TextView) holder.getConvertView().findViewById(R.id.id_home_list_content_tv);
        summaryText = (TextView) holder.getConvertView().findViewById(R.id.id_home_list_pice_2_tv);
        readCountText = (TextView) holder.getConvertView().findViewById(R.id.id_home_list_people_tv);
        joinCountText = (TextView) holder.getConvertView().findViewById(R.id.id_home_list_people_3_tv);
        coverImage = (ImageView) holder.getConvertView().findViewById(R.id.id_home_iv);
        contentLayout= (RelativeLayout) holder.getConvertView().findViewById(R.id.id_content_rl);

        // fitCenter keeps the whole cover visible. The loading drawable shows while the image is
        // fetched, and the logo replaces it if the load fails.
        Glide.with(context).load(t.picture).fitCenter().placeholder(R.drawable.loading).error(R.drawable.logo_).into(coverImage);
        headerText.setText(t.topicName);
        summaryText.setText(t.topicContent);
        // Each count is prefixed with its label, so a readNum of 12 shows as "阅读：12".
        readCountText.setText("阅读：" + t.readNum);
        joinCountText.setText("参与：" + t.partNum);

        // position is captured when the row is bound, but itemClickListener is read only at tap
        // time, so it must be set on the adapter before any card is tapped.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }
}
