/*
 * Shows the same rows as MyResumeAdapter but is built with delete mode on, so ResumeRowAdapter
 * shows the 删除 mark on every row.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeListInfo;

import java.util.ArrayList;

/**
 * 删除简历: the resume rows, each marked 删除.
 */
public class MyResumeDelectAdapter extends MyResumeAdapter {

    public MyResumeDelectAdapter(Context context, ArrayList<ResumeListInfo.ResumeList> resumes) {
        super(context, resumes, true);
    }
}
