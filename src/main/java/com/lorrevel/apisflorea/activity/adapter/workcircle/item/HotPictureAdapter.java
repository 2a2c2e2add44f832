/*
 * Loads each picture of a hot post into a square grid cell, sizing the cell from the
 * GridLayoutManager's measured width and span count and loading the image through Glide. The
 * layout manager passed in must be the one attached to the RecyclerView this adapter fills,
 * because its width is read again on every bind.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class HotPictureAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList.HotPictureList> {


    private int itemSize;
    private int itemCount;
    private GridLayoutManager layoutManager;
    private ImageView imageView;

    public HotPictureAdapter(@NonNull RecyclerView recyclerView, List<WorkHotInfo.WorkHotList.HotPictureList> data, GridLayoutManager layoutManager) {
        super(recyclerView, data, R.layout.item_work_hot_image_item_layout);
        itemCount=data.size();
        this.layoutManager=layoutManager;

    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkHotInfo.WorkHotList.HotPictureList t, int position) {
        imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Reserves 80 px of the grid width and splits the rest across the spans: a 1080 px grid
        // with 3 spans gives (1080 - 80) / 3 = 333. Before the grid is laid out its width is 0, so
        // the result is negative and no image is loaded.
        itemSize = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        layoutParams.height = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        imageView.setLayoutParams(layoutParams);
        holder.getConvertView().setTag(t.picture);//绑定值
        if ((t.picture == null || holder.getConvertView().getTag().equals(t.picture)) && itemSize > 0) {
            // picZoom wins when present. picture is used only when picZoom is null. When both are
            // null, the null picZoom is still handed to Glide with the loading placeholder.
            if (t.picZoom==null&&t.picture!=null){
                Glide.with(context).load(t.picture).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }
            if (t.picZoom!=null){
                Glide.with(context).load(t.picZoom).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }
            if (t.picZoom==null&&t.picture==null){
                Glide.with(context).load(t.picZoom).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }

        }

    }
}
