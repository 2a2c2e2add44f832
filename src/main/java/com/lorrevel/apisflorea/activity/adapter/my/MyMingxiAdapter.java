/*
 * Lists balance records, one row per BalanceRedMingxiList entry, with the type name, creation
 * time, payment status name and a signed amount. getView reuses rows through the ViewHolder in the
 * view tag and rewrites all four fields on each bind.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.model.BalanceRedMingxiIfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 我的红包
 */
public class MyMingxiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; a null list gives zero rows.
     */
    private ArrayList<BalanceRedMingxiIfo.BalanceRedMingxiList> records;

    public MyMingxiAdapter(Context context, ArrayList<BalanceRedMingxiIfo.BalanceRedMingxiList> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_mingxi_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        BalanceRedMingxiIfo.BalanceRedMingxiList record = records.get(position);
        // The type name, time and status are shown as the record holds them, with no mapping here.
        holder.idMyMingxiTixianTv.setText(record.typeName);
        holder.idMyMingxiTimeTv.setText(record.createTimeCh);
        holder.idMyMingxiShenheTv.setText(record.payStatusName);
        // Type 2 gets a minus sign and every other type a plus sign; for example, an amount of 10
        // shows as "-10" for type 2 and "+10" for type 1. Both branches set the text, so a
        // recycled row never keeps the old sign.
        if (record.type == 2){
            holder.idMyMingxiPriceTv.setText("-"+record.transactionMoney);
        }else {
            holder.idMyMingxiPriceTv.setText("+"+record.transactionMoney);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.id_my_mingxi_tixian_tv)
        TextView idMyMingxiTixianTv;
        @BindView(R.id.id_my_mingxi_time_tv)
        TextView idMyMingxiTimeTv;
        @BindView(R.id.id_my_mingxi_price_tv)
        TextView idMyMingxiPriceTv;
        @BindView(R.id.id_my_mingxi_shenhe_tv)
        TextView idMyMingxiShenheTv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
