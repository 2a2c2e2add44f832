/*
 * Tests full-screen image preview and saving an image with a long press. The screen is given two
 * image URLs from the test server's files path and a start index. The index label follows the
 * pager, showing one-based positions. Once the first page's picture has loaded, a long press on it
 * saves one .jpg into the app's camera directory and shows a toast. Storage is marked mounted and
 * write permission granted first, because saving depends on both.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.config.AppConfig;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics mode lets the downloaded PNGs decode into real bitmaps, so the photo view gets a
 * drawable to wait for.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** D14: a post's pictures full-screen, swiped through, and one saved by a long press. */
public class ImagePreViewActivityTest extends AppTest {

    @Test
    public void d14_swipeThroughPicturesAndSaveOne() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Images are served by the same server under /files/ instead of the API path.
        String files = server.url().replace("/bee-app/", "/files/");
        ArrayList<String> images = new ArrayList<>(Arrays.asList(files + "post-301a.png", files + "post-301b.png"));
        ImagePreViewActivity preview = Robolectric.buildActivity(ImagePreViewActivity.class, new Intent()
                .putExtra("bundle_key_images", images).putExtra("bundle_key_index", 1).putExtra("title", "图片")).setup().get();
        TextView index = preview.findViewById(R.id.tv_img_index);
        // Start index 1 of two images shows as "2/2", since the label is one-based.
        assertEquals("2/2", index.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        assertEquals("1/2", index.getText().toString());

        // page() finds the page by its fragment's url argument, because the fragment list's order
        // isn't tied to pager positions.
        View photo = page(preview, 0).findViewById(R.id.photoview);
        // Waits up to 10 seconds for the image to load, since a long press before that would have
        // nothing to save.
        awaitUntil(() -> ((android.widget.ImageView) photo).getDrawable() != null, 10000);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent. Idling the main looper for a second passes the long-press
        // timeout with the finger still down, which triggers the save.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        String[] saved = new File(AppConfig.CAMERA_DIR).list();
        // Exactly one file is written, and it ends in .jpg even though the source was a PNG.
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith(".jpg"));
    }

    private static View page(ImagePreViewActivity preview, int position) {
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getString("url").endsWith(position == 0 ? "301a.png" : "301b.png")) {
                return f.getView();
            }
        }
        // Fails the test when no fragment holds the requested picture.
        throw new AssertionError("no page " + position);
    }
}
