/*
 * Photo picker: queries MediaStore for every image path, shows the paths in a three-column grid,
 * and toggles picks in the static PhotoGridAdapter.selectedPaths, capped at limit. The header
 * shows picked/limit; tapping it passes the picks joined by ";" to the static listener and closes
 * the activity. Both the listener and the selection set are static, so every instance shares them
 * and they outlive each one.
 */
package com.lorrevel.apisflorea.photo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrevel.apisflorea.photo.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to 5 photos in all, less the extra "num" already taken. 完成 puts the picks in
 * PhotoGridAdapter.selectedPaths and tells the listener (set through any instance).
 */
public class SelectPhotoActivity extends Activity {
    private static final int MAX_PHOTOS = 5;
    /**
     * Static so that setListener called on any instance, including one never shown, reaches the
     * instance the system starts.
     */
    private static OnPhotoSelectListener listener;

    private int limit;
    private TextView doneView;
    private PhotoGridAdapter adapter;

    public void setListener(OnPhotoSelectListener photoSelectListener) {
        listener = photoSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, with "num" 2, limit is 3. A "num" of 5 or more makes limit zero or
        // negative, so every new pick is refused.
        limit = MAX_PHOTOS - getIntent().getIntExtra("num", 0);
        // Cleared on each start, so picks from an earlier visit never carry over.
        PhotoGridAdapter.selectedPaths.clear();
        final List<String> paths = new ArrayList<>();
        // newest first
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // The query may return null, and the grid then stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // 12 dp converted to pixels with the screen density.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneView = new TextView(this);
        doneView.setPadding(padding, padding, padding, padding);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoSelected(TextUtils.join(";", PhotoGridAdapter.selectedPaths));
                }
                finish();
            }
        });
        root.addView(doneView);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Each cell is a third of the screen width, matching the three columns.
        adapter = new PhotoGridAdapter(this, paths, getResources().getDisplayMetrics().widthPixels / 3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Tapping a picked photo always unpicks it, even at the limit. Only new picks are
                // checked against limit, and the toast quotes MAX_PHOTOS rather than the remaining
                // limit.
                if (PhotoGridAdapter.selectedPaths.contains(path)) {
                    PhotoGridAdapter.selectedPaths.remove(path);
                } else if (PhotoGridAdapter.selectedPaths.size() >= limit) {
                    Toast.makeText(SelectPhotoActivity.this, "最多" + MAX_PHOTOS + "张照片", Toast.LENGTH_SHORT).show();
                } else {
                    PhotoGridAdapter.selectedPaths.add(path);
                }
                // Redraws the grid so the marks follow selectedPaths, then updates the header
                // count.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        root.addView(grid);
        setContentView(root);
        showCount();
    }

    private void showCount() {
        doneView.setText("完成(" + PhotoGridAdapter.selectedPaths.size() + "/" + limit + ")");
    }

    public interface OnPhotoSelectListener {
        /** @param paths the picked paths joined with ";" */
        void onPhotoSelected(String paths);
    }
}
