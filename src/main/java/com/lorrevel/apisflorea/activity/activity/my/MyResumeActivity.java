/*
 * Lists the signed-in user's resumes and reloads them on every onResume, so changes made on other
 * screens show up on return. Tapping a row opens the edit screen for that resume, the rl view
 * opens the add screen, and the title bar's right button passes the last raw response JSON to the
 * delete screen. The list is fetched in a single large page, and pull-to-refresh and pull-to-load
 * are both disabled.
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

import com.lorrevel.apisflorea.activity.adapter.my.MyResumeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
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

public class MyResumeActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_resume_job_tv)
    TextView idResumeJobTv;
    @BindView(R.id.id_my_resume_xlv)
    XListView1 idMyResumeXlv;
    @BindView(R.id.rl)
    RelativeLayout rl;


    private MyResumeAdapter adapter;
    private ArrayList<ResumeListInfo.ResumeList> resumeList;
    private int pageNo = 1;
    /**
     * Together with pageNo fixed at 1, this requests the whole list in one call; there is no
     * paging code.
     */
    private int pageSize = 10000;
    /**
     * Stays 0 when no user is signed in, and 0 is then sent as mId.
     */
    private int userId;
    private String resumeJson;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showRightTextView_("删除");
        setTitle(getResources().getString(R.string.my_resume));
        setContentLayout(R.layout.activity_my_resume_layout);
        ButterKnife.bind(this);
        idMyResumeXlv.setPullRefreshEnable(false);
        idMyResumeXlv.setPullLoadEnable(false);
        resumeList = new ArrayList<>();
        adapter = new MyResumeAdapter(context, resumeList);
        idMyResumeXlv.setAdapter(adapter);
        if (application.mainUser != null) {
            userId = NumberUtils.getInstance().toInt(application.mainUser.mId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, including from the edit, add and delete screens, triggers a
        // new request.
        loadResumeList(userId, pageNo, pageSize);
    }

    @Override
    public void bindListener() {
        idMyResumeXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 是列表头
                if (resumeList == null || resumeList.size() <= 0 || position == 0) return;
                Intent intent = new Intent(context, MyResumeCompileActivity.class);
                // The header shifts positions by one; for example, position 1 maps to resumeList
                // index 0.
                intent.putExtra("id", resumeList.get(position - 1).id);
                intent.putExtra("isDefault", resumeList.get(position - 1).isDefault);
                startActivity(intent);
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyResumeAddActivity.class));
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
        // Acts only after a successful load with at least one resume, and forwards the whole
        // stored response rather than the parsed list.
        if (resumeJson == null || resumeList == null || resumeList.size() <= 0) return;
        Intent intent = new Intent(context, MyResumeDelectActivity.class);
        intent.putExtra("json", resumeJson);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /*
    * 获取简历列表
    * */
    private void loadResumeList(int mId, int pageNo, int pageSize) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mId", mId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("resume/getResumeList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog is shown for every load and dismissed in both the success
                // and failure callbacks.
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData responseDate, String json) {
                super.onSuccess(responseDate, json);
                application.dismissProgressDialog();
                LogUtil.info("=========resume", json);
                // The raw JSON is stored before parsing, so it is replaced even when parsing
                // returns null.
                resumeJson = json;
                ResumeListInfo resumeListInfo = JSONUtils.fromJson(json, ResumeListInfo.class);
                // If parsing returns null, the previously shown list is kept unchanged.
                if (resumeListInfo != null) {
                    resumeList.clear();
                    resumeList.addAll(resumeListInfo.list);
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFail(String message, String errCode) {
                super.onFail(message, errCode);
                application.dismissProgressDialog();
                LogUtil.info("=========studyFai", errCode);
                CommonUtil.showToast(context, message);
            }
        });
    }
}
