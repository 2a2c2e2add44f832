/*
 * Collects a second page of resume details (expected salary range, work area, industry, years of
 * work and two free-text fields) and posts them to the resume/updateResumeByRegist.app action.
 * initWidget sets the layout, binds views, resolves userId and fills the address wheel from a
 * bundled JSON asset. bindListener wires the address picker, the industry chooser and the submit
 * button. Selections come back through onAddressChange, which fills the address text, and
 * industyCallback, which stores the industry name and id. Submitting checks the inputs in a fixed
 * order, then updateResume sends them; on success it opens MainActivity and closes this screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class MyPerfectMessageNextActivity extends BaseActivity implements OnAddressChangeListener{
    @BindView(R.id.sjblogos)
    LinearLayout sjblogos;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    TextView idMyAttestationNameEt;

    @BindView(R.id.stock_now_et)
    EditText stockNowEt;
    @BindView(R.id.stock_now_two_et)
    EditText stockNowTwoEt;
    @BindView(R.id.id_my_sex_ll)
    LinearLayout idMySexLl;
    @BindView(R.id.id_my_adress)
    TextView id_my_adress;
    @BindView(R.id.id_my_attestation_education_background_et)
    EditText idMyAttestationEducationBackgroundEt;
    @BindView(R.id.id_my_attestation_education_background_ll)
    LinearLayout idMyAttestationEducationBackgroundLl;
    @BindView(R.id.id_my_agreement_address_ll)
    LinearLayout id_my_agreement_address_ll;
    @BindView(R.id.id_my_attestation_Detaile_major_et)
    EditText idMyAttestationDetaileMajorEt;
    @BindView(R.id.id_my_one_ju_et)
    EditText idMyOneJuEt;
    @BindView(R.id.id_my_message_next_tv)
    TextView idMyMessageNextTv;
    @BindView(R.id.id_my_prefect_rl)
    RelativeLayout id_my_prefect_rl;
    /**
     * Resume owner id sent as mId; it is 0 when neither the intent extra nor a logged-in user
     * supplies one.
     */
    private int userId;
    /**
     * Created in initAddressWheel and filled in loadAddressData, both called from initWidget, so
     * the address click listener relies on initWidget having run first.
     */
    private ChooseAddressWheel addressWheel = null;
    private String selectedIndustry = "";
    /**
     * Stays null until industyCallback runs, and is then submitted as professionVal.
     */
    private String selectedIndustyId;
    private String selectedAddress;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showRightTextView_("跳过");
        setTitle(getResources().getString(R.string.my_agreement_prefect));
        setContentLayout(R.layout.activity_my_agreement_prefect_next_layout);
        ButterKnife.bind(this);
        if (!"".equals(selectedIndustry)) {
            idMyAttestationNameEt.setText(selectedIndustry);
        }
        if(getIntent()!=null){
            // getIntExtra falls back to 0 when the "mId" extra is absent.
            userId=getIntent().getIntExtra("mId",0);
        }
        // a logged-in user's id takes precedence over the one passed in
        if (ClientApplication.mainUser != null) {
            userId=Integer.parseInt(ClientApplication.mainUser.mId);
        }

        stockNowEt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, and
        // replaces the numeric input type set on the line above.
        stockNowEt.setKeyListener(new DigitsKeyListener(false,true));

        stockNowTwoEt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        stockNowTwoEt.setKeyListener(new DigitsKeyListener(false,true));

        // Registers industyCallback through setSelectionListener on a ChooseIndustyActivity
        // instance built here.
        ChooseIndustyActivity chooseIndustyActivity = new ChooseIndustyActivity();
        chooseIndustyActivity.setSelectionListener(industyCallback);

        initAddressWheel();
        loadAddressData();

    }

    /**
     * Stores the chosen industry id for submission and shows its name; the name is also passed
     * back to the chooser the next time it opens.
     */
    private ChooseIndustyActivity.IndustySelectionListener industyCallback = new ChooseIndustyActivity.IndustySelectionListener() {
        @Override
        public void onIndustySelected(String companyIndustyName, String companyIndustyId) {
            Log.i("====asdada",companyIndustyName+"  "+companyIndustyId);
            selectedIndustyId=companyIndustyId;
            selectedIndustry=companyIndustyName;
            idMyAttestationNameEt.setText(companyIndustyName);
        }
    };

    @Override
    public void bindListener() {
        id_my_agreement_address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyBoard(MyPerfectMessageNextActivity.this);
                // Hides the soft keyboard first, then anchors the wheel to the R.id.rl_setting
                // view.
                addressWheel.show(findViewById(R.id.rl_setting));
            }
        });
        id_my_prefect_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyPerfectMessageNextActivity.this,ChooseIndustyActivity.class);
                intent.putExtra("industy",selectedIndustry);
                intent.putExtra("id",selectedIndustyId);
                // Started with startActivity, so this screen gets no activity result; the industry
                // fields change only through industyCallback.
                startActivity(intent);
            }
        });
        idMyMessageNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: both salary fields, then the
                // sign and range, then the address, then years of work. Only the salary and years
                // fields get focus back.
                if (CommonUtil.isEmpty(stockNowEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "薪资不能为空");
                    stockNowEt.requestFocus();
                } else  if (CommonUtil.isEmpty(stockNowTwoEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "薪资不能为空");
                    stockNowTwoEt.requestFocus();
                } else {
                    int min = NumberUtils.getInstance().toInt(stockNowEt.getText().toString().trim());
                    int max = NumberUtils.getInstance().toInt(stockNowTwoEt.getText().toString().trim());
                    if(min<0||max<0){
                        CommonUtil.showToast(context, "薪资不能小于0!");
                    }else if(max<=min) {
                        CommonUtil.showToast(context, "期望薪资范围不正确!");
                    } else if (CommonUtil.isEmpty(id_my_adress.getText().toString().trim())) {
                        CommonUtil.showToast(context, "期望工作区不能为空");
                    } else if (CommonUtil.isEmpty(idMyAttestationEducationBackgroundEt.getText().toString().trim())) {
                        CommonUtil.showToast(context, "工作年限不能为空");
                        idMyAttestationEducationBackgroundEt.requestFocus();
                    } else {
                        String wantWageNext=min+"-"+max;

                        // Arguments are positional: the address text fills jobIntention, the
                        // detail field nowCompanyName, the industry id professionVal, idMyOneJuEt
                        // selfEvaluation, the range wantWage and years workLife. Education,
                        // resumeName, wantJob and workNowName are sent empty.
                        updateResume("",id_my_adress.getText().toString(),idMyAttestationDetaileMajorEt.getText().toString(),selectedIndustyId,"",idMyOneJuEt.getText().toString(),
                                "",wantWageNext,idMyAttestationEducationBackgroundEt.getText().toString(),"",userId);
                    }
                }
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
        // Opens MainActivity without finishing this screen and without submitting anything.
        startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Packs the eleven values into a map under fixed keys, mId as an int and the rest as strings,
     * then posts it. Success shows a toast, opens MainActivity and finishes this activity; failure
     * only shows the server message and leaves the form as it was.
     */
    private void updateResume(String education,String jobIntention,String nowCompanyName,String professionVal, String resumeName,
                              String selfEvaluation,String wantJob,String wantWage,String workLife,String workNowName,int mId){
        Map<String, Object> map = new HashMap<>();
        map.put("education", education);
        map.put("jobIntention", jobIntention);
        map.put("nowCompanyName", nowCompanyName);
        map.put("professionVal", professionVal);

        map.put("resumeName", resumeName);
        map.put("selfEvaluation", selfEvaluation);
        map.put("wantJob", wantJob);
        map.put("wantWage", wantWage);

        map.put("workLife", workLife);
        map.put("workNowName", workNowName);
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("resume/updateResumeByRegist.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData resultData, String result) {
                super.onSuccess(resultData, result);
                LogUtil.info("=========MessageNext", result);

                CommonUtil.showToast(context, "提交成功");
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFail(String mesg, String code) {
                super.onFail(mesg, code);
                LogUtil.info("=========MessageNextFai", code+" "+mesg);
                CommonUtil.showToast(context, mesg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWidget also calls ButterKnife.bind, right after setContentLayout.
        ButterKnife.bind(this);

    }

    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
    }

    private void loadAddressData() {
        // Reads the bundled "address.txt" asset and parses it as AddressModel JSON.
        String addressStr = Utils.readAssert(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(addressStr, AddressModel.class);
        if (addressModel != null) {
            AddressDtailsEntity result = addressModel.Result;
            // Each link of the chain is null-checked; if any is missing, the wheel gets no
            // provinces and no default.
            if (result != null && result.ProvinceItems != null && result.ProvinceItems.Province != null) {
                addressWheel.setProvince(result.ProvinceItems.Province);
                //设置初始默认值
                addressWheel.defaultValue(result.Province, result.City, result.Area);
            }
        }
    }
    @Override
    public void onAddressChange(String province, String city, String area) {
        // Joins the three parts with single spaces, e.g. "P C A". This text is what the submit
        // check treats as the work area and what is sent as jobIntention.
        selectedAddress = province + " " + city + " " + area;
        id_my_adress.setText(selectedAddress);
        LogUtil.info("=======address",selectedAddress);
    }



}
