/*
 * Shows and edits the signed-in user's profile: real name, nickname, phone, sex, age, verification
 * state and avatar. initWidget copies the cached application.userMyInfo into the views. The sex
 * row opens a choice dialog. The avatar row opens a popup that leads, after a permission check, to
 * the camera or a document picker. The chosen image is uploaded at once, and the returned URL
 * waits in headPicUrl until btnrightOnclick posts every field, that URL included, to the account
 * endpoint. The screen closes itself when an event with code 8947848 arrives.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtils;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.okhttp.builder.PostFormBuilder;
import com.lorrevel.apisflorea.okhttp.callback.StringCallback;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.LoadingDialog;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的个人信息界面
 */
public class MyPersonCenterActivity extends BaseActivity {

    /**
     * This row opens the avatar picker popup, as the cases in widgetClick show.
     */
    @BindView(R.id.id_my_setting_work_tv)   RelativeLayout     id_my_setting_work_tv;
    @BindView(R.id.id_my_attestation_ll)    RelativeLayout     id_my_attestation_ll;     //个人认证
    @BindView(R.id.id_my_person_message_head_iv)   ImageView   id_my_person_message_head_iv;      //个人头像
    @BindView(R.id.id_my_nicheng_et)    EditText           id_my_nicheng_et;                    //用户昵称
    @BindView(R.id.id_my_sex_tv)        TextView           id_my_sex_tv;                        //性别
    @BindView(R.id.id_my_asda)          TextView           id_my_asda;                          //是否认证显示
    @BindView(R.id.id_my_phone_tv)      TextView           id_my_phone_tv;                      //手机号
    @BindView(R.id.id_my_age_tv)        EditText           id_my_age_tv;                        //年龄
    @BindView(R.id.id_my_sex_ll)        RelativeLayout     id_my_sex_ll;                        //性别布局
    @BindView(R.id.id_my_name_et)       EditText           id_my_name_et;                       //真实姓名

    /**
     * This is the same object as application.userMyInfo when that is set; otherwise it stays null
     * and showUserInfo never runs.
     */
    private UserMyInfo userMyInfo;   //基本信息
    /**
     * Each showImagePickPopup call replaces this popup; takePhoto, pickFromAlbum and the popup's
     * cancel item dismiss it.
     */
    private PopupWindow imagePickPopup;
    /**
     * These are activity-result request codes checked in onActivityResult. They reuse the values 1
     * and 2 of the permission codes below without clashing, because permission results arrive
     * through a separate callback.
     */
    public static int cameraRequestCode = 1;
    public static int albumRequestCode = 2;
    /**
     * These are final with constant initializers so they can serve as case labels in
     * onRequestPermissionsResult.
     */
    private final int cameraPermissionCode = 1;
    private final int albumPermissionCode = 2;
    /**
     * takePhoto sets this before the camera starts, and the album result replaces it;
     * onActivityResult uploads it and the upload success handler displays it.
     */
    private File photoFile;
    /**
     * Holds the server URL of the last uploaded avatar. It stays empty until an upload succeeds,
     * and saveIndividualInfo sends picture only when it is non-empty.
     */
    private String headPicUrl="";

