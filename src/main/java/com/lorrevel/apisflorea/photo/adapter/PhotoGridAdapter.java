/*
 * Builds fixed-size square cells for a grid of image file paths. Each cell is an image loaded by
 * Glide with a dimmed check-mark overlay, and the overlay shows only for paths found in the shared
 * static selection list. getView reuses a recycled cell when one is given and only rebinds the
 * image and the overlay visibility, so a change to selectedPaths appears once the grid asks for
 * its views again, for example after notifyDataSetChanged.
 */
package com.lorrevel.apisflorea.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of SelectPhotoActivity's photo grid; a selected photo carries a check mark.
 * selectedPaths holds the picked paths for the screen that reads them after the pick.
 */
public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Static, so it outlives any one adapter; contains() compares by string equality, so a path
     * must match exactly to show as selected.
     */
    public static List<String> selectedPaths = new ArrayList<>();

    private final Context context;
    private final List<String> paths;
    private final int cellSize;

    public PhotoGridAdapter(Context context, List<String> paths, int cellSize) {
        this.context = context;
        this.paths = paths;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be a cell built below, with the image at child 0 and the
        // check overlay at child 1; the binding steps further down rely on that order.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
            TextView check = new TextView(context);
            check.setText("\u2713");
            check.setTextColor(Color.WHITE);
            check.setBackgroundColor(Color.parseColor("#88000000"));
            check.setGravity(Gravity.CENTER);
            cell.addView(check, new FrameLayout.LayoutParams(cellSize, cellSize));
        }
        String path = paths.get(position);
        Glide.with(context).load(new File(path)).centerCrop().into((ImageView) cell.getChildAt(0));
        // The overlay is hidden with GONE rather than INVISIBLE, and the selection lookup is a
        // linear scan of the list for each bound cell.
        cell.getChildAt(1).setVisibility(selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
        return cell;
    }
}
