/*
 * A topic span made by buildAtSpannableWithList. A tap opens WorkTopticDetailsActivity for the
 * topic id and name the span was built with.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkTopticDetailsActivity;
import com.zhushou.yin.mi.R;

class TopicSpan extends MentionSpanHelper.ColoredClickableSpan {
    final MentionSpanHelper helper;
    final String topicName;
    /**
     * Set from mContext; it both starts the activity and resolves the span colour.
     */
    final Context context;
    final int topicId;
    TopicSpan(MentionSpanHelper helper,Context context,String topicName ,int topicId,Context mContext){
        helper.super(context);
        this.helper = helper;
        this.topicName = topicName;
        this.topicId = topicId;
        this.context = mContext;
    }
    @Override
    public void onClick(View widget) {
        // A null topicName makes the tap do nothing. The activity gets the id under "id" as an int
        // extra and the name under "topicName".
        if (topicName != null) {
            Log.i("===2131241241411@@@@@@",topicName+" "+topicId);
            Intent intent = new Intent(
                    context,
                    WorkTopticDetailsActivity.class);
            intent.putExtra("id",topicId );
            intent.putExtra("topicName",topicName);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.tab_on_color));
        ds.setUnderlineText(false);
    }
}
