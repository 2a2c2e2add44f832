/*
 * Binds the comment rows of a post's detail list: a circular avatar, an author line built by
 * MentionSpanHelper with clickable names, the comment text and a relative time. Tapping the avatar
 * opens WorkSingerPeopleMessageActivity for the commenter, with "type" set to "my" when the
 * commenter is the signed-in user and to "other" otherwise. The view fields are reassigned on
 * every bind, so they only refer to the most recently bound row.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkDetailsInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkDetailsAdapter extends LoadMoreGridAdapter<WorkDetailsInfo.WorkDetailsModel.WorkDetailsList> {

    private TextView nameView;
    private TextView timeView;
    private ImageView headView;
    private TextView contentView;
    /**
     * Kept so the avatar click can read mainUser.mId and compare it with the commenter's id.
     */
    public ClientApplication application;

    public WorkDetailsAdapter(@NonNull RecyclerView view, List<WorkDetailsInfo.WorkDetailsModel.WorkDetailsList> items, ClientApplication application) {
        super(view, items, R.layout.item_work_hot__details_item_layout);
        this.application = application;
    }


    @Override
    protected void bindItem(RecyclerViewHolder holder, final WorkDetailsInfo.WorkDetailsModel.WorkDetailsList info, int position) {

        nameView = (TextView) holder.getItemView().findViewById(R.id.id_work_name_tv);
        timeView = (TextView) holder.getItemView().findViewById(R.id.id_work_time_tv);
        contentView = (TextView) holder.getItemView().findViewById(R.id.id_work_content_tv);
        headView = (ImageView) holder.getItemView().findViewById(R.id.id_work_head_iv);

        // The avatar is requested at 60 dp square and cropped to a circle by CircleCropTransform,
        // with icon_head_work on error.
        com.bumptech.glide.Glide.with(context)
                .load(info.picture)
                .override(DensityUtils.dp2px(context,60),DensityUtils.dp2px(context,60))
                .transform(new CircleCropTransform(context))
                .error(R.drawable.icon_head_work)
                .into(headView);
        // Type 1 renders "commentName：" with -1 as the second id. Type 2 renders
        // "replyName回复commentName：" and passes both ids. Any other type leaves nameView with the
        // text of the row it last showed.
        if(info.commentType ==1) {
            nameView.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannable(getContext(), info.commentName+"：","", nameView,"用户名2",info.commentName,info.commentMId,-1,position));
        }else if(info.commentType ==2){
            nameView.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannable(getContext(), info.replyName+"回复"+info.commentName+"：","", nameView,info.replyName,info.commentName,info.commentMId,info.replyMId,position));
        }

        contentView.setText(info.commentContent);
        // createTime is turned into a relative label by DateUtils.
        timeView.setText(DateUtils.formatRelativeTime(info.createTime));
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                // mainUser is tested through the static field, but its mId is read through the
                // application instance. mId is a string parsed with Integer.parseInt, so a
                // non-numeric value throws NumberFormatException.
                if (ClientApplication.mainUser!=null){
                    if(info.commentMId ==Integer.parseInt(application.mainUser.mId)){
                        intent.putExtra("type","my");
                    }else{
                        intent.putExtra("type","other");
                    }
                }else{
                    intent.putExtra("type","other");
                }

                // The "id" extra is always the commenter's id, whichever type was chosen.
                intent.putExtra("id",info.commentMId);
                context.startActivity(intent);

            }
        });

    }

}
