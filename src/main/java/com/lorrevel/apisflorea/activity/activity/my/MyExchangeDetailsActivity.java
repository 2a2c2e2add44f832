/*
 * Shows one order's details. It reads the "oId" extra passed in by the list screen, posts it to
 * order/getOrderListByOId.app and copies the parsed fields into the bound views. The progress
 * dialog is shown when the request starts and is dismissed on both success and failure. The
 * shipping-time row and its label are shown only when the response carries a shipping time.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.OrderDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：订单详情
 */

public class MyExchangeDetailsActivity extends BaseActivity {
    /**
     * Views are filled by ButterKnife.bind in initWidget, after the content layout has been set.
     */
    @BindView(R.id.id_my_order_ago_tv)
    TextView          idMyOrderAgoTv;
    @BindView(R.id.id_my_order_name_tv)
    TextView          idMyOrderNameTv;
    @BindView(R.id.id_my_order_phone_tv)
    TextView          idMyOrderPhoneTv;
    @BindView(R.id.id_home_shop_exchange_ll)
    LinearLayout      idHomeShopExchangeLl;
    @BindView(R.id.id_my_order_address_tv)
    TextView          idMyOrderAddressTv;
    @BindView(R.id.id_home_shop_exchange_site_ll)
    LinearLayout      idHomeShopExchangeSiteLl;
    @BindView(R.id.id_home_shop_exchange_iv)
    RoundedImageView  idHomeShopExchangeIv;
    @BindView(R.id.id_home_shop_exchange_name_tv)
    TextView          idHomeShopExchangeNameTv;
    @BindView(R.id.id_my_exchange_color_tv)
    TextView          idMyExchangeColorTv;
    @BindView(R.id.id_my_exchange_num_tv)
    TextView          idMyExchangeNumTv;
    @BindView(R.id.id_my_order_intery_tv)
    TextView          idMyOrderInteryTv;
    @BindView(R.id.id_my_exchange_ll)
    LinearLayout      idMyExchangeLl;
    @BindView(R.id.id_home_exchange_xiaohao_tv)
    TextView          idHomeExchangeXiaohaoTv;
    @BindView(R.id.id_my_order_oid_tv)
    TextView          idMyOrderOidTv;
    @BindView(R.id.id_my_order_xiadan_tv)
    TextView          idMyOrderXiadanTv;
    @BindView(R.id.id_my_order_fahuo_tv)
    TextView          idMyOrderFahuoTv;
    @BindView(R.id.id_my_order_fahuo_tv_)
    TextView          id_my_order_fahuo_tv_;
    /**
     * The order id stays null until initWidget reads it from the intent.
     */
    private String orderId = null;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_order_details));
        setContentLayout(R.layout.activity_my_exchange_details_layout);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null then goes into the
        // request map as it is.
        orderId = getIntent().getStringExtra("oId");
        loadDetails();
    }

    /**
     * 描述：积分商品订单明细
     * 接口名称:order/getOrderListByOId.app
     */
    private void loadDetails() {
        Map<String, Object> map = new HashMap<>();
        // The single request parameter is the order id, sent under the key "oId".
        map.put("oId", orderId);
        OkHttpUtilsPost.postByAction("order/getOrderListByOId.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                // The dialog is dismissed before the null check, so it closes even when the
                // response body is null.
                application.dismissProgressDialog();
                LogUtil.info("=========orderDetails", response);
                if (response != null) {
                    OrderDetailsInfo info = JSONUtils.fromJson(response, OrderDetailsInfo.class);
                    // The order picture is loaded centre-cropped, and the logo_ drawable is shown
                    // if the load fails.
                    Glide.with(context)
                            .load(info.prictureOne)
                            .centerCrop()
                            .error(R.drawable.logo_)
                            .into(idHomeShopExchangeIv);
                    idMyOrderAgoTv.setText(info.orderStatusCh);
                    idMyOrderNameTv.setText(info.name);
                    idMyOrderPhoneTv.setText(info.phone);
                    idMyOrderAddressTv.setText(info.address);
                    idHomeShopExchangeNameTv.setText(info.goodsName);
                    // The quantity is prefixed with "X ", so a number of 2 shows as "X 2".
                    idMyExchangeNumTv.setText("X " + info.number);
                    // The score is shown with the 积分 suffix, so a goodsScore of 500 shows as
                    // "500积分". The paid score below is formatted the same way.
                    idMyOrderInteryTv.setText(info.goodsScore + "积分");

                    idHomeExchangeXiaohaoTv.setText(info.payScore + "积分");
                    idMyOrderOidTv.setText(info.oId);
                    idMyOrderXiadanTv.setText(info.orderTimeCh);
                    // The shipping time and its label are shown or hidden together, so the label
                    // never appears without a value.
                    if (info.expressTimeCh != null) {
                        idMyOrderFahuoTv.setText(info.expressTimeCh);
                        idMyOrderFahuoTv.setVisibility(View.VISIBLE);
                        id_my_order_fahuo_tv_.setVisibility(View.VISIBLE);
                    } else {
                        idMyOrderFahuoTv.setVisibility(View.GONE);
                        id_my_order_fahuo_tv_.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                // The dialog opened in onStart is dismissed here as well, so a failed request does
                // not leave it on screen.
                application.dismissProgressDialog();
                LogUtil.info("=========orderDetailsFai", code + " " + message);
                // As on the list screen, the toast shows the message rather than the code.
                CommonUtil.showToast(context, message);
            }
        });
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
