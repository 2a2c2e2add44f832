package com.lorrevel.apisflorea.activity.adapter.job;

import android.app.Activity;

/**
 * 排序: fixed titles, shown like the 职位类型 list.
 */
public class JobSortAdapter extends JobFormAdapter {

    public JobSortAdapter(Activity activity, String[] titles) {
        super(activity, titles);
    }
}
