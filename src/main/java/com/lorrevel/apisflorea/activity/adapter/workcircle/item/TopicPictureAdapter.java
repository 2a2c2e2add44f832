/*
 * Loads each picture of a topic's detail into a square grid cell, sized from the
 * GridLayoutManager's measured width and span count, and loads picZoom or picture through Glide.
 * It matches HotPictureAdapter except that it turns off view-bounds adjustment and compares the
 * tag by reference.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.WorkTopicDetailsInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class TopicPictureAdapter extends LoadMoreGridAdapter<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticPictureList> {
    private int itemSize;
    private int itemCount;
    private GridLayoutManager layoutManager;
    private ImageView imageView;

    public TopicPictureAdapter(@NonNull RecyclerView recyclerView, List<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticPictureList> data, GridLayoutManager layoutManager) {
        super(recyclerView, data, R.layout.item_work_hot_image_item_layout);
        itemCount = data.size();
        this.layoutManager = layoutManager;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkTopicDetailsInfo.WorkTopicDetailsList.TopticPictureList t, int position) {
        imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // With a 720 px grid of 3 spans the cell is (720 - 80) / 3 = 213 px. An unmeasured grid of
        // width 0 gives a negative size, and the load is skipped.
        itemSize = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        layoutParams.height = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();

        // Without this the ImageView could resize itself to the image's aspect ratio and undo the
        // square height just set.
        imageView.setAdjustViewBounds(false);//不自动调整宽高比
        imageView.setLayoutParams(layoutParams);
        holder.getConvertView().setTag(t.picture);//绑定值
        // The tag was just set to this same reference, so == holds even for a null picture, and
        // whether anything loads depends on itemSize being positive.
        if (holder.getConvertView().getTag() == t.picture && itemSize > 0) {
            if (t.picZoom == null && t.picture != null) {
                Glide.with(context).load(t.picture).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }
            if (t.picZoom != null) {
                Glide.with(context).load(t.picZoom).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }
            if (t.picZoom == null && t.picture == null) {
                Glide.with(context).load(t.picZoom).placeholder(R.drawable.loading).override(itemSize, itemSize).centerCrop().into(imageView);
            }


        }

    }

}
