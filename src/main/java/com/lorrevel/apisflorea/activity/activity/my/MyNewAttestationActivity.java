/*
 * Lets the user enter a real name and ID card number, attach photos of the card's front and back,
 * and submit them for identity verification. Values from application.userMyInfo prefill the form.
 * Each side's image comes from the camera or the gallery through a bottom popup, after permission
 * checks, and is uploaded at once as multipart form data. Upload results pass from the OkHttp
 * thread to uploadHandler on the main thread, which shows the local image and stores the returned
 * value in idCardFrontUrl or idCardVersoUrl. The confirm button validates the form and posts those
 * values with the name, ID number and user id, and a successful post finishes the activity.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.lorrevel.apisflorea.util.IdCardUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyNewAttestationActivity extends BaseActivity {
    @BindView(R.id.id_my_attestaion_ok_acb)
    AppCompatButton id_my_attestaion_ok_acb;
    @BindView(R.id.id_my_nicheng_et)
    EditText id_my_nicheng_et;
    @BindView(R.id.id_my_identity_et)
    EditText id_my_identity_et;
    @BindView(R.id.id_my_attestation_identity_card_on_iv)
    ImageView id_my_attestation_identity_card_on_iv;
    @BindView(R.id.id_my_attestation_identity_card_out_iv)
    ImageView id_my_attestation_identity_card_out_iv;
    @BindView(R.id.id_my_attestation_identity_card_on_tv)
    LinearLayout id_my_attestation_identity_card_on_tv;
    @BindView(R.id.id_my_attestation_identity_card_out_tv)
    LinearLayout id_my_attestation_identity_card_out_tv;
    /**
     * Hold the value sent for each card side. They are prefilled from the profile's string fields
     * and later replaced by an upload response's reModel. If neither happens they stay null and
     * are sent as null.
     */
    private String idCardFrontUrl = null;//身份证正面
    private String idCardVersoUrl = null;//身份证反面
    /**
     * Last parsed upload response, written on the OkHttp callback thread; the handler works from
     * the copy carried in its message instead.
     */
    private ResponseStatus uploadStatus;
    /**
     * Target file of a camera capture, or the file resolved from a gallery result; it is handed to
     * uploadImage.
     */
    private File photoFile;
    /**
     * Either "on" (front) or "out" (back). It is set before the picker opens and captured when
     * the upload starts, so each upload result lands in the image view of its own side.
     */
    private String imageSide;
    private PopupWindow pickerPopup;
    /**
     * Set in onDestroy so uploadHandler drops upload results that arrive after the activity is
     * gone.
     */
    private boolean destroyed;
    /**
     * Permission request codes; as final ints with constant initializers they can serve as case
     * labels in onRequestPermissionsResult, and they are matched apart from the activity request
     * codes below, so the shared values 1 and 2 do not clash.
     */
    private final int cameraPermissionCode = 1;
    private final int storagePermissionCode = 2;
    /**
     * Activity request codes for the camera and the gallery, matched in onActivityResult.
     */
    public static int cameraRequestCode = 1;
    public static int albumRequestCode = 2;


    @Override
    public void initWidget() {
        // setContentLayout must run before ButterKnife.bind, because the binding looks up the
        // form's views by id in the inflated layout.
        setTitle(getResources().getString(R.string.my_attestation));
        setContentLayout(R.layout.activity_my_new_attestation_layout);
        ButterKnife.bind(this);
        // Only the fields the cached profile has are prefilled; a null profile leaves the form
        // empty.
        if (application.userMyInfo != null) {
            if (application.userMyInfo.name != null) {
                id_my_nicheng_et.setText(application.userMyInfo.name);//姓名
            }
            if (application.userMyInfo.idCard != null) {
                id_my_identity_et.setText(application.userMyInfo.idCard);//身份证号码
            }
            // The picture field decides whether anything is loaded. Its string form becomes the
            // value resubmitted unchanged if no new photo is uploaded, and zheng_img shows when
            // Glide cannot load the picture.
            if (application.userMyInfo.idCardFrontPic != null) {
                idCardFrontUrl = application.userMyInfo.idCardFrontPicStr;//身份证正面

                Glide.with(this).load(application.userMyInfo.idCardFrontPic).centerCrop()
                        .error(R.drawable.zheng_img).into(id_my_attestation_identity_card_on_iv);
            }
            // Same for the back side, with fan_img as the fallback image.
            if (application.userMyInfo.idCardVersoPic != null) {
                idCardVersoUrl = application.userMyInfo.idCardVersoPicStr;//身份证反面

                Glide.with(this).load(application.userMyInfo.idCardVersoPic).centerCrop()
                        .error(R.drawable.fan_img).into(id_my_attestation_identity_card_out_iv);
            }
        }
    }

    @Override
    public void bindListener() {
        id_my_attestation_identity_card_on_tv.setOnClickListener(new View.OnClickListener() {//身份证正面
            @Override
            public void onClick(View v) {
                // imageSide records which side the picker serves; it must be set before
                // showImagePicker because launchCamera and uploadImage read it later.
                imageSide = "on";
                showImagePicker();
            }
        });
        id_my_attestation_identity_card_out_tv.setOnClickListener(new View.OnClickListener() {//身份证反面
            @Override
            public void onClick(View v) {
                imageSide = "out";
                showImagePicker();
            }
        });
        id_my_attestaion_ok_acb.setOnClickListener(new View.OnClickListener() {//确定按钮
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: a blank or whitespace-only
                // name, an empty ID number, then an ID number IdCardUtil rejects; only when all
                // pass is the form submitted.
                if (CommonUtil.isEmpty(id_my_nicheng_et.getText().toString().trim())) {
                    CommonUtil.showToast(context, "姓名" + "不能为空");
                    id_my_nicheng_et.requestFocus();
                } else if (TextUtils.isEmpty(id_my_identity_et.getText())) {
                    showShortToast("身份证号码不能为空");
                } else if (!IdCardUtil.isValidIdCard(id_my_identity_et.getText().toString())) {
                    showShortToast("身份证号码不正确");
                } else {
                    // mainUser.mId is held as a string and parsed to the int the request carries.
                    int mid = Integer.parseInt(application.mainUser.mId);
                    submitIdentity(id_my_identity_et.getText().toString(), idCardFrontUrl, idCardVersoUrl, id_my_nicheng_et.getText().toString(), mid);
                }
            }

        });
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

    @Override
    public void btnrightOnclick() {

    }

    /**
     * 提交实名认证信息
     */
    private void submitIdentity(String idCard, String idCardFrontPic, String idCardVersoPic,String name,int mId) {
        // The keys are the request parameters of account/modifyIndividualInfo.app; the two picture
        // values may be null.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("idCardFrontPic", idCardFrontPic);
        map.put("idCardVersoPic", idCardVersoPic);
        map.put("name", name);
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("account/modifyIndividualInfo.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is dismissed in both onSuccess and onFail.
                application.showProgressDialog(MyNewAttestationActivity.this);
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                showShortToast("上传成功!");
                application.dismissProgressDialog();
                // Only the cached ID number is updated locally; the name and pictures in
                // userMyInfo keep their earlier values.
                application.userMyInfo.idCard = id_my_identity_et.getText().toString();
                EventBus.post(new EventMessage(8947848));
                LogUtil.info("============identity", response);
                MyNewAttestationActivity.this.finish();

            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                application.dismissProgressDialog();
                LogUtil.info("=======imageOn_out_Fai", errCode);
                CommonUtil.showToast(context, errMsg);
            }
        });
    }


    private void showImagePicker() {
        View pickView = getLayoutInflater().inflate(R.layout.ph2_pop_image_pick, null);
        // Full-width popup anchored to the bottom; a background drawable together with focusable
        // and outside-touchable lets a tap outside or the back key dismiss it.
        pickerPopup = new PopupWindow(pickView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pickerPopup.setAnimationStyle(R.style.timepopwindow_anim_style);
        pickerPopup.setBackgroundDrawable(new ColorDrawable());
        pickerPopup.setFocusable(true);
        pickerPopup.setOutsideTouchable(true);
        pickerPopup.showAtLocation(pickView, Gravity.BOTTOM, 0, 0);
        // Taking a photo goes through the permission check, which either launches the camera now
        // or leaves it to onRequestPermissionsResult.
        pickView.findViewById(R.id.ph2_pop_tv_takephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        pickView.findViewById(R.id.ph2_pop_tv_fromalbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens directly only when both checked permissions are granted;
                // otherwise storage permissions are requested and openGallery runs from
                // onRequestPermissionsResult if the first one is granted.
                if (ContextCompat.checkSelfPermission(MyNewAttestationActivity.this, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyNewAttestationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    // 申请存储读写权限
                    ActivityCompat.requestPermissions(MyNewAttestationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionCode);
                }
            }
        });
        pickView.findViewById(R.id.ph2_pop_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup.dismiss();
            }
        });
    }

    /**
     * 打开系统图库
     */
    private void openGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Below API 19 ACTION_GET_CONTENT is used, from 19 on ACTION_OPEN_DOCUMENT, which exists
        // only from that level; CATEGORY_OPENABLE limits results to content that can be opened as
        // a stream.
        if (Build.VERSION.SDK_INT < 19) {
            // 小于api 19
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "选择图片"), albumRequestCode);
        // pickerPopup is non-null here because openGallery is reached only from the popup's button
        // or from a permission result that followed it.
        pickerPopup.dismiss();
    }

    private void requestCameraPermission() {
        // The camera starts at once only when CAMERA and WRITE_EXTERNAL_STORAGE are both granted;
        // otherwise both are requested and the answer arrives under cameraPermissionCode.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            // 申请cameraPermission和writePermission权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraPermissionCode);
        }
    }

    private void launchCamera() {
        // launchCamera can also run from a permission callback, so the popup is dismissed only if
        // it is still showing.
        if (pickerPopup != null && pickerPopup.isShowing()) {
            pickerPopup.dismiss();
        }
        // Timestamp plus side keeps names distinct; for example, millis 12345 with side "on" gives
        // 12345on.jpg under AppConfig.CAMERA_DIR.
        String fileName = System.currentTimeMillis() + imageSide +".jpg";
        photoFile = new File(AppConfig.CAMERA_DIR + fileName);
        File file = new File(AppConfig.CAMERA_DIR);
        // The directory must exist before the camera app writes the photo into it.
        if (!file.exists())          // 判断文件夹是否存在,如果不存在就新建一个
            file.mkdirs();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { //判断SD卡是否正常挂载
            // 启动系统相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to photoFile instead of returning
            // it in the result intent; FileUriUtils turns the file into the Uri passed along.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getFileUri(this,
                    photoFile));
            startActivityForResult(cameraIntent, cameraRequestCode);
        } else {
            CommonUtil.showToast(context, "请确认已经插入SD卡");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionCode:
                LogUtil.info("========num", grantResults.length + " " + (grantResults.length > 0 ? grantResults[0] : ""));
                // The first entry of grantResults decides, which for this request is CAMERA; an
                // empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用拍照权限和存储权限");
                }
                break;
            case storagePermissionCode:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {

                    openGallery();

                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用相册权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == cameraRequestCode) {
            // The result code is not checked; instead the photo is used only if photoFile exists
            // and is non-empty, so a capture that wrote nothing is skipped.
            if (photoFile != null && photoFile.exists() && photoFile.length() != 0) {
                uploadImage(photoFile, "userHeadPic");
            }
        }
        if (requestCode == albumRequestCode) {
            if (data != null) {
                // The gallery result is resolved to a local file by Utils.getDataFile; both paths
                // upload with the type "userHeadPic".
                photoFile = Utils.getDataFile(data, this);
                uploadImage(photoFile, "userHeadPic");
            }
        }
    }

    /**
     * Every upload is labelled image/png, whatever format the chosen file has.
     */
    private static final MediaType pngMediaType = MediaType.parse("image/png");

    private void uploadImage(File file, String type) {
        Log.i("======6666", file + " " + file.getPath() + " " + type);
        // Copies taken now, so a later tap on the other side, which changes imageSide, cannot
        // redirect this upload's result.
        final File uploadedFile = file;
        final String side = imageSide;
        RequestBody fileBody = RequestBody.create(pngMediaType, file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody
                .FORM);
        // The file part goes under form name "file" with filename "png", alongside a plain "type"
        // field.
        builder.addFormDataPart("file", "png", fileBody);
        builder.addFormDataPart("type", type);
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder().url(AppConfig.serverUrl() + "file/upload").post
                (multipartBody).build();
        // A new OkHttpClient is made per upload; enqueue runs the call on an OkHttp worker thread
        // and calls back there.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e
                        .getLocalizedMessage());
                // Failures carry no payload; what 1 only triggers the failure toast.
                uploadHandler.sendEmptyMessage(1);
            }

            //请求成功的回调
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs off the main thread, so the UI work is handed to uploadHandler. A null
                // body would throw here, and a failed upload is reported to the user through
                // uploadHandler.
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                ResponseStatus status = JSONUtils.fromJson(body, ResponseStatus.class);
                uploadStatus = status;
                // For what 0, the message carries status, side and file as an Object[] in that
                // order. An unparseable body yields a null status and becomes what 1, so case 0
                // never sees a null status.
                uploadHandler.obtainMessage(status == null ? 1 : 0, new Object[]{status, side, uploadedFile}).sendToTarget();
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so this Handler uses the main
     * looper and handleMessage may touch views.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    Object[] upload = (Object[]) msg.obj;
                    // These locals shadow the fields of the same names, so the result applies to
                    // the side and file captured when this upload began.
                    ResponseStatus uploadStatus = (ResponseStatus) upload[0];
                    String imageSide = (String) upload[1];
                    File photoFile = (File) upload[2];
                    // On success the local file is shown at once and the server's reModel becomes
                    // the submitted value; a front upload sets idCardFrontUrl with a 75 by 60 dp
                    // preview, a back upload idCardVersoUrl with 70 by 60 dp.
                    if (uploadStatus.isSuccess()) {
                        CommonUtil.showToast(context, "上传照片成功");
                        if (imageSide.equals("on")){
                            Glide.with(context).load(photoFile)
                                    .override(DensityUtils.dpToPx(context,75),DensityUtils.dpToPx(context,60)).into(id_my_attestation_identity_card_on_iv);
                            idCardFrontUrl = (String) uploadStatus.getReModel();//身份证正面

                        }else if (imageSide.equals("out")){
                            Glide.with(context).load(photoFile)
                                    .override(DensityUtils.dpToPx(context,70),DensityUtils.dpToPx(context,60)).into(id_my_attestation_identity_card_out_iv);
                            idCardVersoUrl = (String) uploadStatus.getReModel();//身份证反面

                        }
                    } else {
                        // A rejected upload shows the server's error message.
                        ToastUtils.show(MyNewAttestationActivity.this, uploadStatus.getErrMsg().toString());
                    }
                }
                break;
                case 1:
                    CommonUtil.showToast(context, "上传照片失败");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Pending success messages are removed; any message still delivered is dropped by the
        // destroyed check.
        uploadHandler.removeMessages(0);
    }
}
