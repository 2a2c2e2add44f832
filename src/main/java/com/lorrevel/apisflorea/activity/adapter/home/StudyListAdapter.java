/*
 * Binds study entries into the home study row layout: a rounded thumbnail loaded with Glide, the
 * title, a view count and the publish date. The four view fields are looked up again on every
 * bindItem call, so they only hold the views of the row bound most recently. splitBySpace trims
 * the creation time down to its date part.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.lorrevel.apisflorea.model.studyInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

import com.lorrevel.apisflorea.util.RoundedCornersTransform;

/**
 * 首页学习列表适配器
 */
public class StudyListAdapter extends LoadMoreGridAdapter<studyInfo.sdutylist> {

    private TextView contentText;
    private TextView timeText;
    private TextView numText;
    private ImageView image;

    public StudyListAdapter(@NonNull RecyclerView recyclerView, List<studyInfo.sdutylist> items) {
        super(recyclerView, items, R.layout.item_home_study_layout);
    }

    @Override
    protected void bindItem(RecyclerViewHolder viewHolder, studyInfo.sdutylist item, int position) {
        contentText = (TextView) viewHolder.getItemView().findViewById(R.id.home_study_content_tv);
        timeText = (TextView) viewHolder.getItemView().findViewById(R.id.home_study_time_tv);
        numText = (TextView) viewHolder.getItemView().findViewById(R.id.home_study_num_tv);
        image = (ImageView) viewHolder.getItemView().findViewById(R.id.home_study_image_iv);

        try {
            // Loads infoPicture resized to a 78dp square with 10dp rounded corners, falling back
            // to logo_ when loading fails. Any exception thrown while building the request is
            // swallowed, which leaves the image view as it was.
            Glide
                    .with(getContext())
                    .load(item.infoPicture)
                    .fitCenter()
                    .error(R.drawable.logo_)
                    .bitmapTransform(new Transformation[]{new RoundedCornersTransform(getContext(),DensityUtils.dpToPx(getContext(),10))})
                    .override(DensityUtils.dpToPx(getContext(),78),DensityUtils.dpToPx(getContext(),78))
                    .into(image);
        } catch (Exception e) {

        }
        contentText.setText(item.infoTitle);
        // The count is placed between two fixed labels, so num 12 gives "浏览量12次".
        numText.setText("浏览量" + item.num + "次");

        // Only the part before the first space is shown, e.g. "2020-01-02 10:00" gives the date; a
        // null time throws inside splitBySpace and the date line is cleared.
        try {
            timeText.setText("发布日期: " + splitBySpace(item.createTimeCh)[0]);
        } catch (Exception e) {
            timeText.setText("");
        }

    }

    /**
     * 使用空格拆分
     */
    public String[] splitBySpace(String text) {
        // Splits on each single space. A string with no space comes back whole as element 0, and
        // consecutive spaces produce empty pieces in between.
        return text.split(" ");
    }

}
