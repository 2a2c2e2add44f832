/*
 * Binds each hot comment of a post into one TextView as a span built by MentionSpanHelper, with
 * the comment content placed inside the span. The application is passed through to the span
 * builder. Row layout and view ids are fixed in the constructor and in bindItem.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkHotCommentAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList.HotUserList> {
    private ClientApplication application;

    private TextView nameView;
    private TextView commentView;
    private TextView timeView;
    private TextView contentView;

    public WorkHotCommentAdapter(@NonNull RecyclerView view, List<WorkHotInfo.WorkHotList.HotUserList> items,ClientApplication application) {
        super(view, items, R.layout.item_work_hot_item_layout);
        this.application = application;

    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkHotInfo.WorkHotList.HotUserList info, final int position) {

      // Only commentView is bound here. The other view fields are never assigned by this adapter.
      commentView = (TextView) holder.getItemView().findViewById(R.id.id_user_two_tv);
        Log.i("=========afasfafa333333", " ");
        // The tag is set to commentName and compared at once, so the check passes for any non-null
        // commentName. A null commentName makes getTag() return null, and the equals call then
        // throws NullPointerException.
        holder.getItemView().setTag(info.commentName);
        Log.i("=========afasfafa444444", holder.getItemView().getTag()+" "+info.commentName+" "+items.size());

        if(holder.getItemView().getTag().equals(info.commentName)){
          // Type 1 renders "commentName：" with -1 as the reply id, and type 2 renders
          // "replyName回复commentName：". Other types keep the previous text.
          if(info.commentType ==1){

              commentView.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), info.commentName+"：",info.commentContent, commentView,"用户名2",info.commentName,info.commentMId,-1,position,application));

          }else if(info.commentType ==2){

              commentView.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), info.replyName+"回复"+info.commentName+"：",info.commentContent, commentView,info.replyName,info.commentName,info.commentMId,info.replyMId,position,application));

          }

      }


    }

}
