/*
 * Binds search keyword items into the item_work_search_layout row, setting each row's text from
 * the item's key and showing the icon only on the first three positions. The view fields are
 * overwritten on every bind, so they refer to the row bound most recently.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.HomeKeyInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

/**
 * 搜索界面适配器
 */
public class HomeKeyAdapter extends LoadMoreGridAdapter<HomeKeyInfo> {

    private ImageView icon;
    private TextView keyText;
    private int count = 0;
    public HomeKeyAdapter(@NonNull RecyclerView recyclerView, List<HomeKeyInfo> items) {
        super(recyclerView, items, R.layout.item_work_search_layout);
        count = items.size();
    }

    @Override
    protected void bindItem(RecyclerViewHolder viewHolder, HomeKeyInfo item, int position) {
        keyText = (TextView) viewHolder.getItemView().findViewById(R.id.tv);
        icon = (ImageView) viewHolder.getItemView().findViewById(R.id.id_iv);
        // Positions 0, 1 and 2 keep the icon visible. Every later row sets it to GONE, so a
        // recycled row that once showed the icon is hidden again.
        if (position == 1||position == 2||position  == 0) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        keyText.setText(item.key);
    }

}
