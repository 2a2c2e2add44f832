/*
 * Maps each resume to the three texts ResumeRowAdapter draws: the resume name as title, the job
 * intention as detail line and the creation time text as time.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeListInfo;

import java.util.ArrayList;

/**
 * 我的简历: resume name, job intention and creation time.
 */
public class MyResumeAdapter extends ResumeRowAdapter<ResumeListInfo.ResumeList> {

    public MyResumeAdapter(Context context, ArrayList<ResumeListInfo.ResumeList> resumes) {
        this(context, resumes, false);
    }

    /**
     * This constructor is package-private so the delete subclass can turn the 删除 mark on; the
     * public constructor always passes false.
     */
    MyResumeAdapter(Context context, ArrayList<ResumeListInfo.ResumeList> resumes, boolean deleteMode) {
        super(context, resumes, deleteMode);
    }

    @Override
    String[] getTexts(ResumeListInfo.ResumeList resume) {
        return new String[]{resume.resumeName, resume.jobIntention, resume.createTimeCh};
    }
}
