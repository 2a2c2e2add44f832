/*
 * Shows at most the first three InviteInfo entries as ranked rows, each with a rank badge, phone
 * text, invite count, total score and a circular head image. getCount caps the row count, so
 * getView only ever sees positions 0 to 2, and each of them maps to one badge drawable. Row views
 * are reused through a ViewHolder kept in the view tag.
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
import com.lorrevel.apisflorea.model.InviteInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 我的邀请
 */
public class MyInviteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<InviteInfo> invites;

    public MyInviteAdapter(Context context, ArrayList<InviteInfo> invites) {
        this.context = context;
        this.invites = invites;
    }

    @Override
    public int getCount() {
        // For example, 5 invites give 3 rows, 2 invites give 2 rows, and a null list gives none.
        return invites != null ? (invites.size()>3 ? 3 : invites.size()) : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_invite_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Every reachable position sets a badge, so a recycled row never keeps another rank's
        // icon.
        if (position == 0){
            holder.idInviteNumIv.setImageResource(R.drawable.top01_icon);
        }else if (position == 1){
            holder.idInviteNumIv.setImageResource(R.drawable.top02_icon);
        }else if(position == 2){
            holder.idInviteNumIv.setImageResource(R.drawable.top03_icon);
        }
        // The phone number is written into the text view by WebViewUtils.showPhone rather than
        // being set directly.
        WebViewUtils.showPhone(invites.get(position).phone,holder.idInvitePhoneIv);
        // Counts and scores are concatenated onto an empty string so that they reach setText as
        // text.
        holder.idMyInvitePeopleTv.setText(""+invites.get(position).counts);
        holder.idInviteInteryIv.setText(""+invites.get(position).allScore);
        // The head image is center-cropped and then made round by CircleCropTransform; a failed
        // load shows the default head drawable.
        Glide.with(context).load(invites.get(position).picture).centerCrop().transform(new BitmapTransformation[]{new CircleCropTransform(context)}).error(R.drawable.icon_head).into(holder.idInviteHeadIv);

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.id_invite_intery_iv)
        TextView idInviteInteryIv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.id_invite_num_iv)
        ImageView idInviteNumIv;
        @BindView(R.id.id_invite_head_iv)
        ImageView idInviteHeadIv;
        @BindView(R.id.id_invite_phone_iv)
        TextView idInvitePhoneIv;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.id_my_invite_people_tv)
        TextView idMyInvitePeopleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
