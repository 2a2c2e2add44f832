/*
 * Shows a swipeable introduction built from four images once, or skips straight to the login
 * screen. onCreate reads the "ifLook" flag from the "look" preferences and stores the preferences
 * object in the static ClientApplication.pref. When the flag is set, it starts LoginActivity with
 * a "sleep" extra and finishes. Otherwise it inflates one page per image into pageViews and gives
 * that list to the inner adapter, which attaches and detaches the same prebuilt views. Only the
 * last page's button sets the flag and opens MainActivity, so the guide keeps appearing until
 * someone reaches its end.
 */
package com.lorrevel.apisflorea.activity.activity.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragmentActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class GuideActivity extends BaseFragmentActivity {


    ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Holds one inflated page per entry of guideImages, in the same order, and the adapter indexes
     * it by pager position.
     */
    ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * The order of these drawables is the page order, and adding an entry adds a page.
     */
    int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3, R.drawable.guide_4};
    SharedPreferences sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static preferences object assigned here is the one the last page's button writes
        // through later, so it must be set before the adapter can run.
        ClientApplication.pref = this.getSharedPreferences("look",
                MODE_PRIVATE);
        if (ClientApplication.pref.getBoolean("ifLook", false)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("sleep", "sleep");
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_guide);
            ButterKnife.bind(this);
            viewPager = (ViewPager) findViewById(R.id.repager);
            indicatorLayout = (LinearLayout) findViewById(R.id.ll);
            // Passes status-bar alpha 0 and names indicatorLayout as the view this library call
            // adjusts.
            StatusBarUtil.setTranslucentForImageView(this, 0, indicatorLayout);

            for (int i = 0; i < guideImages.length; i++) {
                // Inflated with no parent so that the adapter can attach the view to the pager
                // later.
                View view = getLayoutInflater().inflate(R.layout.item_guide, null);
                ImageView guideImage = (ImageView) view.findViewById(R.id.imageView1);
                guideImage.setImageResource(guideImages[i]);
                // FIT_XY stretches each image to the page's exact bounds, ignoring its aspect
                // ratio.
                guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(view);
            }
            viewPager.setAdapter(new GuidePagerAdapter());

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {


                }

                @Override
                public void onPageScrollStateChanged(int arg0) {


                }
            });
        }

    }


    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With the four images above, the pager shows four pages.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so the key and the view are
            // the same object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(pageViews.get(position));
            // Every page has button1 and each one gets the same background, but only the last
            // position gets a click handler. With four images that is position 3.
            Button button = (Button) pageViews.get(position).findViewById(R.id.button1);

            RelativeLayout rl = (RelativeLayout) pageViews.get(position).findViewById(R.id.guide_re);

            button.setBackgroundResource(R.color.guide_but);
            if (position == pageViews.size()-1) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // commit writes the flag synchronously, so the next launch reads true and
                        // goes to login instead of the guide.
                        ClientApplication.pref.edit().putBoolean(
                                "ifLook", true).commit();
                        startActivity(new Intent(GuideActivity.this,
                                MainActivity.class));
                        finish();
                    }
                });
            }
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Detaches the same stored view, so the adapter can add it again when the user scrolls
            // back.
            container.removeView(pageViews.get(position));
        }
    }

}
