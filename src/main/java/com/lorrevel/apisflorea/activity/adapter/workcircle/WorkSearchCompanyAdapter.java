/*
 * Lists company names in the platform's one-line list row, writing companyName into its text1
 * view.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.WorkSearchCompanyInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;

import java.util.List;

public class WorkSearchCompanyAdapter extends LoadMoreGridAdapter<WorkSearchCompanyInfo> {

    private TextView nameView;
    private int itemCount;

    public WorkSearchCompanyAdapter(@NonNull RecyclerView view, List<WorkSearchCompanyInfo> items) {
        super(view, items, android.R.layout.simple_list_item_1);
        itemCount = items.size();
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkSearchCompanyInfo info, int position) {
        // android.R.id.text1 is the single TextView inside simple_list_item_1.
        nameView = (TextView) holder.getItemView().findViewById(android.R.id.text1);
        nameView.setText(info.companyName);


    }

}
