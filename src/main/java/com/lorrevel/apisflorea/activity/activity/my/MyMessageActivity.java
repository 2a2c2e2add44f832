/*
 * Complaint screen: the user writes text, can attach photos picked in WorkPhotoActivity, and can
 * dial the complaint phone number. Text-only submissions go straight to submitQuestion. With
 * photos, uploadPhotos first sends every file in one multipart request on an OkHttp background
 * thread. The returned picture name is stored in pictureName, and uiHandler then runs
 * submitQuestion on the main thread. Picked photos arrive through the event bus in receiveEvent,
 * which refills selectedPhotos and refreshes the grid. Opening the picker first requires storage
 * write permission.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkPhotoActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkHotImageAdapter2;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.PictureInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreAdapter;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.lorrevel.apisflorea.view.adapter.manager.MyGridLayoutManager;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 主要功能：我要投诉
 */
public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.id_work_release_et)
    EditText idWorkReleaseEt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Paths of the attached photos, in the order the picker returned them. It is empty until
     * receiveEvent fills it.
     */
    private ArrayList<String> selectedPhotos;
    private WorkHotImageAdapter2 photoAdapter;

    /**
     * Empty for text-only complaints. It is set from the upload reply before submitQuestion sends
     * it as "picture".
     */
    private  String pictureName="";

    @BindView(R.id.id_work_topic_tv)
    TextView id_work_topic_tv;
    /**
     * Matched in onRequestPermissionsResult to resume opening the picker once permission is
     * granted.
     */
    private final int permissionRequestCode=1;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.message_tab_01));
        showRightTextView_("提交");
        setContentLayout(R.layout.activity_my_message_layout);
        ButterKnife.bind(this);
        // Without a phone number the call line is hidden, so its dial listener cannot be
        // triggered.
        if(application.phone!=null){
            id_work_topic_tv.setText("投诉电话："+application.phone);
            id_work_topic_tv.setVisibility(View.VISIBLE);
        }else{
            id_work_topic_tv.setVisibility(View.GONE);
        }
        selectedPhotos = new ArrayList<String>();

        recyclerView.setNestedScrollingEnabled(false);
        // Gives each side of every photo cell 20 units of spacing through SpaceItemDecoration.
        HashMap<String, Integer> space = new HashMap<String, Integer>();
        space.put("top_decoration", 20);
        space.put("bottom_decoration", 20);
        space.put("left_decoration", 20);
        space.put("right_decoration", 20);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));

        // Three-column grid with its own scrolling turned off, matching the disabled nested
        // scrolling above.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(context, 3);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new WorkHotImageAdapter2(recyclerView, selectedPhotos);

        recyclerView.setAdapter(photoAdapter);
        // The footer is the add-photo cell. bindListener makes a tap on it open the picker.
        View noMoreView= LayoutInflater.from(context).inflate(R.layout.item_foot_view, recyclerView, false);
        photoAdapter.addFooterView(noMoreView);
    }

    @Override
    public void bindListener() {
        photoAdapter.setFooterClickListener(new LoadMoreAdapter.FooterClickListener() {
            @Override
            public boolean onFooterClick(int position) {
                // Opens the picker at once if storage permission is held. Otherwise it asks, and
                // onRequestPermissionsResult opens it after a grant.
                if (ContextCompat.checkSelfPermission(MyMessageActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED){
                    openPhotoPicker();
                }else{
                    ActivityCompat.requestPermissions(MyMessageActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                }
                return false;
            }
        });

        //拨打电话
        id_work_topic_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+application.phone));
                startActivity(intent);
            }
        });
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
        // Empty text with no photos is rejected. No photos means a direct submit, and any photos
        // means upload first, then submit from uiHandler.
        if (selectedPhotos.size() == 0 && (TextUtils.isEmpty(idWorkReleaseEt.getText().toString()))) {
            showShortToast("请输入动态内容或添加图片");
        } else {
            if (selectedPhotos.size() == 0) {
                if (application.mainUser != null && application != null) {
                    submitQuestion();
                }
            } else {
                if (application.mainUser != null) {
                    uploadPhotos();
                }
            }
        }
    }

    public void openPhotoPicker() {
        hideKeyboard();                     //隐藏键盘
        Intent intent = new Intent(context, WorkPhotoActivity.class);
        // The current selection goes out under the key "list". The new selection returns through
        // receiveEvent, not through an activity result.
        intent.putStringArrayListExtra("list", selectedPhotos);
        startActivity(intent);

    }

    //隐藏键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus, since the focused view's window token is
        // needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into event delivery, which receiveEvent depends on for the picked
        // photos.
        return true;                        //绑定接收数据
    }

    //得到选择的图片数据，更新图片
    @Override
    protected void receiveEvent(EventMessage event) {

        // Only this one event code is handled, and any other code is ignored.
        switch (event.getCode()) {
            case 3355443:
                Log.i("====path", "afa");
                // The event data must be a List of path strings. Anything else throws
                // ClassCastException here.
                List<String> list = (List<String>) event.getData();
                selectedPhotos.clear();
                selectedPhotos.addAll(list);
                // A fresh three-column, non-scrolling grid manager is set on each update, before
                // the adapter is notified.
                MyGridLayoutManager layoutManager = new MyGridLayoutManager(context, 3);
                layoutManager.setScrollEnabled(false);
                recyclerView.setLayoutManager(layoutManager);


                photoAdapter.notifyDataSetChanged();
                for (int i = 0; i < list.size(); i++) {
                    Log.i("=========path", list.get(i));
                }
                break;
        }
    }

    /**
     * Runs on the thread that created the activity, so upload callbacks coming from OkHttp's
     * background thread can start the submit or show a toast. What 0 means: upload succeeded, now
     * submit. What 1 means: upload failed.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    submitQuestion();
                    break;
                case 1:
                    CommonUtil.showToast(context,"上传图片失败");
                    break;
            }
        }
    };
    /**
     * Every file is sent with this PNG type, whatever its real format.
     */
    private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");
    private void uploadPhotos(){
        if(application!=null) {
            application.showProgressDialog(this);
        }
        MultipartBody.Builder sb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectedPhotos.size(); i++) {
            LogUtil.info("=======上传", selectedPhotos.get(i));
            File file = new File(selectedPhotos.get(i));
            // Each photo is a separate part under the same field name "file", with its full path
            // as the filename.
            sb.addFormDataPart(  "file", selectedPhotos.get(i),                   //file对应服务器的字段名
                    RequestBody.create(PNG_MEDIA_TYPE, file));
        }
        // Extra form field sent with the files.
        sb.addFormDataPart("type","userHeadPic"); //userHeadPic 头像
        MultipartBody requestBody=sb.build();
        Request request=new Request.Builder().url(AppConfig.serverUrl() + "file/uploadAll").post(requestBody).build();
        // A new OkHttpClient is built for each upload, and enqueue runs the request off the main
        // thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(application!=null) {
                    application.dismissProgressDialog();
                }
                try {
                    uiHandler.sendEmptyMessage(1);
                }catch(Exception e2){

                }
                System.out.println("上传失败:e.getLocalizedMessage() = "          //打印失败信息
                        + e.getLocalizedMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(application!=null) {
                    application.dismissProgressDialog();
                }
                // The body is read in full as a string and parsed into PictureInfo. Success stores
                // the returned picture name and signals uiHandler; otherwise the server's errMsg
                // is shown.
                String data = response.body().string();
                Log.i("=========上传照片成功", data);
                PictureInfo pictureInfo= JSONUtils.fromJson(data,PictureInfo.class);
                if(pictureInfo.success){
                    pictureName=pictureInfo.reModel.namePicture;
                    uiHandler.sendEmptyMessage(0);
                }else{
                    ToastUtils.showToast(MyMessageActivity.this, ""+pictureInfo.reModel.errMsg);
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // Only one permission was requested, so the first grant result decides.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用存储权限");
                    // 用户拒绝申请权限
                }
                break;
            default:
                break;
        }
    }
    private void  submitQuestion(){
        Map<String,Object> params=new HashMap<>();
        // Integer.parseInt throws NumberFormatException if mId is not a decimal integer.
        params.put("mId",Integer.parseInt(application.mainUser.mId));
        params.put("mQuest",idWorkReleaseEt.getText().toString());
        params.put("picture",pictureName);
        OkHttpUtilsPost.postByAction("talkRecord/addQuestionData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseD ,String result) {
                super.onSuccess(baseD,result);
                LogUtil.info("=========addQuestion",result);
                CommonUtil.showToast(context,"发布成功");
                // After a successful submit the screen closes. On failure it stays open with the
                // text and photos kept.
                finish();
            }

            @Override
            public void onFail(String strMsg ,String errorNo) {
                super.onFail(strMsg,errorNo);
                LogUtil.info("=========addQuestionFai",errorNo+" "+strMsg);
                CommonUtil.showToast(context,strMsg);
            }
        });
    }
}
