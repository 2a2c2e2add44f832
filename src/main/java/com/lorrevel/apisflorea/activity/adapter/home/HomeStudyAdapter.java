/*
 * Lists study articles, each row showing a rounded thumbnail, the title, a view count and the
 * publication date. getView inflates or reuses a row and loads infoPicture into the image. It
 * builds the date text by splitting createTimeCh on spaces and keeping the first part. Failures
 * while loading the image or splitting the date are caught, so a bad item still yields a row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.lorrevel.apisflorea.model.studyInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import com.lorrevel.apisflorea.util.RoundedCornersTransform;

public class HomeStudyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<studyInfo.sdutylist> studyList;

    public HomeStudyAdapter(Context context, ArrayList<studyInfo.sdutylist> studyList) {
        this.context = context;
        this.studyList = studyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return studyList == null ? 0 : studyList.size();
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

        ViewHolder holder;

        // A reused view without a tag carries no holder, so a new row is inflated instead.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_study_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        studyInfo.sdutylist Studylist = studyList.get(position);
        try {
            // The corner radius and the 78 by 78 request size are given in dp and converted
            // through DensityUtils. A failed load falls back to the logo drawable, and a thrown
            // exception is ignored.
            Glide.with(context).load(Studylist.infoPicture).fitCenter().error(R.drawable.logo_)
                    .bitmapTransform(new Transformation[]{
                            new RoundedCornersTransform(context,
                                    DensityUtils.dp2px(context, 10))
                    }).override
                    (DensityUtils.dp2px(context, 78),
                            DensityUtils.dp2px(context, 78)
                    ).into(holder.homeStudyImageIv);
        } catch (Exception e) {

        }

        holder.homeStudyContentTv.setText(Studylist.infoTitle);
        holder.homeStudyNumTv.setText("浏览量" + Studylist.num + "次");
        // A null createTimeCh makes split throw. The exception is swallowed and the date view
        // is cleared.
        try {
            // Example: a value "A B" splits into ["A", "B"], and only "A" is shown. A value with
            // no space is shown whole.
            String[] tempArray = splitDateTime(Studylist.createTimeCh);
            holder.homeStudyTimeTv.setText("发布日期: " + tempArray[0]);
        } catch (Exception e) {
            holder.homeStudyTimeTv.setText("");
        }


        return convertView;
    }

    /**
     * split takes its argument as a regex and drops trailing empty parts. A value made only of
     * spaces therefore gives an empty array, and reading tempArray[0] in getView throws into its
     * catch.
     */
    public String[] splitDateTime(String dateTime) {
        return dateTime.split(" ");
    }

    static class ViewHolder {
        @BindView(R.id.home_study_image_iv)
        ImageView homeStudyImageIv;
        @BindView(R.id.home_study_content_tv)
        TextView homeStudyContentTv;
        @BindView(R.id.home_study_time_tv)
        TextView homeStudyTimeTv;
        @BindView(R.id.home_study_num_tv)
        TextView homeStudyNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
