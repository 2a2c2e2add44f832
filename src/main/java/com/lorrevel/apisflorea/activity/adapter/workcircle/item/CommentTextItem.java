/*
 * Renders each comment of a topic detail as one text line, built by MentionSpanHelper. The prefix
 * is the commenter's name for commentType 1, or the reply name followed by the commenter's name
 * for commentType 2. The stored ClientApplication and the row position are passed on to the span
 * builder along with the names and member ids.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkTopicDetailsInfo;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class CommentTextItem extends LoadMoreGridAdapter<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticUserList>{
    private TextView nameTv;
    private TextView timeTv;
    private TextView commentTv;
    private TextView replyTv;
    private ClientApplication application;
    public CommentTextItem(@NonNull RecyclerView recyclerView, List<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticUserList> items,ClientApplication application) {
        super(recyclerView, items, R.layout.item_work_hot_item_layout);
        this.application = application;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final WorkTopicDetailsInfo.WorkTopicDetailsList.TopticUserList item, final int position) {
        commentTv = (TextView) holder.getItemView().findViewById(R.id.id_user_two_tv);
        // The item view's tag is set to the comment content and then compared with that same
        // content.
        holder.getItemView().setTag(item.commentContent);
        if(holder.getItemView().getTag().equals(item.commentContent)) {
            // Type 1 passes -1 where type 2 passes item.replyMId. Any other commentType leaves the
            // text view's previous content untouched.
            if (item.commentType==1) {
                commentTv.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(),item.commentName+"："  , item.commentContent,commentTv, "用户名2",item.commentName,item.commentMId,-1, position,application));
            }else if (item.commentType==2) {
                commentTv.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), item.replyName+"回复" + item.commentName + "：" , item.commentContent,commentTv,item.replyName,item.commentName,item.commentMId,item.replyMId, position,application));
            }
            }
        }
    }
