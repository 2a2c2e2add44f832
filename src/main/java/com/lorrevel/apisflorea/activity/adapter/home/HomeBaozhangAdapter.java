/*
 * Shows a list of studyInfo.sdutylist entries, one text row each with the entry's infoTitle.
 * getView reuses a row only when it carries a ViewHolder tag. Otherwise it inflates
 * item_baozhang_layout and binds its TextView once through ButterKnife.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.model.studyInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class HomeBaozhangAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<studyInfo.sdutylist> studyList;

    public HomeBaozhangAdapter(Context context, ArrayList<studyInfo.sdutylist> studyList) {
        this.context = context;
        this.studyList = studyList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before data is loaded.
        return studyList == null ? 0 : studyList.size();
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
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (v != null && v.getTag() != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            // Inflated without a parent, so the row root's layout attributes are not resolved
            // against the list.
            v = LayoutInflater.from(context).inflate(R.layout.item_baozhang_layout, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        // Read by position straight from the caller's list. Changes the caller makes show after
        // notifyDataSetChanged.
        final studyInfo.sdutylist study = studyList.get(position);
        holder.idHomeBaozhangTv.setText(study.infoTitle);
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.id_home_baozhang_tv)
        TextView idHomeBaozhangTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
