/*
 * Shows the work-experience entries of one resume, identified by an int "id" Intent extra, in a
 * list whose pull-refresh and load-more are turned off. Every onResume posts that id to the resume
 * detail action, keeps the raw JSON reply, and refills the shared jobList in place so the adapter
 * built in initWidget redraws it. Tapping the "rl" row opens MyResumeJobDetailsActivity in "add"
 * mode, tapping a list row opens it in "update" mode with that entry's id, and the right title
 * button passes the stored JSON to MyResumeJobDelectActivity.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeJobAdapter;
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

/**
 * @ClassName: MyResumeJobExperienceActivity
 * @Description: 我的简历之-工作经验页面
 */

public class MyResumeJobExperienceActivity extends BaseActivity {
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_resume_job_tv)
    TextView idResumeJobTv;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * One list instance is shared with jobAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<ResumeDetailsInfo.ResumeDetailsWmInfo> jobList;
    private MyResumeJobAdapter jobAdapter;
    /**
     * Stays 0 when the launching Intent carries no "id" extra.
     */
    private int resumeId;
    /**
     * Raw reply from the last successful load, handed unparsed to the delete screen; null until a
     * load succeeds.
     */
    private String resumeJson;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

        showRightTextView_("删除");

        setTitle(getResources().getString(R.string.my_job));

        setContentLayout(R.layout.activity_my_resume_layout);

        ButterKnife.bind(this);

        jobList = new ArrayList<>();

        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);
        if (getIntent() != null) {
            // getIntExtra falls back to 0, so a missing extra asks the server for resume 0.
            resumeId = getIntent().getIntExtra("id", 0);
        }
        idResumeJobTv.setText("新增工作简历");
        // The adapter must wrap the same jobList that the network callback later fills, or the
        // refill would not show.
        jobAdapter = new MyResumeJobAdapter(context, jobList);
        idMyResumeXlv.setAdapter(jobAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initWidget repeats the request every time the screen returns
        // to the foreground, such as after the detail or delete screens started from it close.
        loadResumeDetails();
    }

    private void loadResumeDetails() {

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("id", resumeId);
        OkHttpUtilsPost.postByAction("resume/getResumeDetail.app", dataMap, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponse, String data) {
                super.onSuccess(baseResponse, data);

                LogUtil.info("=========IndustyDetails", data);
                // Stored before parsing, so the delete button can open even if the reply has no
                // "wm" entries.
                resumeJson = data;
                ResumeDetailsInfo info = JSONUtils.fromJson(data, ResumeDetailsInfo.class);
                // A null "wm" leaves the previous entries on screen rather than clearing them.
                if (info.wm != null) {
                    jobList.clear();
                    jobList.addAll(info.wm);
                    jobAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorDesc, String errorCode) {
                super.onFail(errorDesc, errorCode);
                LogUtil.info("=========IndustyDetailsFai", errorCode + " " + errorDesc);

                CommonUtil.showToast(context, errorDesc);
            }
        });
    }

    @Override
    public void bindListener() {
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyResumeJobDetailsActivity.class);
                intent.putExtra("id", resumeId);
                intent.putExtra("type", "add");
                // -1 marks a new entry, since there is no existing entry id yet.
                intent.putExtra("EducationId", -1);
                startActivity(intent);
            }
        });
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (jobList != null && jobList.size() > 0) {
                    // Row positions are offset by one: position 0 is ignored and position 1 maps
                    // to jobList index 0, position 2 to index 1.
                    if (position != 0) {
                        Intent intent = new Intent(context, MyResumeJobDetailsActivity.class);
                        intent.putExtra("id", resumeId);
                        intent.putExtra("type", "update");
                        intent.putExtra("EducationId", jobList.get(position - 1).id);
                        startActivity(intent);
                    }
                }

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
    public void btnrightOnclick() {//删除列表
        // Does nothing until a load has succeeded and returned at least one entry.
        if (resumeJson != null && jobList != null && jobList.size() > 0) {
            Intent intent = new Intent(context, MyResumeJobDelectActivity.class);
            intent.putExtra("json", resumeJson);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