    /**
     * Indexes into the dialog's items {男, 女}, so 0 is 男 and 1 is 女.
     */
    private int selectedSexIndex=0;
    /**
     * Holds 男, 女, or empty when the stored sex is neither 1 nor 2; btnrightOnclick maps it to the
     * sex code sent to the server.
     */
    private String sexText = "";
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Any other event code is ignored.
        switch (event.getCode()) {
            case 8947848:
                finish();
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.id_my_sex_ll:      //选择性别界面

                showSexDialog();

                break;
            case R.id.id_my_setting_work_tv:   //头像设置

                showImagePickPopup();

                break;

            case R.id.id_my_attestation_ll:
                WebViewUtils.startActivity(MyNewAttestationActivity.class ,application ,context);

                break;
        }
    }

    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.person_message));
        setContentLayout(R.layout.activity_my_person_message_layout);
        // Binding must come after setContentLayout so the views can be found, and showUserInfo
        // must come after binding because it writes to the bound views.
        ButterKnife.bind(this);
        // Without a cached profile the fields keep their layout defaults and sexText stays empty.
        if(application.userMyInfo!=null){
            userMyInfo = application.userMyInfo;
            showUserInfo();
        }
    }

    @Override
    public void bindListener() {
        // Only these three rows get the click listener, and their ids are the cases handled in
        // widgetClick.
        id_my_attestation_ll.setOnClickListener(this);
        id_my_setting_work_tv.setOnClickListener(this);
        id_my_sex_ll.setOnClickListener(this);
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
        // Fields are checked in order, name then age. A failure shows a toast, focuses the field
        // and sends nothing. The name check trims, so a name of only spaces is rejected, but the
        // untrimmed text is what gets sent.
        if(CommonUtil.isEmpty(id_my_name_et.getText().toString().trim())){
            CommonUtil.showToast(context ,"真实姓名不能为空");
            id_my_name_et.requestFocus();
        }
        else {
            if(!CommonUtil.isEmpty(id_my_age_tv.getText().toString().trim())){
                // The non-empty check above does not ensure digits, so text such as "abc" or a
                // value beyond int range is treated as 0 and rejected below. Valid ages run 1 to 100
                // inclusive; an empty field skips the check and is sent as an empty string.
                int age;
                try {
                    age = Integer.parseInt(id_my_age_tv.getText().toString().trim());
                } catch (NumberFormatException e) {
                    age = 0;
                }
                if(age<1||age>100){
                    CommonUtil.showToast(context,"请输入正确的年龄");
                    id_my_age_tv.requestFocus();
                    return;
                }
            }
            // mId is held as a string and is converted to an int here for the request.
            int mId=Integer.parseInt(application.mainUser.mId);
            // Maps the choice to the server code: 男 gives 1 and 女 gives 2. An empty sexText, for
            // example from a profile with sex 0 that was never edited, gives 3, which
            // saveIndividualInfo leaves out of the request.
            int sex;
            if(sexText.equals("男")){
               sex =1;
            }else if(sexText.equals("女")){
                sex = 2;
            }else {
                sex =3;
            }
            // Only phone, name, sex, mId, the module value verify, the avatar URL, age and
            // nickname carry values; every other field is an empty string. Age is sent untrimmed,
            // and as an empty string when left blank.
            saveIndividualInfo("","",id_my_phone_tv.getText().toString(),"","","","","",
                    id_my_name_et.getText().toString(),"",sex,"","","",
                    mId,"verify",headPicUrl,id_my_age_tv.getText().toString(),"",
                    id_my_nicheng_et.getText().toString());
        }
    }

    /**
     * 显示当前用户信息
     */
    private void showUserInfo(){
        // The phone comes from application.mainUser rather than userMyInfo, and save sends it back
        // unchanged.
        id_my_phone_tv.setText(application.mainUser.phone);                                  //手机号
        id_my_name_et.setText(userMyInfo.name);                                              //真实姓名
        id_my_nicheng_et.setText(userMyInfo.nickName);
        //头像
        if(userMyInfo.picture!=null){
            // Loads the avatar as a 60dp square with a circular crop, showing icon_head if the
            // load fails. With a null picture this is skipped and the view keeps its layout
            // default.
            Glide.with(this).load(userMyInfo.picture).
                    error(R.drawable.icon_head).
                    override(DensityUtils.dip2px(context ,60) ,DensityUtils.dip2px(context ,60)).
                    transform(new BitmapTransformation[]{new CircleCropTransform(context)}).
                    into(id_my_person_message_head_iv);
        }
        //性别
        if(userMyInfo.sex==1){
            // Both the label and sexText are set because save reads sexText, not the label.
            id_my_sex_tv.setText("男");
            sexText = "男";
        }else if(userMyInfo.sex == 2){
            id_my_sex_tv.setText("女");
            sexText = "女";

        }
        //年龄
       if(userMyInfo.age != 0){
           // An age of 0 counts as unknown and leaves the field empty, so saving without typing an
           // age sends an empty string and skips the range check.
           id_my_age_tv.setText(userMyInfo.age+"");
       }
        // The profile counts as verified when the cached idCard is non-empty; this reads
        // application.userMyInfo, the same object as userMyInfo here.
        if(application.userMyInfo.idCard!=null&&!application.userMyInfo.idCard.equals("")){
            id_my_asda.setText("已认证");
        }
        else
            id_my_asda.setText("未认证");
    }
    /**
     * selectedSexIndex is seeded from sexText each time the dialog opens, so the dialog
     * preselects the current choice, or 男 when none is set.
     */
    private void showSexDialog(){
        selectedSexIndex = "女".equals(sexText) ? 1 : 0;
        AlertDialog.Builder sexBulider = new AlertDialog.Builder(context);
        sexBulider.setTitle("请选择");
        final String[] sexItems = {"男", "女"};
        sexBulider.setSingleChoiceItems(sexItems, selectedSexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // This records a tentative choice only; it is applied to the view and sexText when
                // 确定 is pressed. Cancelling leaves this index, but the next dialog reseeds it
                // from sexText.
                selectedSexIndex = which;
            }
        });
         sexBulider.setPositiveButton("确定", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 // selectedSexIndex is 0 or 1 here, from either the preselection or a tap, so the
                 // array index stays in range.
                 id_my_sex_tv.setText(sexItems[selectedSexIndex]);
                 if(selectedSexIndex ==0){
                     sexText = "男";
                 }
                 else
                     sexText ="女";
             }
         });
         // Cancelling keeps the current label and sexText.
         sexBulider.setNegativeButton("取消",null);
        sexBulider.show();
    }
    /**
     * Each call inflates a new bottom popup and stores it in imagePickPopup, overwriting any
     * earlier one.
     */
    public void showImagePickPopup() {
        View view = getLayoutInflater().inflate(R.layout.ph2_pop_image_pick, null);
        imagePickPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imagePickPopup.setAnimationStyle(R.style.timepopwindow_anim_style);
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup close it.
        ColorDrawable dw = new ColorDrawable();
        imagePickPopup.setBackgroundDrawable(dw);
        imagePickPopup.setFocusable(true);
        imagePickPopup.setOutsideTouchable(true);
        imagePickPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.ph2_pop_tv_takephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                // missing, both are requested and the flow resumes in onRequestPermissionsResult
                // under cameraPermissionCode.
                if (ContextCompat.checkSelfPermission(MyPersonCenterActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(MyPersonCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyPersonCenterActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraPermissionCode);
                } else {
                    takePhoto();
                }
            }
        });
        view.findViewById(R.id.ph2_pop_tv_fromalbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When this check fails, the request goes out under albumPermissionCode, and
                // pickFromAlbum runs only after onRequestPermissionsResult reports the first
                // permission granted.
                if (ContextCompat.checkSelfPermission(MyPersonCenterActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(MyPersonCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyPersonCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, albumPermissionCode);
                } else {
                    pickFromAlbum();
                }
            }
        });
        view.findViewById(R.id.ph2_pop_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePickPopup.dismiss();
            }
        });
    }
    /**
     * Runs from the popup or after a permission grant. It closes the popup if still open, builds a
     * path named by the current time in milliseconds plus .jpg, and has the camera app write
     * there; onActivityResult handles the result.
     */
    public void takePhoto() {
        /**from系统相机**/
        if (imagePickPopup != null && imagePickPopup.isShowing()) {
            imagePickPopup.dismiss();
        }
        String name = System.currentTimeMillis() + ".jpg";
        // The path is built by string concatenation, so CAMERA_DIR must end with a separator for
        // the file to land inside that directory.
        photoFile = new File(AppConfig.CAMERA_DIR + name);
        File boardFile = new File(AppConfig.CAMERA_DIR);
        if (!boardFile.exists()) {
            boardFile.mkdirs();
        }
        // When storage is not mounted, photoFile is already assigned but no camera activity
        // starts, so no result for it comes back.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileUriUtils.getUriForFile(this, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, cameraRequestCode);
        } else {
            CommonUtil.showToast(context,"请确认已经插入SD卡");
        }
    }

    /**
     * CATEGORY_OPENABLE limits the picker to content that can be opened as a stream. The chooser's
     * result returns under albumRequestCode.
     */
    public void pickFromAlbum() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        // 4.4(API 19)及以上版本
        else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), albumRequestCode);
        imagePickPopup.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionCode:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as denial. Only the first entry is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    CommonUtil.showToast(context ,"请去系统设置打开应用拍照权限和存储权限");
                }
                break;
            case albumPermissionCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromAlbum();
                } else {
                    CommonUtil.showToast(context ,"请去系统设置打开应用相册权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent dataIntent) {
        if (requestCode == cameraRequestCode) {
            // An existing, non-empty file shows that the camera wrote a photo; a cancelled capture
            // leaves nothing to upload.
            if (photoFile != null && photoFile.exists() && photoFile.length() != 0) {
                uploadHeadPic(photoFile, "userHeadPic");
            }
        }

        // A cancelled pick returns null data and is skipped. Otherwise the data is turned into a
        // File that replaces photoFile, so the upload success handler shows the picked image.
        if (requestCode == albumRequestCode && dataIntent != null) {
            photoFile = Utils.getDataFile(dataIntent, context);
            uploadHeadPic(photoFile, "userHeadPic");

        }
    }
    /**
     * Posts the image as a multipart part named file, with file name png, plus a type field to
     * file/upload. A loading dialog covers the request, and both the error and the response paths
     * dismiss it.
     */
    private void uploadHeadPic(File picFile, String type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        OkHttpUtils.post().addFile("file", "png", picFile).url(AppConfig.serverUrl() + "file/upload").params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleUploadResponse((String) o, i);
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
                LoadingDialog.getInstance(context).setBackgroundColor(Color.WHITE).setMessageColor(Color.BLACK).setMessage("正在上传中").setDismissible(true).show();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                LoadingDialog.getInstance(context).dismiss();
                CommonUtil.showToast(context,"上传照片失败");
            }

            public void handleUploadResponse(String responseBody, int id) {
                LoadingDialog.getInstance(context).dismiss();

                // A body that does not parse into ResponseStatus counts as a failed upload.
                ResponseStatus responseStatus = JSONUtils.fromJson(responseBody, ResponseStatus.class);
                if (responseStatus == null) {
                    CommonUtil.showToast(context,"上传照片失败");
                } else if (responseStatus.isSuccess()) {
                    CommonUtil.showToast(context,"上传照片成功");
                    // The preview shows the local file with a center crop, not the circle crop
                    // used in showUserInfo. headPicUrl takes the server's reModel, which reaches
                    // the profile only when the user saves.
                    Glide.with(context).load(photoFile).centerCrop().into(id_my_person_message_head_iv);
                    headPicUrl=(String)responseStatus.getReModel();
                } else {
                    CommonUtil.showToast(context,responseStatus.getErrMsg().toString());
                }
            }
        });
    }
    /**
    * 保存用户信息
   **/
   private void saveIndividualInfo(String address, String area, String contactNumber, String email, String graduationTime, String idCard,
                                   String idCardFrontPic, String idCardVersoPic,
                                   String name, String school, int sex, String skill, String specialty, String code, int mId, String moudle,
                                   String picture, String age, String education, String nickName)
   {
       // Builds the form for account/modifyIndividualInfo.app. Every key is sent even when empty,
       // except sex and picture, which are conditional below.
       Map<String, Object> parameters = new HashMap<String, Object>();
       parameters.put("address", address);
       parameters.put("area", area);
       parameters.put("contactNumber", contactNumber);
       parameters.put("email", email);
       parameters.put("graduationTime", graduationTime);
       parameters.put("idCard", idCard);
       parameters.put("idCardFrontPic", idCardFrontPic);
       parameters.put("idCardVersoPic", idCardVersoPic);
       parameters.put("name", name);
       parameters.put("school", school);
       // The value 3 marks an unset sex, so the key is dropped entirely.
       if(sex!=3){
           parameters.put("sex", sex);
       }
       parameters.put("skill", skill);
       parameters.put("specialty", specialty);
       parameters.put("code", code);
       parameters.put("mId", mId);
       parameters.put("moudle", moudle);
       // picture is added only once an avatar upload has set headPicUrl; the caller passes that
       // same field as picture.
       if(!headPicUrl.equals("")){
           parameters.put("picture", picture);
       }
       parameters.put("age", age);
       parameters.put("education", education);
       parameters.put("nickName", nickName);
       OkHttpUtilsPost.postByAction("account/modifyIndividualInfo.app", parameters, new HttpCallBackPost() {

           @Override
           public void onStart() {
               super.onStart();
               // The progress dialog shown here is dismissed in both onSuccess and onFail.
               application.showProgressDialog(MyPersonCenterActivity.this);;
           }

           @Override
           public void onSuccess(BaseResponseData resData, String result) {
               super.onSuccess(resData, result);
               showShortToast("信息保存成功!");
               application.dismissProgressDialog();
               // Only the name is written back into the cached profile; the cache may be null when
               // the screen opened without one.
               if(application.userMyInfo!=null){
                   application.userMyInfo.name= id_my_name_et.getText().toString();
               }
               LogUtil.info("============identity", result);
           }

           @Override
           public void onFail(String message, String code) {
               super.onFail(message, code);
               application.dismissProgressDialog();
               LogUtil.info("=======imageOn_out_Fai", code);
               // This shows the failure message, not the code, to the user.
               CommonUtil.showToast(context ,message);
           }
       });
   }
}
