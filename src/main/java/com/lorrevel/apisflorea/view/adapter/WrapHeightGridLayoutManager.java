/*
 * A vertical LinearLayoutManager whose measure pass sizes the RecyclerView from its first item:
 * the width is the size given by the width spec and the height is the measured height of the item
 * at position 0.
 */
package com.lorrevel.apisflorea.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按第一项的高度测量RecyclerView（WRAP_CONTENT）
 */

public class WrapHeightGridLayoutManager extends LinearLayoutManager {

    public WrapHeightGridLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Position 0 is requested only when there are items; an empty adapter falls back to the
        // default measurement.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            // Only the first row is measured, so the RecyclerView is as tall as one item however
            // many items it has.
            int measuredHeight = view.getMeasuredHeight();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

}
