/*
 * Lets the user compose and publish a post made of text, optional pictures, a required category
 * and an optional topic taken from the launching intent. initWidget reads the intent and builds
 * the three-column picture grid and the category picker, and bindListener wires the add-picture
 * footer, the picker and the @-mention watcher. Picture paths and mentioned companies come back
 * through receiveEvent from other screens. btnrightOnclick validates the post and either calls
 * submitDynamic at once or runs uploadPictures first. After a successful upload, messageHandler
 * calls submitDynamic with the picture name strings held in uploadedPicName and uploadedPicZoom.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkHotImageAdapter2;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkReleaseTypeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.PictureInfo;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.WorkSearchCompanyInfo;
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

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * 发布动态
 */
public class WorkReleaseStateActivity extends BaseActivity {
    @BindView(R.id.id_work_release_et)
    EditText idWorkReleaseEt;
    /**
     * Shows the chosen category label; taps on it open the category picker, set up in
     * bindListener.
     */
    @BindView(R.id.id_work_release_tv)
    TextView idWorkReleaseTv;
    @BindView(R.id.id_work_topic_tv)
    TextView idWorkTopicTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ListPopupWindow popupWindow;
    /**
     * This same list object is handed to pictureAdapter and to the picker activity, and
     * receiveEvent refills it in place, so it is never replaced. When it is empty, publishing
     * skips the upload.
     */
    private ArrayList<String> selectedPicturePaths;
    private WorkHotImageAdapter2 pictureAdapter;
    /**
     * Indexes 0 to 3 map to typeCode 1 to 4 in the picker callback; the fifth entry clears the
     * choice instead.
     */
    private ArrayList<String> typeOptions;
    private WorkReleaseTypeAdapter typeAdapter;
    /**
     * Stays empty until a real category is picked, and btnrightOnclick refuses to publish while it
     * is empty.
     */
    private String selectedType = "";
    /**
     * Sent as dynamicType; 0 means no category is chosen.
     */
    private int typeCode = 0;
    /**
     * Keeps -1 unless the intent type is "toptic"; it then takes the toptic_id extra, or 0 if that
     * extra is absent. submitDynamic sends topId only when this is not -1.
     */
    private int topicId = -1;  //话题主题id,默认为-1
    /**
     * Filled with the server's namePicture value after a successful upload, then read by
     * submitDynamic. It stays empty when there are no pictures, and submitDynamic then leaves out
     * pictureStrs.
     */
    private String uploadedPicName = "";
    private String uploadedPicZoom = "";
    private OptionsPickerView pvOptions;
    /**
     * Read from the intent extra "type"; the value "toptic" turns on topic handling here and in
     * submitDynamic.
     */
    private String sourceType="";  //来源
    /**
     * Every picture part is declared with this media type, whatever the actual file format.
     */
    private final static MediaType imageMediaType = MediaType.parse("image/png");
    private ResponseStatus responseStatus;
    /**
     * Request code that onRequestPermissionsResult matches for the storage permission prompt.
     */
    private final int storagePermissionRequest = 1;

