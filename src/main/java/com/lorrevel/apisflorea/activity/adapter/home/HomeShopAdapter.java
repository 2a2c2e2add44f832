/*
 * Builds the grid cells for a list of shop goods. getRealView, called through ListBaseAdapter,
 * reuses or inflates a cell, sizes it to half of the given width, and fills it with the item's
 * picture, name and points value. The constructor stores the data list in the inherited mDatas
 * field, and getRealView reads it by position.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.model.ShoplistInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import com.lorrevel.apisflorea.util.RoundedCornersTransform;

public class HomeShopAdapter extends ListBaseAdapter<ShoplistInfo.HomegoodsList.ShopList> {

    private Context context;
    private int width;

    public HomeShopAdapter(Context context, int width, ArrayList<ShoplistInfo.HomegoodsList.ShopList> mDatas) {
        this.width = width;
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled view without a tag holds no ViewHolder, so it is treated like a missing view
        // and a fresh cell is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_shop_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int margin = DensityUtils.dp2px(context, 10);
        // Example: a width of 1080 px and a 10 dp margin of 30 px give (1080 - 60) / 2 = 510 by
        // integer division, then 510 * 0.8 = 408 px of image height.
        int imageHeight = (int) (((width - 2 * margin) / 2) * 0.8);

        // The cell takes half of width, so two cells fit side by side. The params are set on every
        // call, so recycled views also pick up the current width.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        layoutParams.setMargins(margin, margin, margin, 0);
        holder.ivTupian.setLayoutParams(layoutParams);

        ShoplistInfo.HomegoodsList.ShopList list = mDatas.get(position);
        try {

            // Any exception thrown while starting the load is caught and ignored, so the text
            // fields below are still filled. A load that fails later shows the error drawable
            // instead.
            Glide.with(context).load(list.prictureOne).fitCenter()
                    .bitmapTransform(new Transformation[]{
                            new RoundedCornersTransform(context,
                                    10)
                    }).error(R.drawable.logo_).into(holder.ivTupian);
        } catch (Exception e) {

        }

        holder.idShopContentTv.setText(list.goodsName);
        holder.idShopIntegryTv.setText(list.convertIntegral + "积分");


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_tupian)
        ImageView ivTupian;
        @BindView(R.id.id_shop_content_tv)
        TextView idShopContentTv;
        @BindView(R.id.id_shop_integry_tv)
        TextView idShopIntegryTv;

        /**
         * ButterKnife.bind fills the annotated fields from view. Each field is a required lookup,
         * so the inflated layout must contain all three ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
