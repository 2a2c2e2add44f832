/*
 * Shows a screen where the user edits one resume and saves it back to the server. On start it
 * loads the resume chosen by the "id" extra and fills the form. Date pickers, an education list,
 * an address wheel and an industry chooser write their choices into text views. A photo taken or
 * picked is compressed, uploaded, and the returned picture value is kept in pictureUrl. The save
 * button checks every required field in turn and posts the form, together with professionIds,
 * pictureUrl and the user id, to the update action.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.ResumeDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.util.PhotoPickerUtils;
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
 * 我的简历信息
 */

public class MyResumeMessageActivity extends BaseActivity implements OnAddressChangeListener {
    /**
     * ButterKnife fills these view fields in bind(), which initWidget calls after
     * setContentLayout, so they are null before that point.
     */
    @BindView(R.id.id_my_job_et)
    EditText idMyJobEt;
    /**
     * Filled from the resume's email on load and sent as "email" on save.
     */
    @BindView(R.id.id_my_industry_job_tv)
    EditText idMyIndustryJobTv;

    /**
     * Holds the birth date text, written by the birth date picker in yyyyMMdd form and required on
     * save.
     */
    @BindView(R.id.id_my_time_job_tv)
    TextView idMyTimeJobTv;

    @BindView(R.id.id_my_time_rl)
    RelativeLayout idMyTimeRl;
    @BindView(R.id.id_my_time_tv)
    TextView idMyTimeTv;
    @BindView(R.id.id_my_hangye_rl)
    RelativeLayout idMyHangyeRl;
    @BindView(R.id.id_my_hangye_tv)
    TextView idMyHangyeTv;
    @BindView(R.id.id_my_industry_rl)
    RelativeLayout idMyIndustryRl;
    @BindView(R.id.id_my_industry_tv)
    TextView idMyIndustryTv;
    @BindView(R.id.id_my_job_rl)
    RelativeLayout idMyJobRl;
    @BindView(R.id.id_my_job_tv)
    TextView idMyJobTv;
    @BindView(R.id.id_my_time_2_rl)
    RelativeLayout idMyTime2Rl;
    @BindView(R.id.id_my_time_2_tv)
    TextView idMyTime2Tv;
    /**
     * Shows the current address, either loaded from the resume or built by onAddressChange as
     * "province city area".
     */
    @BindView(R.id.id_my_adress)
    TextView id_my_adress;
    @BindView(R.id.id_my_attestation_name_et)
    TextView idMyAttestationNameEt;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_sex_ll)
    LinearLayout idMySexLl;
    @BindView(R.id.id_my_time_3_rl)
    RelativeLayout idMyTime3Rl;
    @BindView(R.id.id_my_time_3_tv)
    TextView idMyTime3Tv;
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout idMyPrefectRl;
    @BindView(R.id.id_my_attestation_sex_et)
    TextView idMyAttestationSexEt;
    @BindView(R.id.id_my_pay_ll)
    LinearLayout idMyPayLl;
    /**
     * Upper end of the wage range; save requires it to be strictly greater than the value in
     * stockNowEt.
     */
    @BindView(R.id.stock_now_two_et)
    EditText stockNowTwoEt;
    /**
     * Holds the work time as yyyyMM, written by the work time picker.
     */
    @BindView(R.id.id_my_time_job_3_tv)
    TextView idMyTimeJob3Tv;
    @BindView(R.id.id_picture_iv)
    ImageView id_picture_iv;
    /**
     * Holds the education text, chosen from educationList by the options picker.
     */
    @BindView(R.id.id_my_time_job_2_tv)
    TextView idMyTimeJob2Tv;
    /**
     * Lower end of the wage range; both ends are joined with "-" on save.
     */
    @BindView(R.id.stock_now_et)
    EditText stockNowEt;
    @BindView(R.id.id_my_resume_ll)
    LinearLayout id_my_resume_ll;
    /**
     * Shows the desired industry names joined with "+", and save refuses an empty value.
     */
    @BindView(R.id.id_my_hangye_q_tv)
    TextView id_my_hangye_q_tv;
    /**
     * These pickers stay null until initWidget builds them, which is why widgetClick checks for
     * null before showing them.
     */
    private TimePickerView birthDatePicker;
    private OptionsPickerView educationPicker;
    private TimePickerView workTimePicker;

    /**
     * Index into the two-item sex array of showSexDialog; it starts at the first item and keeps
     * the last choice between dialogs.
     */
    private int selectedSexIndex = 0;
    /**
     * Education labels; initEducationList must fill this before initEducationPicker hands it to
     * the picker.
     */
    private ArrayList<String> educationList = new ArrayList<String>();
    /**
     * Resume id read from the launching intent, 0 when the extra is absent; it is used for both
     * the detail load and the update.
     */
    private int resumeId;
    private ChooseAddressWheel addressWheel;
    private String address;
    /**
     * Comma-separated profession ids such as "3,7", rebuilt on load and replaced by the industry
     * listener; sent as "professionVal".
     */
    private String professionIds = "";
    /**
     * Industry names joined with "+", kept alongside professionIds so the two lists stay in the
     * same order.
     */
    private String industryName = "";
    private String sex;
    /**
     * Picture value sent on save: first the resume's pictureStr, then the server's reply after a
     * successful upload.
     */
    private String pictureUrl;

    @Override
    public void widgetClick(View v) {
        // Each case only opens a chooser; the chosen values come back later through the picker
        // callbacks, the address listener or the industry listener.
        switch (v.getId()) {
            case R.id.id_my_time_rl:
                if (birthDatePicker != null) {
                    birthDatePicker.show(v);
                }
                break;
            case R.id.id_my_time_2_rl:
                if (educationPicker != null) {
                    educationPicker.show();
                }
                break;
            case R.id.id_picture_iv:
                // Opens the camera or gallery choice; its result comes back through
                // onActivityResult with one of the request codes below.
                PhotoPickerUtils.getInstance().showPickDialog(this, uploadType);
                break;
            case R.id.id_my_time_3_rl:
                if (workTimePicker != null) {
                    workTimePicker.show();
                }
                break;
            case R.id.id_my_hangye_rl:
                Intent intent2 = new Intent();
                // Passes the current names and ids so the chooser can show the existing selection;
                // the new choice returns through industryListener.
                intent2.setClass(context, ChooseIndustyActivity.class);
                intent2.putExtra("industy", industryName);
                intent2.putExtra("id", professionIds);
                startActivity(intent2);
                break;
            case R.id.id_my_resume_ll:
                // Hides the keyboard first so it does not cover the wheel, which is anchored to
                // the rl_setting view.
                Utils.hideKeyBoard(this);
                addressWheel.show(findViewById(R.id.rl_setting));
                break;
        }
    }

    @Override
    public void initWidget() {
        // The right title button is the save action handled by btnrightOnclick.
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_message));
        setContentLayout(R.layout.activity_my_resume_message_layout);
        ButterKnife.bind(this);
        // Set before any photo result arrives, because onActivityResult compares it on the gallery
        // path.
        uploadType = "picture";
        if (getIntent() != null) {
            resumeId = getIntent().getIntExtra("id", 0);
        }

        // The detail request is asynchronous, so the pickers below are built before its views get
        // filled.
        loadResumeDetail();
        ChooseIndustyActivity chooseIndustyActivity = new ChooseIndustyActivity();
        chooseIndustyActivity.setSelectionListener(industryListener);
        // Must come before initEducationPicker, which passes educationList to the picker.
        initEducationList();
        initBirthDatePicker();
        initWorkTimePicker();
        initEducationPicker();
        // The wheel must exist before loadAddressData gives it the province data.
        initAddressWheel();
        loadAddressData();

        // Name, sex and specialty come from the cached user and are only shown; saveResume does
        // not send them.
        if (ClientApplication.userMyInfo != null) {
            fillUserInfo();
        }

    }

    /***
     * 加载ResumeDetail
     */
    private void loadResumeDetail() {
        // Only the resume id is sent; the reply JSON is parsed into ResumeDetailsInfo, where rm
        // holds the resume fields and mpm the chosen professions.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", resumeId);
        OkHttpUtilsPost.postByAction("resume/getResumeDetail.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);

                LogUtil.info("=========IndustyDetails", json);
                ResumeDetailsInfo resumeDetailsInfo = JSONUtils.fromJson(json, ResumeDetailsInfo.class);
                try {
                    if (resumeDetailsInfo.rm != null) {
                        idMyTimeJobTv.setText(resumeDetailsInfo.rm.birthDate);
                        idMyTimeJob2Tv.setText(resumeDetailsInfo.rm.education);
                        idMyIndustryJobTv.setText(resumeDetailsInfo.rm.email);
                        idMyTimeJob3Tv.setText(resumeDetailsInfo.rm.workTime);
                        if (resumeDetailsInfo.rm.wantWage != null) {
                            // The stored wage holds both ends of the range, so the code reads two
                            // parts: the first goes to the lower box and the second to the upper
                            // box.
                            String[] str = DateUtils.splitByDash(resumeDetailsInfo.rm.wantWage);
                            stockNowEt.setText(str[0]);
                            stockNowTwoEt.setText(str[1]);
                        }
                        id_my_adress.setText(resumeDetailsInfo.rm.nowAddress);
                        // The photo is loaded at 80 by 100 dp, and a default image is shown if
                        // loading fails.
                        Glide.with(MyResumeMessageActivity.this).load(resumeDetailsInfo.rm.picture).override(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 100)).error(R.drawable.icon_jianlimorentx).into(id_picture_iv);
                        // The displayed image comes from picture, but pictureStr is what gets
                        // saved back unless a new photo is uploaded.
                        pictureUrl = resumeDetailsInfo.rm.pictureStr;
                    }

                    if (resumeDetailsInfo.mpm!= null) {
                        // Builds both joined strings in one pass; for two entries named A and B
                        // with ids 3 and 7 the result is "A+B" and "3,7". The first entry
                        // overwrites any earlier value, so a reload does not append to old data.
                        for (int i=0;i<resumeDetailsInfo.mpm.size();i++){
                            if (i == 0){
                                industryName = resumeDetailsInfo.mpm.get(i).typeName;
                            }else{
                                industryName = industryName + "+"+resumeDetailsInfo.mpm.get(i).typeName;
                            }
                            if (i == 0){
                                professionIds = String.valueOf(resumeDetailsInfo.mpm.get(i).professionId);
                            }else{
                                professionIds = professionIds +","+resumeDetailsInfo.mpm.get(i).professionId;
                            }

                        }

                        Log.i("=========adress",industryName  +" "+professionIds);
                        // The label keeps its layout text when no professions are returned.
                        if(!"".equals(industryName)) {
                            id_my_hangye_q_tv.setText(industryName);
                        }
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                LogUtil.info("=========IndustyDetailsFai", errorCode + " " + errorMsg);
                // Shows the server's error text; the form stays empty, but the user can still fill
                // it and save.
                CommonUtil.showToast(MyResumeMessageActivity.this.context, errorMsg);
            }
        });
    }

    private void fillUserInfo() {
        idMyAttestationNameEt.setText(ClientApplication.userMyInfo.name);
        idMyAttestationSexEt.setText(ClientApplication.userMyInfo.sexCh);
        idMyJobEt.setText(ClientApplication.userMyInfo.specialty);
    }

    @Override
    public void bindListener() {
        // idMySexLl has no case in widgetClick, so its click does nothing there.
        idMySexLl.setOnClickListener(this);
        idMyTime3Rl.setOnClickListener(this);
        idMyTime2Rl.setOnClickListener(this);
        idMyTimeRl.setOnClickListener(this);
        idMyHangyeRl.setOnClickListener(this);
        id_my_resume_ll.setOnClickListener(this);
        id_picture_iv.setOnClickListener(this);

    }

    @Override
    public void initColor() {
    }

    @Override
    public void btnleftOnclick() {
        // Closes without saving; unsaved edits are dropped.
        finish();
    }

    /**
     * Taken from the main user's id when one is present; otherwise it keeps its previous value,
     * which is 0 by default.
     */
    private int userId;

    @Override
    public void btnrightOnclick() {

        // Checks run in screen order, and the first empty or invalid field shows its toast and
        // stops the save.
        if (CommonUtil.isEmpty(idMyTimeJobTv.getText().toString().trim())) {
            CommonUtil.showToast(context, "出生日期不能为空");
            return;
        }
        if (CommonUtil.isEmpty(idMyTimeJob2Tv.getText().toString().trim())) {
            CommonUtil.showToast(context, "学历不能为空");
            return;
        }
        if (CommonUtil.isEmpty(idMyIndustryJobTv.getText().toString().trim())) {
            CommonUtil.showToast(context, "邮箱不能为空");
            return;
        }
        if (CommonUtil.isEmpty(idMyTimeJob3Tv.getText().toString().trim())) {
            CommonUtil.showToast(context, "工作时间不能为空");
            return;
        }

        // Both wage boxes are parsed; the range must satisfy 0 <= lower < upper, so 3000 and 5000
        // pass, while 5000 and 5000 are rejected.
        int wageOne = NumberUtils.getInstance().parseInt(stockNowEt.getText().toString().trim());
        int wageTwo = NumberUtils.getInstance().parseInt(stockNowTwoEt.getText().toString().trim());
        if (wageOne < 0 || wageTwo < 0) {
            CommonUtil.showToast(context, "薪资不能小于0!");
            return;
        }
        if (wageTwo <= wageOne) {
            CommonUtil.showToast(context, "期望薪资范围不正确!");
            return;
        }

        if (CommonUtil.isEmpty(id_my_hangye_q_tv.getText().toString().trim())) {
            CommonUtil.showToast(context, "期望行业不能为空");
            return;
        }

        if (CommonUtil.isEmpty(id_my_adress.getText().toString().trim())) {
            CommonUtil.showToast(context, "现居住地不能为空");
            return;
        }
        // The range is rebuilt from the parsed numbers, so inputs 3000 and 5000 are sent as
        // "3000-5000".
        String wage = wageOne + "-" + wageTwo;
        if (ClientApplication.mainUser!= null) {
            userId = NumberUtils.getInstance().parseInt(ClientApplication.mainUser.mId);
        }
        // The untrimmed texts are sent, while the checks above used trimmed ones; the fields this
        // screen does not edit get 0 or "".
        saveResume(idMyTimeJobTv.getText().toString(), idMyTimeJob2Tv.getText().toString(), idMyIndustryJobTv.getText().toString(),
                resumeId, 0, "", id_my_adress.getText().toString(), professionIds, "", "", wage, "", ""
                ,pictureUrl,idMyTimeJob3Tv.getText().toString(),userId);

    }

    /***
     * 保存简历信息
     */
    private void saveResume(String birthDate ,String education ,String email ,int id ,int isDefault ,String jobIntention ,String nowAddress ,
                            String professionVal ,String resumeName,String wantJob,String wantWage ,String workLife,
                            String workNowName,String picture,String workTime,int mId) {

        // Each argument is posted under a key of the same name; the server matches the resume by
        // "id" and the owner by "mId".
        Map<String, Object> dateMap = new HashMap<String, Object>();
        dateMap.put("birthDate", birthDate);
        dateMap.put("education", education);
        dateMap.put("email", email);
        dateMap.put("id", id);
        dateMap.put("isDefault", isDefault);
        dateMap.put("jobIntention", jobIntention);
        dateMap.put("nowAddress", nowAddress);
        dateMap.put("professionVal", professionVal);
        dateMap.put("resumeName", resumeName);
        dateMap.put("wantJob", wantJob);
        dateMap.put("wantWage", wantWage);
        dateMap.put("workLife", workLife);
        dateMap.put("workNowName", workNowName);
        dateMap.put("picture",picture);
        dateMap.put("workTime",workTime);
        dateMap.put("mId",mId);

        OkHttpUtilsPost.postByAction("resume/updateResumeDetail.app", dateMap, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                LogUtil.info("=========MessageNext", json);
                CommonUtil.showToast(context, "保存成功");
                // Closes the screen only after the server confirms; on failure the screen stays
                // open with the input kept for another try.
                finish();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                LogUtil.info("=========MessageNextFai", errorCode + " " + errorMsg);
                CommonUtil.showToast(context, errorMsg);
            }
        });

    }

    /**
     * The single-choice click only records the index; the label and sex field change only when the
     * positive button is pressed.
     */
    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        final String[] sexArray = new String[]{"男", "女"};
        builder.setSingleChoiceItems(sexArray, selectedSexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedSexIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                idMyAttestationSexEt.setText(sexArray[selectedSexIndex]);
                if (selectedSexIndex == 0) {
                    sex = "男";
                } else {
                    sex = "女";
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 创建出生日期选择器
     */
    private void initBirthDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 here are the first and last months of the
        // range.
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);

        // The picker shows only year, month and day because the first three flags of setType are
        // true and the rest false.
        birthDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                idMyTimeJobTv.setText(formatBirthDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xffffff)
                .setDecorView((ViewGroup) null)
                .build();
    }

    //格式化日期
    private String formatBirthDate(Date d) {
        // Produces eight digits: the four-digit year, then a two-digit month and a two-digit day,
        // with no separators.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        return format.format(d);
    }


    private void initEducationPicker() {

        // Only the first level of options is used, so options1 indexes directly into
        // educationList.
        educationPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String education = educationList.get(options1);
                idMyTimeJob2Tv.setText(education);

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers the selection listener above with the
                                // current position, and the dialog is closed afterwards.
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
        // The list must already be filled at this point, which is why initWidget calls
        // initEducationList first.
        educationPicker.setPicker(educationList);

    }

    /**
     * Adds to the list rather than replacing it, so calling it twice would double the entries.
     */
    private void initEducationList() {
        educationList.add("初中");
        educationList.add("中技");
        educationList.add("高中");
        educationList.add("中专");
        educationList.add("大专");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("MBA");
        educationList.add("EMBA");
        educationList.add("博士");
        educationList.add("其他");
    }

    private void initWorkTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);

        // Same range as the birth date picker, but only year and month are selectable.
        workTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                idMyTimeJob3Tv.setText(formatWorkTime(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xffffff)
                .setDecorView((ViewGroup) null)
                .build();
    }

    //格式化日期
    private String formatWorkTime(Date d) {
        // Yields six digits, the year followed by a two-digit month.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(d);
    }

    /**
     * 选择地址编码
     */
    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        // The activity itself receives the selection through onAddressChange.
        addressWheel.setOnAddressChangeListener(this);
    }

    /**
     * 加载地址编码
     */
    private void loadAddressData() {
        // Reads address.txt from assets; the wheel is filled only when every nested level of the
        // parsed model is present, otherwise it stays empty with no error.
        String address = Utils.readAssert(this, "address.txt");
        AddressModel model = JsonUtil.parseJson(address, AddressModel.class);
        if (null != model) {
            AddressDtailsEntity result = model.Result;
            if (null != result) {
                if (null != result.ProvinceItems) {
                    if (null != result.ProvinceItems.Province) {
                        addressWheel.setProvince(result.ProvinceItems.Province);
                        // Sets the default province, city and area given in the same data file.
                        addressWheel.defaultValue(result.Province, result.City, result.Area);
                    }
                }
            }
        }
    }

    @Override
    public void onAddressChange(String province, String city, String area) {
        // The parts are joined with single spaces, and this exact text is later sent as
        // nowAddress.
        address = province + " " + city + " " + area;

        id_my_adress.setText(address);
        LogUtil.info("=======address", address);
    }


    /**
     * onActivityResult compares incoming request codes against these two values to tell a camera
     * result from a gallery result.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int GALLERY_REQUEST_CODE = 2;
    /**
     * Every upload is labeled with this type, whatever the compressed file's actual format.
     */
    private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");

    /**
     * Written on the OkHttp callback thread before the message is sent, and read by uploadHandler
     * when it handles message 0.
     */
    private ResponseStatus uploadStatus;//图片上传信息类

    private void uploadFile(File file, String uploadType) {
        // The form has a "file" part named "png" and a fixed "type" field; the uploadType argument
        // is not used in the request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String filename = "png";
        builder.addFormDataPart("file", filename, RequestBody.create(PNG_MEDIA_TYPE, file));

        builder.addFormDataPart("type", "userHeadPic");

        MultipartBody multipartBody = builder.build();

        Request request = new Request.Builder()
                .url(AppConfig.serverUrl() + "file/upload")
                .post(multipartBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The callbacks run off the main thread, so they only store results and post a message to
        // uploadHandler for the UI work.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                uploadHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A reply that does not parse into ResponseStatus is reported as failure code 1,
                // the same as a network error.
                String jsonStr = response.body().string();

                uploadStatus = JSONUtils.fromJson(jsonStr, ResponseStatus.class);
                uploadHandler.sendEmptyMessage(uploadStatus == null ? 1 : 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Delegated so the picker can continue its camera or gallery flow once a permission is
        // granted.
        PhotoPickerUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera writes to a file held by PhotoPickerUtils, so this path reads that file
            // and needs it to exist and be non-empty before compressing.
            photoFile = PhotoPickerUtils.getInstance().getPhotoFile();
            if (photoFile != null && photoFile.exists() && photoFile.length() != 0) {
                compressPicture(photoFile);
            }
        }
        if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            // The gallery path resolves the file from the returned intent; uploadType is always
            // "picture" here because initWidget sets it.
            photoFile = Utils.getDataFile(data, this);
            if (uploadType.equals("picture")) {
                compressPicture(photoFile);
            }
        }
    }

    //定义handler处理结果
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A parsed reply can still report failure, in which case the server's error
                    // message is shown instead.
                    if (uploadStatus.isSuccess()) {
                        CommonUtil.showToast(context, "上传照片成功");
                        Glide.with(MyResumeMessageActivity.this).load(photoFile).override(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 100)).error(R.drawable.icon_jianlimorentx).into(id_picture_iv);
                         // The server's returned value replaces pictureUrl, so the next save sends
                         // the new photo.
                         pictureUrl = (String) uploadStatus.getReModel();
                        Log.i("===asdfa",pictureUrl);
                    } else {
                        ToastUtils.showToast(MyResumeMessageActivity.this, uploadStatus.getErrMsg().toString());
                    }
                    break;
                case 1:
                    CommonUtil.showToast(context, "上传照片失败");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Holds the latest chosen photo; compressPicture replaces it with the compressed file, which
     * uploadHandler then displays.
     */
    private File photoFile;

    public void compressPicture(File file) {

        // Luban compresses in the background and calls onSuccess with a new file; an error is
        // silent, so no upload happens.
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                photoFile = file;
                uploadFile(photoFile, "userHeadPic");//上传图片
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    private String uploadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWidget also binds the views, after the layout is set.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only pending success messages are removed; a failure message can still arrive after the
        // screen is gone.
        uploadHandler.removeMessages(0);
    }

    /**
     * Receives the industry chooser's result and replaces both joined strings, so the next save
     * sends the new ids.
     */
    private ChooseIndustyActivity.IndustySelectionListener industryListener = new ChooseIndustyActivity.IndustySelectionListener() {
        @Override
        public void onIndustySelected(String industyName, String industyId) {
            // 设置行业名称
            Log.i("====asdada",industyName+ "  "+industyId);
            professionIds = industyId;
            industryName = industyName;
            id_my_hangye_q_tv.setText(industyName);
        }
    };
}
