package com.lorrevel.apisflorea.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Gives every item the same spacing (px) on each side, read from the keys top_decoration,
 * bottom_decoration, left_decoration and right_decoration.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spaces.get("left_decoration"), spaces.get("top_decoration"),
                spaces.get("right_decoration"), spaces.get("bottom_decoration"));
    }
}
