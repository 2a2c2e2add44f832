/*
 * Feeds a pager with one ImageDetailFragment per image URL in the public images list, creating
 * each fragment by position when the pager asks for it.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorrevel.apisflorea.activity.fragment.message.ImageDetailFragment;

import java.util.List;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public List<String> images;


    public ImagePagerAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not asked for any position.
        return images == null ? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = images.get(position);

        return ImageDetailFragment.newInstance(url);
    }

}
