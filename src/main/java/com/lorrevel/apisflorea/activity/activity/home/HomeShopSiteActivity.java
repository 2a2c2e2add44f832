/*
 * Lets the user enter a delivery address and sends it to the server. Name, phone and detail come
 * from text fields, and the region comes from a province/city/area wheel whose data is parsed from
 * the asset address.txt. A default flag is toggled between two codes. On save the fields are
 * checked in turn, and the first failure stops the save with a toast; otherwise one POST to
 * account/addMemberAddressList.app is sent, and a successful reply closes the screen.
 * selectedAddress is written only by onAddressChange and is what gets sent as the city.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址编辑
 */

public class HomeShopSiteActivity extends BaseActivity implements OnAddressChangeListener {


    @BindView(R.id.id_home_shop_address_name_tv)
    EditText idHomeShopAddressNameTv;
    @BindView(R.id.id_home_shop_address_phone_tv)
    EditText idHomeShopAddressPhoneTv;
    @BindView(R.id.id_home_shop_address_address_tv)
    TextView idHomeShopAddressAddressTv;
    @BindView(R.id.id_home_shop_address_details_tv)
    EditText idHomeShopAddressDetailsTv;
    @BindView(R.id.id_home_shop_address_default_iv)
    ImageView idHomeShopAddressDefaultIv;
    @BindView(R.id.id_home_shop_address_default_ll)
    LinearLayout idHomeShopAddressDefaultLl;
    @BindView(R.id.id_home_shop_address_save_tv)
    TextView idHomeShopAddressSaveTv;
    /**
     * Created in initWidget and null until then, so the click handler relies on initWidget having
     * run first.
     */
    private ChooseAddressWheel addressWheel = null;
    //是否为默认地址
    private int defaultState;
    /**
     * Sent as isDeafault. initWidget starts the flag at DEFAULT_SELECTED, and the default row
     * flips it between these two codes.
     */
    private static final int DEFAULT_SELECTED = 1;
    private static final int DEFAULT_UNSELECTED = 2;
    /**
     * Province, city and area joined with no separator, as last reported by the wheel; it stays
     * null until the wheel reports a change.
     */
    private String selectedAddress;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.id_home_shop_address_address_tv:
                //地址选择
                Utils.hideKeyBoard(this);
                // Any keyboard opened by the text fields is closed before the wheel is shown
                // against the ll_setting view.
                addressWheel.show(findViewById(R.id.ll_setting));
                break;
            // Each tap swaps the flag between DEFAULT_SELECTED (1) and DEFAULT_UNSELECTED (2) and
            // swaps the icon with it. Starting at 1, one tap gives 2 with sele_btn and a second
            // tap gives 1 with nor_btn; any other value is left as it is.
            case R.id.id_home_shop_address_default_ll:
                //开关
                if (defaultState == DEFAULT_SELECTED) {
                    defaultState = DEFAULT_UNSELECTED;
                    idHomeShopAddressDefaultIv.setImageResource(R.drawable.sele_btn);
                } else if (defaultState == DEFAULT_UNSELECTED) {
                    defaultState = DEFAULT_SELECTED;
                    idHomeShopAddressDefaultIv.setImageResource(R.drawable.nor_btn);
                }
                break;
            // Validation runs name, phone presence, phone format, region, then detail. Each
            // failure shows a toast and breaks out of the switch, so only the first problem is
            // reported and nothing is sent. Whitespace-only text counts as empty because these
            // checks trim first.
            case R.id.id_home_shop_address_save_tv:
                //保存
                if ((CommonUtil.isEmpty(idHomeShopAddressNameTv.getText().toString().trim()))) {
                    CommonUtil.showToast(context, "请输入姓名");
                    idHomeShopAddressNameTv.requestFocus();
                    break;
                }
                if (CommonUtil.isEmpty(idHomeShopAddressPhoneTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入电话号码");
                    idHomeShopAddressPhoneTv.requestFocus();
                    break;
                }
                // The format check is reached only after the phone field has passed the empty
                // check.
                if(!PhoneUtils.isValidMobile(idHomeShopAddressPhoneTv.getText().toString())){
                    showShortToast("请输入正确手机号");
                    break;
                }
                if (CommonUtil.isEmpty(idHomeShopAddressAddressTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请选择所在地区");
                    break;
                }
                if (CommonUtil.isEmpty(idHomeShopAddressDetailsTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入详细地区");
                    idHomeShopAddressDetailsTv.requestFocus();
                    break;
                }
                // mId must parse as a decimal int; otherwise Integer.parseInt throws
                // NumberFormatException and no request is made.
                int mId = Integer.parseInt(ClientApplication.mainUser.mId);
                // The field texts are sent untrimmed, and the region goes out as selectedAddress
                // rather than as the text view's contents.
                saveAddress(idHomeShopAddressDetailsTv.getText().toString(), defaultState, mId, idHomeShopAddressNameTv.getText().toString(), idHomeShopAddressPhoneTv.getText().toString(), selectedAddress);

                break;
        }
    }

    //保存收货地址
    private void saveAddress(String address, int isDeafault, int mId, String name, String phone, String city) {
        // The keys are the server's parameter names: address carries the detail text and city
        // carries the combined region string.
        final Map<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("isDeafault", isDeafault);
        params.put("mId", mId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("city", city);
        // The callback shows a progress dialog on start and dismisses it on both success and
        // failure.
        OkHttpUtilsPost.postByAction("account/addMemberAddressList.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String json) {
                super.onSuccess(baseResponseData, json);
                application.dismissProgressDialog();
                LogUtil.info("=========addAddress", json);
                CommonUtil.showToast(context, "保存成功");
                // The screen closes only after a successful reply, so on failure the entered data
                // stays on screen for another try.
                finish();
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                application.dismissProgressDialog();
                LogUtil.info("=========addAddressFai", code + " " + error);
                CommonUtil.showToast(context, error);
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_shop_site));
        // The layout is set before ButterKnife.bind so that the annotated views exist when they
        // are looked up.
        setContentLayout(R.layout.activity_shop_site_layout);
        ButterKnife.bind(this);
        defaultState = DEFAULT_SELECTED;
        // The wheel has to exist before loadDefaultAddress hands it the province data.
        initAddressWheel();
        loadDefaultAddress();
    }

    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(HomeShopSiteActivity.this);
        // setOnClickListener replaces any earlier listener, so registering the default row again
        // in bindListener leaves a single listener on it.
        idHomeShopAddressSaveTv.setOnClickListener(this);
        idHomeShopAddressDefaultLl.setOnClickListener(this);
    }

    private void loadDefaultAddress() {
        // If the asset does not parse, or if Result, ProvinceItems or Province is null, the wheel
        // gets no data and no default selection.
        AddressModel addressModel = JsonUtil.parseJson(Utils.readAssert(this, "address.txt"), AddressModel.class);
        if (addressModel != null) {
            AddressDtailsEntity addressEntity = addressModel.Result;
            if (addressEntity != null && addressEntity.ProvinceItems != null && addressEntity.ProvinceItems.Province != null) {
                addressWheel.setProvince(addressEntity.ProvinceItems.Province);
                addressWheel.defaultValue(addressEntity.Province, addressEntity.City, addressEntity.Area);
            }
        }
    }

    @Override
    public void onAddressChange(String province, String city, String area) {
        // For example, province A, city B and area C yield "ABC".
        selectedAddress = province + city + area;
        idHomeShopAddressAddressTv.setText(selectedAddress);
        LogUtil.info("=======address", selectedAddress);
    }


    @Override
    public void bindListener() {
        idHomeShopAddressAddressTv.setOnClickListener(this);
        idHomeShopAddressDefaultLl.setOnClickListener(this);
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // The back action closes the screen without saving.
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
