/*
 * Screen for editing the personal-advantage text of an existing resume. initWidget reads the
 * resume id and the current text from the launching intent and prefills the editor. bindListener
 * attaches a watcher that keeps a "length/150" counter up to date. Saving rejects text longer than
 * 150 characters; otherwise it posts the text with the id to the update-resume action, and the
 * screen closes only when the server reports success.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class MyResumeAdvantageActivity extends BaseActivity {


    @BindView(R.id.stock_now_et)
    EditText stockNowEt;
    @BindView(R.id.id_resume_tv)
    TextView idResumeTv;
    /**
     * Starts as an empty string but becomes null when the intent carries no "personalAdvantage"
     * extra. That is why initWidget tests for null before using it.
     */
    private String personalAdvantage = "";

    /**
     * Read from the intent's "id" extra and defaults to 0 when that extra is missing.
     */
    private int resumeId ;
    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {
        // Exactly 150 characters passes, while 151 is rejected, at the same moment the counter
        // first shows 151/150. Length counts UTF-16 chars.
        if(stockNowEt.getText().toString().length()>150){
            CommonUtil.showToast(context,"字数超过限定");
            stockNowEt.requestFocus();
        }else{
            // Only id (resumeId), isDefault (0) and the final personalAdvantage argument carry
            // values. Every other field is sent as an empty string.
            updateResume("","","",resumeId,0,
                    "","","","","","","","","","",stockNowEt.getText().toString());
        }


    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initColor() {

    }

    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_advantage));
        setContentLayout(R.layout.activity_my_resume_advantage_layout);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // getIntExtra returns the supplied default of 0 when the extra is absent.
            resumeId = getIntent().getIntExtra("id", 0);
            personalAdvantage = getIntent().getStringExtra("personalAdvantage");


        }
        if (personalAdvantage != null && !personalAdvantage.equals("")) {
            stockNowEt.setText(personalAdvantage);
            // The initial counter shows the same 150 limit that the watcher and the save check use.
            idResumeTv.setText(personalAdvantage.length() + "/150");
        }
    }

    @Override
    public void bindListener() {
        stockNowEt.addTextChangedListener(new StockTextWatcher());
    }

    public class StockTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * charSequence holds the whole current text, not just the change. Typing "abc" into an
         * empty editor therefore shows "3/150".
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String value = charSequence.toString();
            // An empty value gives "0/150", the same result that value.length() would produce.
            if ("".equals(value)) {
                idResumeTv.setText("0/150");
            } else {
                idResumeTv.setText(value.length() + "/150");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Packs the sixteen parameters into a map keyed by field name, with id and isDefault boxed as
     * Integers, and posts it to resume/updateResumeDetail.app.
     */
    private void updateResume(String birthDate, String education, String email, int id, int isDefault, String jobIntention,
                              String nowAddress, String professionVal, String resumeName, String wantJob,
                              String wantWage, String workLife, String workNowName,String picture,String workTime,String personalAdvantage){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("birthDate", birthDate);
        map.put("education", education);
        map.put("email", email);
        map.put("id", id);
        map.put("isDefault", isDefault);
        map.put("jobIntention", jobIntention);
        map.put("nowAddress", nowAddress);
        map.put("professionVal", professionVal);
        map.put("resumeName", resumeName);
        map.put("wantJob", wantJob);
        map.put("wantWage", wantWage);
        map.put("workLife", workLife);
        map.put("workNowName", workNowName);
        map.put("picture", picture);
        map.put("workTime", workTime);
        map.put("personalAdvantage", personalAdvantage);
        OkHttpUtilsPost.postByAction("resume/updateResumeDetail.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                LogUtil.info("=========MessageNext", json);
                CommonUtil.showToast(context,"保存成功");
                // The activity finishes only here. After a failure the user stays on the screen
                // with the edited text still in place.
                finish();
            }

            @Override
            public void onFail(String message, String errorNumber) {
                super.onFail(message, errorNumber);
                LogUtil.info("=========MessageNextFai", errorNumber + " " + message);
                // The server's message is shown to the user, while the error number only goes to
                // the log.
                CommonUtil.showToast(context, message);
            }
        });
    }
}
