/*
 * Shows a swipeable pager of images passed as a list of strings in the launching intent, and can
 * save the image on screen to a file. start packs the list and a starting index into an intent;
 * onCreate reads them back, builds the fragment adapter and moves to the starting page.
 * onPageSelected keeps selectedPage and the "n/total" counter current. Saving runs from
 * checkStoragePermission, through the permission result when needed, to saveImage, where Glide
 * fetches the selected image as a bitmap and writes it out.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorrevel.apisflorea.activity.base.BaseFragmentActivity;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.FileUtil;
import com.lorrevel.apisflorea.view.HackyViewPager;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 查看图片activity
 */
public class ImagePreViewActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Key under which start stores the image list; onCreate reads it back with the same key.
     */
    public static final String EXTRA_IMAGES = "bundle_key_images";
    private static final String EXTRA_INDEX = "bundle_key_index";
    //权限请求标识
    private final int permissionRequestCode = 1;
    private TextView indexText;//当前图片位置
    private RelativeLayout rootLayout;
    private ArrayList<String> imagePaths;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Read from the intent only to choose the first page; later page changes are tracked in
     * selectedPage.
     */
    private int currentIndex;//当前图片位置
    /**
     * Index into imagePaths of the page on screen, set by onPageSelected and read by saveImage to
     * pick which image to save.
     */
    private int selectedPage = 0;//当前选中页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imagePaths = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        indexText = (TextView) findViewById(R.id.tv_img_index);
        rootLayout = (RelativeLayout) findViewById(R.id.rlsss);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imagePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex);
        // Called directly so selectedPage and the counter reflect the starting page even if the
        // pager reports no selection for it.
        onPageSelected(currentIndex);
    }

    /**
     * 检查存储权限，已授权则保存图片，否则请求权限
     */
    public void checkStoragePermission() {
        // If write access is already granted the image is saved at once; otherwise the request
        // goes out with permissionRequestCode and the save resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
        }
    }

    /**
     * With a null array no list extra is added, so onCreate gets null for imagePaths. For example,
     * start(context, 2, three paths) opens on the third image with the counter at 3/3.
     */
    public static void start(Context context, int currentIndex, String[] array) {
        Intent intent = new Intent(context, ImagePreViewActivity.class);
        if (array != null) {
            intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(Arrays.asList(array)));
        }
        intent.putExtra(EXTRA_INDEX, currentIndex);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPage = position;
        // The counter is written only when there is more than one image, so a single image keeps
        // whatever text the layout gives the view.
        if (imagePaths != null && imagePaths.size() > 1 && null != indexText) {
            indexText.setText(String.format("%d/%d", selectedPage + 1, imagePaths.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 权限请求返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // permissionRequestCode is a final int initialised from a literal, which makes it a
            // constant usable as a case label.
            case permissionRequestCode:
                // An empty grantResults array, as when the request is interrupted, is handled the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限,保存图片
                    saveImage();
                } else {
                    //权限被拒绝
                    CommonUtil.showToast(this, "请去系统设置打开应用存储权限");
                }
                break;
            default:
                break;
        }
    }


    private void saveImage() {
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            // selectedPage picks the image; the count check keeps this from running when the
            // adapter has no pages.
            String uri = imagePaths.get(selectedPage);
            final String path = AppConfig.CAMERA_DIR + generateFileName();
            // Glide delivers the bitmap later; only onResourceReady is overridden, so a null
            // bitmap or a failed load shows no message.
            final SimpleTarget<Bitmap> downloadTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    if (resource != null) {
                        boolean result = FileUtil.saveBitmap(resource, new File(path));
                        if (result) {
                            CommonUtil.showToast(ImagePreViewActivity.this, "图片保存成功");
                            FileUtil.addImageToGallery(context, path);
                        } else {
                            CommonUtil.showToast(ImagePreViewActivity.this, "保存失败");
                        }
                    }
                }
            };
            Glide.with(context)
                    .load(uri)
                    .asBitmap()
                    .into(downloadTarget);
        }

    }

    /**
     * 生成文件名称
     */
    private String generateFileName() {
        // The file name is the current time in milliseconds plus ".jpg".
        return System.currentTimeMillis() + ".jpg";
    }


    @Override
    public void onClick(View v) {

    }

}
