/*
 * Binds a user's notification rows: the sender's avatar and name, a relative time, and the related
 * post rendered as a span. Below that, depending on type, it shows a like, a comment or a follow
 * line. Three click handlers are attached on each bind: askView forwards a reply through
 * ReplyListener, the avatar opens the commenter's profile, and contentLayout opens
 * WorkDetailsActivity with the post's dynamicId. setReplyListener has to be called before reply
 * taps can be delivered.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkMesageAllInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkSingerMessageAdapter extends LoadMoreGridAdapter<WorkMesageAllInfo.WorkMesageAllList> {

    /**
     * The callback stored by setReplyListener, which askView taps invoke.
     */
    public ReplyListener listener;

    private TextView nameView;
    private TextView timeView;
    private ImageView headView;
    private TextView contentView;
    private TextView askView;
    private TextView likeView;
    private TextView oneContentView;
    private LinearLayout contentLayout;
    private ClientApplication application;

    public WorkSingerMessageAdapter(@NonNull RecyclerView view, List<WorkMesageAllInfo.WorkMesageAllList> items,ClientApplication application) {
        super(view, items, R.layout.item_work_singer_message_layout);
        this.application = application;
    }


    @Override
     protected void bindItem(RecyclerViewHolder holder, final WorkMesageAllInfo.WorkMesageAllList info, final int position) {
        headView =(ImageView) holder.getItemView().findViewById(R.id.id_work_head_iv);
        askView = (TextView) holder.getItemView().findViewById(R.id.id_ask_tv);
        nameView = (TextView) holder.getItemView().findViewById(R.id.id_work_name_tv);
        contentView = (TextView) holder.getItemView().findViewById(R.id.id_work_content_tv);
        likeView = (TextView) holder.getItemView().findViewById(R.id.id_work_dianzan_tv);
        timeView = (TextView) holder.getItemView().findViewById(R.id.id_work_time_tv);
        oneContentView = (TextView) holder.getItemView().findViewById(R.id.id_work_one_content_tv);
        contentLayout =(LinearLayout) holder.getItemView().findViewById(R.id.id_work_content_ll);
        // The post line uses workName as the shown name and mId as its id, with -1 as the reply id
        // and dynamicContent as the body.
        oneContentView.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), info.workName +"：", info.dynamicContent, oneContentView, "用户名2",info.workName,info.mId,-1,position,application));

        com.bumptech.glide.Glide.with(context)
                .load(info.picture)
                .override(DensityUtils.dp2px(context,60),DensityUtils.dp2px(context,60))
                .transform(new CircleCropTransform(context))
                .error(R.drawable.icon_head_work)
                .into(headView);
        // nameView shows the commenter's name, next to the avatar loaded from info.picture.
        nameView.setText(info.commentName);

        timeView.setText(DateUtils.formatRelativeTime(info.createTime));



        // type 1 is a like, 2 a comment and 3 a follow. Only 1 and 3 hide askView; type 2 shows
        // askView. Any other type changes no visibility.
        if( 1 == info.type){
            likeView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            askView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            likeView.setText("赞了");
        }else if(2 == info.type){
            contentView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.GONE);
            contentView.setText(info.commentContent);
            askView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

        }else if(3 == info.type ){//3=关注了  未评论
            likeView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            askView.setVisibility(View.GONE);
            // Follow rows hide contentLayout, so its tap to the post detail cannot be reached for
            // them.
            contentLayout.setVisibility(View.GONE);
            likeView.setText("关注了你");
        }


        // A new listener replaces the old one on every bind, so it always captures this row's info
        // and position.
        askView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A reply fires only when workName is set, and a listener must already be
                // registered through setReplyListener.
                if (info.workName!=null){
                   // onReply receives the row position, workName, the commenter's id and the post
                   // id. Its boolean result is not read here.
                   listener.onReply(position,info.workName,info.commentMId,info.dynamicId);
                    return;
                }


            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same profile logic as in WorkDetailsAdapter: "my" only when the signed-in user's
                // parsed mId equals commentMId, and "other" otherwise or when nobody is signed in.
                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                if (ClientApplication.mainUser!=null){
                    if(info.commentMId ==Integer.parseInt(application.mainUser.mId)){
                        intent.putExtra("type","my");
                    }else{
                        intent.putExtra("type","other");
                    }
                }else{
                    intent.putExtra("type","other");
                }

                intent.putExtra("id",info.commentMId);
                context.startActivity(intent);


            }
        });


        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs at tap time, so a row whose list has been emptied since binding
                // does nothing.
                if (info == null || items.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(context, WorkDetailsActivity.class);
                // The detail screen receives the post's dynamicId as "id".
                intent.putExtra("id", info.dynamicId);
                context.startActivity(intent);

            }
        });

    }

    public void setReplyListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for reply taps on askView.
     */
    public interface ReplyListener {
        boolean onReply(int position, String workName, int commentMId,int dynamicId);
    }
}
