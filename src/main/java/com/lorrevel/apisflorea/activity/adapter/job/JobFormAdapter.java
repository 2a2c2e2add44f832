/*
 * Shows fixed string titles as rows of a job filter menu; the array is copied into a new list, so
 * later edits to the array do not show.
 */
package com.lorrevel.apisflorea.activity.adapter.job;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 职位类型: fixed titles.
 */
public class JobFormAdapter extends JobMenuAdapter<String> {

    public JobFormAdapter(Activity activity, String[] titles) {
        super(activity, new ArrayList<>(Arrays.asList(titles)));
    }

    @Override
    String getText(String title) {
        return title;
    }
}