    @Override
    public void initWidget() {
        showRightTextView_("发布");
        setTitle("发布动态");
        setContentLayout(R.layout.activity_work_release_state_layout);
        ButterKnife.bind(this);
        // Publish starts clickable; submitDynamic disables it while its request runs and turns it
        // back on only on failure.
        com_txbtn_right.setClickable(true);

        if (getIntent() != null) {
            sourceType=getIntent().getStringExtra("type");
            if("toptic".equals(sourceType)){
                topicId = getIntent().getIntExtra("toptic_id", 0);
                topicTitle= getIntent().getStringExtra("toptic_title");
            }
        }
        // For a topic post the hint wraps the title in hashes, so a title ABC gives the hint
        // #ABC#. A null or empty title keeps the layout's hint.
        if(topicTitle!=null&&!topicTitle.equals("")){
            idWorkReleaseEt.setHint("#"+topicTitle+"#");
        }

        typeOptions = new  ArrayList<>();
        selectedPicturePaths = new ArrayList<>();
        typeOptions.add("聊工厂");
        typeOptions.add("新鲜事");
        typeOptions.add("找老乡");
        typeOptions.add("随手拍");
        typeOptions.add("取消");



        typeAdapter = new WorkReleaseTypeAdapter(context, typeOptions);

        recyclerView.setNestedScrollingEnabled(false);
        // SpaceItemDecoration reads these keys, giving every grid cell a spacing of 20 on each
        // side.
        HashMap<String, Integer> decorations = new HashMap<>();
        decorations.put("top_decoration", 20);
        decorations.put("bottom_decoration", 20);
        decorations.put("left_decoration", 20);
        decorations.put("right_decoration", 20);
        recyclerView.addItemDecoration(new SpaceItemDecoration(decorations));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        // This grid manager is the one in effect, since it replaces the linear manager set just
        // above. receiveEvent rebuilds an identical one after each picture change.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 3);
        //设置ScrollView嵌套RecyclerView不能滑动
        gridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given selectedPicturePaths itself, so later clear and addAll calls show
        // up after notifyDataSetChanged without a new adapter.
        pictureAdapter = new WorkHotImageAdapter2(recyclerView, selectedPicturePaths);
        recyclerView.setAdapter(pictureAdapter);
        View footView = LayoutInflater.from(context)
                .inflate(R.layout.item_foot_view, recyclerView, false);
        // The footer cell acts as the add-picture button handled in bindListener.
        pictureAdapter.addFooterView(footView);
        initTypePicker();

    }
    /**
     * Initialised with the instance, so it is "" before initWidget runs. It stays "" unless the
     * type is toptic, and becomes null if the toptic_title extra is missing.
     */
    private String topicTitle="";

