/*
 * Fills each row of item_work_dynamic_layout from one dynamic entry: bindItem looks up the row's
 * views, then sets the author name, formatted creation time, first company name and content text,
 * and loads a round avatar with Glide.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.WorkCompanyAllDetailsInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkDynamicAdapter extends LoadMoreGridAdapter<WorkCompanyAllDetailsInfo.WorkCompanyAllDetailsList> {
    /**
     * These view fields are reassigned at the start of every bindItem call, so each one refers
     * only to the row bound most recently, and nothing outside bindItem reads them.
     */
    private TextView nameView;   //  姓名
    private TextView timeView;   //  时间
    private ImageView headView;  //  头像
    private TextView contentView; //  内容
    private TextView companyView;  //  公司名称

    public WorkDynamicAdapter(@NonNull RecyclerView recyclerView, List<WorkCompanyAllDetailsInfo.WorkCompanyAllDetailsList> list) {
        // The row layout id is handed to the base adapter along with the entry list.
        super(recyclerView, list, R.layout.item_work_dynamic_layout);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkCompanyAllDetailsInfo.WorkCompanyAllDetailsList workCompanyAllDetailsList, final int position) {

        nameView = (TextView) holder.getItemView().findViewById(R.id.id_work_name_tv);//  姓名
        timeView = (TextView) holder.getItemView().findViewById(R.id.id_work_time_tv); //  时间
        headView = (ImageView) holder.getItemView().findViewById(R.id.id_work_head_iv);  //  头像
        contentView  = (TextView) holder.getItemView().findViewById(R.id.id_work_content_tv);  //  内容
        companyView = (TextView) holder.getItemView().findViewById(R.id.id_work_company_tv);  //  公司名称

        // workName and dynamicContent are passed to setText as they are, with no empty-string
        // fallback like the one used for the company name.
        nameView.setText(workCompanyAllDetailsList.workName);
        timeView.setText(DateUtils.formatRelativeTime(workCompanyAllDetailsList.createTime));
        // Only the first entry of comList supplies the company name. When the list is empty the
        // view is cleared so a recycled holder does not show text from another row.
        if (workCompanyAllDetailsList.comList != null && workCompanyAllDetailsList.comList.size() > 0) {
            companyView.setText(workCompanyAllDetailsList.comList.get(0).companyName);
        } else {
            companyView.setText("");
        }
        // After the content text, the avatar is requested at 60 by 60 dp converted to pixels and
        // cropped to a circle by CircleCropTransform, with icon_head shown when loading fails.
        contentView.setText(workCompanyAllDetailsList.dynamicContent);

        //头像
        Glide.with(context)
                .load(workCompanyAllDetailsList.picture)
                .override(DensityUtils.dpToPx(context, 60), DensityUtils.dpToPx(context, 60))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                .error(R.drawable.icon_head)
                .into(headView);
    }
}
