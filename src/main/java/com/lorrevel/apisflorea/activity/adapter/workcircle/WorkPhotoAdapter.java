/*
 * Photo picker grid: each path in items is loaded into a fixed 100 dp-high cell and marked
 * selected or unselected. Membership is checked against selectedPhotos, a static list shared by
 * every instance. setItems and setSelectedPhotos replace that shared list reference and refresh
 * all rows.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.LinkedList;
import java.util.List;

public class WorkPhotoAdapter extends LoadMoreAdapter<String> {
    /**
     * Because the field is static, assigning it through any instance changes the selection seen by
     * every WorkPhotoAdapter. It starts as an empty LinkedList.
     */
    public static List<String> selectedPhotos = new LinkedList<>();

    private ImageView photoView;
    private ImageView selectIcon;
    private String folder;

    public WorkPhotoAdapter(@NonNull RecyclerView view, List<String> items, String folder) {
        super(view, items, R.layout.item_work_photo_layout);
        this.folder = folder;
    }

    @Override
    public void setItems(List<String> items, String folder, List<String> selectedPhotos) {
        super.setItems(items, folder, selectedPhotos);
        this.folder = folder;
        this.selectedPhotos = selectedPhotos;
        notifyDataSetChanged();

    }

    /**
     * Replaces the shared selection list and rebinds all rows; later changes made to the passed
     * list show up on the next bind.
     */
    public void setSelectedPhotos(List<String> photos) {
        selectedPhotos = photos;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final String info, final int position) {
        selectIcon = (ImageView) holder.getItemView().findViewById(R.id.id_item_select);
        photoView = (ImageView) holder.getItemView().findViewById(R.id.id_item_image);

         // The cast needs the image's parent to be a RelativeLayout, and the height is fixed at
         // 100 dp.
         RelativeLayout.LayoutParams  linearParams=(RelativeLayout.LayoutParams)photoView.getLayoutParams();

        linearParams.height=DensityUtils.dp2px(context,100);

        photoView.setLayoutParams(linearParams);
        photoView.setAdjustViewBounds(false);
        Log.i("TAG@",(String) items.get(position));
        // The path is read from items at position rather than from the info argument.
        com.bumptech.glide.Glide.with(context).load(items.get(position)) .fitCenter() .error(R.drawable.pictures_no).into(photoView);
        // The filter is cleared first so a recycled cell never keeps the overlay of its previous
        // photo.
        photoView.setColorFilter(null);
        // contains compares paths with equals. A selected photo gets the selected icon and a dark
        // translucent overlay, and any other photo gets a fully transparent filter.
        if (selectedPhotos.contains(items.get(position))) {
            selectIcon.setImageResource(R.drawable.pictures_selected);
            photoView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            selectIcon.setImageResource(R.drawable.picture_unselected);
            photoView.setColorFilter(Color.parseColor("#00000000"));
        }



    }
}
