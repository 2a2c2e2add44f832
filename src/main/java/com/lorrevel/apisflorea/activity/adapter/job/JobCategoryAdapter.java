/*
 * Shows each job type's typeName as one row of a job filter menu, while JobMenuAdapter inflates
 * the rows and draws the selected one in the theme colour.
 */
package com.lorrevel.apisflorea.activity.adapter.job;

import android.app.Activity;

import com.lorrevel.apisflorea.model.JobClassIfyInfo;

import java.util.ArrayList;

/**
 * 岗位类别: "全部" first, then the job types.
 */
public class JobCategoryAdapter extends JobMenuAdapter<JobClassIfyInfo.JobList> {

    public JobCategoryAdapter(Activity activity, ArrayList<JobClassIfyInfo.JobList> jobTypes) {
        super(activity, jobTypes);
    }

    @Override
    String getText(JobClassIfyInfo.JobList jobType) {
        return jobType.typeName;
    }
}
