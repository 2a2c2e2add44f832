/*
 * Shows the education entries carried as JSON in the launching intent and deletes one when its row
 * is tapped. initWidget sets up the list and reads the "json" extra. loadEducationList then parses
 * that extra into ResumeDetailsInfo and copies its ebm entries into educationList, which backs the
 * adapter. bindListener turns every row tap into deleteEducation, which posts the tapped entry's
 * id and closes the screen once the server accepts it. educationList is the shared state: the
 * adapter draws from it and deleteEducation indexes into it.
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

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeEducationDelectAdapter;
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

public class MyResumeEducationDelectActivity extends BaseActivity {
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_resume_job_tv)
    TextView idResumeJobTv;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Raw JSON from the "json" extra. It stays null when the extra is absent, and then the list is
     * left empty with no adapter set.
     */
    private String json;
    /**
     * Backing list shared with the adapter; row positions reported by the list view map onto its
     * indices.
     */
    private ArrayList<ResumeDetailsInfo.ResumeDetailsEbmInfo> educationList;
    private MyResumeEducationDelectAdapter adapter;


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_education));
        setContentLayout(R.layout.activity_my_resume_layout);
        ButterKnife.bind(this);

        // Both pull gestures are off because the content comes only from the intent and there is
        // no reload path.
        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);
        educationList = new ArrayList<>();
        idResumeJobTv.setText("新增工作简历");
        rl.setVisibility(View.GONE);
        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
        }
        // Must run after json is read above; otherwise it sees null and shows nothing.
        loadEducationList();


    }

    private void loadEducationList() {
        if (json != null) {
            ResumeDetailsInfo resumeDetailsInfo = JSONUtils.fromJson(json, ResumeDetailsInfo.class);
            if (resumeDetailsInfo != null) {
                // Clearing first keeps a repeated call from duplicating entries. The addAll below
                // needs ebm to be non-null, since ArrayList.addAll throws NullPointerException on
                // a null collection.
                educationList.clear();
                educationList.addAll(resumeDetailsInfo.ebm);
                adapter = new MyResumeEducationDelectAdapter(context, educationList);
                idMyResumeXlv.setAdapter(adapter);

            }
        }

    }

    @Override
    public void bindListener() {
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deleteEducation(position);
            }
        });
    }

    /**
     * Sends the delete request for the tapped row. Position 1, the first data row, reads
     * educationList index 0, and position 3 reads index 2.
     */
    private void deleteEducation(int position) {

        Map<String, Object> params = new HashMap<>();

        // 列表带有头部视图，位置需减一
        params.put("id", educationList.get(position - 1).id);

        // The progress dialog opened in onStart is closed in both onSuccess and onFail, so any new
        // outcome branch must close it as well.
        OkHttpUtilsPost.postByAction("resume/delEducationalBackground.app", params, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);

            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                application.dismissProgressDialog();
                CommonUtil.showToast(context, "删除成功");
                // Finishing returns to the previous screen; the local list is not updated, so the
                // removed entry is never redrawn here.
                finish();


            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                super.onFail(failMsg, errorCode);
                application.dismissProgressDialog();
                LogUtil.info("=========studyFai", errorCode);
                CommonUtil.showToast(context, failMsg);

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
