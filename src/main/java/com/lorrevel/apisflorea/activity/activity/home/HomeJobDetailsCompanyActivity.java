/*
 * Shows one company's details, fetched by the id passed in the launching intent's extras.
 * initWidget inflates the layout, binds the views, reads the id and calls loadCompanyInfo. That
 * method posts to the company query action and, on success, parses the reply into companyInfo and
 * fills the image and text views. companyInfo is the state shared with the click handlers: the
 * phone row opens a popup only once it is set, and the popup's dial button builds a tel: URI from
 * its contactNumber. The back views close the screen, and the other-jobs row opens HomeJobActivity
 * with the same company id.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.CompanyMessageInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.PhotoAlertPopup;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class HomeJobDetailsCompanyActivity extends BaseActivity {

    @BindView(R.id.com_btn_company_left)
    TextView comBtnLeft;
    @BindView(R.id.id_details_company_iv)
    ImageView idDetailsCompanyIv;
    @BindView(R.id.id_home_company_details_name_tv)
    TextView idHomeCompanyDetailsNameTv;
    @BindView(R.id.id_home_company_details_people_tv)
    TextView idHomeCompanyDetailsPeopleTv;
    @BindView(R.id.id_home_company_details_content_tv)
    TextView idHomeCompanyDetailsContentTv;
    @BindView(R.id.id_home_company_details_address_tv)
    TextView idHomeCompanyDetailsAddressTv;
    @BindView(R.id.id_home_company_details_phone_tv)
    TextView idHomeCompanyDetailsPhoneTv;
    @BindView(R.id.id_home_details_company_other_ll)
    LinearLayout idHomeDetailsCompanyOtherLl;
    @BindView(R.id.com_btn_left_company_ll)
    LinearLayout com_btn_left_ll;
    @BindView(R.id.id_home_company_phone_ll)
    LinearLayout id_home_company_phone_ll;
    @BindView(R.id.main)
    LinearLayout main;
    /**
     * Time in milliseconds of the last accepted tap on the phone row; it starts at 0, so the first
     * tap always passes the check.
     */
    long lastClickTime;
    private String companyId;
    private Bundle extras;
    private PhotoAlertPopup phonePopup;
    /**
     * Stays null until loadCompanyInfo gets a reply that parses; both the phone row handler and
     * phoneClickListener read it.
     */
    private CompanyMessageInfo companyInfo;


    /**
     * Handles the four view ids registered in bindListener; both back views share one case and
     * simply finish the activity.
     */
    @Override
    public void widgetClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.com_btn_left_company_ll:
            case R.id.com_btn_company_left:
                finish();
                break;
            case R.id.id_home_company_phone_ll:
                // ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // The time is stamped only when a tap passes the check, so after an accepted
                    // tap at 1000 ms, a tap at 1300 ms is dropped without moving the stamp and a
                    // tap at 1600 ms is accepted.
                    lastClickTime = System.currentTimeMillis();
                    // Until the company reply has been parsed, taps on the phone row do nothing.
                    if (companyInfo != null) {
                        // The popup shows contactNumber, and the dial button in phoneClickListener
                        // dials that same number.
                        phonePopup = new PhotoAlertPopup(this, phoneClickListener, companyInfo.contactNumber);
                        // phonePopup keeps this popup so phoneClickListener can dismiss it; it is
                        // anchored at the bottom centre of the root layout.
                        phonePopup.showAtLocation((View) findViewById(R.id.main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.id_home_details_company_other_ll:
                // Opens the job list with the other-jobs title and this company's id, which is
                // null when the launching intent carried no extras.
                intent = new Intent( context, HomeJobActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("title_name", getResources().getString(R.string.home_Job_details_other));
                bundle3.putString("id",companyId);
                intent.putExtras(bundle3);
                startActivity(intent);
                break;
                
        }
    }

    /**
     * Receives clicks from the popup and dismisses the popup on every click; only talkbtn_photo
     * starts the dialer, which opens the dial screen with the number filled in rather than placing
     * the call.
     */
    private View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            phonePopup.dismiss();
            switch (v.getId()) {
                case R.id.talkbtn_photo:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + companyInfo.contactNumber));
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void bindListener() {
        idHomeDetailsCompanyOtherLl.setOnClickListener(this);
        comBtnLeft.setOnClickListener(this);
        com_btn_left_ll.setOnClickListener(this);
        id_home_company_phone_ll.setOnClickListener(this);
    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_home_job_details_company_layout);
        ButterKnife.bind(this);
        extras = new Bundle();
        // getExtras may return null, which replaces the empty Bundle, hence the null check before
        // reading the id.
        extras = getIntent().getExtras();
        if (extras != null) {
            companyId = extras.getString("id");
        }
        loadCompanyInfo();

    }

    /**
     * Builds the request body from companyId and posts it; the progress dialog shown in onStart is
     * dismissed in both onSuccess and onFail.
     */
    private void loadCompanyInfo(){
        Map<String,Object> params = new HashMap<>();
      if(companyId!=null){
          // The id is sent as a number, so a non-numeric id string makes parseInt throw a
          // NumberFormatException here before any request is made; with no id the body is empty.
          params.put("id",Integer.parseInt(companyId));
      }

        OkHttpUtilsPost.postByAction("account/queryCorporateInfoById.app", params, new HttpCallBackPost(){
            @Override
            public void onStart(){
                super.onStart( );
                application.showProgressDialog(context);
            }
            @Override
            public void onSuccess(BaseResponseData t, String jsonObject){
                super.onSuccess(t,jsonObject );
                application.dismissProgressDialog();
                LogUtil.info("==========companyMessage",jsonObject);
                if(jsonObject!=null){
                    // fromJson may yield null; the try block below then logs the resulting
                    // exception and the views stay blank.
                    companyInfo = JSONUtils.fromJson(jsonObject,CompanyMessageInfo.class);

                    try{
                        // Glide loads the picture into the header image, cropped to fill it, and
                        // shows the icon drawable if loading fails.
                        Glide.with(context).load(companyInfo.pictureThreeHideFileName).centerCrop().error(R.drawable.icon_bottom_01).into(idDetailsCompanyIv);
                        idHomeCompanyDetailsNameTv.setText(companyInfo.companyName);
                        idHomeCompanyDetailsContentTv.setText(companyInfo.companyIntro);
                        idHomeCompanyDetailsAddressTv.setText(companyInfo.address);
                        idHomeCompanyDetailsPhoneTv.setText(companyInfo.contactNumber);

                    }catch(Exception e){
                        LogUtil.info("==========companyMessageErr", String.valueOf(e));
                    }

                }

            }

            @Override
            public void onFail(String msg,String code){
                super.onFail(msg,code );
                application.dismissProgressDialog();
                LogUtil.info("==========companyMessageFai",code+" "+msg);
                // The failure message itself is shown to the user as the toast text.
                CommonUtil.showToast(context,msg);
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    
}
