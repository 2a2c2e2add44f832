package com.lorrevel.apisflorea.wheelview.view.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter of one picker column (in the place of the android-wheel text adapter): each item is a
 * text row; subclasses give the count and the text of each item.
 */
public abstract class AbstractWheelTextAdapter extends BaseAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the activated background marks the checked row of the column
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        row.setText(getItemText(position));
        return row;
    }
}
