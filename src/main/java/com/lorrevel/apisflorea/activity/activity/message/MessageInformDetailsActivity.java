/*
 * Shows one system message passed in through the intent extras content, createTimeCh and msgTitle,
 * as written by MessageInformActivity. initWidget puts the title in 【】 brackets ahead of the
 * content and hands that string to SpanHighlighter. It then shows the part of createTimeCh before
 * the first space.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.view.SpanHighlighter;
import com.zhushou.yin.mi.R;

/**
 * 系统消息详情
 */
public class MessageInformDetailsActivity extends BaseActivity{

    private String content;
    private String createTime;
    private String title;
    @BindView(R.id.id_message_details_content_tv)
    TextView id_message_details_content_tv;
    @BindView(R.id.id_message_details_time_tv)
    TextView id_message_details_time_tv;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.message_inform_details));
        setContentLayout(R.layout.activity_message_inform_details_layout);
        ButterKnife.bind(this);

        try {
            content = getIntent().getStringExtra("content");
            createTime = getIntent().getStringExtra("createTimeCh");
            title = getIntent().getStringExtra("msgTitle");
            // For title "T" and content "C", the text becomes "【T】C".
            String resultStr = "【"+title+"】"+""+content;
            id_message_details_content_tv.setText(SpanHighlighter.getInstance().highlightBrackets(resultStr,context));
            // createTimeCh "A B" yields ["A","B"], and only "A" is shown. A missing createTimeCh
            // makes split throw; the catch absorbs it after the content text has already been set.
            id_message_details_time_tv.setText(splitTime(createTime)[0]);
        }catch (Exception e){

        }
    }

    /**
     * 分割时间
     */
    public String[] splitTime(String time){
        // Splits on single spaces; a string without a space returns a one-element array holding
        // the whole string.
        return time.split(" ");
    }

    @Override
    public void bindListener() {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
