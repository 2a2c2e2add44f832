package com.lorrevel.apisflorea.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder of LoadMoreAdapter / LoadMoreGridAdapter: rows look their views up in the item view.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View getConvertView() {
        return getItemView();
    }
}
