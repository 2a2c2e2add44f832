/*
 * Shows work-experience rows exactly as MyResumeJobAdapter does, built through its package-private
 * constructor with delete mode on, so every row shows 删除.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeDetailsInfo;

import java.util.ArrayList;

/**
 * 删除工作经历: the work experience rows, each marked 删除.
 */
public class MyResumeJobDelectAdapter extends MyResumeJobAdapter {

    public MyResumeJobDelectAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsWmInfo> jobs) {
        super(context, jobs, true);
    }
}
