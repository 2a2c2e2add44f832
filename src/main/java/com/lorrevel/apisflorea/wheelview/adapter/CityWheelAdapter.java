/*
 * Supplies a wheel picker with one province's city list, using each city's Name as the row text.
 */
package com.lorrevel.apisflorea.wheelview.adapter;

import android.content.Context;

import com.lorrevel.apisflorea.wheelview.base.BaseWheelAdapter;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;

import java.util.List;

/**
 * 省市 城市 适配器
 */
public class CityWheelAdapter extends BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity.CityEntity>{

    public CityWheelAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity.CityEntity> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AddressDtailsEntity.ProvinceEntity.CityEntity item = getItemData(index);
        if (item != null) {
            // getItemData gives null for an index outside the list, so such a row shows no text
            // instead of throwing.
            return item.Name;
        }
        return null;
    }
}
