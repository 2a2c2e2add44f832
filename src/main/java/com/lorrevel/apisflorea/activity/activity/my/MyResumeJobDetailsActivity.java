/*
 * Lets the user add or edit one work-experience entry of a resume. initWidget reads the intent
 * extras, and when type is "update", loadWorkDetail fetches the entry by experienceId and fills the
 * form. The industry is chosen in ChooseIndustyActivity, which reports back through
 * industrySelectListener into the shared professionIds and industryNames strings. The two date
 * texts are filled by the TimePickerView objects built in initStartTimePicker and initEndTimePicker. The
 * right title button runs btnrightOnclick, which checks the form in a fixed order and then calls
 * addWorkExperience or updateWorkExperience depending on type; both close the screen on success.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ResumeJobDetails;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtils;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.okhttp.callback.StringCallback;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyResumeJobDetailsActivity extends BaseActivity {


    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    EditText id_my_attestation_name_et;
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout idMyPrefectRl;
    @BindView(R.id.id_my_time_tv)
    TextView idMyTimeTv;
    @BindView(R.id.id_my_time_job_tv)
    TextView id_my_time_job_tv;
    @BindView(R.id.id_my_time_rl)
    RelativeLayout id_my_time_rl;
    @BindView(R.id.id_my_time_2_tv)
    TextView idMyTime2Tv;
    @BindView(R.id.id_my_time_job_2_tv)
    TextView id_my_time_job_2_tv;
    @BindView(R.id.id_my_time_2_rl)
    RelativeLayout id_my_time_2_rl;
    @BindView(R.id.id_my_job_tv)
    TextView idMyJobTv;
    @BindView(R.id.id_my_job_et)
    EditText idMyJobEt;
    @BindView(R.id.id_my_job_rl)
    RelativeLayout idMyJobRl;
    @BindView(R.id.id_my_industry_tv)
    TextView idMyIndustryTv;
    @BindView(R.id.id_my_industry_job_tv)
    TextView idMyIndustryJobTv;
    @BindView(R.id.id_my_industry_rl)
    RelativeLayout idMyIndustryRl;
    @BindView(R.id.stock_now_et)
    EditText stockNowEt;
    @BindView(R.id.id_resume_tv)
    TextView idResumeTv;


    /**
     * Mode from the "type" extra: "add" or "update" picks the save path and decides whether
     * details are loaded. Any other value, including null, loads nothing, and saving then does
     * nothing once the checks pass.
     */
    private String type;
    /**
     * Id of the existing work entry, from the "EducationId" extra (0 if absent); it is sent as
     * "id" both when loading details and when updating.
     */
    private  int experienceId;
    /**
     * Resume the new entry is attached to, from the "id" extra (0 if absent); only
     * addWorkExperience uses it.
     */
    private int resumeId; //简历id
    /**
     * Assigned in initWidget after the click dispatch is defined, so widgetClick checks for null
     * before calling show(v).
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Comma-separated profession ids, paired with the "+"-joined industry names below. Both start
     * empty and are filled by handleJobDetails or by industrySelectListener. They are passed to
     * the chooser as extras and sent to the server as professionVal.
     */
    private String professionIds = "";
    private String industryNames = "";

    /**
     * Dispatches clicks from the three row layouts registered in bindListener. The industry row
     * opens ChooseIndustyActivity and passes the current names and ids as the "industy" and "id"
     * extras.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_time_rl://开始时间
                if (startTimePicker != null) {
                    startTimePicker.show(v);
                }
                break;
            case R.id.id_my_time_2_rl://结束时间
                if (endTimePicker != null) {
                    endTimePicker.show(v);
                }
                break;
            case R.id.id_my_industry_rl:
                Intent intent = new Intent();
                intent.setClass(context, ChooseIndustyActivity.class);
                intent.putExtra("industy", industryNames);
                intent.putExtra("id", professionIds);
                startActivity(intent);
                break;
        }
    }


    /**
     * 选择行业监听
     */
    private ChooseIndustyActivity.IndustySelectionListener industrySelectListener = new ChooseIndustyActivity.IndustySelectionListener() {
        // Replaces the previous selection outright instead of merging with it, and shows the new
        // names in the industry text.
        @Override
        public void onIndustySelected(String industryName, String id) {
            Log.i("====asdada", industryName + "  " + id);
            professionIds = id;
            industryNames = industryName;
            idMyIndustryJobTv.setText(industryName);
        }
    };
    /**
     * Order matters here: the content layout must be set before ButterKnife.bind so the views
     * exist, and binding must come before loadWorkDetail because its response handler writes into
     * those bound views.
     */
    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_job));
        setContentLayout(R.layout.activity_my_resume_job_details_layout);
        ButterKnife.bind(this);
        if (getIntent() != null) { //简历id
            resumeId = getIntent().getIntExtra("id",0);
            experienceId = getIntent().getIntExtra("EducationId",0);
            type = getIntent().getStringExtra("type");
           if( "update".equals(type)){
               loadWorkDetail();//获取信息
           }
        }
        // Hands industrySelectListener to setSelectionListener on a newly created
        // ChooseIndustyActivity instance; the callback above is what updates the industry fields.
        new ChooseIndustyActivity().setSelectionListener(industrySelectListener);
        initStartTimePicker();
        initEndTimePicker();

    }

    /**
     * 获取工作信息详情
     */
    private void loadWorkDetail(){
        // The lookup key is experienceId, not resumeId.
        Map<String,Object> map = new HashMap<>();
        map.put("id",experienceId);
        OkHttpUtils.post().url(AppConfig.serverUrl() + "resume/getWorkExperienceDetail.app").params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to String and handed to handleJobDetails for parsing and
                // display.
                handleJobDetails((String) response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.info("======jobDetailsFai",e.getMessage());
                CommonUtil.showToast(context,"获取工作信息失败");
            }

            // Parses the JSON into ResumeJobDetails. A null parse result is ignored without
            // feedback, and success false shows errMsg as a toast.
            public void handleJobDetails(String s,int id){
                LogUtil.info("======jobDetails",s.toString());
                ResumeJobDetails jobDetails =JSONUtils.fromJson(s.toString(),ResumeJobDetails.class);
                if(jobDetails !=null){
                    if(jobDetails.success){
                          // The date texts get the server's workTimeStartCh/workTimeEndCh strings
                          // as they are. If the user picks no new dates, those same strings are
                          // sent back on save.
                          if(jobDetails.reModel != null){
                              id_my_attestation_name_et.setText(jobDetails.reModel.companyName);
                              id_my_time_job_tv.setText(jobDetails.reModel.workTimeStartCh);
                              id_my_time_job_2_tv.setText(jobDetails.reModel.workTimeEndCh);
                              idMyJobEt.setText(jobDetails.reModel.jobName);
                              stockNowEt.setText(jobDetails.reModel.jobDescription);
                          }
                        if(jobDetails.reOther != null){
                            // Builds both strings in one pass. For example, entries (typeName A,
                            // professionId 3) and (typeName B, professionId 7) give industryNames
                            // "A+B" and professionIds "3,7".
                            for(int i=0;i<jobDetails.reOther.size();i++){
                                if(i == 0){
                                    industryNames = jobDetails.reOther.get(i).typeName;
                                }else{
                                    industryNames = industryNames +"+"+jobDetails.reOther.get(i).typeName;
                                }

                                if(i == 0){
                                    professionIds = jobDetails.reOther.get(i).professionId+"";
                                }else{
                                    professionIds = professionIds +","+jobDetails.reOther.get(i).professionId;
                                }

                            }
                            Log.i("=========adress",industryNames+" "+professionIds);
                            // With an empty reOther list the loop does not run, both strings keep
                            // their earlier values, and the text is set only if a name exists.
                            if(!"".equals(industryNames)){
                                idMyIndustryJobTv.setText(industryNames);
                            }
                        }

                    }else{
                        CommonUtil.showToast(context,jobDetails.errMsg);
                    }

                }
            }
        });

    }

    @Override
    public void bindListener() {
        idMyIndustryRl.setOnClickListener(this);
        id_my_time_rl.setOnClickListener(this);
        id_my_time_2_rl.setOnClickListener(this);
        // Keeps the character counter in step with the description field.
        stockNowEt.addTextChangedListener(new CharCountWatcher());
    }

    /**
     * 计数器（文本监听）
     */
    public class CharCountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Shows the current length against the 3000 limit. For example, "abc" gives "3/3000" and
         * empty text gives "0/3000".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mCurrentStr = s.toString();
            if ("".equals(mCurrentStr)) {
                idResumeTv.setText("0/3000");

            } else {
                idResumeTv.setText(mCurrentStr.length()+"/3000");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and, for most
     * fields, moves focus there. Emptiness is tested on trimmed text, but the 3000 limit counts
     * untrimmed text, so 2999 characters plus two trailing spaces fail.
     */
    @Override
    public void btnrightOnclick() {
        //保存
        if(CommonUtil.isEmpty(id_my_attestation_name_et.getText().toString().trim())){//公司名称

            CommonUtil.showToast(context, "公司名称不能为空");
            id_my_attestation_name_et.requestFocus();
        } else if(CommonUtil.isEmpty(id_my_time_job_tv.getText().toString().trim())){//入职时间
            CommonUtil.showToast(context, "入职时间不能为空");
            id_my_time_job_tv.requestFocus();
        } else if(CommonUtil.isEmpty(id_my_time_job_2_tv.getText().toString().trim())){//离职时间

            CommonUtil.showToast(context, "离职时间不能为空");
            id_my_time_job_2_tv.requestFocus();
        }else if(DateUtils.isFirstDateAfter(id_my_time_job_tv.getText().toString(),id_my_time_job_2_tv.getText().toString())){

            CommonUtil.showToast(context, "离职时间不能大于入职时间");

        } else if(CommonUtil.isEmpty(idMyJobEt.getText().toString().trim())){//职位

            CommonUtil.showToast(context, "职位不能为空");
            idMyJobEt.requestFocus();
        }else if(CommonUtil.isEmpty(stockNowEt.getText().toString().trim())){//个人优势

            CommonUtil.showToast(context, "个人优势不能为空");
            stockNowEt.requestFocus();

        }
        else if(stockNowEt.getText().toString().length() >3000){//字数超过限定

            CommonUtil.showToast(context, "字数超过限定");
            stockNowEt.requestFocus();

        }else {//保存到服务器
                // Each call passes arguments in that method's own parameter order. Wage is fixed
                // at 0 here, so addWorkExperience never sends it from this screen.
                if("add".equals(type)){//新增

                    addWorkExperience(id_my_attestation_name_et.getText().toString(),stockNowEt.getText().toString(),
                            idMyJobEt.getText().toString(),professionIds,resumeId,0,id_my_time_job_2_tv.getText().toString(),id_my_time_job_tv.getText().toString());
                }else if("update".equals(type)){//更新

                    updateWorkExperience(id_my_attestation_name_et.getText().toString(),experienceId,stockNowEt.getText().toString(),
                            idMyJobEt.getText().toString(),professionIds,id_my_time_job_2_tv.getText().toString(),id_my_time_job_tv.getText().toString());
                }


        }
    }

    /**
     *  新增工作信息
     */
    private void addWorkExperience( String companyName,  String jobDescription,String jobName, String professionVal,  int resumeId,int wage,
                                    String workTimeEndCh,String workTimeStartCh){
        // Builds the form parameters for the add action; wage is included only when it is
        // non-zero.
        Map<String,Object> map = new HashMap<>();
        map.put("companyName",companyName);
        map.put("jobDescription",jobDescription);
        map.put("jobName",jobName);
        map.put("professionVal",professionVal);
        map.put("resumeId",resumeId);
        if(wage != 0){
            map.put("wage",wage);
        }
        map.put("workTimeEndCh",workTimeEndCh);
        map.put("workTimeStartCh",workTimeStartCh);

      // On success it shows a toast and finishes the activity. On failure it logs, shows resultMsg
      // and keeps the form open, so the user can retry.
      OkHttpUtilsPost.postByAction("resume/addWorkExperienceDetail.app",map,new HttpCallBackPost(){

          @Override
          public void onStart() {
              super.onStart();
          }

          @Override
          public void onSuccess(BaseResponseData mBaseResponseData, String dataResult1) {
              super.onSuccess(mBaseResponseData, dataResult1);
              CommonUtil.showToast(context,"保存成功");
              finish();
          }

          @Override
          public void onFail(String resultMsg, String errorCode) {
              super.onFail(resultMsg, errorCode);
              LogUtil.info("=========MessageNextFai",errorCode+" "+resultMsg);
              CommonUtil.showToast(context,resultMsg);
          }
      });
    }

    /**
     *  更新工作信息
     */

    private void updateWorkExperience( String companyName,  int id,String jobDescription, String jobName, String professionVal,
                                      String workTimeEndCh,String workTimeStartCh){
        // Same as addWorkExperience, except the record is keyed by id (experienceId) instead of
        // resumeId and wage is never sent.
        Map<String,Object> map = new HashMap<>();
        map.put("companyName",companyName);
        map.put("jobDescription",jobDescription);
        map.put("jobName",jobName);
        map.put("professionVal",professionVal);
        map.put("id",id);
        map.put("workTimeEndCh",workTimeEndCh);
        map.put("workTimeStartCh",workTimeStartCh);

        OkHttpUtilsPost.postByAction("resume/updateWorkExperienceDetail.app",map,new HttpCallBackPost(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData mBaseResponseData, String dataResult1) {
                super.onSuccess(mBaseResponseData, dataResult1);
                CommonUtil.showToast(context,"保存成功");
                finish();
            }

            @Override
            public void onFail(String resultMsg, String errorCode) {
                super.onFail(resultMsg, errorCode);
                LogUtil.info("=========MessageNextFai",errorCode+" "+resultMsg);
                CommonUtil.showToast(context,resultMsg);
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 入职时间设置
     */
    private void initStartTimePicker() {
        // Selection starts at the current date. The range starts on 23 January 1970, because
        // Calendar months are zero-based and 0 means January.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);

        // The callback writes the chosen date into the start-date text as formatted by formatDate.
        // The final build() in the chain returns the TimePickerView kept in startTimePicker, which widgetClick
        // uses.
        startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                id_my_time_job_tv.setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView((ViewGroup) null)
                .build();
    }


    /**
     * Formats in the device's default locale and time zone as zero-padded year-month-day. This is
     * the same text shape that the save check compares and the server receives.
     */
    private String formatDate(Date date){
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd" );
       return sdf.format(date);
    }

    /**
     * 离职时间设置
     */
    private void initEndTimePicker() {
        // Same settings as initStartTimePicker; only the text view written by the callback
        // differs.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 31);

        endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Fills the end-date text that btnrightOnclick checks and sends as workTimeEndCh.
                id_my_time_job_2_tv.setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始至结束日期
                .setBackgroundId(0x00FFFFFF)
                .setDecorView((ViewGroup) null)
                .build();
    }

}
