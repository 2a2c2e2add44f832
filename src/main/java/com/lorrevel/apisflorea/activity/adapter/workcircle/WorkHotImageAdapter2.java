/*
 * Shows a list of image URLs, each loaded by Glide into an ImageView whose height is forced to 80
 * dp before loading.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkHotImageAdapter2 extends LoadMoreAdapter<String> {


    private ImageView imageView;
    private int itemCount;

    public WorkHotImageAdapter2(@NonNull RecyclerView view, List<String> items) {
        super(view, items, R.layout.item_work_hot_image_item_layout);
        itemCount = items.size();
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, String url, int position) {

        imageView = (ImageView) holder.getItemView().findViewById(R.id.iv);
        // The cast needs the iv view's parent in the row layout to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        linearParams.height = DensityUtils.dp2px(context,80);


        imageView.setLayoutParams(linearParams);

        // The tag is set to url and compared straight away, so for a non-null url the load always
        // runs.
        holder.getItemView().setTag(url);

        if(holder.getItemView().getTag().equals(url)){

            // The loading drawable is shown until the image arrives, and the image is fitted to
            // the center.
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.loading)
                    .into(imageView);

        }


    }
}
