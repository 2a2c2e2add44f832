/*
 * Shared base of the resume, education and work-experience lists. A subclass only supplies
 * getTexts. getRealView inflates item_my_resume_layout, caches its four text views in a ViewHolder
 * stored as the view's tag, and fills title, detail and time from the returned array. The
 * deleteMode flag is fixed at construction and decides, the same for every row, whether 删除 is
 * shown.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * Rows of the resume lists (resumes, education, work experience): a title, a detail line and a
 * time. On the delete screens, where a tap deletes the row, each row also shows 删除.
 */
abstract class ResumeRowAdapter<T> extends ListBaseAdapter<T> {
    private Context context;
    private boolean deleteMode;

    ResumeRowAdapter(Context context, ArrayList<T> items, boolean deleteMode) {
        this.context = context;
        this.mDatas = items;
        this.deleteMode = deleteMode;
    }

    /**
     * Title, detail line and time of one entry.
     */
    abstract String[] getTexts(T item);

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no holder tag is not reused; a fresh view is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_resume_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // getTexts must return at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] texts = getTexts(mDatas.get(position));
        holder.titleTv.setText(texts[0]);
        holder.detailTv.setText(texts[1]);
        holder.timeTv.setText(texts[2]);
        // Visibility is set on each bind, so a row never depends on state left behind in a
        // recycled view.
        holder.deleteTv.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView titleTv;
        TextView detailTv;
        TextView timeTv;
        TextView deleteTv;

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.id_item_resume_title_tv);
            detailTv = (TextView) view.findViewById(R.id.id_item_resume_detail_tv);
            timeTv = (TextView) view.findViewById(R.id.id_item_resume_time_tv);
            deleteTv = (TextView) view.findViewById(R.id.id_item_resume_delete_tv);
        }
    }
}
