/*
 * Pages through the shared static bitmaps list in a ViewPager with a black background. The adapter
 * reads the list directly, so callers fill it before starting the activity.
 */
package com.lorrevel.apisflorea.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos of bitmaps full screen, swipeable, starting at the extra "ID"; a tap closes it.
 */
public class PhotoActivity extends Activity {
    /**
     * Static and shared, so it outlives the activity and keeps its bitmaps until a caller replaces
     * or clears it.
     */
    public static List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bitmaps.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, so an identity comparison
                // matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page with no reuse; destroyItem removes it when
                // ViewPager drops the page.
                ImageView image = new ImageView(PhotoActivity.this);
                image.setImageBitmap(bitmaps.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so there are pages to move to; ViewPager clamps an index past the
        // end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
        setContentView(pager);
    }
}
