/*
 * Edits one delivery address. The fields are prefilled from the launching intent's extras, the
 * region is picked from a ChooseAddressWheel loaded from the address.txt asset, and a default flag
 * toggles between 1 and 2. Save checks each field in turn, then posts everything with the address
 * id to account/updateMemberAddressList.app, and the screen closes only when the server reports
 * success. The wheel writes its choice into the region text view through onAddressChange, and save
 * reads the text views rather than the cached fields, so what the user sees is what is sent.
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
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class HomeShopChooseSiteActivity extends BaseActivity implements OnAddressChangeListener {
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
    private ChooseAddressWheel addressWheel = null;
    private String name;
    private String phone;
    private String address;
    private String city;
    private String detailSpare;
    private int spareId;
    private int addressId;
    private Bundle extras;
    /**
     * Default flag as received in the "is" extra: 1 shows nor_btn and 2 shows sele_btn; it is 0
     * when no extra was passed.
     */
    private int isDefault;
    private static final int SELECT_REQUEST_CODE = 1;
    private static final int EDIT_REQUEST_CODE = 2;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_home_shop_address_address_tv:
                Utils.hideKeyBoard(HomeShopChooseSiteActivity.this);
                // The keyboard is hidden before the region wheel opens; the wheel is anchored on
                // the ll_setting view.
                addressWheel.show(findViewById(R.id.ll_setting));
                break;
            case R.id.id_home_shop_address_default_ll:
                // Toggles between 1 and 2 and swaps the icon; any other value, such as 0 when the
                // screen opened without extras, matches neither branch and is left unchanged.
                if (isDefault == 1) {
                    isDefault = 2;
                    idHomeShopAddressDefaultIv.setImageResource(R.drawable.sele_btn);
                } else if (isDefault == 2) {
                    isDefault = 1;
                    idHomeShopAddressDefaultIv.setImageResource(R.drawable.nor_btn);
                }
                break;
            case R.id.id_home_shop_address_save_tv:
                // Checks run in the order name, phone, phone format, region, details; the first
                // failure shows a toast and returns without sending, and for name, phone and
                // details it also focuses that field.
                if (CommonUtil.isEmpty(idHomeShopAddressNameTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入姓名");
                    idHomeShopAddressNameTv.requestFocus();
                    return;
                }
                if (CommonUtil.isEmpty(idHomeShopAddressPhoneTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入电话号码");
                    idHomeShopAddressPhoneTv.requestFocus();
                    return;
                }
                if (!PhoneUtils.isMobile(idHomeShopAddressPhoneTv.getText().toString())) {
                    showShortToast( "请输入正确手机号") ;
                    return;
                }
                // The region view is a TextView filled only by the extras or the wheel, so it gets
                // no focus here.
                if (CommonUtil.isEmpty(idHomeShopAddressAddressTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请选择所在地区");
                    return;
                }
                if (CommonUtil.isEmpty(idHomeShopAddressDetailsTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入详细地区");
                    idHomeShopAddressDetailsTv.requestFocus();
                    return;
                }
                // Throws NumberFormatException if the signed-in user's id is not numeric.
                int mId=Integer.parseInt(ClientApplication.mainUser.mId) ;

                // The region label (the "city" extra, or the wheel's province+city+area) is sent
                // as the server's "city" field; the details text is sent as "address".
                updateAddress(idHomeShopAddressDetailsTv.getText().toString(),isDefault,mId,idHomeShopAddressNameTv.getText().toString(),idHomeShopAddressPhoneTv.getText().toString(),idHomeShopAddressAddressTv.getText().toString(),addressId);
                break;
        }
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_shop_amend_site));
        setContentLayout(R.layout.activity_shop_site_layout);
        ButterKnife.bind(this);
        initAddressWheel();
        loadAddressData();
        extras=new Bundle() ;
        extras=getIntent().getExtras() ;
        // Without extras every field stays blank, and addressId and isDefault stay 0.
        if (extras!=null){
            // getInt returns 0 for a missing key, so an absent "id" sends id 0.
            addressId=extras.getInt("id") ;
            isDefault=extras.getInt("is") ;
            name=extras.getString("name") ;
            phone=extras.getString("phone") ;
            city=extras.getString("city") ;
            address=extras.getString("address") ;
            idHomeShopAddressNameTv.setText(name);
            idHomeShopAddressPhoneTv.setText(phone);
            idHomeShopAddressAddressTv.setText(city);
            idHomeShopAddressDetailsTv.setText(address);
            if (isDefault==1){
                idHomeShopAddressDefaultIv.setImageResource(R.drawable.nor_btn) ;
            }else if (isDefault==2){
                idHomeShopAddressDefaultIv.setImageResource(R.drawable.sele_btn) ;
            }
        }
    }

    private void initAddressWheel() {
        // This activity receives region changes and is the click listener for the save button and
        // the default row; widgetClick switches on the view id.
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
        idHomeShopAddressSaveTv.setOnClickListener(this);
        idHomeShopAddressDefaultLl.setOnClickListener(this);
    }

    private void loadAddressData() {
        String json = Utils.readAssert(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(json, AddressModel.class);
        // Any missing level of the parsed tree leaves the wheel without provinces or defaults.
        if (addressModel != null && addressModel.Result != null && addressModel.Result.ProvinceItems != null && addressModel.Result.ProvinceItems.Province != null) {
            addressWheel.setProvince(addressModel.Result.ProvinceItems.Province);
            // Presets the wheel to the province, city and area named in the asset's Result.
            addressWheel.defaultValue(addressModel.Result.Province, addressModel.Result.City, addressModel.Result.Area);
        }
    }

    @Override
    public void onAddressChange(String mprovince, String mcity, String marea) {
        // Parts are joined with no separator, so "A", "B" and "C" become "ABC"; the field is
        // overwritten, but save reads the text view that is set next.
        address = mprovince + mcity + marea;
        idHomeShopAddressAddressTv.setText(address);
        LogUtil.info("=======address",address);
    }

    @Override
    public void bindListener() {
        // The region text needs a click listener to open the wheel; the default row was already
        // registered in initAddressWheel, and setting it again replaces the same listener.
        idHomeShopAddressAddressTv.setOnClickListener(this);
        idHomeShopAddressDefaultLl.setOnClickListener(this);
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

        /**
         * Map keys, including "isDeafault", are sent exactly as written, so renaming any of them
         * changes the request the server receives.
         */
        private void updateAddress(String address,int isDefault,int mId,String name,String phone,String city,int id){
            Map<String,Object> map=new HashMap<>() ;
            map.put("address",address);
            map.put("isDeafault",isDefault);
            map.put("mId",mId);
            map.put("name",name);
            map.put("phone",phone);
            map.put("city",city);
            map.put("id",id);
            OkHttpUtilsPost.postByAction("account/updateMemberAddressList.app", map, new HttpCallBackPost() {
                @Override
                public void onStart() {
                    super.onStart();
                    application.showProgressDialog(context);
                }
                @Override
                public void onSuccess(BaseResponseData data, String result) {
                    super.onSuccess(data, result);
                    application.dismissProgressDialog();
                    LogUtil.info("=========addAddress",result);
                    CommonUtil.showToast(context, "保存成功");
                    // The screen closes only on success; on failure it stays open with the entered
                    // data and shows the server's message.
                    finish() ;
                }

                @Override
                public void onFail(String msg, String errCode) {
                    super.onFail(msg, errCode);
                    application.dismissProgressDialog() ;
                    LogUtil.info("=========addAddressFai",errCode+" "+msg);
                    CommonUtil.showToast(context, msg);
                }
            });
        }

}
