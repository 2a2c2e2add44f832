/*
 * Shows a list of background pictures fetched from the server and returns the user's choice.
 * initWidget builds the adapter around a shared list, attaches a click handler, then starts the
 * fetch. The success callback refills that list and notifies the adapter. A tap posts the picture
 * pair as an EventMessage and closes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.item.WorkBacImageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkBacDetailsInfo;
import com.lorrevel.apisflorea.model.WorkBacInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.sticky.DividerItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class WorkBacActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WorkBacImageAdapter adapter;
    /**
     * The list the adapter displays. It starts empty and is refilled in place by loadBackgrounds,
     * so the adapter and the callback work on the same object.
     */
    private ArrayList<WorkBacInfo> backgrounds;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle("更换背景");
        setContentLayout(R.layout.work_bac_layout);
        // Binding must follow setContentLayout, because recyclerView is looked up inside that
        // layout.
        ButterKnife.bind(this);
        backgrounds = new ArrayList<>();
        DividerItemDecoration decoration = new DividerItemDecoration(Color.parseColor("#FFFFFF"), 20);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkBacImageAdapter(recyclerView, backgrounds);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // hands the chosen background back to the screen that opened this one
                EventBus.post(new EventMessage(5592405, new WorkBacDetailsInfo(backgrounds.get(pos).picture, backgrounds.get(pos).pictureStr)));
                finish();
            }
        });
        // The fetch starts only after the adapter exists, because the success callback calls
        // adapter.notifyDataSetChanged().
        loadBackgrounds();
    }

    private void loadBackgrounds() {
        // The request sends no parameters.
        OkHttpUtilsPost.postByAction("account/getBackGroundPictureData.app", null, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseReponse, String reponse) {
                super.onSuccess(baseReponse, reponse);
                LogUtil.info("========bac", reponse);
                // The old entries are cleared before the new ones are added, so a repeated load
                // replaces the list instead of appending to it.
                backgrounds.clear();
                backgrounds.addAll(ClientApplication.dealData(reponse, WorkBacInfo.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String reason, String code) {
                super.onFail(reason, code);
                LogUtil.info("========bacFai", code + " " + reason);
            }
        });
    }

    @Override
    public void bindListener() {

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
