/*
 * A clickable @-mention span that MentionSpanHelper.buildTopicAndAtSpannable lays over a matched
 * name. A tap passes the post position, the name and the id to the helper's tag listener.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.zhushou.yin.mi.R;

class AtTagSpan extends MentionSpanHelper.ColoredClickableSpan {
    public String text;
    final MentionSpanHelper helper;
    final Context context;
    final String atName;
    final int position;
    final int atId;
    AtTagSpan(MentionSpanHelper helper,Context context,int atId,int position,String atName,Context mContext){
        helper.super(context);
        this.helper = helper;
        this.atId = atId;
        this.position = position;
        this.atName = atName;
        this.context = mContext;
    }
    @Override
    public void onClick(View widget) {
        // An atId of -1 means there is no target, and with no tagListener registered the tap does
        // nothing. The listener's boolean result is ignored.
        if (atId != -1&& helper.tagListener!=null) {
            helper.tagListener.onTagClick(position, atName, atId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.tab_on_color));
        ds.setUnderlineText(false);
    }
}
