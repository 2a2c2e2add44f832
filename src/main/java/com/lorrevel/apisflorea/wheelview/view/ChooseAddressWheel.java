/*
 * Builds a bottom popup with three side-by-side list columns: provinces, the picked province's
 * cities and the picked city's districts. Each pick stores its index and rebuilds the column to
 * its right, cascading down to the first entry, so the three indexes point into the lists
 * currently shown. Confirming looks the names up through these indexes, passes them to the
 * listener, then dismisses. setProvince must run before any pick or confirm, since every lookup
 * goes through the provinces list.
 */
package com.lorrevel.apisflorea.wheelview.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.wheelview.adapter.CityWheelAdapter;
import com.lorrevel.apisflorea.wheelview.base.BaseWheelAdapter;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;

import java.util.List;

/**
 * Bottom popup with three columns (province, city, district). Picking a province refills the
 * cities, picking a city refills the districts; 确定 reports the three names to the listener.
 */
public class ChooseAddressWheel extends PopupWindow {
    private final Activity context;
    private final ListView provinceList;
    private final ListView cityList;
    private final ListView districtList;
    /**
     * The selection is kept as indexes: cityIndex points into provinces.get(provinceIndex).City,
     * and districtIndex points into that city's Area.
     */
    private List<AddressDtailsEntity.ProvinceEntity> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private OnAddressChangeListener listener;

    public ChooseAddressWheel(Activity context) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", (int) (12 * density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = button("确定", (int) (12 * density));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are resolved from the stored indexes, not from the lists' checked
                // positions; the pick methods set both together.
                AddressDtailsEntity.ProvinceEntity province = provinces.get(provinceIndex);
                AddressDtailsEntity.ProvinceEntity.CityEntity city = province.City.get(cityIndex);
                if (listener != null) {
                    listener.onAddressChange(province.Name, city.Name, city.Area.get(districtIndex).Name);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free width, pushing 确定 to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(context);
        // The columns share a fixed height of 220 dp.
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));
        provinceList = column(columns);
        cityList = column(columns);
        districtList = column(columns);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickProvince(position);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity(position);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickDistrict(position);
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because it is focusable and has a background, a touch outside the popup dismisses it,
        // and so does back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private ListView column(LinearLayout columns) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Width 0 with weight 1 splits the row into three equal columns.
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }

    public void setProvince(List<AddressDtailsEntity.ProvinceEntity> provinces) {
        this.provinces = provinces;
        provinceList.setAdapter(new BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity>(context, provinces) {
            @Override
            protected CharSequence getItemText(int index) {
                return getItemData(index).Name;
            }
        });
        // Starts at province 0, which cascades to its first city and district, so each list on
        // this path needs at least one entry.
        pickProvince(0);
    }

    /** Selects the named province, city and district; a name not found selects the first entry. */
    public void defaultValue(String province, String city, String district) {
        // Order matters: each pick rebuilds the next column, so the city name is searched among
        // the chosen province's cities. If the province is not found, index 0 is used and the city
        // is looked up in the first province's cities.
        pickProvince(indexOf(provinceList, province));
        pickCity(indexOf(cityList, city));
        pickDistrict(indexOf(districtList, district));
    }

    private static int indexOf(ListView list, String name) {
        // The first match wins, so a duplicate name resolves to the earlier entry; no match gives
        // 0.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (TextUtils.equals(name, (CharSequence) list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return 0;
    }

    /** Checks the province and shows its cities, the first one picked. */
    private void pickProvince(int index) {
        provinceIndex = index;
        // Marks the row in the single-choice column without scrolling to it.
        provinceList.setItemChecked(index, true);
        cityList.setAdapter(new CityWheelAdapter(context, provinces.get(index).City));
        pickCity(0);
    }

    /** Checks the city and shows its districts, the first one picked. */
    private void pickCity(int index) {
        cityIndex = index;
        cityList.setItemChecked(index, true);
        districtList.setAdapter(new BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity.AreaEntity>(context,
                provinces.get(provinceIndex).City.get(index).Area) {
            @Override
            protected CharSequence getItemText(int index) {
                return getItemData(index).Name;
            }
        });
        // Switching the city drops the previous district choice and resets it to the first entry.
        pickDistrict(0);
    }

    private void pickDistrict(int index) {
        districtIndex = index;
        districtList.setItemChecked(index, true);
    }

    public void show(View anchor) {
        // Places the popup at the bottom of the anchor's window with no offset; the anchor only
        // supplies the window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
