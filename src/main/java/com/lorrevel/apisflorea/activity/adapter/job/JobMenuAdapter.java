package com.lorrevel.apisflorea.activity.adapter.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * One drop-down list of JobFragment's filter menu; the selected row is drawn in the theme colour.
 * The list is held as given, so changes to it show after notifyDataSetChanged.
 */
abstract class JobMenuAdapter<T> extends ListBaseAdapter<T> {
    private Context context;
    private int selectedIndex;

    JobMenuAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.mDatas = items;
    }

    /**
     * The text of one row.
     */
    abstract String getText(T item);

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_menu_layout, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(getText(mDatas.get(position)));
        textView.setTextColor(context.getResources().getColor(position == selectedIndex ? R.color.theme_color : R.color.black));
        return convertView;
    }
}
