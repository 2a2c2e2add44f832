/*
 * Collects a user's profile details (name, sex, age, education, major, region and detailed
 * address), prefills them from the cached user JSON, validates them and posts them to the server.
 * initWidget sets the layout, binds the views, reads the login JSON from the intent, and builds
 * the education picker and the province/city/area wheel before any click can reach them. Clicks on
 * the sex row, the region row and the education field open a dialog, the wheel or the picker, and
 * each writes its choice back into a text view. The next button checks the fields in a fixed order
 * and calls submitResume, whose success callback marks the login as attested, caches it, opens
 * MyPerfectMessageNextActivity and finishes this screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.UserLogins;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Region choices arrive through onAddressChange, because initAddressWheel registers this activity
 * as the wheel's listener.
 */
public class MyPerfectMessageActivity extends BaseActivity implements
        OnAddressChangeListener {
    @BindView(R.id.sjblogos)
    LinearLayout sjblogos;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    EditText idMyAttestationNameEt;
    @BindView(R.id.id_my_attestation_sex_et)
    TextView idMyAttestationSexEt;
    @BindView(R.id.id_my_sex_ll)
    LinearLayout idMySexLl;
    @BindView(R.id.id_my_attestation_age_et)
    EditText idMyAttestationAgeEt;
    @BindView(R.id.id_my_attestation_education_background_et)
    TextView idMyAttestationEducationBackgroundEt;
    @BindView(R.id.id_my_attestation_education_background_ll)
    LinearLayout idMyAttestationEducationBackgroundLl;
    @BindView(R.id.id_my_attestation_Detaile_major_et)
    EditText idMyAttestationDetaileMajorEt;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.id_my_adress)
    TextView id_my_adress;
    @BindView(R.id.id_my_attestation_picture_iv_)
    ImageView idMyAttestationPictureIv;
    @BindView(R.id.id_my_choose_city_rl)
    RelativeLayout idMyChooseCityRl;
    @BindView(R.id.id_my_attestation_Detaile_detailed_adress_et)
    EditText idMyAttestationDetaileDetailedAdressEt;
    @BindView(R.id.id_my_message_next_tv)
    TextView idMyMessageNextTv;

    /**
     * Raw login JSON from the "json" intent extra, kept so the same string can be written to
     * UserCache after a successful upload.
     */
    private String userJson;
    /**
     * Login parsed from userJson; on success its attestation is set to 1 and it becomes
     * ClientApplication.mainUser.
     */
    private UserLogins mainLogin;
    /**
     * Numeric form of mainLogin.mId, sent as the mId parameter and handed to the next screen under
     * "mId".
     */
    private int userId;

    private String spareText;
    private int spareInt;
    private String spareLabel;
    //sex弹出窗使用
    private int sexIndex = 0;
    private String selectedSex;
    /**
     * 学历弹出窗使用
     */
    private ArrayList<String> educationOptions = new ArrayList<String>();
    /**
     * Assigned in initPicker; the callback given to it there uses the first index it receives to
     * look up educationOptions, so the list order is the order of the choices.
     */
    private OptionsPickerView pickerView;
    /**
     * 城市选择
     */
    private String address;
    // 地址选择控件
    private ChooseAddressWheel addressWheel = null;
    /**
     * 控件点击事件
     */
    @Override
    public void widgetClick(View v) {
        // Cases are the ids of the three views that bindListener registers with this activity; the
        // next button is handled by its own listener instead.
        switch (v.getId()) {
            case R.id.id_my_sex_ll://姓别：男女
                showSexDialog();
                break;
            case R.id.id_my_choose_city_rl://省市
                // The keyboard is hidden first because the name, age or address fields may still
                // hold focus when the wheel is shown against the rl_setting view.
                Utils.hideKeyBoard(this);
                addressWheel.show(findViewById(R.id.rl_setting));
                break;
            case R.id.id_my_attestation_education_background_et://学位
                // pickerView is assigned in initPicker during initWidget, so the check only
                // matters for a click arriving before that.
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        // Title and content layout are set before ButterKnife.bind, so the bound views already
        // exist in the window when they are looked up.
        setTitle(getResources().getString(R.string.my_agreement_prefect));//设置标题
        setContentLayout(R.layout.activity_my_agreement_prefect_layout);
        ButterKnife.bind(this);

        // mId must be a decimal integer string; it becomes userId for the request and for the next
        // screen.
        if (getIntent() != null) {
            userJson = getIntent().getStringExtra("json");
            mainLogin = JSONUtils.fromJson(userJson, UserLogins.class);
            userId = Integer.parseInt(mainLogin.mId);
        }

        // Order matters: educationOptions is filled before initPicker hands the list to the
        // picker, and addressWheel is created before loadAddressData calls setProvince and
        // defaultValue on it.
        initEducationOptions();
        initPicker();
        initAddressWheel();
        loadAddressData();
        // Prefills only when UserCache holds a non-empty user JSON; otherwise every field starts
        // blank.
        if (!TextUtils.isEmpty(UserCache.getUserJson())) {
            UserMyInfo userMyInfo = JSONUtils.fromJson(UserCache.getUserJson(), UserMyInfo.class);
            //如果已经登陆则填充数据
            fillUserInfo(userMyInfo);
        }

    }
    /**
     * 填充数据
     */
    private void fillUserInfo(UserMyInfo userInfo) {
        // Each value is copied only when present, so a null string or an age of 0 leaves its view
        // untouched.
        if (userInfo.name != null) {
            idMyAttestationNameEt.setText(userInfo.name + "");
        }
        // Sex 1 shows 男 and any other value, including 0, shows 女; the submit step maps 女 to 2, so
        // a cached 0 is sent as 2 unless the user changes it.
        if (userInfo.sex == 1) {
            idMyAttestationSexEt.setText("男");

        } else {
            idMyAttestationSexEt.setText("女");
        }
        if (userInfo.age != 0) {
            idMyAttestationAgeEt.setText(userInfo.age + "");
        }
        if (userInfo.education != null) {
            idMyAttestationEducationBackgroundEt.setText(userInfo.education);
        }
        if (userInfo.address != null) {
            idMyAttestationDetaileDetailedAdressEt.setText(userInfo.address);
        }
        // area fills id_my_adress, the same label onAddressChange writes and the submit step sends
        // as area.
        if (userInfo.area != null) {
            id_my_adress.setText(userInfo.area);

        }
        if (userInfo.specialty != null) {
            idMyAttestationDetaileMajorEt.setText(userInfo.specialty);
        }
    }

    @Override
    public void bindListener() {
        //设置监听器
        idMyAttestationEducationBackgroundEt.setOnClickListener(this);
        // These three views share this activity as their listener, and their ids are the cases
        // handled in widgetClick.
        idMyChooseCityRl.setOnClickListener(this);
        idMySexLl.setOnClickListener(this);
        // Checks run in a fixed order and stop at the first problem, showing a toast and focusing
        // that field; nothing is sent until all pass. The major field is never checked, so it may
        // be empty.
        idMyMessageNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is tested on trimmed text, so a name made only of spaces is rejected.
                if (CommonUtil.isEmpty(idMyAttestationNameEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "姓名不能为空");
                    idMyAttestationNameEt.requestFocus();
                } else if (CommonUtil.isEmpty(idMyAttestationSexEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入性别");
                    idMyAttestationSexEt.requestFocus();
                } else if (!(idMyAttestationSexEt.getText().toString().equals("男") || idMyAttestationSexEt.getText().toString().equals("女"))) {
                    CommonUtil.showToast(context, "请输入正确的性别");
                    idMyAttestationSexEt.requestFocus();
                } else if (CommonUtil.isEmpty(idMyAttestationAgeEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入年龄");
                    idMyAttestationAgeEt.requestFocus();

                } else {
                    // Reached only with non-blank age text. The range is 1 to 100 inclusive: "0"
                    // and "101" are rejected, while "1" and "100" are accepted.
                    int age = Integer.parseInt(idMyAttestationAgeEt.getText().toString());
                    if((age<1 || age>100)){
                        CommonUtil.showToast(context, "请输入正确的年龄");
                        idMyAttestationAgeEt.requestFocus();
                    }else{
                        if (CommonUtil.isEmpty(idMyAttestationEducationBackgroundEt.getText().toString().trim())) {
                            CommonUtil.showToast(context, "学历不能为空");
                            idMyAttestationEducationBackgroundEt.requestFocus();
                        } else if (CommonUtil.isEmpty(idMyAttestationDetaileDetailedAdressEt.getText().toString().trim())) {
                            CommonUtil.showToast(context, "详细地址不能为空");
                            idMyAttestationDetaileDetailedAdressEt.requestFocus();
                        }  else if (CommonUtil.isEmpty(id_my_adress.getText().toString().trim())) {
                            CommonUtil.showToast(context, "所在地区不能为空");
                            id_my_adress.requestFocus();
                        }
                        else {
                            // 男 maps to 1 and 女 to 2; the default of 0 is never sent, since the
                            // earlier check allowed only those two strings.
                            int sexCode = 0;
                            if (idMyAttestationSexEt.getText().toString().equals("男")) {
                                sexCode = 1;
                            } else if (idMyAttestationSexEt.getText().toString().equals("女")) {
                                sexCode = 2;
                            }

                            // Arguments are positional and must follow submitResume's parameter
                            // order; unused fields go out as empty strings.
                            submitResume(idMyAttestationDetaileDetailedAdressEt.getText().toString(),//address 
                                    id_my_adress.getText().toString(),//area 
                                    "",//contactNumber       
                                    "",//email       
                                    "",//graduationTime   
                                    "",//idCard,            
                                    "",//idCardFrontPic   
                                    "",//idCardVersoPic 
                                    idMyAttestationNameEt.getText().toString(),//name    
                                    "",//school             
                                    sexCode,//sex               
                                    "",//skill             
                                    idMyAttestationDetaileMajorEt.getText().toString(),//specialty 
                                    "",//code       
                                    userId, //mId
                                    "",//moudle
                                    "",//picture,
                                    idMyAttestationAgeEt.getText().toString(), //age,
                                    idMyAttestationEducationBackgroundEt.getText().toString()); //education

                        }
                    }

                }

            }
        });
    }

    /**
     * Every argument goes into the map under its own key, so all nineteen keys are always sent,
     * even when empty; sex and mId are boxed as Integer, the rest are strings.
     */
    private void submitResume(String address,//0 
                              String area,//1 
                              String contactNumber,//2                     
                              String email,//3               
                              String graduationTime,//4
                              String idCard,//              5
                              String idCardFrontPic,//      6
                              String idCardVersoPic,//      7
                              String name,//                8
                              String school,//              9
                              int sex,//                    10
                              String skill,//               11
                              String specialty,//           12
                              String code,//                13
                              int mId,//                    14
                              String moudle,//              15
                              String picture,//             16
                              String age, //                17
                              String education){ //          18


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("address", address);
        params.put("area", area);
        params.put("contactNumber", contactNumber);
        params.put("email", email);
        params.put("graduationTime", graduationTime);
        params.put("idCard", idCard);
        params.put("idCardFrontPic", idCardFrontPic);
        params.put("idCardVersoPic", idCardVersoPic);
        params.put("name", name);
        params.put("school", school);
        params.put("sex", sex);
        params.put("skill", skill);
        params.put("specialty", specialty);
        params.put("code",code);
        params.put("mId", mId);
        params.put("moudle", moudle);
        params.put("picture", picture);
        params.put("age",age);
        params.put("education",education);

        // The progress dialog shown in onStart is dismissed in both onSuccess and onFail, so each
        // request closes its own dialog.
        OkHttpUtilsPost.postByAction("account/modifyIndividualInfoByResume.app", params, new HttpCallBackPost() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        application.showProgressDialog(MyPerfectMessageActivity.this); // 显示进度框

                    }

                    @Override
                    public void onSuccess(BaseResponseData data, String result) {
                        super.onSuccess(data, result);
                        showShortToast("上传成功!");
                        application.dismissProgressDialog();
                        LogUtil.info("============identity", result);
                        // The flag is set locally to 1 without reading it from data; the cached
                        // JSON is still the userJson string received through the intent, with the
                        // flag saved as a separate value.
                        mainLogin.attestation = 1;
                        ClientApplication.mainUser = mainLogin;
                        // 缓存用户信息
                        UserCache.save(mainLogin.phone, mainLogin.token, mainLogin.attestation, userJson);
                        // The next screen receives userId under "mId", and this screen finishes so
                        // that back does not return to the form.
                        Intent refIntent = new Intent(context, MyPerfectMessageNextActivity.class);
                        refIntent.putExtra("mId", userId);
                        startActivity(refIntent);
                        finish();

                    }

                    @Override
                    public void onFail(String strMsg, String errorNo) {
                        super.onFail(strMsg, errorNo);
                        application.dismissProgressDialog();
                        LogUtil.info("=======imageOn_out_Fai", errorNo);
                        // errorNo only goes to the log; the toast shows strMsg.
                        CommonUtil.showToast(context, strMsg);
                    }
                }
        );
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // Leaves without submitting, so unsent edits are lost.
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




    /**
     * sex弹出窗
     */

    private void showSexDialog() {
        // sexIndex persists across openings, so the dialog preselects the last item tapped; it
        // starts at 0 (男) whatever text was prefilled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        final String[] sexs = {"男", "女"};
        builder.setSingleChoiceItems(sexs, sexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Updated on every tap, before 确定: tapping 女 and then 取消 leaves the label
                // unchanged, but 女 is preselected the next time.
                sexIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sexs[sexIndex] is always 男 or 女, so the label written here passes the submit
                // check.
                idMyAttestationSexEt.setText(sexs[sexIndex]);
                if (sexIndex == 0) {
                    selectedSex = "男";
                } else {
                    selectedSex = "女";
                }
            }
        });
        // A null listener means 取消 just closes the dialog, with no other effect.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 学历选择器
     */
    private void initPicker() {
        // options1 indexes educationOptions directly, and options2 and options3 are not read.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                idMyAttestationEducationBackgroundEt.setText(educationOptions.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //销毁弹出框
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        // tv_finish and iv_cancel must exist in pickerview_custom_options; if
                        // either is missing, the lookup returns null and the setOnClickListener
                        // call below throws.
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish button calls pickerView.returnData() before dismiss(), while the
                                // cancel button calls only dismiss(); keep that order if the finish
                                // handling changes.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setSelectOptions(5)
                .build();
        //往弹出框中添加数据
        pickerView.setPicker(educationOptions);
    }
    /**
     * 往学历列表中添加数据
     */
    private void initEducationOptions() {

        // Insertion order fixes the index the picker reports: 0 is 初中 and 10 is 其他. This runs once
        // from initWidget; a second call would append all eleven entries again.
        educationOptions.add("初中");
        educationOptions.add("中技");
        educationOptions.add("高中");
        educationOptions.add("中专");
        educationOptions.add("大专");
        educationOptions.add("本科");
        educationOptions.add("硕士");
        educationOptions.add("MBA");
        educationOptions.add("EMBA");
        educationOptions.add("博士");
        educationOptions.add("其他");

    }
    /**——————————————————————省市级联区域选择器———————————————————-**/
    private void initAddressWheel(){
        // The activity is both the context and the listener, so choices from the wheel arrive in
        // onAddressChange.
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
    }
    /**
     * 调用JsonUtil，解析、转化address.txt文件为Java对象
     *
     */
    private void loadAddressData() {
        // Reads the bundled address.txt asset as text and parses it into AddressModel.
        String addressText = Utils.readAssert(this, "address.txt");
        AddressModel model = JsonUtil.parseJson(addressText, AddressModel.class);
        // If any level is missing (model, Result, ProvinceItems or Province), the wheel is left
        // with no provinces and no default, and no error is shown.
        if (model != null) {
            AddressDtailsEntity addressDetailEntity = model.Result;
            if (addressDetailEntity != null && addressDetailEntity.ProvinceItems != null && addressDetailEntity.ProvinceItems.Province != null) {
                addressWheel.setProvince(addressDetailEntity.ProvinceItems.Province);
                // The default selection comes from the same file's Province, City and Area fields.
                addressWheel.defaultValue(addressDetailEntity.Province, addressDetailEntity.City,
                        addressDetailEntity.Area);
            }
        }
    }

    /**
     * 从picker对象中获取省，市、区的名字
     *
     *
     */
    @Override
    public void onAddressChange(String province, String city, String area) {

        // Joins the three names with single spaces, so "P", "C" and "A" become "P C A"; this label
        // is what the submit step sends as area and what its emptiness check reads.
        address=province+" "+city+" "+area;
        id_my_adress.setText(address);
        LogUtil.info("=======address",address);
    }
}
