/*
 * Shows the education entries of one resume, identified by the "id" intent extra, in a list and
 * routes the user to add, edit or delete screens. loadEducationList fetches the resume detail from
 * the server on every onResume, keeps the raw JSON in detailJson and refills the shared
 * educationList that the adapter renders. Tapping the rl row opens
 * MyResumeEducationDetailsActivity in add mode, tapping a list row opens it in update mode with
 * that entry's fields, and the right title button hands the stored JSON to
 * MyResumeEducationDelectActivity.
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

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeEducationExperienceAdapter;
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

public class MyResumeEducationExperienceActivity extends BaseActivity {
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_resume_job_tv)
    TextView idResumeJobTv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Backing list owned by this activity and passed by reference to the adapter, so it is only
     * cleared and refilled, never replaced, for notifyDataSetChanged to show the new rows.
     */
    private ArrayList<ResumeDetailsInfo.ResumeDetailsEbmInfo> educationList;
    private MyResumeEducationExperienceAdapter adapter;
    /**
     * Raw response body of the last successful detail request; it stays null until the first load
     * succeeds, which keeps the right button inert until then.
     */
    private  String detailJson;
    private int resumeId;
    private ResumeDetailsInfo resumeDetails;
    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initWidget() {
        showRightTextView_("删除");
        setTitle(getResources().getString(R.string.my_education));
        setContentLayout(R.layout.activity_my_resume_layout);
        ButterKnife.bind(this);
        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);
        educationList=new ArrayList<>();
        if (getIntent()!=null){
            // Falls back to 0 when the caller passed no "id" extra, and that 0 is still sent with
            // the detail request and the add and update intents.
            resumeId = getIntent().getIntExtra("id",0);
        }
        idResumeJobTv.setText("新增教育经历");
        adapter = new MyResumeEducationExperienceAdapter(context,educationList);
        idMyResumeXlv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initWidget means the list is fetched again each time the
        // user comes back from the add, edit or delete screens.
        loadEducationList();
    }
    private void loadEducationList(){
        Map map=new HashMap();
        map.put("id",resumeId);
        OkHttpUtilsPost.postByAction("resume/getResumeDetail.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(BaseResponseData baseResopnse, String data) {
                super.onSuccess(baseResopnse, data);
                LogUtil.info("=========IndustyDetails",data);
                detailJson=data;
                resumeDetails = JSONUtils.fromJson(data, ResumeDetailsInfo.class);
                // When the response has no ebm list the previous rows are left as they were
                // instead of being cleared.
                if (resumeDetails.ebm!=null){
                    educationList.clear();
                    educationList.addAll(resumeDetails.ebm);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("=========IndustyDetailsFai",errCode+" "+errMsg);
                CommonUtil.showToast(context,errMsg);
            }
        });

    }

    @Override
    public void bindListener() {
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,MyResumeEducationDetailsActivity.class);
                intent.putExtra("id",resumeId);
                intent.putExtra("type","add");
                // -1 is sent because in add mode there is no existing entry id to pass.
                intent.putExtra("EducationId",-1);
                startActivity(intent);
            }
        });
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (educationList!=null&&educationList.size()>0) {
                    // Position 0 is not treated as an entry, so rows are read at position-1:
                    // tapping position 3 opens educationList.get(2), the third entry.
                    if (position != 0) {
                        Intent intent = new Intent(context, MyResumeEducationDetailsActivity.class);
                        intent.putExtra("id", resumeId);
                        intent.putExtra("type", "update");
                        intent.putExtra("EducationId", educationList.get(position-1).id);
                        intent.putExtra("educational",educationList.get(position-1).educational);
                        intent.putExtra("major",educationList.get(position-1).major);
                        intent.putExtra("schoolName",educationList.get(position-1).schoolName);
                        intent.putExtra("timeEndCh",educationList.get(position-1).timeEndCh);
                        intent.putExtra("timeStartCh",educationList.get(position-1).timeStartCh);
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
    public void btnrightOnclick() {
        // Opens the delete screen only after a load has succeeded and at least one entry exists,
        // since that screen works entirely from the passed JSON.
        if (detailJson!=null&&educationList!=null&&educationList.size( )>0){
            Intent intent=new Intent(context,MyResumeEducationDelectActivity.class);
            intent.putExtra("json",detailJson);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
