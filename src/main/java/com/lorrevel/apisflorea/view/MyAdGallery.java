/*
 * Runs an image banner: setup() builds one ImageView per URL (loaded with Glide) or drawable id,
 * installs an adapter that maps every position onto those views by modulo, adds indicator dots and
 * starts a Timer. Each timer tick posts to scrollHandler, which moves one item on the UI thread.
 * Touching stops the timer and releasing restarts it. Selection changes move the dot highlight,
 * and clicks report the real image index to ItemClickCallback.
 */
package com.lorrevel.apisflorea.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAdGallery extends Gallery implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private Context context;
    private List<String> imageUrls;
    private int[] imageResIds;
    /**
     * Built once in initImageViews; its size drives the modulo math, the dot count and the
     * auto-scroll guard.
     */
    List<ImageView> images;
    private int autoScrollInterval;
    private Timer timer;

    private LinearLayout indicatorContainer;
    private int selectedIndicatorRes, normalIndicatorRes;
    /**
     * selectedPosition is the adapter position modulo the image count; previousPosition is the
     * highlighted dot, so each selection changes only two dots.
     */
    private int selectedPosition = 0, previousPosition = 0;

    private ItemClickCallback itemClickCallback;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, normally the UI
     * thread, so timer ticks from the background thread are handled here.
     */
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyAdGallery.this.onScroll(null, null, 1f, 0);
            MyAdGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    };

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before any other use, since images is null until initImageViews. The interval is in
     * milliseconds; zero or less turns auto-scroll off.
     */
    public void setup(Context context, List<String> imageUrls, int[] imageResIds, int autoScrollInterval, LinearLayout indicatorContainer,
                      int selectedIndicatorRes, int normalIndicatorRes) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;
        this.autoScrollInterval = autoScrollInterval;
        this.indicatorContainer = indicatorContainer;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.normalIndicatorRes = normalIndicatorRes;

        initImageViews();
        setAdapter(new ImageAdapter());
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);

        setSoundEffectsEnabled(false);
        setAnimationDuration(1000);
        setUnselectedAlpha(1);
        setSpacing(0);
        // Starts near the middle on a multiple of the count, so image 0 shows and both directions
        // stay open. With three images: 2147483647 / 2 = 1073741823, / 3 = 357913941, * 3 =
        // 1073741823, which is 0 modulo 3.
        setSelection(getCount() / 2 / images.size() * images.size());
        setFocusableInTouchMode(true);

        initIndicators();
        startAutoScroll();
    }

    private void initImageViews() {
        images = new ArrayList<ImageView>();
        // Resource ids are used only when imageUrls is null.
        int len = imageUrls != null ? imageUrls.size() : imageResIds.length;
        for (int i = 0; i < len; i++) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片自动填充imageView
            img.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
            // A failed load is swallowed but the view is still added, which keeps the image and
            // dot counts equal.
            try {
                if (imageUrls == null) {
                    img.setImageResource(imageResIds[i]);
                } else {
                    Glide.with(context).load(imageUrls.get(i)).centerCrop().into(img);
                }
            } catch (Exception e) {
            }
            images.add(img);
        }
    }

    private void initIndicators() {
        if (indicatorContainer != null && images.size() < 2) {
            ViewGroup.LayoutParams params = indicatorContainer.getLayoutParams();
            params.height = 0;
        } else if (indicatorContainer != null) {
            // Sizes come from the container's height, which must be a fixed pixel value: 40px
            // gives 12px dots with 8px margins, while MATCH_PARENT or WRAP_CONTENT give 0.
            int size = (int) (indicatorContainer.getLayoutParams().height * 0.3);
            int margin = (int) (indicatorContainer.getLayoutParams().height * 0.2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            for (int i = 0; i < images.size(); i++) {
                View view = new View(context);
                view.setLayoutParams(params);
                view.setBackgroundResource(normalIndicatorRes);
                indicatorContainer.addView(view);
            }
            indicatorContainer.getChildAt(0).setBackgroundResource(selectedIndicatorRes);
        }
    }

    /**
     * Replaces free flinging with a one-item step: a drag of more than 50px to the right goes
     * back, and any other fling goes forward.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode;
        if (isSwipeRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        return true;
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Any event except ACTION_UP or ACTION_CANCEL stops the timer, so auto-scroll pauses while the
     * view is touched; returning false lets the Gallery still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position % images.size();
        if (indicatorContainer != null && images.size() > 1) {
            indicatorContainer.getChildAt(previousPosition).setBackgroundResource(normalIndicatorRes);
            indicatorContainer.getChildAt(selectedPosition).setBackgroundResource(selectedIndicatorRes);
            previousPosition = selectedPosition;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickCallback != null) {
            itemClickCallback.onItemClicked(selectedPosition);
        }
    }

    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Two or more images give an effectively endless strip; zero or one give the real
            // size, so a single image does not scroll.
            return images.size() < 2 ? images.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Hands back the stored views by remainder and ignores convertView.
            return images.get(position % images.size());
        }
    }


    public void setMyOnItemClickListener(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void stopAutoScroll() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared for startAutoScroll
            // to build a new one.
            timer.cancel();
            timer = null;
        }
    }

    public void startAutoScroll() {
        // The null check keeps at most one timer running; the first tick comes one interval after
        // start.
        if (timer == null && images.size() > 1 && autoScrollInterval > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    scrollHandler.sendMessage(scrollHandler.obtainMessage(1));
                }
            }, autoScrollInterval, autoScrollInterval);
        }
    }

    public interface ItemClickCallback {
        void onItemClicked(int pos);
    }

}
