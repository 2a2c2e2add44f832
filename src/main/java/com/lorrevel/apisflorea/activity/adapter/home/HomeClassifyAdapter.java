/*
 * Lists ClassifyInfo entries as text rows, each showing its typeName. Rows are reused through a
 * ViewHolder kept as the view's tag, which ButterKnife fills once for each newly inflated row.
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

import com.lorrevel.apisflorea.model.ClassifyInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class HomeClassifyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ClassifyInfo> classifyList;

    public HomeClassifyAdapter(Context context, ArrayList<ClassifyInfo> classifyList) {
        this.context = context;
        this.classifyList = classifyList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return classifyList == null ? 0 : classifyList.size();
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
            // No parent is passed to inflate, so the root's layout params are not resolved against
            // the list.
            v = LayoutInflater.from(context).inflate(R.layout.item_home_classify_layout, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        // Reads the caller's list directly by position. Changes to classifyList appear after
        // notifyDataSetChanged.
        holder.idNameTv.setText(classifyList.get(position).typeName);
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.id_name_tv)
        TextView idNameTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
