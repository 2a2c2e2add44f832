/*
 * Offers a two-item dialog to take a photo or pick one from the gallery, then starts the matching
 * activity for a result on the Activity last passed to showPickDialog. When a permission is
 * missing it requests that permission instead, and onRequestPermissionsResult resumes the same
 * action once every permission in the request was granted, or shows a toast. State lives on one
 * shared instance, namely the remembered Activity and the file the last camera capture was told to
 * write, so the caller reads getPhotoFile() when it handles the camera result.
 */
package com.lorrevel.apisflorea.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lorrevel.apisflorea.config.AppConfig;

import java.io.File;

/**
 * 选图对话框：拍照（结果码 1，照片写到 getPhotoFile()）或从相册选（结果码 2，图片在结果 Intent 里）。
 * 缺少权限时先申请，宿主页面把 onRequestPermissionsResult 转给这里，授权后继续。
 */
public class PhotoPickerUtils {

    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 2;
    /**
     * The permission codes reuse 1 and 2, so they are told apart from the activity result codes
     * only by which callback receives them.
     */
    private static final int CAMERA_PERMISSION_CODE = 1;
    private static final int GALLERY_PERMISSION_CODE = 2;

    private static final PhotoPickerUtils instance = new PhotoPickerUtils();

    /**
     * Set on each showPickDialog and read by every later step, including the permission callback,
     * so it refers to the last page that opened the dialog.
     */
    private Activity activity;
    private File photoFile;

    public static PhotoPickerUtils getInstance() {
        return instance;
    }

    /**
     * @param uploadType 图片用途，由调用页面自己保存和使用
     */
    public void showPickDialog(final Activity activity, String uploadType) {
        // Must be stored before the dialog shows, because hasPermission and the permission
        // callback read this field rather than the parameter.
        this.activity = activity;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                takePhoto();
                            } else {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_CODE);
                            }
                        } else {
                            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                pickFromGallery();
                            } else {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        GALLERY_PERMISSION_CODE);
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // denied; otherwise a single denied permission fails the whole request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (granted) {
                takePhoto();
            } else {
                CommonUtil.showToast(activity, "请去系统设置打开应用拍照权限和存储权限");
            }
        } else if (requestCode == GALLERY_PERMISSION_CODE) {
            if (granted) {
                pickFromGallery();
            } else {
                CommonUtil.showToast(activity, "请去系统设置打开应用相册权限");
            }
        }
    }

    /** 最近一次拍照的目标文件 */
    public File getPhotoFile() {
        return photoFile;
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void takePhoto() {
        File dir = new File(AppConfig.CAMERA_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp names the file, so each capture gets a new name; CAMERA_DIR is
        // joined by plain concatenation, so it must end with a path separator.
        photoFile = new File(AppConfig.CAMERA_DIR + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(activity, photoFile));
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }
}
