/*
 * Lists resumes for deletion. The resume list JSON arrives as the "json" intent extra, is parsed
 * into ResumeListInfo and is shown in an XListView1 with pull refresh and load-more turned off.
 * Tapping a row posts that resume's id with the user's id to the delete endpoint, and on success
 * the screen closes. The list itself is not refreshed here.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeDelectAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.ResumeListInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyResumeDelectActivity extends BaseActivity {
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private MyResumeDelectAdapter adapter;
    /**
     * The backing list, shared with the adapter. Row positions from the list view index into it
     * after subtracting the header offset.
     */
    private ArrayList<ResumeListInfo.ResumeList> resumeList;
    private int userId;
    /**
     * Raw list JSON from the launching screen. When the extra is missing it is null, no adapter is
     * set and the list stays empty.
     */
    private String json;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_resume));
        setContentLayout(R.layout.activity_my_resume_layout);
        ButterKnife.bind(this);
        // Hides the rl view of the shared layout.
        rl.setVisibility(View.GONE);
        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);

        resumeList = new ArrayList<>();

        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
        }


        // userId stays 0 when no user is logged in, and 0 is then sent as mId.
        if (ClientApplication.mainUser != null) {
            userId = NumberUtils.getInstance().parseInt(ClientApplication.mainUser.mId);
        }
        loadResumeList();
    }

    /**
     * 展示简历列表
     */
    private void loadResumeList() {
        if (json != null) {
            ResumeListInfo resumeListInfo = JSONUtils.fromJson(json, ResumeListInfo.class);
            if (resumeListInfo != null) {
                // Clears the list before adding, so it holds only this response's entries.
                resumeList.clear();
                resumeList.addAll(resumeListInfo.list);
                adapter = new MyResumeDelectAdapter(context, resumeList);
                idMyResumeXlv.setAdapter(adapter);
            }
        }
    }

    @Override
    public void bindListener() {
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap sends the delete request at once, with no confirmation step.
                deleteResume(position);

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

    /**
     * 删除简历
     */
    private void deleteResume(int position) {
        // Example: the first data row arrives as position 1 and reads resumeList index 0. The
        // position must be at least 1 and no larger than the list size.
        Map<String, Object> params = new HashMap<>();

        // 列表位置含头部，需减一
        params.put("id", resumeList.get(position-1).id);
        params.put("mId", userId);

        OkHttpUtilsPost.postByAction("resume/delResumeDetail.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                CommonUtil.showToast(context, "删除成功");
                // Closes after a successful delete, which returns the user to the launching
                // screen.
                finish();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                LogUtil.info("=========studyFai", errorCode);
                CommonUtil.showToast(context, errorMsg);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
