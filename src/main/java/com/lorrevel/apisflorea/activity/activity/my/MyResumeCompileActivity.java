/*
 * Edits one resume. It reloads the resume's details from the server each time the screen resumes
 * and shows them. It lets the user toggle the default flag, pick a job-intention region on an
 * address wheel filled from a bundled asset, and open separate screens that edit other sections.
 * The resume id and the starting default flag come from the launching intent and are shared by
 * every request and child screen. Saving posts the id, the default flag, the shown intention text
 * and the resume name, then closes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.ResumeDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class MyResumeCompileActivity extends BaseActivity implements OnAddressChangeListener {
    @BindView(R.id.id_my_resume_compile_default_iv)
    ImageView idMyResumeCompileDefaultIv;
    @BindView(R.id.id_my_resume_compile_default_ll)
    LinearLayout idMyResumeCompileDefaultLl;        //默认简历
    @BindView(R.id.id_my_resume_compile_preview_ll)
    LinearLayout idMyResumeCompilePreviewLl;        //预览
    @BindView(R.id.rl)
    RelativeLayout rl;         //修改基本信息
    @BindView(R.id.id_my_resume_compile_picture_iv)
    ImageView idMyResumeCompilePictureIv;
    @BindView(R.id.id_my_resume_compile_name_tv)
    TextView idMyResumeCompileNameTv;
    @BindView(R.id.id_my_resume_compile_sex_tv)
    TextView idMyResumeCompileSexTv;
    @BindView(R.id.id_my_resume_compile_age_tv)
    TextView idMyResumeCompileAgeTv;
    @BindView(R.id.id_my_resume_compile_education_tv)
    TextView idMyResumeCompileEducationTv;
    @BindView(R.id.id_my_resume_compile_experience_tv)
    TextView idMyResumeCompileExperienceTv;
    @BindView(R.id.id_my_adress)
    TextView idMyAdress;
    @BindView(R.id.id_my_resume_compile_intention_ll)
    LinearLayout idMyResumeCompileIntentionLl;      //求职意向
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    TextView idMyAttestationNameEt;
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout idMyPrefectRl;                           //完善个人优势
    @BindView(R.id.id_my_attestation_2_tv)
    TextView idMyAttestation2Tv;
    @BindView(R.id.id_my_name_et)
    TextView id_my_name_et;
    @BindView(R.id.id_my_resume_compile_job_experience_rl)
    RelativeLayout idMyResumeCompileJobExperienceRl;      //工作经验
    @BindView(R.id.id_my_attestation_3_tv)
    TextView idMyAttestation3Tv;
    @BindView(R.id.id_my_resume_compile_education_experience_rl)
    RelativeLayout idMyResumeCompileEducationExperienceRl;     //教育经历

    /**
     * Comes from the intent extra "isDefault". The toggle swaps between the states 1 and 2; 0, the
     * value when the extra is absent, leaves the toggle inert. The value is sent unchanged as
     * "isDefault" on save.
     */
    private int isDefault = 0;
    /**
     * Comes from the intent extra "id" and is 0 when absent. It goes to every child screen, the
     * preview URL and both requests.
     */
    private int resumeId;
    /**
     * Holds the last parsed detail response. It is null until the first successful load, so the
     * advantage click branch checks it before reading from it.
     */
    private ResumeDetailsInfo resumeDetails;
    private String responseJson;
    /**
     * Filled from the logged-in user's mId just before saving; stays 0 if no user is set.
     */
    private int userId;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_prefect_rl:                 //完善个人优势
                Intent intent = new Intent(context, MyResumeAdvantageActivity.class);
                intent.putExtra("id", resumeId);
                // The advantage text is passed along when it is already loaded; otherwise the
                // extra is still set, to an empty string.
                if (resumeDetails != null && resumeDetails.rm != null && resumeDetails.rm.personalAdvantage != null) {
                    intent.putExtra("personalAdvantage", resumeDetails.rm.personalAdvantage);
                } else
                    intent.putExtra("personalAdvantage", "");
                startActivity(intent);
                break;
            case R.id.id_my_resume_compile_job_experience_rl:       //工作经验
                Intent intent1 = new Intent(context, MyResumeJobExperienceActivity.class);
                intent1.putExtra("id", resumeId);
                startActivity(intent1);
                break;
            case R.id.id_my_resume_compile_education_experience_rl:     //教育经历
                Intent intent2 = new Intent(context, MyResumeEducationExperienceActivity.class);
                intent2.putExtra("id", resumeId);
                startActivity(intent2);
                break;
            case R.id.id_my_resume_compile_default_ll:
                // 在两种状态之间切换，0 时不变
                if (isDefault == 1) {
                    isDefault = 2;
                    // Example: a resume opened with isDefault 1 shows icon_jianlinan. One tap sets
                    // 2 and shows icon_jianlinv, and a second tap returns to 1. The flag reaches
                    // the server only when the save button is pressed.
                    idMyResumeCompileDefaultIv.setImageResource(R.drawable.icon_jianlinv);

                } else if (isDefault == 2) {
                    isDefault = 1;
                    idMyResumeCompileDefaultIv.setImageResource(R.drawable.icon_jianlinan);

                }
                break;
            case R.id.id_my_resume_compile_preview_ll:
                Intent intent3;
                intent3 = new Intent(context, HomeBannerWebViewActivity.class);
                // The preview page is addressed by the resume id appended to the configured web
                // base URL, e.g. id 42 ends in "weixin/preview.html?id=42".
                intent3.putExtra("url", AppConfig.webUrl() + "weixin/preview.html?id=" + resumeId);
                intent3.putExtra("title", "简历预览");
                startActivity(intent3);

                break;
            case R.id.rl:                              //修改基本信息
                Intent intent4 = new Intent(context, MyResumeMessageActivity.class);
                intent4.putExtra("id", resumeId);
                startActivity(intent4);
                break;
            case R.id.id_my_resume_compile_intention_ll:
                // Hides the soft keyboard, then shows the wheel anchored to the rl_setting view;
                // the chosen value comes back through onAddressChange.
                Utils.hideKeyBoard(this);
                addressWheel.show(findViewById(R.id.rl_setting));
                break;
        }
    }

    @Override
    public void initWidget() {
        // The right title button shown here is the save action handled in btnrightOnclick.
        super.showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_resume));
        // Views are bound right after the content layout is set, because the icon update below
        // uses the bound fields.
        setContentLayout(R.layout.activity_my_resume_compile_layout);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            resumeId = getIntent().getIntExtra("id", 0);
            isDefault = getIntent().getIntExtra("isDefault", 0);
        }
        // Shows the icon that matches the starting flag; with 0 the layout's own image stays.
        if (1 == isDefault) {
            idMyResumeCompileDefaultIv.setImageResource(R.drawable.icon_jianlinan);
        } else if (2 == isDefault) {
            idMyResumeCompileDefaultIv.setImageResource(R.drawable.icon_jianlinv);
        }
        //构造城市选择器
        initAddressWheel();
        //加载城市数据
        loadAddressData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and again whenever a child editor returns, so the header fields
        // reflect the latest server data.
        loadResumeDetail();
    }

    /**
     * 加载简历详情
     */
    private void loadResumeDetail() {
        // Posts only the resume id; the response is parsed into ResumeDetailsInfo and copied into
        // the header views.
        Map<String, Object> params = new HashMap<>();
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
                responseJson = json;
                resumeDetails = JSONUtils.fromJson(json, ResumeDetailsInfo.class);
                // A response that does not parse, or has no rm, returns early and leaves the views
                // as they were.
                if (resumeDetails == null || resumeDetails.rm == null) {
                    return;
                }
                try {
                    // Loads the photo sized to 55×75 dp, converted to pixels for the screen
                    // density, and shows a fallback drawable if loading fails. Any exception
                    // thrown here is swallowed, so the text fields below are still filled.
                    Glide.with(context).load(resumeDetails.rm.picture).override(DensityUtils.dp2px(context, 55), DensityUtils.dp2px(context, 75)).error(R.drawable.icon_jianlimorentx).into(idMyResumeCompilePictureIv);
                } catch (Exception e) {
                }
                idMyResumeCompileNameTv.setText(resumeDetails.rm.name);
                idMyResumeCompileSexTv.setText(resumeDetails.rm.sexCh);
                // Age is shown with the suffix 岁, e.g. 25 becomes "25岁".
                idMyResumeCompileAgeTv.setText(resumeDetails.rm.age + "岁");
                idMyResumeCompileEducationTv.setText(resumeDetails.rm.education);
                idMyResumeCompileExperienceTv.setText(resumeDetails.rm.workLife);

                // The name view is only overwritten when the server sends a name, so a null does
                // not blank what is shown.
                if (resumeDetails.rm.resumeName != null) {
                    id_my_name_et.setText(resumeDetails.rm.resumeName);
                }
                // The intention text goes into idMyAdress, the same view the address wheel writes
                // to and the save reads from, so whatever it shows last is what gets saved.
                idMyAdress.setText(resumeDetails.rm.jobIntention);

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                LogUtil.info("=========IndustyDetailsFai", errorCode + " " + errorMsg);
                // On failure the code only logs and shows the server's message; the views keep
                // their previous content.
                CommonUtil.showToast(context, errorMsg);

            }
        });
    }

    /**
     * The address picker. initAddressWheel creates it, and it must exist before loadAddressData
     * runs and before the intention row is clicked.
     */
    private ChooseAddressWheel addressWheel = null;

    /**
     * 初始化城市选择器
     */
    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
    }

    /**
     * 加载城市数据
     */
    private void loadAddressData() {
        // Reads the bundled address.txt asset through Utils.readAssert and parses it as an
        // AddressModel.
        String addressJson = Utils.readAssert(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(addressJson, AddressModel.class);
        if (addressModel != null) {
            AddressDtailsEntity addressDtailsEntity = addressModel.Result;
            // The wheel gets its provinces and its default province, city and area only when every
            // level of the parsed data is present; otherwise it is left empty.
            if (addressDtailsEntity != null && addressDtailsEntity.ProvinceItems != null && addressDtailsEntity.ProvinceItems.Province != null) {
                addressWheel.setProvince(addressDtailsEntity.ProvinceItems.Province);
                addressWheel.defaultValue(addressDtailsEntity.Province, addressDtailsEntity.City, addressDtailsEntity.Area);
            }
        }
    }

    /**
     * Holds the latest "province city area" string from the wheel.
     */
    private String address;                 //求职意向
    @Override
    public void bindListener() {
        // Every view registered here is sent to widgetClick, with this activity as the listener.
        idMyPrefectRl.setOnClickListener(this);
        idMyResumeCompileJobExperienceRl.setOnClickListener(this);
        idMyResumeCompileEducationExperienceRl.setOnClickListener(this);
        rl.setOnClickListener(this);
        idMyResumeCompileIntentionLl.setOnClickListener(this);
        idMyResumeCompileDefaultLl.setOnClickListener(this);
        idMyResumeCompilePreviewLl.setOnClickListener(this);

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {//保存
        Log.i("=====asdada",isDefault+"");

        if (ClientApplication.mainUser != null) {
            userId = NumberUtils.getInstance().parseInt(ClientApplication.mainUser.mId);
        }
        // Only the resume id, default flag, intention text and resume name carry values; every
        // other field is sent as an empty string. Example: resume 7 with flag 2 and intention "P C
        // A" sends id=7, isDefault=2 and jobIntention="P C A".
        saveResume("", "", "", resumeId, isDefault, idMyAdress.getText().toString(), "", "", id_my_name_et.getText().toString()
                , "", "", "", "", "", "", userId);
    }

    /**
     * 保存简历
     */
    private void saveResume(String birthDate, String education, String email, int id, int isDefault, String jobIntention,
                            String nowAddress, String professionVal, String resumeName, String wantJob, String wantWage, String workLife,
                            String workNowName, String picture, String workTime, int userId) {
        // Each argument goes into the map under its own key. The call site must keep this
        // positional order: most parameters are Strings, so swapped arguments still compile.
        Map<String, Object> params = new HashMap<>();
        params.put("birthDate", birthDate);
        params.put("education", education);

        params.put("email", email);
        params.put("id", id);

        params.put("isDefault", isDefault);
        params.put("jobIntention", jobIntention);
        params.put("nowAddress", nowAddress);

        params.put("professionVal", professionVal);
        params.put("resumeName", resumeName);
        params.put("wantJob", wantJob);

        params.put("wantWage", wantWage);
        params.put("workLife", workLife);

        params.put("workNowName", workNowName);
        params.put("picture", picture);
        params.put("workTime", workTime);
        params.put("mId", userId);

        // On success a toast confirms the save and the screen closes. On failure the server's
        // message is shown and the screen stays open.
        OkHttpUtilsPost.postByAction("resume/updateResumeDetail.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                LogUtil.info("=========MessageNext", json);
                CommonUtil.showToast(context, "保存成功");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onAddressChange(String province, String city, String area) {
        // Joins the three parts with single spaces, e.g. province "P", city "C" and area "A" give
        // "P C A". The result is shown in the intention view that the save reads.
        address = province + " " + city + " " + area;
        idMyAdress.setText(address);
        LogUtil.info("=======address", address);

    }
}
