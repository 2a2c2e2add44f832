package com.lorrevel.apisflorea.activity.adapter.job;

import android.app.Activity;

import com.lorrevel.apisflorea.model.JobClassIfyInfo;

import java.util.ArrayList;

/**
 * 地区: the current city first, then the cities of the job classify data.
 */
public class JobCityAdapter extends JobMenuAdapter<JobClassIfyInfo.CityList> {

    public JobCityAdapter(Activity activity, ArrayList<JobClassIfyInfo.CityList> cities) {
        super(activity, cities);
    }

    @Override
    String getText(JobClassIfyInfo.CityList city) {
        return city.name;
    }
}
