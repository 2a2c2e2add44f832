/*
 * A mention span made by buildTopicAndAtSpannableForUser. A tap opens
 * WorkSingerPeopleMessageActivity for the stored user id and marks the profile as "my" or "other".
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

class UserNameSpan extends MentionSpanHelper.ColoredClickableSpan {
    public String text;
    final MentionSpanHelper helper;


    final Context context;
    final ClientApplication clientApp;
    UserNameSpan(MentionSpanHelper helper, Context context, int userId, Context mContext, ClientApplication clientApp){
        helper.super(context);
        this.helper = helper;
        this.userId = userId;
        this.context = mContext;
        this.clientApp = clientApp;
    }
    /**
     * -1 means there is no profile, and a tap then does nothing.
     */
    final int   userId;

    @Override
    public void onClick(View widget) {

        if (userId != -1) {
            Intent intent =new Intent(context, WorkSingerPeopleMessageActivity.class);
            // With no logged-in user the type is "other". mId must parse as an int, or parseInt
            // throws NumberFormatException. mainUser is static, so reading it through clientApp
            // works even when clientApp is null. Example: userId 42 with mId "42" gives "my".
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
