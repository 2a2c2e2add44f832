/*
 * Turns each work-experience entry into ResumeRowAdapter's three texts: company as title, job name
 * as detail line, and the working period as time.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeDetailsInfo;

import java.util.ArrayList;

/**
 * 工作经历: company, position, working period.
 */
public class MyResumeJobAdapter extends ResumeRowAdapter<ResumeDetailsInfo.ResumeDetailsWmInfo> {

    public MyResumeJobAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsWmInfo> jobs) {
        this(context, jobs, false);
    }

    MyResumeJobAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsWmInfo> jobs, boolean deleteMode) {
        super(context, jobs, deleteMode);
    }

    @Override
    String[] getTexts(ResumeDetailsInfo.ResumeDetailsWmInfo job) {
        // The period is the start and end texts joined by " - "; a null part appears as the word
        // null.
        return new String[]{job.companyName, job.jobName, job.workTimeStartCh + " - " + job.workTimeEndCh};
    }
}
