/*
 * Lists the work experience entries of a resume passed in as JSON and deletes the one the user
 * taps. initWidget reads the "json" extra and loadJobs parses it into jobList and creates the
 * adapter; there is no server fetch, so the rows show the state of that JSON. A tap sends the
 * entry's id to the delete endpoint with a progress dialog up for the request, and on success the
 * screen closes so the caller sees the result.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeJobDelectAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.ResumeDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyResumeJobDelectActivity extends BaseActivity {
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_resume_job_tv)
    TextView idResumeJobTv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private ArrayList<ResumeDetailsInfo.ResumeDetailsWmInfo> jobList;
    private MyResumeJobDelectAdapter adapter;
    private String json;

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_job));
        setContentLayout(R.layout.activity_my_resume_layout);
        ButterKnife.bind(this);
        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);
        idResumeJobTv.setText("新增工作简历");
        // The add row comes with the shared layout but is hidden, because this screen only
        // deletes.
        rl.setVisibility(View.GONE);
        jobList = new ArrayList<>();
        if (getIntent()!=null){
            json =  getIntent().getStringExtra("json");
        }
        loadJobs();
    }
    private void loadJobs(){
        // The adapter is created only when parsing yields an object, so with absent or unparsable
        // JSON the list is left without an adapter.
        if (json!=null){
            ResumeDetailsInfo info = JSONUtils.fromJson(json, ResumeDetailsInfo.class);
            if (info!=null){
                jobList.clear();
                jobList.addAll(info.wm);
                adapter = new MyResumeJobDelectAdapter(context,jobList);
                idMyResumeXlv.setAdapter(adapter);
            }
        }
    }

    @Override
    public void bindListener() {
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any tap sends the delete request straight away; there is no confirmation step.
                deleteJob(position);
            }
        });
    }
    private void deleteJob(int position){
        Map map=new HashMap();
        // Row positions are offset by one: position 1 maps to jobList.get(0), the first entry.
        map.put("id",jobList.get(position-1).id);
        OkHttpUtilsPost.postByAction("resume/delWorkExperienceDetail.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData resopnse, String data) {
                super.onSuccess(resopnse, data);
                 // Both callbacks dismiss the dialog opened in onStart, so it is closed whichever
                 // way the request ends.
                 application.dismissProgressDialog();
                CommonUtil.showToast(context,"删除成功");
                // Closing returns to the screen that started this one; jobList itself is not
                // updated after the delete.
                finish();
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                application.dismissProgressDialog();
                LogUtil.info("=========studyFai",errCode);
                CommonUtil.showToast(context,errMsg);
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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
