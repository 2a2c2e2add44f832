/*
 * Shows each search keyword's keyWord text in the tv view of item_work_search_layout.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.WorkKeyInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkKeywordAdapter extends LoadMoreGridAdapter<WorkKeyInfo> {


    private TextView keywordView;
    private int itemCount;

    public WorkKeywordAdapter(@NonNull RecyclerView view, List<WorkKeyInfo> items) {
        super(view, items, R.layout.item_work_search_layout);
        itemCount = items.size();
    }

    @Override
     protected void bindItem(RecyclerViewHolder holder, WorkKeyInfo info, int position) {
        // The view is looked up on every bind and holds only the most recent row.
        keywordView = (TextView) holder.getItemView().findViewById(R.id.tv);
        keywordView.setText(info.keyWord);


    }
}
