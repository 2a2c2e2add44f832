/*
 * Binds each comment under a post into one TextView. MentionSpanHelper builds a span from the
 * commenter name (and the replier name, for replies) followed by the comment text.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class HotUserAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList.HotUserList> {

    private TextView commentText, secondText, thirdText, fourthText;
    private ClientApplication clientApplication;

    /**
     * clientApplication is only forwarded to the span helper on each bind.
     */
    public HotUserAdapter(@NonNull RecyclerView recyclerView, List<WorkHotInfo.WorkHotList.HotUserList> data, ClientApplication clientApplication) {
        super(recyclerView, data, R.layout.item_work_hot_item_layout);
        this.clientApplication = clientApplication;
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkHotInfo.WorkHotList.HotUserList t, final int position) {
        commentText = (TextView) holder.getConvertView().findViewById(R.id.id_user_two_tv);
        holder.getConvertView().setTag(t.commentContent);//绑定值
        if (holder.getConvertView().getTag().equals(t.commentContent)) {

            // Type 1 is a direct comment shown as "name：content", with a fixed reply label and
            // reply id -1. Type 2 is a reply shown as "replier回复commenter：content" and carries
            // both member ids. Any other type leaves the TextView text as it was.
            if (t.commentType == 1) {
                commentText.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), t.commentName + "：", t.commentContent, commentText, "用户名2", t.commentName, t.commentMId, -1, position, clientApplication));

            } else if (t.commentType == 2) {
                commentText.setText(MentionSpanHelper.getInstance().buildTopicAndAtSpannableForUser(getContext(), t.replyName + "回复" + t.commentName + "：", t.commentContent, commentText, t.replyName, t.commentName, t.commentMId, t.replyMId, position, clientApplication));

            }

        }

    }

}
