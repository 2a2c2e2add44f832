package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.model.InteryMingxiInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 积分明细: the score records in the detail row of the balance records (item_my_mingxi_layout):
 * name, time, type and signed score.
 */
public class MyintegralAdapter extends ListBaseAdapter<InteryMingxiInfo.InteresMingxitList> {
    private Context context;

    public MyintegralAdapter(Context context, ArrayList<InteryMingxiInfo.InteresMingxitList> records) {
        this.context = context;
        this.mDatas = records;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_mingxi_layout, parent, false);
        }
        InteryMingxiInfo.InteresMingxitList record = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.id_my_mingxi_tixian_tv)).setText(record.typeName);
        ((TextView) convertView.findViewById(R.id.id_my_mingxi_time_tv)).setText(record.createTimeCh);
        ((TextView) convertView.findViewById(R.id.id_my_mingxi_shenhe_tv)).setText(record.typeCh);
        // As in the balance records, type 2 is spent and shown with a minus sign.
        ((TextView) convertView.findViewById(R.id.id_my_mingxi_price_tv)).setText((record.type == 2 ? "-" : "+") + record.score);
        return convertView;
    }
}
