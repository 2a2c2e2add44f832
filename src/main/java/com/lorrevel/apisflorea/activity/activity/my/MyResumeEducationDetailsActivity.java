/*
 * Form for adding or editing one education entry of a resume. initWidget reads the resume id,
 * entry id and "type" extras, and prefills the fields from extras when type is "update". It then
 * builds the education level list and the three pickers, in that order. Tapping a row opens its
 * picker through widgetClick, and each picker's callback writes its choice into the matching text
 * view. The right button validates those texts in a fixed order, then posts either an add request
 * keyed by resumeId or an update keyed by educationId, and finishes the screen on success.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyResumeEducationDetailsActivity extends BaseActivity {
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    EditText idMyAttestationNameEt;
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout idMyPrefectRl;
    @BindView(R.id.id_my_time_tv)
    TextView idMyTimeTv;
    /**
     * Holds the start date as yyyy-MM-dd text, written by the start picker or the prefill; it is
     * validated and sent as timeStartCh.
     */
    @BindView(R.id.id_my_time_job_tv)
    TextView id_my_time_job_tv;
    @BindView(R.id.id_my_time_rl)
    RelativeLayout idMyTimeRl;
    @BindView(R.id.id_my_time_2_tv)
    TextView idMyTime2Tv;
    /**
     * End date counterpart; it is checked against the start date and sent as timeEndCh.
     */
    @BindView(R.id.id_my_time_job_2_tv)
    TextView id_my_time_job_2_tv;
    @BindView(R.id.id_my_time_2_rl)
    RelativeLayout idMyTime2Rl;
    @BindView(R.id.id_my_job_tv)
    TextView idMyJobTv;
    /**
     * Declared as a TextView; its text comes only from the level picker or the prefill and is sent
     * as educational.
     */
    @BindView(R.id.id_my_job_et)
    TextView idMyJobEt;
    @BindView(R.id.id_my_job_rl)
    RelativeLayout idMyJobRl;
    @BindView(R.id.id_my_industry_tv)
    TextView idMyIndustryTv;
    /**
     * Free-text major, sent as major.
     */
    @BindView(R.id.id_my_industry_job_tv)
    EditText idMyIndustryJobTv;
    @BindView(R.id.id_my_industry_rl)
    RelativeLayout idMyIndustryRl;
    private TimePickerView startTimePicker; // 入学时间选择器
    private TimePickerView endTimePicker;    // 毕业时间选择器
    private OptionsPickerView educationPicker; // 学历选择器
    /**
     * Level options. The level picker reports a selection as an index into this list, so its order
     * decides which string is chosen.
     */
    private ArrayList<String> educationLevels = new ArrayList<>();
    /**
     * Either "add" or "update" from the "type" extra. Any other value, including null, lets the
     * save button validate but send nothing.
     */
    private String operationType;
    /**
     * Both ids default to 0 when the extra is missing. resumeId is used only by saveEducation, and
     * educationId only by updateEducation.
     */
    private int resumeId;// 获取简历Id
    private int educationId;// 获取个人教育Id


    @Override
    public void widgetClick(View v) {
        // The null checks cover clicks that arrive before the pickers are built at the end of
        // initWidget.
        switch (v.getId()) {
            case R.id.id_my_time_rl: // 入学时间选择器
                if (startTimePicker != null) {
                    startTimePicker.show(v);
                }
                break;
            case R.id.id_my_time_2_rl:  // 毕业时间选择器
                if (endTimePicker != null) {
                    endTimePicker.show(v);
                }
                break;
            case R.id.id_my_job_rl:  // 学历选择器
                if (educationPicker != null) {
                    educationPicker.show();
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_education));
        setContentLayout(R.layout.activity_my_resume_education_details_layout);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            resumeId = getIntent().getIntExtra("id", 0);
            educationId = getIntent().getIntExtra("EducationId", 0);
            operationType = getIntent().getStringExtra("type");
            if ("update".equals(operationType)) {// 修改需要回填,复用保存界面
                fillFormFromIntent();
            }
        }
        // educationLevels has to be filled before initEducationPicker hands it to the picker.
        initEducationLevels();
        initStartTimePicker();
        initEndTimePicker();
        initEducationPicker();
    }

    /**
     * A missing extra gives null, which TextView.setText shows as empty text, so the save checks
     * then reject that field.
     */
    private void fillFormFromIntent() {
        // 通过Intent把修改信息需要回填的内容回写到界面
        idMyAttestationNameEt.setText(getIntent().getStringExtra("schoolName"));
        id_my_time_job_tv.setText(getIntent().getStringExtra("timeStartCh"));
        id_my_time_job_2_tv.setText(getIntent().getStringExtra("timeEndCh"));
        idMyIndustryJobTv.setText(getIntent().getStringExtra("major"));
        idMyJobEt.setText(getIntent().getStringExtra("educational"));
    }

    @Override
    public void bindListener() {
        // The activity is the listener for all three rows; widgetClick picks the picker by the
        // clicked view's id.
        idMyTimeRl.setOnClickListener(this);  // 入学时间选择器
        idMyTime2Rl.setOnClickListener(this); // 毕业时间选择器
        idMyJobRl.setOnClickListener(this);   // 学历选择器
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
        // Checks run in order and stop at the first failure with a toast. Emptiness is judged on
        // trimmed text, so a name of only spaces is rejected, but the untrimmed text is what gets
        // sent. Only the name and major fields take focus on failure, as they are the editable
        // ones.
        if (CommonUtil.isEmpty(idMyAttestationNameEt.getText().toString().trim())) {
            CommonUtil.showToast(context, "学校名称不能为空");
            idMyAttestationNameEt.requestFocus();
        } else if (CommonUtil.isEmpty(id_my_time_job_tv.getText().toString().trim())) {
            CommonUtil.showToast(context, "入学时间不能为空");
        } else if (CommonUtil.isEmpty(id_my_time_job_2_tv.getText().toString().trim())) {
            CommonUtil.showToast(context, "毕业时间不能为空");
        } else if (DateUtils.isFirstDateAfter(id_my_time_job_tv.getText().toString(), id_my_time_job_2_tv.getText().toString())) {
            CommonUtil.showToast(context, "毕业时间不能大于入学时间");
        } else if (CommonUtil.isEmpty(idMyJobEt.getText().toString().trim())) {
            CommonUtil.showToast(context, "学历不能为空");
        } else if (CommonUtil.isEmpty(idMyIndustryJobTv.getText().toString().trim())) {
            CommonUtil.showToast(context, "专业不能为空");
            idMyIndustryJobTv.requestFocus();
        } else {
            // majorDescription is always sent as an empty string in both branches.
            if ("add".equals(operationType)) {
                saveEducation(idMyJobEt.getText().toString(), idMyIndustryJobTv.getText().toString(), "",
                       resumeId, idMyAttestationNameEt.getText().toString(), id_my_time_job_2_tv.getText().toString(),
                        id_my_time_job_tv.getText().toString());
            } else if ("update".equals(operationType)) {
                updateEducation(idMyJobEt.getText().toString(), educationId, idMyIndustryJobTv.getText().toString(),
                        "", idMyAttestationNameEt.getText().toString(), id_my_time_job_2_tv.getText().toString(),
                        id_my_time_job_tv.getText().toString());
            }
        }


    }

    /**
     * Posts the form values together with resumeId to the add endpoint. On success it toasts and
     * finishes. On failure it logs the response with the message and toasts the message, leaving
     * the form filled for another try.
     */
    private void saveEducation(String educational,String major, String majorDescription, int resumeId, String schoolName, String timeEndCh, String timeStartCh) {

        Map<String, Object> params = new HashMap<>();

        params.put("educational", educational);
        params.put("resumeId", resumeId);
        params.put("major", major);
        params.put("majorDescription", majorDescription);
        params.put("schoolName", schoolName);
        params.put("timeEndCh", timeEndCh);
        params.put("timeStartCh", timeStartCh);


        OkHttpUtilsPost.postByAction("resume/addEducationalBackground.app", params, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                CommonUtil.showToast(context, "保存成功");
                finish();

            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                super.onFail(failMsg, errorCode);
                LogUtil.info("=========MessageNextFai", errorCode + " " + failMsg);
                CommonUtil.showToast(context, failMsg);

            }
        });
    }


    /**
     * Same field set as saveEducation, but it identifies the existing entry by id, taken from
     * educationId, instead of sending resumeId.
     */
    private void updateEducation(String educational, int id, String major, String majorDescription, String schoolName, String timeEndCh, String timeStartCh) {

        Map<String, Object> params = new HashMap<>();

        params.put("educational", educational);
        params.put("id", id);
        params.put("major", major);
        params.put("majorDescription", majorDescription);
        params.put("schoolName", schoolName);
        params.put("timeEndCh", timeEndCh);
        params.put("timeStartCh", timeStartCh);


        OkHttpUtilsPost.postByAction(" resume/updateEducationalBackground.app", params, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                CommonUtil.showToast(context, "保存成功");
                finish();

            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                super.onFail(failMsg, errorCode);
                LogUtil.info("=========MessageNextFai", errorCode + " " + failMsg);
                CommonUtil.showToast(context, failMsg);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 入学时间时间选择器
     */

    private void initStartTimePicker() {
        // Calendar months are zero-based, so month 0 makes the lower bound January 23, 1970. The
        // initial selection is the current date and time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);
        startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing September 1, 2015 writes "2015-09-01", the form the save checks and the
                // request use.
                id_my_time_job_tv.setText(formatDate(date)); // 格式

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(16777215)
                .setDecorView((ViewGroup) null)
                .build();
    }


    /**
     * A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe. It
     * uses the default locale and time zone.
     */
    private String formatDate(Date date) { //格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 毕业时间选择器
     */
    private void initEndTimePicker() {
        // Built the same way as the start picker but as a separate instance, so each keeps its own
        // selection and writes to its own field.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);
        endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                id_my_time_job_2_tv.setText(formatDate(date)); // 格式


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(16777215)
                .setDecorView((ViewGroup) null)
                .build();
    }

    /**
     * 学历选择器
     */

    private void initEducationPicker() {
        educationPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Only the first option index is used; option1 of 5 gives the sixth entry, "本科".
                idMyJobEt.setText(educationLevels.get(option1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // These listeners read the educationPicker field when clicked, not when created,
                        // so they see the instance assigned after the builder chain returns.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        // The list is handed over after the build, so it must already hold the levels.
        educationPicker.setPicker(educationLevels);
    }

    /**
     * Appends without clearing, so it should run once. The eleven entries take indices 0 to 10 in
     * this order, matching the picker's option1.
     */
    private void initEducationLevels() {
        educationLevels.add("初中");
        educationLevels.add("中技");
        educationLevels.add("高中");
        educationLevels.add("中专");
        educationLevels.add("大专");
        educationLevels.add("本科");
        educationLevels.add("硕士");
        educationLevels.add("MBA");
        educationLevels.add("EMBA");
        educationLevels.add("博士");
        educationLevels.add("其他");


    }
}
