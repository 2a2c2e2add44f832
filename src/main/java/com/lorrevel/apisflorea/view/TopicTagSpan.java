/*
 * A clickable topic span made by buildTopicAndAtSpannable that hands the post position, topic text
 * and topic id to the helper's tagListener.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.zhushou.yin.mi.R;

class TopicTagSpan extends MentionSpanHelper.ColoredClickableSpan {
    final MentionSpanHelper helper;
    final String topicName;
    final Context context;
    final int topicId;
    final int position;
    TopicTagSpan(MentionSpanHelper helper,Context context,int topicId,int position,String topicName,Context mContext){
        helper.super(context);
        this.helper = helper;
        this.topicId = topicId;
        this.position = position;
        this.topicName = topicName;
        this.context = mContext;
    }
    @Override
    public void onClick(View widget) {
        // A topicId of -1, or no tagListener, makes the tap do nothing. The topic text goes in the
        // tagType argument, and the listener's boolean result is dropped.
        if (topicId != -1&& helper.tagListener!=null) {
            helper.tagListener.onTagClick(position, topicName,
                    topicId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.tab_on_color));
        ds.setUnderlineText(false);
    }
}
