/*
 * Shows education rows exactly as MyResumeEducationExperienceAdapter does, built through its
 * package-private constructor with delete mode on, so each row shows 删除.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeDetailsInfo;

import java.util.ArrayList;

/**
 * 删除教育经历: the education rows, each marked 删除.
 */
public class MyResumeEducationDelectAdapter extends MyResumeEducationExperienceAdapter {

    public MyResumeEducationDelectAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsEbmInfo> educations) {
        super(context, educations, true);
    }
}
