/*
 * Lets the user pick an industry from a list with sticky section headers and reports the choice
 * through the static listener before closing. initWidget fills industryNames with fixed strings
 * and gives the adapter no data, while the click handler reads the tapped name from industryNames
 * by the raw list position. The listener is a static field, so whoever starts this screen must set
 * it beforehand, and it stays set for later instances.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.StickyIndustryAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyResumeIndustyActivity extends BaseActivity {
    @BindView(R.id.lv_sticky_header)
    StickyListHeadersListView lv_sticky_header;
    private StickyIndustryAdapter adapter;
    private ArrayList<String> industryNames;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle("行业");
        setContentLayout(R.layout.activity_my_resume_industy_layout);
        ButterKnife.bind(this);
        industryNames=new ArrayList<>();
        // Headers stay pinned at the top while scrolling and rows are drawn beneath them.
        lv_sticky_header.setDrawingListUnderStickyHeader(true);
        lv_sticky_header.setAreHeadersSticky(true);
        adapter=new StickyIndustryAdapter(this,null);
        lv_sticky_header.setAdapter(adapter);
        industryNames.add("1答案是多");
        industryNames.add("12大大撒旦");
        industryNames.add("13发沙发沙");
        industryNames.add("14大发撒啊");
        industryNames.add("25按时发生");
        industryNames.add("26答案是多");
        industryNames.add("27大大撒旦");
        industryNames.add("8发沙发沙");
        industryNames.add("9大发撒啊");
        industryNames.add("10按时发生");
        industryNames.add("11答案是多");
        industryNames.add("12大大撒旦");
        industryNames.add("13发沙发沙");
        industryNames.add("14大发撒啊");
        industryNames.add("15按时发生");
        industryNames.add("16答案是多");
        industryNames.add("17大大撒旦");
        industryNames.add("18发沙发沙");
        industryNames.add("19大发撒啊");
        industryNames.add("20按时发生");

        adapter.setData((ArrayList) null);

    }
    @Override
    public void bindListener() {
        lv_sticky_header.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("==========asdada",""+position);
                // No position offset is applied here, so position 0 yields the first string in
                // industryNames; listener must already be set or this call fails.
                listener.onSelected(industryNames.get(position));
                finish();
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * Shared by every instance of this activity and read only when a row is tapped.
     */
    public static IndustrySelectListener listener;
    public static interface IndustrySelectListener{
        public void onSelected(String industry);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Instance method that writes the static field, so the listener it sets applies to every
     * instance, not just this one.
     */
    public  void setListener(IndustrySelectListener listener) {
        MyResumeIndustyActivity.listener = listener;
    }


}
