/*
 * Shows one feed entry's pictures as cells in a grid that WorkHotAdapter builds with three spans.
 * bindItem sets each cell's height from the grid's measured width, less 80 px, divided by the span
 * count, and uses the same size as Glide's target. The zoomed URL is loaded when present,
 * otherwise the full picture.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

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

public class WorkHotImageAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList.HotPictureList> {

    /**
     * Read on each bind for width and span count; WorkHotAdapter passes the grid it installs on
     * the list.
     */
    private GridLayoutManager layoutManager;
    private int imageSize, unusedSize;
    private int columnCount;
    /**
     * Reassigned on each bind; it refers to the cell bound last.
     */
    private ImageView imageView;

    public WorkHotImageAdapter(@NonNull RecyclerView recyclerView, List<WorkHotInfo.WorkHotList.HotPictureList> list, GridLayoutManager layoutManager) {
        // Every cell uses item_work_hot_image_item_layout, whose iv must sit in a LinearLayout
        // because its params are cast to LinearLayout.LayoutParams.
        super(recyclerView, list, R.layout.item_work_hot_image_item_layout);
        this.layoutManager = layoutManager;
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkHotInfo.WorkHotList.HotPictureList pictureList, final int position) {
        imageView = (ImageView) holder.getItemView().findViewById(R.id.iv);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Example: a width of 1080 px and 3 spans give (1080 - 80) / 3 = 333 px; before layout the
        // width is 0, giving -26, so loading is skipped.
        imageSize = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        // Only the height is set; the cell width comes from the item layout.
        para.height = (layoutManager.getWidth() - 80) / layoutManager.getSpanCount();
        imageView.setLayoutParams(para);
        holder.getItemView().setTag(pictureList.picture);

        // The tag was just set, so this check only blocks loading when the size is not positive.
        if ((pictureList.picture == null ? holder.getItemView().getTag() == null
                : holder.getItemView().getTag().equals(pictureList.picture)) && imageSize > 0) {
            // The full picture is used only when there is no zoomed variant.
            if (pictureList.picZoom == null && pictureList.picture != null) {
                Glide.with(context)
                        .load(pictureList.picture)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(imageView);
            }
            // The zoomed variant is preferred whenever it is present.
            if (pictureList.picZoom != null) {
                Glide.with(context)
                        .load(pictureList.picZoom)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(imageView);
            }
            if (pictureList.picZoom == null && pictureList.picture == null) {
                Glide.with(context)
                        .load(pictureList.picZoom)
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize)
                        .centerCrop()
                        .into(imageView);
            }

        }


    }
}
