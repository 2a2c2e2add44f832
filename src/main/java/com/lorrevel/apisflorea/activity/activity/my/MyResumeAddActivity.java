/*
 * Screen for creating a new resume. It collects a resume name, posts it to the add-resume action
 * with every other resume field empty, and closes. initWidget sets the layout and binds the views,
 * and bindListener then registers this activity as the click listener for five rows. The user id
 * comes from the application's current user and stays 0 when there is none.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class MyResumeAddActivity extends BaseActivity {
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout idMyPrefectRl;
    @BindView(R.id.id_my_attestation_2_tv)
    TextView idMyAttestation2Tv;
    @BindView(R.id.id_my_attestation_3_tv)
    TextView idMyAttestation3Tv;
    @BindView(R.id.id_my_name_tv)
    TextView idMyNameTv;
    @BindView(R.id.id_my_name_et)
    EditText idMyNameEt;
    @BindView(R.id.id_my_name_rl)
    RelativeLayout idMyNameRl;
    @BindView(R.id.id_my_time_tv)
    TextView idMyTimeTv;
    @BindView(R.id.id_my_time_job_tv)
    TextView idMyTimeJobTv;
    @BindView(R.id.id_my_time_rl)
    RelativeLayout idMyTimeRl;
    @BindView(R.id.id_my_time_2_tv)
    TextView idMyTime2Tv;
    @BindView(R.id.id_my_resume_compile_job_experience_rl)
    RelativeLayout idMyResumeCompileJobExperienceRl;
    @BindView(R.id.id_my_job_tv)
    TextView idMyJobTv;
    @BindView(R.id.id_my_time_2_rl)
    RelativeLayout idMyTime2Rl;
    @BindView(R.id.id_my_resume_compile_education_experience_rl)
    RelativeLayout idMyResumeCompileEducationExperienceRl;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    TextView idMyAttestationNameEt;
    /**
     * Sent to the server as "mId". It stays 0 when application.mainUser was null during
     * initWidget.
     */
    private int userId;

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {
        // The trimmed text is checked, so a name made only of spaces counts as empty. The
        // untrimmed text is what gets submitted.
        if (CommonUtil.isEmpty(idMyNameEt.getText().toString().trim())) {
            CommonUtil.showToast(context, "简历名称不能为空");
            idMyNameEt.requestFocus();
        } else {
            // The name is the fifth argument, resumeName, and userId goes in as mId. finish() is
            // called right after the request starts, without waiting for the callback.
            submitResume("","","","",idMyNameEt.getText().toString(),"","","","","",userId);
            finish();
        }
    }


    @Override
    public void widgetClick(View v) {
        // Only the id_my_time_rl row has a case. Clicks on the other rows registered in
        // bindListener match nothing and do nothing.
        switch (v.getId()) {
            case R.id.id_my_time_rl:
                startActivity(new Intent(context, MyResumeMessageActivity.class));
                break;
        }
    }

    @Override
    public void initColor() {

    }

    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_resume_add));
        // The layout must be set before ButterKnife.bind, because binding looks up the views that
        // this layout provides.
        setContentLayout(R.layout.activity_my_resume_add_layout);
        ButterKnife.bind(this);
        if (application.mainUser != null) {
            // The numeric id is derived from mainUser.mId through NumberUtils.
            userId = NumberUtils.getInstance().getUserId(application.mainUser.mId);
        }
    }

    @Override
    public void bindListener() {
        // Each of these rows uses this activity as its click listener. widgetClick tells them
        // apart by view id.
        idMyTimeRl.setOnClickListener(this);
        idMyTime2Rl.setOnClickListener(this);
        idMyPrefectRl.setOnClickListener(this);
        idMyResumeCompileJobExperienceRl.setOnClickListener(this);
        idMyResumeCompileEducationExperienceRl.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Builds a map with one entry per parameter, keyed by the field names the add-resume action
     * receives, and posts it. mId is boxed as an Integer and every other value is a string.
     */
    private void submitResume(String education, String jobIntention, String nowCompanyName, String professionVal,
                              String resumeName, String selfEvaluation, String wantJob,
                              String wantWage, String workLife, String workNowName,int mId){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("education", education);
        map.put("jobIntention", jobIntention);
        map.put("nowCompanyName", nowCompanyName);
        map.put("professionVal", professionVal);
        map.put("resumeName", resumeName);
        map.put("selfEvaluation", selfEvaluation);
        map.put("wantJob", wantJob);
        map.put("wantWage", wantWage);
        map.put("workLife", workLife);
        map.put("workNowName", workNowName);
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("resume/addResumeDataByApp.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                // On success, the raw JSON is logged, a confirmation toast is shown, and the
                // activity is finished.
                LogUtil.info("=========MessageNext", json);
                CommonUtil.showToast(context, "提交成功");
                finish();
            }

            @Override
            public void onFail(String message, String errorNumber) {
                super.onFail(message, errorNumber);
                // On failure, the error number only goes to the log, while the message is shown to
                // the user.
                LogUtil.info("=========MessageNextFai", errorNumber + " " + message);
                CommonUtil.showToast(context, message);
            }
        });
    }

}
