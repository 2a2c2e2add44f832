/*
 * Binds a grid of work background images, one ImageView per cell, each loaded by Glide from
 * item.picture with a loading placeholder and a logo image on error.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.WorkBacInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

/**
 * 工作背景图片
 */

public class WorkBacImageAdapter extends LoadMoreGridAdapter<WorkBacInfo> {

    /**
     * Holds only the most recently bound cell's ImageView, because it is reassigned on each bind.
     */
    private ImageView imageView;
    private int position;
    private int maxCount;
    public WorkBacImageAdapter(@NonNull RecyclerView recyclerView, List<WorkBacInfo> items) {
        super(recyclerView, items, R.layout.item_work_bac_image_layout);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkBacInfo item, int position) {
        imageView = (ImageView) holder.getItemView().findViewById(R.id.iv);
        // The tag is set to item.picture just before this check, so the check always passes once
        // the tag is set.
        holder.getItemView().setTag(item.picture);
        if (item.picture == null || holder.getItemView().getTag().equals(item.picture)) {
            // A null picture still reaches Glide, which then shows the error drawable, so a cell
            // never keeps its previous image.
            Glide.with(context).load(item.picture)
                    .placeholder(R.drawable.loading)
                    .fitCenter()
                    .error(R.drawable.logo_)
                    .into(imageView);
        }
    }
}
