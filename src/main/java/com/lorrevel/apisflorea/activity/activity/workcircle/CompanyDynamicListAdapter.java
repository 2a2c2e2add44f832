package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.WorkCompanyDetailsInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

/**
 * Grid list of work dynamics with load-more support. Each row shows the name, relative time,
 * company, content and a round avatar.
 */
public class CompanyDynamicListAdapter extends LoadMoreGridAdapter<WorkCompanyDetailsInfo.WorkCompanyDynamicList> {

    /**
     * These fields hold the views of the row being converted now. They are reassigned on every
     * bindItem call, so they are valid only inside it.
     */
    private TextView nameTv, timeTv, contentTv, companyTv;
    private ImageView headIv;

    public CompanyDynamicListAdapter(@NonNull RecyclerView recyclerView, List<WorkCompanyDetailsInfo.WorkCompanyDynamicList> datas) {
        super(recyclerView, datas, R.layout.item_work_dynamic_layout);
    }

    @Override
    protected void bindItem(RecyclerViewHolder viewHolder, WorkCompanyDetailsInfo.WorkCompanyDynamicList item, int position) {

        //找控件
        nameTv = (TextView) viewHolder.getConvertView().findViewById(R.id.id_work_name_tv);
        timeTv = (TextView) viewHolder.getConvertView().findViewById(R.id.id_work_time_tv);
        contentTv = (TextView) viewHolder.getConvertView().findViewById(R.id.id_work_content_tv);
        headIv = (ImageView) viewHolder.getConvertView().findViewById(R.id.id_work_head_iv);
        companyTv = (TextView) viewHolder.getConvertView().findViewById(R.id.id_work_company_tv);
        //赋值
        nameTv.setText(item.workName);
        timeTv.setText(DateUtils.formatRelativeTime(item.createTime));
        // The first company in comList is shown. If the list is null or empty, companyTv is
        // cleared so a recycled row shows no company.
        if (item.comList !=null && item.comList.size()>0){
            companyTv.setText(item.comList.get(0).companyName);
        } else {
            companyTv.setText("");
        }
        contentTv.setText(item.dynamicContent);
        //glide
        com.bumptech.glide.Glide.with(context).load(item.picture)
                .override(DensityUtils.dip2px(context,60),DensityUtils.dip2px(context,60))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                .error(R.drawable.icon_head)
                .into(headIv);

    }
}
