/*
 * Shows each chosen industry's name as one tag cell of a grid, reusing the cell the list hands
 * back when there is one and inflating item_industy_string_layout otherwise.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.model.grideInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * The chosen industries as tags in ChooseIndustyActivity's grid; a tap there removes one.
 */
public class IndustyStringAdapter extends ListBaseAdapter<grideInfo> {
    private Activity activity;

    public IndustyStringAdapter(Activity activity, ArrayList<grideInfo> items) {
        this.activity = activity;
        // The caller's list is kept by reference, not copied.
        this.mDatas = items;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this layout must be a TextView, since the cell itself is cast to
            // TextView below and given the name.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_industy_string_layout, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position).name);
        return convertView;
    }
}
