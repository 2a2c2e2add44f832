/*
 * Shows the pictures of a work detail in a grid, sized the same way as in WorkHotImageAdapter:
 * each cell's height and Glide target are the grid width less 80 px, divided by the span count,
 * and the zoomed URL is preferred over the full picture. Unlike that adapter, it also turns off
 * adjustViewBounds so the fixed height holds.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.WorkDetailsInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkImageAdapter extends LoadMoreGridAdapter<WorkDetailsInfo.WorkDetailsModel.WorkDetailsePList> {

    private GridLayoutManager layoutManager;
    /**
     * List size captured at construction; later changes to the list do not update it.
     */
    private int itemCount;
    private ImageView thumbView;
    private int imageSize;

    public WorkImageAdapter(@NonNull RecyclerView recyclerView, List<WorkDetailsInfo.WorkDetailsModel.WorkDetailsePList> list, GridLayoutManager layoutManager) {
        // The constructor reads list.size(), so list must not be null.
        super(recyclerView, list, R.layout.item_work_hot_image_item_layout);
        this.itemCount = list.size();
        // Width and span count are read from this manager on each bind, so the cell sizes match
        // the grid only if this manager lays out this list.
        this.layoutManager = layoutManager;
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkDetailsInfo.WorkDetailsModel.WorkDetailsePList workHotList, final int position) {
        thumbView = (ImageView) holder.getItemView().findViewById(R.id.iv);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
        // Example: a width of 720 px with 3 spans gives (720 - 80) / 3 = 213 px; an unmeasured
        // width of 0 gives a negative size, and nothing is loaded.
        imageSize = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        para.height = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        // With adjustViewBounds off, the ImageView keeps the set height instead of resizing to the
        // drawable's aspect ratio.
        thumbView.setAdjustViewBounds(false);
        thumbView.setLayoutParams(para);

        holder.getItemView().setTag(workHotList.picture);

        // The tag is set on the line above, so the equality check always holds; a null picture
        // skips the equals call. imageSize > 0 skips loading until the grid has been
        // measured.
        if ((workHotList.picture == null || holder.getItemView().getTag().equals(workHotList.picture)) && imageSize > 0) {
            // The full picture is used only when no zoomed variant exists.
            if (workHotList.picZoom == null && workHotList.picture != null) {
                Glide.with(context)
                        .load(workHotList.picture)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(thumbView);
            }
            // When it exists, the zoomed variant is preferred over the full picture.
            if (workHotList.picZoom != null) {
                Glide.with(context)
                        .load(workHotList.picZoom)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(thumbView);
            }
            if (workHotList.picZoom == null && workHotList.picture == null) {
                Glide.with(context)
                        .load(workHotList.picZoom)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(thumbView);
            }

        }


    }
}
