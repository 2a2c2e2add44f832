/*
 * Shows a list of image URLs as cells of an AbsListView, each cell a third of the given width, and
 * loads each URL with Glide. Cells are reused through a ViewHolder stored in the view's tag. Each
 * getView call resets the cell and image sizes from the width passed to the constructor.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 图片展示
 */
public class MessageImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imageUrls;
    /**
     * Width in pixels that three cells share; each cell is given a third of it.
     */
    private int viewWidth;

    public MessageImageAdapter(Context context, int mViewWidth, ArrayList<String> imageUrls){
        this.viewWidth = mViewWidth;
        this.context = context;
        this.imageUrls = imageUrls;
    }
    @Override
    public int getCount() {
        // The URL list must not be null here.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int pos, View coverView, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if (coverView == null || coverView.getTag() == null) {
            coverView = LayoutInflater.from(context).inflate(R.layout.item_message_image_layout, null);
            mViewHolder = new ViewHolder(coverView);
            coverView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) coverView.getTag();
        }
        int margin = DensityUtils.dpToPx(context, 10);
        // Height is a third of the width left after two margins. With viewWidth 900 and a 30 px
        // margin, it is (900 - 60) / 3 = 280.
        int iHeight = (viewWidth - 2 * margin) /3;

        // Inflating with a null parent leaves the cell without list layout params, so they are set
        // here.
        AbsListView.LayoutParams AbsPharms = new AbsListView.LayoutParams(viewWidth/3, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(AbsPharms);
        LinearLayout.LayoutParams pharams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iHeight);
        pharams.setMargins(margin, margin, margin, 0);
        mViewHolder.ivTupian.setLayoutParams(pharams);
        try{
            // A failed load shows the launcher drawable in place of the image.
            Glide.with(context)
                    .load(imageUrls.get(pos))
                    .centerCrop()
                    .error(R.drawable.ic_launcher_activity)
                    .into(mViewHolder.ivTupian);
        }catch (Exception e){}
        return coverView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_tupian)
        RoundedImageView ivTupian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
