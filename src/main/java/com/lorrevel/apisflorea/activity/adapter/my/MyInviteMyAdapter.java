/*
 * Lists InviteMyList entries one per row, showing a circular head image, the phone text, a name
 * and the creation time text. Rows are reused through the ViewHolder stored in the view tag, and
 * every field is set on each bind, so no value from an earlier row survives recycling.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorrevel.apisflorea.model.InviteMyInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 我的邀请
 */
public class MyInviteMyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, held by reference; null yields zero rows, and every position below its size is
     * read directly.
     */
    private ArrayList<InviteMyInfo.InviteList.InviteMyList> invites;

    public MyInviteMyAdapter(Context context, ArrayList<InviteMyInfo.InviteList.InviteMyList> invites) {
        this.context = context;
        this.invites = invites;
    }

    @Override
    public int getCount() {
        return invites != null ? invites.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_invite_my_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The head image is cropped, made round by CircleCropTransform, and falls back to the logo
        // drawable if loading fails.
        Glide.with(context).load(invites.get(position).picture).centerCrop().transform(new BitmapTransformation[]{new CircleCropTransform(context)}).error(R.drawable.logo_).into(holder.idInviteHeadIv);
        WebViewUtils.showPhone(invites.get(position).phone,holder.idInvitePhoneIv);
        // Only a null name gets the fixed placeholder text; an empty name is shown as it is,
        // leaving the field blank.
        if (invites.get(position).name == null){
            holder.tv2.setText("佚名");
        }else {
            holder.tv2.setText(invites.get(position).name);
        }
        // The time text is shown exactly as stored in the entry, with no formatting here.
        holder.idInviteTimeIv.setText(invites.get(position).createTimeCh);

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.id_invite_time_iv)
        TextView idInviteTimeIv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.id_invite_head_iv)
        ImageView idInviteHeadIv;
        @BindView(R.id.id_invite_phone_iv)
        TextView idInvitePhoneIv;
        @BindView(R.id.tv_2)
        TextView tv2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
