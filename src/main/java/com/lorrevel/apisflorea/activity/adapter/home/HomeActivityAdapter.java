/*
 * Turns a list of activity entries into rows that show a picture, name, start time and address.
 * Each row's ViewHolder is stored as the view's tag, so a recycled row reuses it instead of
 * looking up its views again. The row count is always the list's current size.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.lorrevel.apisflorea.model.ActivityInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import com.lorrevel.apisflorea.util.RoundedCornersTransform;

/** 首页的活动列表 */
public class HomeActivityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ActivityInfo.activityList> activities;

    private XListView1 listView;

    /**
     * The list is kept as given rather than copied, so it must not be null because getCount calls
     * size on it.
     */
    public HomeActivityAdapter(Context context, ArrayList<ActivityInfo.activityList> activities) {
        this.activities = activities;
        this.context = context;
    }


    @Override
    public int getCount() {
        return activities.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A recycled view without a holder tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_layout, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        ActivityInfo.activityList model = activities.get(position);
        mHolder.idHomeActivityNameTv.setText(model.campaignName);
        mHolder.idHomeActivityTimeTv.setText(model.beginTimeCh);
        mHolder.idHomeActivityContentTv.setText(model.campaignAddress);
        try {
            // Glide loads the picture with corners rounded at a 10dp radius converted to pixels
            // and shows R.drawable.logo_ if loading fails. Any exception thrown while starting the
            // load is caught so that the row is still returned.
            com.bumptech.glide.Glide.with(context).load(model.picture).dontTransform().fitCenter().error(R.drawable.logo_).bitmapTransform(new Transformation[]{new RoundedCornersTransform(context, DensityUtils.dip2px(context, 10))}).into(mHolder.idHomeActivityPictureIv);
        } catch (Exception e) {
        }

        return convertView;
    }


    /**
     * Binding in the constructor ties the four fields to this row's views once, when the row is
     * first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.id_home_activity_picture_iv)
        ImageView idHomeActivityPictureIv;
        @BindView(R.id.id_home_activity_name_tv)
        TextView idHomeActivityNameTv;
        @BindView(R.id.id_home_activity_time_tv)
        TextView idHomeActivityTimeTv;
        @BindView(R.id.id_home_activity_content_tv)
        TextView idHomeActivityContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
