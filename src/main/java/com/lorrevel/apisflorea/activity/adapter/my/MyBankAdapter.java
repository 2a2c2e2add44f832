/*
 * Shows a list of bank entries, one row per BankDetailsInfo, each with the bank name and a
 * circular icon loaded from a URL. Rows are reused through a ViewHolder kept in the view tag, so
 * each bind overwrites only the text and the image.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorrevel.apisflorea.model.BankDetailsInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class MyBankAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BankDetailsInfo> bankList;

    public MyBankAdapter(Context ctx, ArrayList<BankDetailsInfo> bankList) {
        this.context = ctx;
        this.bankList = bankList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return bankList != null ? bankList.size() : 0;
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
        // An untagged view is treated as new and re-inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_bank_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.idMyBankTv.setText(bankList.get(position).bankName);
        // Each row's icon is circle-cropped through CircleCropTransform, and the nor_touxiang
        // drawable is shown if the load fails. The load targets the reused image view, so the new
        // row's icon replaces the old one.
        Glide.with(context).load(bankList.get(position).icoUrl).centerCrop().transform(new BitmapTransformation[]{new CircleCropTransform
                (context)}).error(R.drawable.nor_touxiang).into(holder.idMyBankIv);
        return convertView;
    }

    /**
     * ButterKnife.bind fills both fields from the row view by id.
     */
    static class ViewHolder {
        @BindView(R.id.id_my_bank_iv)
        ImageView idMyBankIv;
        @BindView(R.id.id_my_bank_tv)
        TextView idMyBankTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
