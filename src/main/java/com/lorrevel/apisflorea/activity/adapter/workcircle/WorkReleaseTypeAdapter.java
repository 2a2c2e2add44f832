package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The post types of WorkReleaseStateActivity (聊工厂, 新鲜事 … 取消), one text row each.
 */
public class WorkReleaseTypeAdapter extends ArrayAdapter<String> {

    public WorkReleaseTypeAdapter(Context context, ArrayList<String> types) {
        super(context, android.R.layout.simple_list_item_1, types);
    }
}
