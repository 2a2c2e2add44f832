/*
 * Runs a profile verification form: the user enters personal details, picks sex, education,
 * graduation date and region, confirms the phone through an image captcha and an SMS code, uploads
 * a head photo and two ID card photos, and then saves everything in one request. initWidget builds
 * the pickers, loads the captcha and fills the form from the application's cached user info. Each
 * photo goes through the popup, a permission check, the camera or gallery, onActivityResult,
 * uploadFile and then the main-thread handler. The handler stores the returned server path in one
 * of three URL fields, chosen by imageKind. btnrightOnclick checks the fields in a fixed order and
 * sends those stored paths with the form.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import top.zibin.luban.Luban;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ApplicationInfo;
import com.lorrevel.apisflorea.model.ImageCodeInfo;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.AesCrypto;
import com.lorrevel.apisflorea.util.CaptchaImage;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.lorrevel.apisflorea.util.IdCardUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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
 * Receives region choices from the address wheel through onAddressChange, and handles every view
 * click that is routed to widgetClick.
 */
public class MyAttestationActivity extends BaseActivity implements OnAddressChangeListener {
    @BindView(R.id.id_my_attestation_picture_iv)
    ImageView id_my_attestation_picture_iv;
    @BindView(R.id.id_my_attestation_picture_iv_)
    ImageView idMyAttestationPictureIv;
    @BindView(R.id.id_my_sex_ll)
    LinearLayout id_my_sex_ll;
    /**
     * The sex is shown as text only, and the save checks read that text back, so it must be
     * exactly 男 or 女. Only the sex dialog or fillUserInfo sets it.
     */
    @BindView(R.id.id_my_attestation_sex_et)
    TextView id_my_attestation_sex_et;
    @BindView(R.id.id_my_adress)
    TextView id_my_adress;
    @BindView(R.id.id_my_attestation_name_et)
    EditText id_my_attestation_name_et;
    @BindView(R.id.id_my_attestation_age_et)
    EditText id_my_attestation_age_et;//年龄
    @BindView(R.id.id_my_attestation_education_background_ll)
    LinearLayout id_my_attestation_education_background_ll;
    @BindView(R.id.id_my_attestation_education_background_et)
    TextView id_my_attestation_education_background_et; //学历
    @BindView(R.id.id_my_attestation_identity_et)
    EditText id_my_attestation_identity_et;//身份证
    /**
     * Filled from the logged-in user's phone in initWidget. The watcher added in bindListener
     * turns the code button on or off as the text changes.
     */
    @BindView(R.id.id_my_attestation_phone_et)
    TextView id_my_attestation_phone_et;
    @BindView(R.id.id_my_attestation_code_et)
    EditText id_my_attestation_code_et;
    @BindView(R.id.id_my_attestation_Detaile_detailed_adress_et)
    EditText id_my_attestation_Detaile_detailed_adress_et;
    @BindView(R.id.id_my_attestation_Detaile_school_et)
    EditText id_my_attestation_Detaile_school_et;//毕业院校
    @BindView(R.id.id_my_attestation_Detaile_major_et)
    EditText id_my_attestation_Detaile_major_et;
    /**
     * Tapping it opens the date picker with this view passed to show(v), and the picker writes the
     * chosen date back into the view it received.
     */
    @BindView(R.id.id_my_attestation_Detaile_time_et)
    TextView id_my_attestation_Detaile_time_et;
    /**
     * Shows the ID front image. fillUserInfo fills it from cached info, and the handler fills it
     * after a successful upload of kind "on".
     */
    @BindView(R.id.id_my_attestation_identity_card_on_iv) //方框
            ImageView id_my_attestation_identity_card_on_iv;
    @BindView(R.id.id_my_attestation_identity_card_out_iv)
            ImageView id_my_attestation_identity_card_out_iv;

    @BindView(R.id.id_my_attestation_identity_card_on_tv)
    LinearLayout id_my_attestation_identity_card_on_tv;

