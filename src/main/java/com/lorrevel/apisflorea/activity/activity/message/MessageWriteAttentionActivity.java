/*
 * Composes and publishes a question made of text, emoji and up to five photos. Photos come back
 * from SelectPhotoActivity through photoSelectListener. Each one is added at the same index to
 * bitmaps, paths and the static PhotoActivity.bitmaps, and the image grid is rebuilt after every
 * change. Publishing checks the login first. Without photos it posts the text straight away. With
 * photos it first uploads the files in a multipart request on an OkHttp thread, stores the
 * returned picture name, and then has the main-thread handler call publishQuestion. The emoji
 * panel lives in Container, and its selections and deletions edit the text box before the emoji
 * are re-rendered.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.emoji.Emoji;
import com.lorrevel.apisflorea.emoji.EmojiUtils;
import com.lorrevel.apisflorea.emoji.FaceFragment;
import com.lorrevel.apisflorea.model.PictureInfo;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.SerializableList;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.photo.BitmapUtils;
import com.lorrevel.apisflorea.photo.PhotoActivity;
import com.lorrevel.apisflorea.photo.SelectPhotoActivity;
import com.lorrevel.apisflorea.photo.adapter.PhotoGridAdapter;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MessageWriteAttentionActivity extends BaseActivity implements AdapterView.OnItemClickListener, FaceFragment.OnEmojiSelectListener {
    /**
     * Every file part is labelled image/png, whatever the real format of the file.
     */
    private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");
    @BindView(R.id.id_message_write_face_iv)
    ImageView idMessageWriteFaceIv;
    @BindView(R.id.id_message_write_picture_iv)
    ImageView idMessageWritePictureIv;
    @BindView(R.id.id_message_write_attention_tv)
    TextView idMessageWriteAttentionTv;
    @BindView(R.id.id_message_ed_msg_organ)
    EditText idMessageEdMsgOrgan;
    @BindView(R.id.Container)
    FrameLayout Container;
    @BindView(R.id.noScrollgridview)
    GridView gridview;
    @BindView(R.id.selectimg_horizontalScrollView)
    HorizontalScrollView selectimg_horizontalScrollView;
    /**
     * 单位大小，根据屏幕密度被决定
     */
    private float unitSize;
    /**
     * A new adapter is created on each refreshImageGrid call rather than being notified of
     * changes.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * 跳转页面所存对象的集合
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Kept index-aligned with bitmaps: entry i is the file whose rounded thumbnail is bitmaps[i],
     * and a delete removes the same index from both.
     */
    public List<String> paths = new ArrayList<String>();
    /**
     * Set from the upload response before publishQuestion runs; it stays empty when nothing is
     * uploaded.
     */
    private String uploadedPicture="";
    private String[] parts;
    /**
     * Written on the OkHttp callback thread in onResponse.
     */
    private ResponseStatus responseStatus;

    @Override
    public void widgetClick(View v) {
        //设置监听
        switch (v.getId()) {
            // Request code 1 is the one handled in onRequestPermissionsResult.
            case R.id.id_message_write_picture_iv:
                //判断是否拥有改权限
                if (ContextCompat.checkSelfPermission(MessageWriteAttentionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat.requestPermissions(MessageWriteAttentionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    openAlbum();
                }
                break;
            case R.id.id_message_write_attention_tv:
                hideKeyboard();
                Container.setVisibility(View.GONE);
                Intent intent = new Intent(this, HomeBaozhangActivity.class);
                startActivity(intent);
                break;
            case R.id.id_message_write_face_iv:
                hideKeyboard();
                if (Container.getVisibility() == View.GONE) {
                    Container.setVisibility(View.VISIBLE);
                } else {
                    Container.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array (an interrupted request) is treated the same as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用存储权限");
                }
                break;
            default:
                break;
        }
    }

    public void openAlbum() {
        hideKeyboard();
        Container.setVisibility(View.GONE);
        // At most 5 photos. The current count goes to the picker as the "num" extra.
        if (bitmaps.size() < 5) {
            Intent intent = new Intent(context, SelectPhotoActivity.class);
            intent.putExtra("num", bitmaps.size());
            startActivity(intent);
        } else {
            CommonUtil.showToast(context, "最多5张照片");
        }
    }

    @Override
    public void initWidget() {
        showRightTextView_("发布");
        setTitle(getResources().getString(R.string.message_ask));
        setContentLayout(R.layout.activity_write_attention_layout);
        ButterKnife.bind(this);
        // 获得配置参数
        unitSize = getResources().getDimension(R.dimen.margin_large);
        //接收选中的图片数据
        SelectPhotoActivity selectPhotoActivity = new SelectPhotoActivity();
        selectPhotoActivity.setListener(photoSelectListener);
        Container.setVisibility(View.GONE);
        // On recreation the fragment manager restores the existing FaceFragment, so a second one
        // is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.Container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.Container, FaceFragment.newInstance()).commit();
        }
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));  // 去掉GridView选中时的背景色
        // The first call runs with no photos, giving zero columns and zero width.
        refreshImageGrid();
    }

    //刷新图片集合
    public void refreshImageGrid() {
        imageAdapter = new ImageGridAdapter(this);
        imageAdapter.setSelectedPosition(0);
        // Each cell is unitSize × 9.4 pixels, truncated. With unitSize 16 a cell is 150 px, and
        // three photos give allWidth 450.
        float length = 9.4f;
        final int size = bitmaps.size();
        int gridWidth = (int) (this.unitSize * length);
        final int allWidth = gridWidth * size;
        int itemWidth = (int) (this.unitSize * length);
        // 动态设置GridView的参数
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        params.width = allWidth;
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(itemWidth);
        gridview.setStretchMode(GridView.NO_STRETCH);
        // One column per photo keeps every thumbnail in a single row that scrolls horizontally.
        gridview.setNumColumns(size);
        gridview.setAdapter(imageAdapter);
        gridview.setOnItemClickListener(this);
        // Runs once before the next draw to scroll to the newest photo at the end, then removes
        // itself. Returning false skips that one frame so the scrolled position is what gets
        // drawn.
        selectimg_horizontalScrollView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        selectimg_horizontalScrollView.scrollTo(allWidth, 0);
                        selectimg_horizontalScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MessageWriteAttentionActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Intent intent = new Intent(MessageWriteAttentionActivity.this, PhotoActivity.class);
        SerializableList list = new SerializableList();
        list.setList(bitmaps);
        Bundle bundle = new Bundle();
        // Only the tapped index is put in the extras, under "ID".
        bundle.putInt("ID", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void bindListener() {
        idMessageWriteFaceIv.setOnClickListener(this);
        idMessageWritePictureIv.setOnClickListener(this);
        idMessageWriteAttentionTv.setOnClickListener(this);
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
        hideKeyboard();
        if (ClientApplication.mainUser == null) {
            startActivity(new Intent(context, LoginActivity.class));
        }else {
            // With no photos, publishing is direct. Otherwise publishing waits for the upload,
            // which triggers it through handler message 0.
            if (bitmaps.size()==0) {
                publishQuestion();
            }else {
                uploadPictures();
            }
        }
    }
    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Builds one "file" part per path, in paths order, with the full path as the part's
        // filename.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < paths.size(); i++) {
            LogUtil.info("=======上传", paths.get(i));
            File file = new File(paths.get(i));
            builder.addFormDataPart(
                    "file", // 请求的名字
                    paths.get(i),
                    RequestBody.create(PNG_MEDIA_TYPE, file)

            );
        }
        builder.addFormDataPart("type", "userHeadPic");
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(AppConfig.serverUrl() + "file/uploadAll")
                .post(requestBody)
                .build();
        // A new client is created for each upload. enqueue runs the request and its callbacks off
        // the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                // Message 1 carries the toast text in obj, and the handler shows it on the main
                // thread.
                handler.obtainMessage(1, "上传照片失败").sendToTarget();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // This callback runs on an OkHttp worker thread. Posting is moved to the main
                // thread by handler message 0, and a failure's toast by message 1.
                final String result = response.body().string();
                Log.i("=========上传照片成功", result);
                // The body is parsed twice: first for the generic status, then as PictureInfo for
                // the stored name.
                responseStatus = JSONUtils.fromJson(result, ResponseStatus.class);
                if (responseStatus == null) {
                    handler.obtainMessage(1, "上传照片失败").sendToTarget();
                } else if (responseStatus.isSuccess()) {
                    //操作成功
                    uploadedPicture = JSONUtils.fromJson(result, PictureInfo.class).reModel.namePicture;
                    Log.i("=========上传照片成功ssss", uploadedPicture);
                    handler.sendEmptyMessage(0);
                } else {//操作失败
                    handler.obtainMessage(1, responseStatus.getErrMsg().toString()).sendToTarget();
                }
            }
        });
    }

    private void publishQuestion() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Only reached with a logged-in user; parseInt throws on a non-numeric mId.
        map.put("mId", Integer.parseInt(ClientApplication.mainUser.mId));
        map.put("mQuest", idMessageEdMsgOrgan.getText().toString());
        map.put("picture", uploadedPicture);
        OkHttpUtilsPost.postByAction("talkRecord/addQuestionData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String result) {
                super.onSuccess(responseData, result);
                LogUtil.info("=========addQuestion", result);
                CommonUtil.showToast(context, "发布成功");
                // The screen closes only on success. After a failure it stays open with the text
                // and photos intact.
                finish();
            }

            @Override
            public void onFail(String result, String code) {
                super.onFail(result, code);
                LogUtil.info("=========addQuestionFai", code + " " + result);
                CommonUtil.showToast(context, result);
            }
        });
    }

    public String[] splitBySemicolon(String filename) {
        // For example, "a.png;b.png" splits into "a.png" and "b.png". Trailing empty pieces are
        // dropped by String.split.
        return filename.split(";");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDeleteClicked() {
        // An empty box has nothing to delete. A trailing "]" is treated as the end of an emoji
        // code, so everything from the last "[" to the end is removed in one step; "hi[smile]"
        // becomes "hi".
        String content = idMessageEdMsgOrgan.getText().toString();
        if (content.isEmpty()) {
            return;
        }
        String lastString = content.substring(content.length() - 1, content.length());
        if ("]".equals(lastString)) {
            int index = content.lastIndexOf("[");
            // A "]" with no "[" before it is deleted like an ordinary character.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                // A synthetic DEL key press deletes at the cursor, the same way the soft keyboard
                // does.
                idMessageEdMsgOrgan.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                renderEmoji();
                return;
            }
            idMessageEdMsgOrgan.getText().delete(index, content.length());
            renderEmoji();
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            idMessageEdMsgOrgan.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            renderEmoji();
        }
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (emoji != null) {
            // getSelectionStart is -1 when the box has no cursor, so the code is appended at the
            // end instead.
            int index = idMessageEdMsgOrgan.getSelectionStart();
            Editable editable = idMessageEdMsgOrgan.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        // The whole text is re-rendered, and the cursor is moved to the end even when the emoji
        // was null.
        renderEmoji();
        idMessageEdMsgOrgan.setSelection(idMessageEdMsgOrgan.getText().toString().length());
    }

    private void renderEmoji() {
        try {
            // A failed render is only printed, and the text remains as plain codes.
            EmojiUtils.renderEmoji(idMessageEdMsgOrgan, idMessageEdMsgOrgan.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final private int defaultFlag = 1;
    /**
     * Built on the main thread during construction, so its messages run there. Message 0 publishes
     * after a successful upload, and message 1 shows a toast with the text in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    publishQuestion();
                    break;
                case 1:
                    ToastUtils.show(MessageWriteAttentionActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only pending message 0 (publish) is dropped; a queued toast message 1 can still be
        // delivered.
        handler.removeMessages(0);
    }

    /**
     * Reads the outer bitmaps list directly, so getCount and getView always reflect its current
     * contents.
     */
    public class ImageGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;// 选中的位置

        public ImageGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * 是否处于编辑模式
         */
        private boolean editMode;

        public boolean getEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are never looked up through the adapter; getView indexes bitmaps itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder saved in the tag instead of calling findViewById
            // again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_published_grida, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.deleteButton = (Button) convertView.findViewById(R.id.item_grida_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imageView.setImageBitmap(bitmaps.get(position));
            // The click handler captures the position it was built for. The static PhotoActivity
            // list and paths hold the same entries as bitmaps, so the same index is removed from
            // all three to keep them aligned. The bitmap is recycled before it leaves the list,
            // while get(position) still finds it. The grid is then rebuilt so the remaining
            // positions are renumbered.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoActivity.bitmaps.remove(position);
                    bitmaps.get(position).recycle();
                    bitmaps.remove(position);
                    paths.remove(position);
                    refreshImageGrid();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
            public Button deleteButton;
        }
    }

    private SelectPhotoActivity.OnPhotoSelectListener photoSelectListener = new SelectPhotoActivity.OnPhotoSelectListener() {
        @Override
        public void onPhotoSelected(String file) {
            LogUtil.info("==========file", PhotoGridAdapter.selectedPaths.toString());
            LogUtil.info("==========files", file);
            // Every path in the static PhotoGridAdapter.selectedPaths is decoded and turned into a
            // 480×480 rounded thumbnail with corner radius unitSize × 1.6, truncated (unitSize 16
            // gives 25). The same bitmap object goes into both lists.
            if (PhotoGridAdapter.selectedPaths.size() != 0) {
                for (int i = 0; i < PhotoGridAdapter.selectedPaths.size(); i++) {
                    // 设置图片
                    Bitmap bitmap = BitmapUtils.decodeCachedBitmap(PhotoGridAdapter.selectedPaths.get(i));
                    Bitmap roundBitmap = BitmapUtils.createRoundedBitmap(480, 480, bitmap, (int) (unitSize * 1.6f));
                    bitmaps.add(roundBitmap);
                    PhotoActivity.bitmaps.add(roundBitmap);
                    paths.add(PhotoGridAdapter.selectedPaths.get(i));
                }
                refreshImageGrid();
            }
        }
    };
//    隐藏系统键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the window's soft-input state is not already
        // STATE_HIDDEN and a view has focus to take the window token from.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