    @Override
    public void bindListener() {
        pictureAdapter.setOnItemClickListener(new LoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommonUtil.showToast(context, position + "");
            }
        });
        pictureAdapter.setFooterClickListener(new LoadMoreAdapter.FooterClickListener() {
            @Override
            public boolean onFooterClick(int position) {
                // The picker opens only with storage permission. Otherwise the system prompt's
                // answer arrives in onRequestPermissionsResult, which opens the picker once
                // permission is granted.
                if (ContextCompat.checkSelfPermission(WorkReleaseStateActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    ActivityCompat.requestPermissions(WorkReleaseStateActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
                }

                return false;
            }
        });

        // throttleFirst passes the first tap and drops further taps for the next 2000 ms, so quick
        // repeated taps open the picker once.
        RxView.clicks(idWorkReleaseTv)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                        // The keyboard is hidden first so it does not cover the picker.
                        hideKeyboard();
                        if (pvOptions != null)
                            pvOptions.show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Watches typed text for a trailing @ to start a company mention.
        idWorkReleaseEt.addTextChangedListener(new CompanyMentionWatcher());


    }

    /**
     * startActivity returns no result here; the chosen paths come back later as the path-list
     * event in receiveEvent. The current paths are passed so the picker starts from them.
     */
    public void openPhotoPicker() {
        hideKeyboard();
        Intent intent2 = new Intent(context, WorkPhotoActivity.class);
        intent2.putStringArrayListExtra("list", selectedPicturePaths);
        startActivity(intent2);
    }

    /**
     * 滚轮选择动态类型
     */
    private void initTypePicker() {   //条件选择器初始化，自定义布局

        // options1 is the index into typeOptions; for example, index 2 selects the third label and
        // sets typeCode 3. Choosing the last entry empties selectedType and sets typeCode to 0,
        // but leaves the label text unchanged.
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {  //返回的分别是三个级别的选中位置
                selectedType = typeOptions.get(options1);
                if ("取消".equals(selectedType)) {
                    selectedType = "";
                    typeCode = 0;
                } else {
                    if ("聊工厂".equals(selectedType)) {
                        typeCode = 1;
                    }
                    if ("新鲜事".equals(selectedType)) {
                        typeCode = 2;
                    }
                    if ("找老乡".equals(selectedType)) {
                        typeCode = 3;
                    }
                    if ("随手拍".equals(selectedType)) {
                        typeCode = 4;
                    }

                    idWorkReleaseTv.setText(selectedType);
                }
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // The custom layout brings its own controls. Finish calls returnData, which
                    // passes the wheel position to the select listener above, then dismisses;
                    // cancel only dismisses and keeps the earlier choice. Outside taps do not
                    // close the picker.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        // A single-level wheel listing typeOptions in order.
        pvOptions.setPicker(typeOptions);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    /**
     * A post needs text or at least one picture, plus a category. Without pictures it is sent at
     * once with empty picture strings; with pictures, uploadPictures runs and submitDynamic
     * follows from messageHandler. Nothing is sent while mainUser is null.
     */
    @Override
    public void btnrightOnclick() {
        hideKeyboard();
        // The text is checked as typed, so text made only of spaces still counts as content.
        if (selectedPicturePaths.size() == 0 && TextUtils.isEmpty(idWorkReleaseEt.getText().toString())) {
            showShortToast("请输入动态内容或添加图片");
            return;
        }
        if ("".equals(selectedType)) {
            showShortToast("请选择分类");
            return;
        }
        Log.i("=======safsafasfsa",selectedPicturePaths.size()+"");


        if (selectedPicturePaths.size() == 0) {
            if (ClientApplication.mainUser != null) {
                if (application != null) {
                    application.showProgressDialog(this);
                }
                // mId is parsed as an int, so a non-numeric id throws NumberFormatException here.
                submitDynamic(Integer.parseInt(ClientApplication.mainUser.mId), idWorkReleaseEt.getText().toString(), typeCode, topicId, uploadedPicName, uploadedPicZoom);
            }
        } else {

            if (ClientApplication.mainUser != null) {
                uploadPictures();//先上传照片

            }
        }

    }

    /**
     * Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has
     * focus. Otherwise it hides the keyboard using the focused view's window token.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Posts the fields to dynamicApp/insertDynamic.app through OkHttpUtilsPost. pictureStrs and
     * picZoomStr are added only when they are non-empty.
     */
    private void submitDynamic(int mid, String content, int dynamicType, int topicId, String picName, String picZoom) {

        Map<String, Object> params = new HashMap<>();
        params.put("mId", mid);
        params.put("dynamicContent", content);
        params.put("dynamicType", dynamicType);
        // For example, opened from a topic with id 7, the params get topId 7 and type "11231".
        // Opened any other way, type is "" and topId is left out.
        if("toptic".equals(sourceType)){
            if(topicId!=-1){
                params.put("topId",topicId);
            }
            params.put("type","11231");
        }else{
            params.put("type","");
        }
        if (!"".equals(picName)) {
            params.put("pictureStrs", picName);
        }
        if (!"".equals(picZoom)) {
            params.put("picZoomStr", picZoom);
        }
        OkHttpUtilsPost.postByAction("dynamicApp/insertDynamic.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // Disabled while the request runs to block a second submission. Only onFail
                // enables it again, because onSuccess closes the screen.
                com_txbtn_right.setClickable(false);
            }

            @Override
            public void onSuccess(BaseResponseData reModel, String result) {
                super.onSuccess(reModel, result);
                LogUtil.info("========isstate",result);
                if (application != null) {
                    // Closes the progress dialog that btnrightOnclick shows for posts without
                    // pictures.
                    application.dismissProgressDialog();
                }

                CommonUtil.showToast(context, "发布成功");
                finish();

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========isstateFai",code+" "+msg);
                if (application != null) {
                    application.dismissProgressDialog();
                }
                // The button is enabled again so the user can retry after the failure message.
                com_txbtn_right.setClickable(true);
                CommonUtil.showToast(context, msg);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views after super.onCreate; initWidget also binds, right after setContentLayout
        // sets the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the labels that the picker and typeAdapter were built from.
        typeOptions.clear();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to the base class's event bus, so receiveEvent gets posted messages.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        switch (message.getCode()) {
            // Carries the full new list of picture paths. It replaces the old contents in place
            // because the adapter holds this same list, then the grid manager is rebuilt and the
            // adapter refreshed.
            case 3355443:
                List<String> list = (List<String>) message.getData();
                selectedPicturePaths.clear();
                selectedPicturePaths.addAll(list);
                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 3);
                //设置ScrollView嵌套RecyclerView不能滑动
                gridLayoutManager.setScrollEnabled(false);
                recyclerView.setLayoutManager(gridLayoutManager);
                pictureAdapter.notifyDataSetChanged();
                break;
            // Carries the chosen company, whose name is appended as a mention. For example, text
            // "hi" and name ABC give "hi@ABC " with the cursor at the end.
            case 6710886:
                WorkSearchCompanyInfo company = (WorkSearchCompanyInfo) message.getData();
                String str = idWorkReleaseEt.getText().toString() + "@" + company.companyName + " ";
                idWorkReleaseEt.setText(str);
                idWorkReleaseEt.setSelection(str.length());
                break;
        }
    }

    /**
     * Turns a typed @ into a company search. When the text from the change start to the end is
     * exactly "@", the @ is removed and HomeSearchCompanyActivity opens. The pick comes back as
     * the company event in receiveEvent.
     */
    public class CompanyMentionWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.i("==========toString",s.toString()+ " "+start+" "+before+" "+count);
            // For example, typing @ after "hi" gives "hi@" with start 2, so substring(2) is "@"
            // and the text is reset to "hi". An @ typed before existing text leaves characters
            // after it, so the check fails.
            if (s.toString().substring(start).equals("@")) {
                idWorkReleaseEt.setText(s.toString().substring(0,start));
                startActivity(new Intent(context, HomeSearchCompanyActivity.class));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Moves upload results from OkHttp's callback thread to the thread the activity was created
     * on. what 0 submits the post with the uploaded names, and what 1 shows the upload failure
     * toast.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:  //上传动态
                    submitDynamic(Integer.parseInt(ClientApplication.mainUser.mId), idWorkReleaseEt.getText().toString(), typeCode, topicId, uploadedPicName, uploadedPicZoom);
                    break;
                case 1:
                    CommonUtil.showToast(context, "上传图片失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发布动态上传照片
     */
    private void uploadPictures() {
        if (application != null) {
            application.showProgressDialog(this);
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
        for (int i = 0; i < selectedPicturePaths.size(); i++) {
            LogUtil.info("=======上传", selectedPicturePaths.get(i));
            File file = new File(selectedPicturePaths.get(i));
            multipartBuilder.addFormDataPart("file", selectedPicturePaths.get(i),
                    RequestBody.create(imageMediaType, file));
        }
        multipartBuilder.addFormDataPart("type", "userHeadPic");
        multipartBuilder.addFormDataPart("zoom ", "dynamic");
        //创建RequestBody
        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder() //创建Request
                .url(AppConfig.serverUrl() + "file/uploadAll")
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (application != null) {
                    application.dismissProgressDialog();
                }
                try {
                    messageHandler.sendEmptyMessage(1);
                } catch (Exception i) {

                }
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed before parsing; on success, submitDynamic then runs without
                // a dialog.
                if (application != null) {
                    application.dismissProgressDialog();
                }
                String message;
                try {
                    message = response.body().string();
                } catch (IOException e) {
                    // An error reading the body is routed to onFailure, so it gets the same dialog
                    // dismissal and failure toast.
                    onFailure(call, e);
                    return;
                }
                Log.i("=========上传照片成功", message);
                PictureInfo resultData = JSONUtils.fromJson(message, PictureInfo.class);
                if (resultData.success) {
                    uploadedPicName = resultData.reModel.namePicture;  //为上传成功的图片名字符串
                    uploadedPicZoom = resultData.reModel.picZooms;
                    Log.i("=========上传照片成功ssss", uploadedPicName);
                    messageHandler.sendEmptyMessage(0);

                } else {
                    ToastUtils.showToast(WorkReleaseStateActivity.this, resultData.reModel.errMsg + "");
                }
            }
        });
    }

    /**
     * Only storagePermissionRequest is handled. An empty grantResults, as when the prompt is
     * cancelled, counts as a denial and shows the settings hint.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case storagePermissionRequest:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();

                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用存储权限");
                }

                break;
            default:
                break;

        }
    }
}