    @BindView(R.id.id_my_attestation_identity_card_out_tv)
    LinearLayout id_my_attestation_identity_card_out_tv;
    @BindView(R.id.id_my_choose_city_rl)
    RelativeLayout idMyChooseCityRl;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_tv_2)
    TextView idMyAttestationTv2;
    @BindView(R.id.id_my_attestation_code_tv)
    TextView idMyAttestationCodeTv;
    /**
     * Holds the user's answer to the image captcha. It is cleared whenever a new captcha arrives
     * and is sent as resultNum when an SMS code is requested.
     */
    @BindView(R.id.id_register_image_code_et)
    EditText id_register_image_code_et;
    @BindView(R.id.id_register_image_code_tv)
    LinearLayout id_register_image_code_tv;
    /**
     * Shows the captcha bitmap drawn by captchaCreator in loadImageCode.
     */
    @BindView(R.id.image)
    ImageView image;//图片验证码

    /**
     * Created in initWidget and started each time a valid code request is made. onDestroy cancels
     * it so its callbacks stop touching views.
     */
    private CodeCountDownTimer codeCountDownTimer;
    private TextWatcher phoneTextWatcher;//电话号码监听
    private TimePickerView datePicker;
    private OptionsPickerView educationPicker;
    private UserMyInfo userMyInfo;
    /**
     * Mirrors the dialog's confirmed choice. Submission reads the sex TextView instead.
     */
    private String sexValue;//性别
    private CaptchaImage captchaCreator;

    /**
     * Stays null until initAddressWheel runs inside initWidget, so the city click must not come
     * before that.
     */
    private ChooseAddressWheel addressWheel = null;
    private String selectedAddress;

    /**
     * A new popup is built on each showImagePickPopup call. openAlbum, takePhoto and the cancel
     * item all dismiss the current one.
     */
    private PopupWindow imagePickPopup; //上传照片

    /**
     * These request codes are static and mutable. onRestoreInstanceState sets them back to the
     * values 1 and 2 saved in the bundle, and onActivityResult compares incoming results against
     * them.
     */
    public static int cameraRequestCode = 1;
    public static int fileRequestCode = 2;
    /**
     * Declared final so they can serve as case labels in onRequestPermissionsResult.
     */
    private final int cameraPermissionCode = 1;
    private final int storagePermissionCode = 2;

    /**
     * Holds either the camera target file or the file resolved from a gallery pick. uploadFile
     * captures it as the preview image for the handler.
     */
    private File photoFile;
    private final static MediaType mediaTypePng = MediaType.parse("image/png");

    /**
     * Server paths for the three images. They come from a successful upload's reModel or from the
     * cached user info. A null means no image, and the value is passed to the save request as it
     * stands.
     */
    private String idCardFrontImageUrl = null;
    private String idCardBackImageUrl = null;
    private String pictureImageUrl = null;

    /**
     * One of "picture", "on" or "out". It is set before the popup opens and becomes part of the
     * camera filename. It chooses whether a gallery pick is previewed at once and is frozen per
     * upload so each result lands in the right slot.
     */
    private String imageKind;//当前上传的图片类型
    /**
     * Set in onDestroy. The handler checks it so late upload results never touch views or toasts.
     */
    private boolean destroyed;

    /**
     * The three decrypted captcha parts, drawn in the order first, symbol, last.
     */
    private String captchaFirst;
    private String captchaLast;
    private String captchaSymbol;

    /**
     * The index 0 means 男 and 1 means 女. Tapping an item updates it at once, even if the dialog is
     * then cancelled, so the next dialog preselects that item while the TextView stays unchanged.
     */
    private int selectedSexIndex = 0;
    /**
     * The order matters: the picker returns positions into this list, and setSelectOptions(5)
     * preselects position 5, which is 本科.
     */
    private ArrayList<String> educationOptions = new ArrayList<>(); // 学历选项

    /**
     * 横竖屏切换优化
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Wraps the application object and userMyInfo in a serializable ApplicationInfo, because
        // onRestoreInstanceState unpacks both from the "application" key.
        outState.putSerializable("application", new ApplicationInfo(application, userMyInfo));
        outState.putInt("CAMERA", 1);
        outState.putInt("FILE", 2);
        // Saves the three server paths so uploads done before recreation are not lost. A null
        // value is stored and restored as null.
        outState.putString("imageOn", idCardFrontImageUrl);
        outState.putString("imageOut", idCardBackImageUrl);
        outState.putString("imagePicture", pictureImageUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The cast assumes the bundle was written by onSaveInstanceState, which always stores an
        // ApplicationInfo under this key.
        ApplicationInfo info = (ApplicationInfo) savedInstanceState.getSerializable("application");
        application = info.getApplication();
        userMyInfo = info.getUserInfo();

        cameraRequestCode = savedInstanceState.getInt("CAMERA");
        fileRequestCode = savedInstanceState.getInt("FILE");
        // Overwrites any paths that fillUserInfo set earlier, so the paths from the saved session
        // win.
        idCardFrontImageUrl = savedInstanceState.getString("imageOn");
        idCardBackImageUrl = savedInstanceState.getString("imageOut");
        pictureImageUrl = savedInstanceState.getString("imagePicture");
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches clicks by view id. The listeners are registered in bindListener, and the
        // popup's take-photo item is registered in showImagePickPopup.
        switch (v.getId()) {
            // imageKind is set before the popup opens, because the upload result and the camera
            // filename both depend on it.
            case R.id.id_my_attestation_picture_iv:
                imageKind = "picture";
                showImagePickPopup();
                break;
            case R.id.id_register_image_code_tv:
                loadImageCode();
                break;
            case R.id.id_my_sex_ll:
                showSexDialog();
                break;
            case R.id.id_my_choose_city_rl://选择城市
                Utils.hideKeyBoard(this);
                // Hides the keyboard first so the wheel is not covered, then anchors the wheel to
                // the rl_setting view.
                addressWheel.show(findViewById(R.id.rl_setting));
                break;
            case R.id.id_my_attestation_education_background_ll:// 学历弹框
                if (educationPicker != null) {
                    educationPicker.show();
                }
                break;
            case R.id.id_my_attestation_code_tv:
                // The request is made only for a valid mobile number. The countdown starts and the
                // button greys out before the network call, so a second tap cannot send a
                // duplicate request while it is pending.
                if(PhoneUtils.isMobileNumber(id_my_attestation_phone_et.getText().toString())){
                    codeCountDownTimer.start();//验证码
                    setCodeButtonState(false,R.drawable.btn_lin_grey_back,getResources().getColor(R.color.txt_gray));
                    requestVerificationCode(id_my_attestation_phone_et.getText().toString(), "verify", id_register_image_code_et.getText().toString());

                }
                break;
            case R.id.id_my_attestation_Detaile_time_et: // 时间选择
                if (datePicker != null) {
                    datePicker.show(v);
                }
                break;

            case R.id.id_my_attestation_identity_card_on_tv: // 上传身份证照片
                imageKind = "on";
                showImagePickPopup();
                break;
            case R.id.id_my_attestation_identity_card_out_tv:
                imageKind = "out";
                showImagePickPopup();
                break;
            // This id belongs to the popup layout. Camera permission is checked before the camera
            // is used.
            case R.id.ph2_pop_tv_takephoto:

                requestCameraPermission();
                break;
        }
    }

    @Override
    public void initWidget() {

        // The order here matters. setContentLayout must run before ButterKnife.bind so the
        // @BindView fields resolve. initEducationOptions must run before initEducationPicker
        // because setPicker reads the list.
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_attestation));
        setContentLayout(R.layout.activity_my_attestation_layout);
        initEducationOptions();//初始化学历选项
        initDatePicker();//时间选择选择
        initEducationPicker(); //学历
        ButterKnife.bind(this);

        // The captcha creator must exist before loadImageCode, because its success callback draws
        // with it.
        captchaCreator = CaptchaImage.getInstance();
        loadImageCode();
        // The total and tick intervals come from AppConfig. The timer only starts when the code
        // button is tapped.
        codeCountDownTimer=new CodeCountDownTimer(AppConfig.COUNTDOWN_TOTAL_MS,AppConfig.COUNTDOWN_INTERVAL_MS);

        // Fills the form only when the application already holds user info. Otherwise the fields
        // stay blank.
        if (application.userMyInfo != null) {
            userMyInfo = application.userMyInfo;
            fillUserInfo();
        }

        if (application.mainUser != null) {
            // Appending "" turns the phone value into text. The code button is enabled right away
            // if that number already passes the mobile check.
            id_my_attestation_phone_et.setText(application.mainUser.phone + "");
            if(PhoneUtils.isMobileNumber(id_my_attestation_phone_et.getText().toString())){
                setCodeButtonState(true,R.color.white_f7,getResources().getColor(R.color.tab_on_color));
            }
        }

        // The wheel must be built before loadAddressData hands it the province list and default
        // values.
        initAddressWheel(); //选择地址
        loadAddressData();
    }

    /**
     * Adds the education labels once. initWidget is the only caller shown.
     */
    private void initEducationOptions() {
        educationOptions.add("初中");
        educationOptions.add("中技");
        educationOptions.add("高中");
        educationOptions.add("中专");
        educationOptions.add("大专");
        educationOptions.add("本科");
        educationOptions.add("硕士");
        educationOptions.add("MBA");
        educationOptions.add("EMBA");
        educationOptions.add("博士");
        educationOptions.add("其他");

    }
    /**
     * Copies the cached user info into the form fields and keeps the server paths of existing
     * images, so a save without new uploads resubmits them.
     */
    private void fillUserInfo() {
        id_my_attestation_name_et.setText(userMyInfo.name);

        if (userMyInfo.picture != null) {
            // The image is displayed from picture, but pictireStr is stored as the path to
            // resubmit.
            pictureImageUrl = userMyInfo.pictireStr;
            Glide.with(this).load(userMyInfo.picture)
                    .error(R.drawable.icon_head)
                    .override(DensityUtils.dp2px(context, 60), DensityUtils.dp2px(context, 60))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                    .into(id_my_attestation_picture_iv);
        }

        // The mapping 1 → 男 and 2 → 女 is the inverse of the tempSex mapping in btnrightOnclick.
        // Any other value leaves the field blank.
        if(userMyInfo.sex==1){
            id_my_attestation_sex_et.setText("男");
        }else if(userMyInfo.sex==2){
            id_my_attestation_sex_et.setText("女");
        }
        //年龄
        if(userMyInfo.age!=0){
            id_my_attestation_age_et.setText(userMyInfo.age+"");
        }
        //学历
        if(userMyInfo.education!=null){
            id_my_attestation_education_background_et.setText(userMyInfo.education);
        }
        // These three fields are set without a null check, unlike the optional fields around them.
        id_my_attestation_identity_et.setText(userMyInfo.idCard);
        id_my_attestation_Detaile_detailed_adress_et.setText(userMyInfo.address);
        id_my_adress.setText(userMyInfo.area);
        //学校
        if(userMyInfo.school!=null){
            id_my_attestation_Detaile_school_et.setText(userMyInfo.school);
        }
        //专业
        if(userMyInfo.specialty!=null){
            id_my_attestation_Detaile_major_et.setText(userMyInfo.specialty);
        }
        //毕业时间
        if(userMyInfo.graduationTime!=null){
            id_my_attestation_Detaile_time_et.setText(userMyInfo.graduationTime);
        }

        // The ID images use a placeholder drawable when loading fails.
        if (userMyInfo.idCardFrontPic != null) {
            idCardFrontImageUrl = userMyInfo.idCardFrontPicStr;
            Glide.with(this)
              .load(userMyInfo.idCardFrontPic)
              .centerCrop()
              .error(R.drawable.zheng_img)
              .into(id_my_attestation_identity_card_on_iv);
        }

        if (userMyInfo.idCardVersoPic != null) {
            idCardBackImageUrl = userMyInfo.idCardVersoPicStr;
            Glide.with(this)
                    .load(userMyInfo.idCardVersoPic)
                    .centerCrop()
                    .error(R.drawable.fan_img)
                    .into(id_my_attestation_identity_card_out_iv);
        }

    }


    @Override
    public void bindListener() {
        // The activity itself is the click listener for every form control, so each click is
        // handled by the widgetClick switch.
        id_my_sex_ll.setOnClickListener(this);
        //自定义三级联动地址控件
        idMyChooseCityRl.setOnClickListener(this);

        idMyAttestationCodeTv.setOnClickListener(this);
        id_my_attestation_picture_iv.setOnClickListener(this);
        id_my_attestation_identity_card_on_tv.setOnClickListener(this);
        id_my_attestation_identity_card_out_tv.setOnClickListener(this);
        id_my_attestation_Detaile_time_et.setOnClickListener(this);
        id_my_attestation_education_background_ll.setOnClickListener(this);
        id_register_image_code_tv.setOnClickListener(this);
        // The watcher has to be created before it is attached. Otherwise a null listener would be
        // added.
        initPhoneWatcher();
        id_my_attestation_phone_et.addTextChangedListener(phoneTextWatcher);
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
        // Checks run in a fixed order, and the first failure shows a toast and stops. Only when
        // every check passes is the form submitted.
        if (CommonUtil.isEmpty(id_my_attestation_name_et.getText().toString().trim())) {
            CommonUtil.showToast(context, "姓名不能为空");
            id_my_attestation_name_et.requestFocus();
        }else if (CommonUtil.isEmpty(id_my_attestation_sex_et.getText().toString().trim())){
            CommonUtil.showToast(context, "请输入性别");
            id_my_attestation_sex_et.requestFocus();
        }else if (!(id_my_attestation_sex_et.getText().toString().equals("男")||id_my_attestation_sex_et.getText().toString().equals("女"))){
            CommonUtil.showToast(context, "请输入正确的性别");
            id_my_attestation_sex_et.requestFocus();
        }else if (CommonUtil.isEmpty(id_my_attestation_age_et.getText().toString().trim())) {
            CommonUtil.showToast(context, "请输入年龄");
            id_my_attestation_age_et.requestFocus();
        }else if ((Integer.parseInt(id_my_attestation_age_et.getText().toString())<1)||
                    (Integer.parseInt(id_my_attestation_age_et.getText().toString())>100)){
            CommonUtil.showToast(context, "请输入正确的年龄");
            id_my_attestation_age_et.requestFocus();
        }
        else if(CommonUtil.isEmpty(id_my_attestation_phone_et.getText().toString().trim())){
            CommonUtil.showToast(context,"请输入电话号码");
            id_my_attestation_phone_et.requestFocus();
        }else if(!PhoneUtils.isMobileNumber(id_my_attestation_phone_et.getText().toString())){
            showShortToast("请输入正确手机号");
        }
        else if(!(TextUtils.isEmpty(id_my_attestation_identity_et.getText())||
                IdCardUtil.isValidIdCard(id_my_attestation_identity_et.getText().toString()))){
            showShortToast("身份证号码不正确");
        }
        else if (TextUtils.isEmpty(id_my_adress.getText())){
            showShortToast("请选择地址");
        }else if(TextUtils.isEmpty(id_my_attestation_Detaile_detailed_adress_et.getText())){
            showShortToast("详细地址不能为空");
        }
        else {
            // The user id is kept as a string on mainUser and parsed to an int for the request.
            int mId = Integer.parseInt(application.mainUser.mId);
            // Maps 男 → 1 and 女 → 2. The 0 default cannot be reached here because the sex check
            // above allows only those two values.
            int tempSex=0;
            if(id_my_attestation_sex_et.getText().toString().equals("男")){
                tempSex=1;
            }else if(id_my_attestation_sex_et.getText().toString().equals("女")){
                tempSex=2;
            }
            // Email, skill and code are sent as empty strings, the module is always "verify", and
            // the three image paths go through as they are, null included.
            submitAttestation(id_my_attestation_Detaile_detailed_adress_et.getText().toString(),
                    id_my_adress.getText().toString(),
                    id_my_attestation_phone_et.getText().toString(),
                    "",//邮箱
                    id_my_attestation_Detaile_time_et.getText().toString(),
                    id_my_attestation_identity_et.getText().toString(),
                    idCardFrontImageUrl,
                    idCardBackImageUrl,
                    id_my_attestation_name_et.getText().toString(),
                    id_my_attestation_Detaile_school_et.getText().toString(),
                    tempSex,
                    "",//技能
                    id_my_attestation_Detaile_major_et.getText().toString(),
                    "",
                    mId,
                    "verify",
                    pictureImageUrl,
                    id_my_attestation_age_et.getText().toString(),
                    id_my_attestation_education_background_et.getText().toString()
            );
        }
    }

    //获取验证码
    private void requestVerificationCode(String phoneNum, String type, String resultNum) {
        // Sends the phone number, the request type and the typed captcha answer. Success needs no
        // handling, and a failure shows the server's error text as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("type", type);
        params.put("resultNum", resultNum);

        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String s) {
                super.onSuccess(responseData, s);

            }

            @Override
            public void onFail(String errorDetail, String errorType) {
                super.onFail(errorDetail, errorType);
                Log.i("========33333", errorType + " " + errorDetail);
                ToastUtils.show(context, errorDetail);
            }
        });
    }

    //加载图片
    private void loadImageCode() {
        // Asks for a new captcha with an empty parameter map. This runs at startup and each time
        // the refresh area is tapped.
        OkHttpUtilsPost.postByAction("imageVerCodeCtr/getImageVerificationCode.app", new HashMap<String, Object>(), new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String s) {
                super.onSuccess(responseData, s);
                // Any failure while parsing, decrypting or drawing falls into the catch, and the
                // previous captcha image stays on screen.
                ImageCodeInfo codeInfo = JSONUtils.fromJson(s, ImageCodeInfo.class);
                try {
                    // Clears the old answer so it is not sent with the new captcha.
                    id_register_image_code_et.setText("");
                    captchaFirst = AesCrypto.getInstance().decrypt(codeInfo.chief);
                    captchaLast = AesCrypto.getInstance().decrypt(codeInfo.end);
                    captchaSymbol = AesCrypto.getInstance().decrypt(codeInfo.symbol);
                    // The parts go in the order first, symbol, last, which is the order the image
                    // is drawn.
                    String[] captchaResult = new String[]{captchaFirst, captchaSymbol, captchaLast};
                    captchaCreator.setWords(captchaResult);
                    Bitmap bitmap=captchaCreator.generateImage();
                    image.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorDetail, String errorType) {
                super.onFail(errorDetail, errorType);
                ToastUtils.show(context, errorDetail);
            }
        });

    }


    private void submitAttestation(final String address,
                                   String area, String contactNumber, String email, String graduationTime,
                                   String idCard, String idCardFrontPic, String idCardVersoPic, String name,
                                   String school, int sex, String skill, String specialty, String code,
                                   int mId, String moudle,String picture,String age,String education) {

        // The map keys are the field names the modifyIndividualInfo action receives. Values are
        // passed through without trimming.
        Map<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("area", area);
        params.put("contactNumber", contactNumber);
        params.put("email", email);
        params.put("graduationTime", graduationTime);
        params.put("idCard", idCard);
        params.put("idCardFrontPic", idCardFrontPic);
        params.put("idCardVersoPic", idCardVersoPic);
        params.put("name", name);
        params.put("school", school);
        params.put("sex", sex);
        params.put("skill", skill);
        params.put("specialty", specialty);
        params.put("code",code);
        params.put("mId",mId);
        params.put("moudle",moudle);
        params.put("picture",picture);
        params.put("age",age);
        params.put("education",education);

        OkHttpUtilsPost.postByAction("account/modifyIndividualInfo.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // A progress dialog covers the form from the start of the request until success or
                // failure dismisses it.
                application.showProgressDialog(MyAttestationActivity.this);
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String s) {
                super.onSuccess(responseData, s);

                showShortToast("上传成功!");
                application.dismissProgressDialog();
                LogUtil.info("============identity", s);

                // Closes the form only after the server reports success. On failure the user stays
                // on the form with their input kept.
                finish();
            }

            @Override
            public void onFail(String errorDetail, String errorType) {
                super.onFail(errorDetail, errorType);
                application.dismissProgressDialog();
                LogUtil.info("=======imageOn_out_Fai", errorType);
                CommonUtil.showToast(context, errorDetail);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 选择城市
    private void initAddressWheel() {
        // 地址选择器
        addressWheel = new ChooseAddressWheel(this);
        // The activity receives each confirmed selection through onAddressChange.
        addressWheel.setOnAddressChangeListener(this);
    }

    /**
     * 加载地址信息
     */
    private void loadAddressData() {
        // Reads the region tree from the bundled address.txt asset. The wheel gets provinces and
        // defaults only when every nested level is present, and otherwise stays empty without any
        // message.
        String data = Utils.readAssert(this, "address.txt");
        AddressModel model = JsonUtil.parseJson(data, AddressModel.class);
        if (model != null) {
            AddressDtailsEntity entity = model.Result;
            if (entity != null) {
                if (entity.ProvinceItems != null && entity.ProvinceItems.Province != null) {
                    addressWheel.setProvince(entity.ProvinceItems.Province);
                    addressWheel.defaultValue(entity.Province, entity.City, entity.Area);
                }
            }
        }
    }

    // 选择地址 回调
    @Override
    public void onAddressChange(String province, String city, String area) {

        // Joins the three levels with single spaces. For example, "A", "B", "C" becomes "A B C",
        // which is sent as area on save and restored from userMyInfo.area.
        selectedAddress = province + " " + city + " " + area;

        id_my_adress.setText(selectedAddress);
        LogUtil.info("=======address",selectedAddress);
    }

    //选择照片弹框
    private void showImagePickPopup() {
        View contentview = getLayoutInflater().inflate(R.layout.ph2_pop_image_pick, null);
        // The popup spans the full width at the bottom. An empty ColorDrawable background together
        // with focusable and outside-touchable lets a tap outside close it.
        imagePickPopup = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imagePickPopup.setAnimationStyle(R.style.timepopwindow_anim_style);
        imagePickPopup.setBackgroundDrawable(new ColorDrawable());
        imagePickPopup.setFocusable(true);
        imagePickPopup.setOutsideTouchable(true);
        imagePickPopup.showAtLocation(contentview, Gravity.BOTTOM, 0, 0);

        // The take-photo item goes back through widgetClick to requestCameraPermission.
        contentview.findViewById(R.id.ph2_pop_tv_takephoto).setOnClickListener(this);

        //从相册里面取
        contentview.findViewById(R.id.ph2_pop_tv_fromalbum).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If either check fails, the storage permissions are requested under
                        // storagePermissionCode, and onRequestPermissionsResult opens the gallery
                        // once the first result is granted.
                        if (ContextCompat.checkSelfPermission(
                                MyAttestationActivity.this, Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(MyAttestationActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(MyAttestationActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    storagePermissionCode);
                        } else {
                            openAlbum();
                        }
                    }
                });
        contentview.findViewById(R.id.ph2_pop_tv_cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imagePickPopup.dismiss();
                    }
                });
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Uses ACTION_GET_CONTENT below KitKat and ACTION_OPEN_DOCUMENT from KitKat on. The picked
        // file comes back in onActivityResult under fileRequestCode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), fileRequestCode);
        imagePickPopup.dismiss();
    }

    private void requestCameraPermission() {
        // The camera is launched only when both camera and write access are already granted.
        // Otherwise the result is handled later under cameraPermissionCode.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    cameraPermissionCode);
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        if (imagePickPopup != null && imagePickPopup.isShowing()) {
            imagePickPopup.dismiss();
        }
        // The name is the current millisecond count followed by imageKind, so millis 1234 with
        // kind "on" gives "1234on.jpg".
        String fileName = System.currentTimeMillis() + imageKind + ".jpg";
        photoFile = new File(AppConfig.CAMERA_DIR + fileName);

        // Creates the directory before the camera app tries to write into it.
        File photoDir = new File(AppConfig.CAMERA_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();// 创建照片的存储目录
        }
        String state = Environment.getExternalStorageState(); // 获取SD卡状态
        // Launches the camera only when external storage reports MEDIA_MOUNTED. Otherwise a toast
        // asks for an SD card.
        if (state.equals(Environment.MEDIA_MOUNTED)) { // 如果SD卡准备好
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(this, photoFile));
            startActivityForResult(intent, cameraRequestCode);
        } else {
            CommonUtil.showToast(context, "请确认已经插入SD卡");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result decides each case. For the camera that is CAMERA, and for
        // the gallery that is WRITE_EXTERNAL_STORAGE.
        switch (requestCode) {
            case cameraPermissionCode:
                LogUtil.info("========num", grantResults.length + " " + (grantResults.length > 0 ? grantResults[0] : ""));
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用拍照权限和存储权限");
                }
                break;
            case storagePermissionCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用相册权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent databack) {
        // A camera result is uploaded only when the target file exists and is not empty, so a
        // cancelled capture that wrote nothing sends no upload.
        if (requestCode == cameraRequestCode && photoFile != null
                && photoFile.exists() && photoFile.length() != 0) {//cameraRequestCode 码

            uploadFile(photoFile, "userHeadPic");
        }

        if (requestCode == fileRequestCode && databack != null) {

            // Replaces photoFile with the picked file, so the handler later previews the gallery
            // image.
            photoFile = Utils.getDataFile(databack, this);

            // Only the head photo gets an immediate preview. The ID card slots are drawn after a
            // successful upload.
            if (imageKind.equals("picture")){
                Glide.with(this).load(photoFile).centerCrop().into(id_my_attestation_picture_iv);
            }
            uploadFile(photoFile, "userHeadPic");
        }
    }

    /**
     * Saves a thumbnail of photoFile and uploads the saved file. The upload still captures the
     * original photoFile for the preview.
     */
    private void createThumbnailAndUpload() {
        System.out.println(photoFile.length() + "---1--");

        Bitmap bitmap = Utils.createImgThumbnail(photoFile.getPath());
        File tempFile = Utils.saveFile(bitmap, photoFile);
        uploadFile(tempFile, "userHeadPic");
        System.out.println(photoFile.length() + "---2--");
    }

    /**
     * 上传文件到文件服务器
     *
     * @param file 要上传的文件
     * @param type 上传类型
     */
    private void uploadFile(File file, String type) {

        Log.i("======6666", file + " " + file.getPath() + " " + type);
        // Freezes the kind and preview file at call time, so a later pick cannot redirect this
        // upload's result to another slot.
        final String kind = imageKind;
        final File shown = photoFile;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The file part is always named "png" with an image/png type, whatever format the picked
        // file has.
        builder.addFormDataPart("file", "png", RequestBody.create(mediaTypePng, file));
        builder.addFormDataPart("type", type);
        MultipartBody multiBody = builder.build();

        Request request = new Request.Builder()
                .url(AppConfig.serverUrl() + "file/upload")
                .post(multiBody)
                .build();
        // Uses a new client for each upload. enqueue delivers callbacks off the main thread, so
        // results go through the handler before views are touched.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ResponseStatus status = JSONUtils.fromJson(body, ResponseStatus.class);
                // Uses message 0 when the body parses into a ResponseStatus and 1 otherwise, and
                // attaches the status, kind and file as an array in that order.
                handler.obtainMessage(status == null ? 1 : 0, new Object[]{status, kind, shown}).sendToTarget();
            }
        });
    }

    /**
     * Built as a field on the main thread, so handleMessage runs on the UI thread where Glide
     * targets and toasts are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1:
                    CommonUtil.showToast(context, "上传照片失败");
                    break;
                case 0:
                    Object[] upload = (Object[]) msg.obj;
                    ResponseStatus responseStatus = (ResponseStatus) upload[0];
                    String imageKind = (String) upload[1];
                    File photoFile = (File) upload[2];
                    // On success, the returned reModel is stored as the server path for the frozen
                    // kind. The front preview is 75×60 dp, the back is 70×60 dp and the head photo
                    // is a 60 dp circle.
                    if (responseStatus.isSuccess()) {
                        CommonUtil.showToast(context, "上传照片成功");
                        if (imageKind.equals("on")) {
                            Glide.with(context).load(photoFile).override(DensityUtils.dp2px(context, 75),
                                    DensityUtils.dp2px(context, 60)).into(id_my_attestation_identity_card_on_iv);

                            idCardFrontImageUrl = (String) responseStatus.getReModel();
                        } else if (imageKind.equals("out")) {
                            Glide.with(context).load(photoFile).override(DensityUtils.dp2px(context, 70),
                                    DensityUtils.dp2px(context, 60)).into(id_my_attestation_identity_card_out_iv);

                            idCardBackImageUrl = (String) responseStatus.getReModel();
                        } else if (imageKind.equals("picture")){
                            try {
                                Glide.with(context).load(photoFile).override(DensityUtils.dp2px(context, 60),
                                        DensityUtils.dp2px(context, 60)).
                                        transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)}).
                                        into(id_my_attestation_picture_iv);

                                pictureImageUrl = (String) responseStatus.getReModel();
                            }
                            catch (Exception e){

                            }
                        }
                    } else {
                        // When the server reports failure, its error message is shown as a toast
                        // and the stored path is left unchanged.
                        ToastUtils.show(MyAttestationActivity.this, responseStatus.getErrMsg().toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the flag first so any message already being delivered returns early. Cancelling the
        // timer stops onTick and onFinish from writing to views after teardown.
        destroyed = true;
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
        handler.removeMessages(0);
    }

    /*
        * 设置button状态
        * */
    private void setCodeButtonState(boolean isStart,int res ,int color ){
        // Clickability, background and text colour always change together, so the button's look
        // matches whether it can be tapped.
        idMyAttestationCodeTv.setClickable(isStart);
        idMyAttestationCodeTv.setBackgroundResource(res);
        idMyAttestationCodeTv.setTextColor(color);

    }

    /*
    * 监听
    * */
    private void initPhoneWatcher(){

        phoneTextWatcher = new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Has three states. Empty text gives a grey, disabled button. A valid number
                // enables it. An invalid number disables it and shows a toast only at 11
                // characters, so typing 10 digits disables the button without a message.
                if (s.toString().length()>0){
                    if (PhoneUtils.isMobileNumber(s.toString())){

                        setCodeButtonState(true,R.color.white_f7,getResources().getColor(R.color.tab_on_color));
                    }else {
                        if (s.toString().length()==11){
                            ToastUtils.show(context,"手机号码输入有误！");
                        }
                        setCodeButtonState(false,R.color.white_f7,getResources().getColor(R.color.home_activity_text));
                    }
                }else {
                    setCodeButtonState(false,R.drawable.btn_lin_grey_back,getResources().getColor(R.color.txt_gray));
                }
            }
        };
    }


    /*
        * 倒计时
        * */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Both durations are in milliseconds and are passed to CountDownTimer unchanged.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 定时完成
         */
        @Override
        public void onFinish() {
            idMyAttestationCodeTv.setText("重新验证");
            // Re-enables the button when the countdown ends, without checking the phone field
            // again.
            setCodeButtonState(true,R.color.white_f7,getResources().getColor(R.color.tab_on_color));
        }

        /**
         * 报秒,
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button disabled for the whole run and shows whole seconds left, so 59500
            // ms shows as "59秒".
            idMyAttestationCodeTv.setClickable(false);
            idMyAttestationCodeTv.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    /*
    * 时间选择
    * */
    private void initDatePicker(){

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the values 0 and 11 passed here stand for the first
        // and last month of their years.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);
        //时间选择器
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView)v).setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true,false,false,false })// 只显示年月日
                .setLabel("", "", "", "", "","")//不显示单位
                .isCenterLabel(false)//是否循环滚动
                .setDividerColor(0xFF444444)//取消与确定按钮字体的颜色
                .setContentSize(21)//取消与确定按钮字体大小
                .setDate(selectedDate)//默认选中事件
                .setRangDate(startDate,endDate)//起始终止年月日
                .setBackgroundId(0x00FFFFFF)
                .setDecorView((ViewGroup)null)
                .build();
    }

    /*
    * 学历选择
    * */
    private void initEducationPicker(){

         // options1 is a position in educationOptions, and the label at that position is written
         // into the education field.
         educationPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                id_my_attestation_education_background_et.setText(educationOptions.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView ivFinish= (TextView) v.findViewById(R.id.tv_finish);
                        final  ImageView  ivCancel= (ImageView) v.findViewById(R.id.iv_cancel);
                        ivFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires the select callback with the current position
                                // before the dialog is dismissed. Cancel only dismisses, so the
                                // field stays unchanged.
                                educationPicker.returnData();
                                educationPicker.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                educationPicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setSelectOptions(5)
                .build();
        
        // The list is attached after build. Because setSelectOptions(5) indexes into it, the list
        // needs at least six entries.
        educationPicker.setPicker(educationOptions);

    }

    private String formatDate(Date date) {
        // Formats with no separators: four digits of year, then two of month and two of day, eight
        // digits in total.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }


    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");

        final String[] items = {"男", "女"};

        // Opens with the last tapped index selected.
        builder.setSingleChoiceItems(items, selectedSexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedSexIndex = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 设置选择的值
                id_my_attestation_sex_et.setText(items[selectedSexIndex]);

                // The 0 → 男 and otherwise 女 choice matches the order of the items array.
                if (selectedSexIndex==0){
                    sexValue="男";
                }else {
                    sexValue="女";
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void compressAndUpload(File sourceFile) {
        // Luban compresses the file in the background. On success the compressed file replaces
        // photoFile and is uploaded, and on error nothing is uploaded or shown.
        Luban.with(this)
                .load(sourceFile)                          // 传入要压缩的文件
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        // 成功后调用，返回压缩后的图片文件
                        photoFile = file;
                        uploadFile(photoFile, "userHeadPic");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩出错时调用
                    }
                })
                .launch();
    }

}
