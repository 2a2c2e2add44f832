/*
 * Shows search results for shop goods in a two-column grid, drawing each cell from shopList with
 * its picture, name and points value. getView uses the same row layout and
 * HomeShopAdapter.ViewHolder as HomeShopAdapter, and sizes cells with the same formula. Changes to
 * that layout or holder therefore affect both adapters.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrevel.apisflorea.model.ShoplistInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class HomeShopSearchAdapter extends BaseAdapter {

    private Context context;
    private int width;
    private ArrayList<ShoplistInfo.HomegoodsList.ShopList> shopList;

    public HomeShopSearchAdapter(Context context, int width, ArrayList<ShoplistInfo.HomegoodsList.ShopList> shopList) {
        this.width = width;
        this.context = context;
        this.shopList = shopList;
    }

    @Override
    public int getCount() {
        // A null shopList yields zero rows.
        return shopList == null ? 0 : shopList.size();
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
        // The holder type comes from HomeShopAdapter because the layout inflated below is that
        // adapter's item layout.
        HomeShopAdapter.ViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_shop_layout, null);
            holder = new HomeShopAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomeShopAdapter.ViewHolder) convertView.getTag();
        }
        int margin = DensityUtils.dp2px(context, 10);
        // Example: a width of 720 px and a 10 dp margin of 20 px give (720 - 40) / 2 = 340, and
        // 340 * 0.8 = 272 px of image height.
        int imageHeight = (int) (((width - 2 * margin) / 2) * 0.8);

        // Each cell is half of width wide. The params are reset on every call, so a recycled view
        // picks up the current width.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        layoutParams.setMargins(margin, margin, margin, 0);
        holder.ivTupian.setLayoutParams(layoutParams);

        ShoplistInfo.HomegoodsList.ShopList list = shopList.get(position);
        try {
            // Unlike HomeShopAdapter, the picture is center-cropped without rounded corners and
            // falls back to a different drawable. Any exception here is swallowed, so the text
            // fields are still set.
            Glide.with(context).load(list.prictureOne).centerCrop().error(R.drawable.ic_launcher_activity).into(holder.ivTupian);
        } catch (Exception e) {

        }
        holder.idShopContentTv.setText(list.goodsName);
        holder.idShopIntegryTv.setText(list.convertIntegral + "积分");


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_tupian)
        RoundedImageView ivTupian;
        @BindView(R.id.id_shop_content_tv)
        TextView idShopContentTv;
        @BindView(R.id.id_shop_integry_tv)
        TextView idShopIntegryTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
