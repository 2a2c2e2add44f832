/*
 * Lets the user pick up to six JPEG or PNG images from device storage, or take a new photo, and
 * hands the chosen paths on through MessageBus. initWidget seeds the shared selection
 * photoSelection.selectedPaths from the intent's "list" extra and starts loadImages. loadImages
 * scans MediaStore on a worker thread, groups images by parent folder and posts the result to the
 * main thread, where showImageGrid builds a three-column grid. Grid taps toggle selection, the
 * grid header launches the camera, and onActivityResult adds the new photo and rescans. The folder
 * popup either shows one folder's files or, for its first entry, clears all scan state and
 * rescans.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkPhotoAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.photo.ImageFolder;
import com.lorrevel.apisflorea.photo.adapter.ImageFolderAdapter;
import com.lorrevel.apisflorea.photo.adapter.PhotoGridAdapter;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.util.event.MessageBus;
import com.lorrevel.apisflorea.view.adapter.LoadMoreAdapter;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class WorkPhotoActivity extends BaseActivity {

    @BindView(R.id.gird_photo_list)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.image_tv)
    TextView image_tv;


    @BindView(R.id.selected_photo_header_layout)
    RelativeLayout selectedPhotoHeaderLayout;

    private PhotoGridAdapter photoSelection;
    private WorkPhotoAdapter photoAdapter;

    /**
     * Folder paths already turned into an ImageFolder during the current scan; a rescan must clear
     * it first, or every folder would be skipped and the lists would stay empty.
     */
    private HashSet<String> dirSet = new HashSet<>();
    /**
     * Folder entries shown in the popup; after a scan, index 0 is the aggregate entry added at the
     * end of loadImages, so popup position 0 means all folders.
     */
    private List<ImageFolder> photoDirs = new ArrayList<>();
    /**
     * After showImageGrid or a folder pick, imagePaths and previewPaths refer to the same list
     * object as allImagePaths, so clearing any one of them clears them all.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<String> allImagePaths = new ArrayList<>();
    private List<String> previewPaths = new ArrayList<>();
    /**
     * Sum of the file counts of the folders listed in a scan; loadImages only adds to it, so it is
     * reset to zero before each rescan.
     */
    int totalImageCount = 0;
    private int photoIndex;
    /**
     * Starts as the empty path, whose exists() is false; loadImages leaves it at the last newly
     * seen folder, and a folder pick sets it to that folder.
     */
    private File currentDir = new File("");
    /**
     * Created on the main thread, so runnables the scan thread posts to it run on the main thread,
     * where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showImageGrid();
        }
    };
    private ListView dirListView;
    private PopupWindow dirPopup;
    private int screenWidth;
    private int screenHeight;
    private ImageFolderAdapter dirAdapter;
    private View dirPopupView;
    private File cameraDir;
    /**
     * Set on each camera launch and read in onActivityResult to rebuild the full path of the
     * captured file.
     */
    private String capturedPhotoName;

    private int selectLimit;
    private String cameraPath;
    private SpaceItemDecoration spaceDecoration;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

        // The label shows the selected count over the fixed limit of six, which the click handlers
        // also enforce.
        showRightTextView_("完成(0/6)");


        setTitle("图片");

        setContentLayout(R.layout.activity_work_photo_layout);

        ButterKnife.bind(this);

        // Starts from an empty selection, then refills it from the caller's "list" extra so
        // earlier picks count toward the limit of six.
        photoSelection.selectedPaths.clear();

        if (getIntent() != null) {

            List<String> selectedPhotos = getIntent().getStringArrayListExtra("list");
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                photoSelection.selectedPaths.addAll(selectedPhotos);

                showRightTextView_("完成(" + photoSelection.selectedPaths.size() + "/6)");

            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        prepareLists();
        // Returns at once; the scan results reach the grid later, on the main thread.
        loadImages();
        prepareCache();

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();

    }

    @Override
    public void btnrightOnclick() {
        // Posts the live selection list under event code 0x333333 for whichever subscriber handles
        // that code, then closes; nothing is passed back through setResult.
        MessageBus.post(new EventMessage(0x333333, photoSelection.selectedPaths));


        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the views here too; initWidget binds again once setContentLayout has put the photo
        // layout in place.
        ButterKnife.bind(this);


    }

    private void prepareCache() {
    }

    private void prepareLists() {

    }


    public void loadImages() {
        // Without mounted external storage no scan runs and the grid is never built, so the folder
        // button keeps showing its loading toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有内存卡", Toast.LENGTH_SHORT).show();
            return;
        }

        // The MediaStore query and folder listings run off the main thread; this thread writes
        // dirSet, photoDirs, totalImageCount and currentDir directly, while the collected paths
        // reach the main thread only inside the posted runnable.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = WorkPhotoActivity.this
                        .getContentResolver();
                // Only JPEG and PNG rows, ordered by DATE_MODIFIED ascending, so currentDir ends
                // as the folder whose first row comes latest in that order.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                String firstImage = null;
                final List<String> scannedPaths = new ArrayList<>();
                Log.e("TAG44", "" + mCursor.getCount());
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    Log.e("TAG55", path);
                    if (firstImage == null)
                        firstImage = path;

                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFolder imageFloder = null;
                    // 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
                    if (dirSet.contains(dirPath)) {
                        continue;
                    } else {
                        dirSet.add(dirPath);
                        // 初始化imageFloder
                        imageFloder = new ImageFolder();
                        imageFloder.setDirPath(dirPath);
                        imageFloder.setFirstImagePath(path);

                    }

                    // list() returns null when the folder can't be read; such a folder is skipped
                    // but stays in dirSet.
                    if (parentFile.list() == null)
                        continue;
                    // The filter is a case-sensitive suffix check, so a name ending in .JPG is
                    // left out.
                    String[] picNames = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    });
                    int picSize = picNames.length;
                    totalImageCount += picSize;

                    imageFloder.setImageCount(picSize);
                    photoDirs.add(imageFloder);

                    Log.e("TAG77", parentFile.getAbsolutePath() + " " + picSize + " " + photoIndex);
                    currentDir = parentFile;
                    // Paths come from the folder listing, not the cursor. Example: rows /a/1.jpg,
                    // /a/2.jpg, /b/3.png list /a once and /b once, give two ImageFolders, and
                    // leave currentDir at /b.
                    for (int i = 0; i < picNames.length; i++) {
                        scannedPaths.add(parentFile.getAbsolutePath() + "/" + picNames[i]);
                    }
                }
                mCursor.close();
                // Aggregate entry put at index 0 so it heads the popup; its count is the total of
                // listed files, e.g. 2 in /a plus 1 in /b gives 3.
                ImageFolder imageFloder2 = new ImageFolder();
                imageFloder2.setDirPath("/所有相册");
                if (!scannedPaths.isEmpty())
                    imageFloder2.setFirstImagePath(scannedPaths.get(0));
                imageFloder2.setImageCount(scannedPaths.size());

                photoDirs.add(0, imageFloder2);

                // 扫描完成，通知主线程显示图片
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        allImagePaths.addAll(scannedPaths);
                        showImageGrid();
                    }
                });

            }
        }).start();

    }


    public void showImageGrid() {

        // The camera output folder is created here so the header's capture intent has a directory
        // to write into.
        cameraPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        cameraDir = new File(cameraPath);
        if (!cameraDir.exists())
            cameraDir.mkdirs();

        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "图片为空", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // After a scan that found no folder, currentDir is still the empty path, exists() is
        // false, and imagePaths keeps whatever list it held.
        if (currentDir.exists()) {
            imagePaths = allImagePaths;
            previewPaths = allImagePaths;
        }
        HashMap<String, Integer> space = new HashMap<>();
        space.put("top_decoration", 10);
        space.put("bottom_decoration", 10);
        space.put("left_decoration", 10);
        space.put("right_decoration", 10);
        // The decoration is added only once; showImageGrid runs again after every rescan, and
        // adding it each time would stack the spacing.
        if (spaceDecoration == null) {
            spaceDecoration = new SpaceItemDecoration(space);
            recyclerView.addItemDecoration(spaceDecoration);
        }
        // The grid manager set on the next line replaces this one, so the list shows three
        // columns.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new adapter is built on every call, with the header view inflated below, whose click
        // opens the camera.
        photoAdapter = new WorkPhotoAdapter(recyclerView, imagePaths, currentDir.getAbsolutePath());
        View view = LayoutInflater.from(context).inflate(R.layout.item_head_view, null, false);
        photoAdapter.addHeaderView(view);
        // disable change animations to avoid item flicker on refresh
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new LoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Toggles the tapped path: a selected one is removed and the whole grid redrawn;
                // an unselected one is added only while fewer than six are chosen, then handed to
                // the adapter through setSelectedPhotos.
                if (photoSelection.selectedPaths.contains(imagePaths.get(position))) {
                    photoSelection.selectedPaths.remove(imagePaths.get(position));
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    if (photoSelection.selectedPaths.size() >= 6) {
                        Toast.makeText(context, "最多只能选择6张图片！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.e("TAG%%%", imagePaths.get(position));
                    photoSelection.selectedPaths.add(imagePaths.get(position));
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    photoAdapter.setSelectedPhotos(photoSelection.selectedPaths);
                }
                // Reached after either branch except a refused seventh pick, which returns
                // earlier.
                showRightTextView_("完成(" + photoSelection.selectedPaths.size() + "/6)");


            }
        });

        photoAdapter.setHeaderClickListener(new LoadMoreAdapter.HeaderClickListener() {
            @Override
            public boolean onHeaderClick(int position) {

                // Refused at six because onActivityResult adds a successful capture to the
                // selection without checking the limit again.
                if (photoSelection.selectedPaths.size() >= 6) {
                    Toast.makeText(context, "最多只能选择6张图片！", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // The name is the current time as a fourteen-digit yyyyMMddHHmmss string plus
                // .png.
                capturedPhotoName = formatTimestamp(System.currentTimeMillis()) + ".png";
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(cameraDir, capturedPhotoName);
                    Uri fileUri = FileUriUtils.getUriForFile(WorkPhotoActivity.this, file);
                    // With EXTRA_OUTPUT the camera app writes the picture to that URI, so
                    // onActivityResult rebuilds the path from cameraPath and capturedPhotoName
                    // instead of reading image data from the result.
                    intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    Log.e("888888", "-------------0-------------------" + file.getPath() + " " + file.getAbsolutePath());
                } else {
                    Log.e("888888", "------------\ufffd\ufffd\ufffd\ufffd\ufffdSD\ufffd\ufffd-------------------");
                    Toast.makeText(WorkPhotoActivity.this, "SD卡", Toast.LENGTH_SHORT).show();
                }
                // Returns false on every path, including after launching the camera.
                return false;
            }
        });

    }


    private static final int REQUEST_CODE_CAMERA = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("888888", "-------------1-------------------");

        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                Log.e("888888", "-------------2-------------------");
                // A cancelled or failed capture leaves the selection and lists unchanged.
                if (resultCode != RESULT_OK)
                    break;

                // All scan state is cleared because loadImages only appends to these lists and
                // skips folders already in dirSet.
                dirSet.clear();
                photoDirs.clear();
                allImagePaths.clear();
                previewPaths.clear();
                imagePaths.clear();
                totalImageCount = 0;
                photoSelection.selectedPaths.add(cameraPath + "/" + capturedPhotoName);
                showRightTextView_("完成(" + photoSelection.selectedPaths.size() + "/6)");

                loadImages();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the default time zone and locale, and builds a new formatter on each call.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(timestamp));
    }

    @Override
    public void bindListener() {
        image_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first scan has filled the grid list, the folder button only shows a
                // loading toast instead of the popup.
                if (imagePaths != null && imagePaths.size() > 0)
                    showDirPopup();
                else
                    CommonUtil.showToast(context, "正在加载图片...");
            }
        });

    }

    private void showDirPopup() {

        // The popup, its list view and its adapter are built on first use and reused; the adapter
        // is given the photoDirs list object itself.
        if (dirPopup == null) {
            dirPopupView = LayoutInflater.from(this).inflate(
                    R.layout.image_select_dirlist, null);

            dirListView = (ListView) dirPopupView
                    .findViewById(R.id.id_list_dirs);
            dirPopup = new PopupWindow();
            dirPopup.setContentView(dirPopupView);
            dirPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            dirPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            dirAdapter = new ImageFolderAdapter(this, photoDirs);
            dirListView.setAdapter(dirAdapter);
        }
        dirPopup.setFocusable(true);
        dirPopup.setOutsideTouchable(true);
        dirPopup.setBackgroundDrawable(null);
        dirPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        // The listener is set again on each show; it reads photoDirs by position, where 0 is the
        // aggregate entry.
        dirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A real folder is reloaded straight from disk with the same suffix filter,
                // without another MediaStore query.
                if (position != 0) {
                    image_tv.setText(photoDirs.get(position).getFolderName());
                    currentDir = new File(photoDirs.get(position).getDirPath());
                    List<String> imageNames = Arrays.asList(currentDir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    }));
                    // Rebuilt in place, so imagePaths and previewPaths change too while they alias
                    // this list.
                    allImagePaths.clear();
                    for (int i = 0; i < imageNames.size(); i++) {
                        allImagePaths.add(currentDir.getAbsolutePath() + "/" + imageNames.get(i));
                    }
                    imagePaths = allImagePaths;
                    // Only the picked folder is marked selected before the folder and grid
                    // adapters are refreshed with the new paths and the current selection.
                    for (int i = 0; i < photoDirs.size(); i++) {
                        photoDirs.get(i).setSelected(false);
                    }
                    photoDirs.get(position).setSelected(true);
                    dirAdapter.setFolders(photoDirs);
                    photoAdapter.setItems(imagePaths, photoDirs.get(position).getDirPath(), photoSelection.selectedPaths);

                } else {
                    image_tv.setText(photoDirs.get(position).getFolderName());
                    // The aggregate entry clears all scan state and rescans, which rebuilds the
                    // grid with a new adapter once the scan ends.
                    dirSet.clear();
                    photoDirs.clear();
                    allImagePaths.clear();
                    previewPaths.clear();
                    imagePaths.clear();
                    totalImageCount = 0;
                    loadImages();

                }
                if (dirPopup != null)
                    dirPopup.dismiss();
            }
        });
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open popup so its window isn't left attached to the destroyed
        // activity.
        if (dirPopup != null)
            dirPopup.dismiss();
    }
}
