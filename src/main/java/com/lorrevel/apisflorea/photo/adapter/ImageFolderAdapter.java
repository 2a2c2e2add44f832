/*
 * List adapter for image folders. Each row is built in code once and then reused; it holds a
 * square cover loaded by Glide from the folder's first image, the folder name with its image
 * count, and a check mark shown only on selected folders. setFolders swaps the whole list and
 * redraws.
 */
package com.lorrevel.apisflorea.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.photo.ImageFolder;

import java.io.File;
import java.util.List;

/**
 * Rows of the album list: the folder's first image, its name with the image count, and a check
 * mark on the selected folder.
 */
public class ImageFolderAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final because setFolders replaces it; it must be non-null, since getCount reads its
     * size.
     */
    private List<ImageFolder> folders;

    public ImageFolderAdapter(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setFolders(List<ImageFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a non-null convertView is a row built below with the same three
        // children, so only their contents are set afterwards.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 64 dp in pixels for the cover; the name and the check mark each get a quarter of it,
            // 16 dp, as padding.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView check = new TextView(context);
            check.setText("\u2713");
            check.setPadding(0, 0, size / 4, 0);
            row.addView(check);
        }
        ImageFolder folder = folders.get(position);
        // Children are looked up by index (0 cover, 1 name, 2 check), matching the order they were
        // added.
        Glide.with(context).load(new File(folder.getFirstImagePath())).centerCrop().into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(folder.getFolderName() + "（" + folder.getImageCount() + "张）");
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up whether or not
        // a row is selected.
        row.getChildAt(2).setVisibility(folder.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
