/*
 * Turns each education entry into the title, detail and time texts that ResumeRowAdapter draws;
 * delete mode is off unless a subclass passes true to the package-private constructor.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;

import com.lorrevel.apisflorea.model.ResumeDetailsInfo;

import java.util.ArrayList;

/**
 * 教育经历: school, education and major, study period.
 */
public class MyResumeEducationExperienceAdapter extends ResumeRowAdapter<ResumeDetailsInfo.ResumeDetailsEbmInfo> {

    public MyResumeEducationExperienceAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsEbmInfo> educations) {
        this(context, educations, false);
    }

    MyResumeEducationExperienceAdapter(Context context, ArrayList<ResumeDetailsInfo.ResumeDetailsEbmInfo> educations, boolean deleteMode) {
        super(context, educations, deleteMode);
    }

    @Override
    String[] getTexts(ResumeDetailsInfo.ResumeDetailsEbmInfo education) {
        // Education and major are joined by a space and the period by " - ", so any null field
        // appears as the word null in the row.
        return new String[]{education.schoolName, education.educational + " " + education.major,
                education.timeStartCh + " - " + education.timeEndCh};
    }
}
