/*
 * Shows each search history string in the tv view of item_work_search_history_layout.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkSearchHistoryAdapter extends LoadMoreGridAdapter<String>{

    private TextView textView;
    private int itemCount;
    public WorkSearchHistoryAdapter(@NonNull RecyclerView view, List<String> items) {
        super(view, items, R.layout.item_work_search_history_layout);
        itemCount = items.size();
    }


    @Override
    protected void bindItem(RecyclerViewHolder holder, String info, final int position) {

        textView = (TextView) holder.getItemView().findViewById(R.id.tv);
        // Logs the position, list size and entry on every bind.
        Log.e("=======posi", position+" "+items.size()+" "+items.get(position));
        // The text is read from items at position, not from the info argument, and a null entry
        // leaves the view blank.
        textView.setText((String) items.get(position));

    }
}
