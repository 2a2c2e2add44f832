/*
 * A span for group-1 matches of buildTopicAndAtSpannableForUser. A tap opens
 * WorkSingerPeopleMessageActivity for the stored user id rather than a topic page.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

class UserSpan extends MentionSpanHelper.ColoredClickableSpan {
    final MentionSpanHelper helper;
    final Context context;
    final ClientApplication clientApp;
    UserSpan(MentionSpanHelper helper, Context context, int userId, Context mContext, ClientApplication clientApp){
        helper.super(context);
        this.helper = helper;
        this.userId = userId;
        this.context = mContext;
        this.clientApp = clientApp;

    }
    /**
     * A value of -1 disables the tap.
     */
    final int   userId;

    @Override
    public void onClick(View widget) {
        Log.i("=========afasfafa22222"," ");
        // The type extra is "my" only when a user is logged in and their mId, parsed as an int,
        // equals userId; otherwise it is "other". A non-numeric mId throws NumberFormatException
        // here. Example: userId 7 against mId "12" sends type "other" and id 7.
        if (userId != -1) {
            Intent intent =new Intent(context, WorkSingerPeopleMessageActivity.class);
            if(ClientApplication.mainUser!=null){
                if(userId ==Integer.parseInt(clientApp.mainUser.mId)){
                    intent.putExtra("type","my");
                }else {
                    intent.putExtra("type","other");
                }
            }else {
                intent.putExtra("type","other");
            }
            intent.putExtra("id",userId);
            // context comes from mContext, the span's second Context argument.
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
