/*
 * Lets a signed-in user choose a quantity of one mall item, see a delivery address and place an
 * order paid in points. initWidget reads the item id and the user's points from the Intent.
 * onResume fetches the item and an address each time the screen becomes visible, so changes made
 * on the address screens it opens show up on return. The plus and minus controls keep quantity and
 * totalIntegral in step with the unit price from that response. The submit button may first send
 * the user to an address screen; otherwise it checks points and posts the order, then opens
 * MyExchangeDetailsActivity with the new order id.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.my.MyExchangeDetailsActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.AddOrderInfo;
import com.lorrevel.apisflorea.model.ShopExchangeInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品兑换界面
 */
public class HomeShopExchangeActivity extends BaseActivity {
    @BindView(R.id.id_home_shop_exchange_iv)
    ImageView idHomeShopExchangeIv;
    @BindView(R.id.id_home_shop_exchange_name_tv)
    TextView idHomeShopExchangeNameTv;
    @BindView(R.id.id_home_adress_add_tv)
    TextView id_home_adress_add_tv;
    @BindView(R.id.id_home_shop_exchange_ll)
    LinearLayout idHomeShopExchangeLl;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.id_home_exchange_integral_tv)
    TextView idHomeExchangeIntegralTv;
    @BindView(R.id.id_home_exchange_integral_subtract_tv)
    TextView idHomeExchangeIntegralSubtractTv;
    @BindView(R.id.id_home_shop_details_exchange_name_tv)
    TextView idHomeShopDetailsExchangeNameTv;
    @BindView(R.id.id_home_shop_details_exchange_phone_tv)
    TextView idHomeShopDetailsExchangePhoneTv;
    @BindView(R.id.id_home_shop_details_exchange_adress_tv)
    TextView idHomeShopDetailsExchangeAdressTv;
    @BindView(R.id.id_home_shop_exchange_at_once_tv)
    TextView idHomeShopExchangeAtOnceTv;
    /**
     * Number of items to exchange. It starts at 1, the minus control never takes it below 1, and
     * it keeps its value across the reloads in onResume.
     */
    private int quantity = 1;
    @BindView(R.id.id_home_exchange_integral_subtract_iv)
    ImageView idHomeExchangeIntegralSubtractIv;

    @BindView(R.id.id_home_shop_exchange_site_ll)
    LinearLayout idHomeShopExchangeSiteLl;

    @BindView(R.id.id_home_exchange_integral_add_iv)
    ImageView idHomeExchangeIntegralAddIv;
    @BindView(R.id.id_home_shop_details_exchange_intery_tv)
    TextView idHomeShopDetailsExchangeInteryTv;
    @BindView(R.id.id_home_exchange_integral_num_tv)
    TextView idHomeExchangeIntegralNumTv;
    /**
     * The click handlers and a successful load keep totalIntegral equal to quantity times
     * unitIntegral; unitIntegral comes from the last response, and ownIntegral is the user's
     * points passed in under "intery".
     */
    private int totalIntegral = 0;
    private int unitIntegral = 0;
  private int ownIntegral = 0;

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.id_home_shop_exchange_site_ll:

                // Opens HomeShopChoicesiteActivity when the last response carried an address and
                // HomeShopSiteActivity otherwise; if nothing has loaded yet, the second is chosen.
                if (exchangeInfo!=null && exchangeInfo.mAddressList!=null){
                    startActivity(new Intent(context, HomeShopChoicesiteActivity.class));

                }else {

                    startActivity(new Intent(context, HomeShopSiteActivity.class));
                }



                break;
            case R.id.id_home_exchange_integral_add_iv:
                // Each step recomputes the total from the unit price: with a unit of 50, going
                // from 2 to 3 shows 150.
                quantity++;
                totalIntegral = quantity * unitIntegral;
                idHomeExchangeIntegralNumTv.setText("" + quantity);

                idHomeExchangeIntegralTv.setText(totalIntegral + "积分");
                idHomeExchangeIntegralSubtractTv.setText("本次扣除:" + totalIntegral + "积分");


                break;
            case R.id.id_home_exchange_integral_subtract_iv:
                quantity--;
                // A decrement from 1 is clamped back to 1, so the total never falls below one
                // unit.
                if (quantity < 1) {
                    quantity = 1;
                }
                idHomeExchangeIntegralNumTv.setText("" + quantity);
                totalIntegral = quantity * unitIntegral;
                idHomeExchangeIntegralTv.setText(totalIntegral + "积分");
                idHomeExchangeIntegralSubtractTv.setText("本次扣除:" + totalIntegral + "积分");


                break;
            case R.id.id_home_shop_exchange_at_once_tv:
                Log.i("========44444",ownIntegral+" "+totalIntegral);
              // A defalutCount of 1 or 2 sends the user to an address screen instead of ordering;
              // only another value, or a missing response, reaches the points check and the
              // submit.
              if (exchangeInfo!=null && exchangeInfo.defalutCount == 1) {
                  startActivity(new Intent(context, HomeShopChoicesiteActivity.class));

              } else if (exchangeInfo!=null && exchangeInfo.defalutCount == 2) {
                  startActivity(new Intent(context, HomeShopSiteActivity.class));
              }else {

                  // Example: 120 own points against 3 items at 50 gives a total of 150, so a toast
                  // is shown and nothing is posted; equal values pass.
                  if (ownIntegral<totalIntegral){
                      CommonUtil.showToast(context,"积分不足");
                      return;
                  }

                  // mainUser must be set and its mId must hold a decimal integer, or this line
                  // throws.
                  int mId = Integer.parseInt(ClientApplication.mainUser.mId);

                  // The order is posted only when both an address and the item came back;
                  // otherwise the tap does nothing more. amountScore uses the response's price,
                  // which matches totalIntegral after a successful load.
                  if (exchangeInfo!=null && exchangeInfo.mAddressList!=null && exchangeInfo.goodsList!=null){
                      int addressId = exchangeInfo.mAddressList.id;
                      int amountScore = quantity * exchangeInfo.goodsList.convertIntegral;
                      int gId = goodsId;
                      int number = quantity;
                      submitOrder(addressId, amountScore, gId, mId, number);
                  }

              }


                break;
        }
    }

    /**
     * 提交订单
     * @addressId 地址ID
     * @amountScore 总积分
     * @gId 商品Id
     * @mId 用户Id
     * @number 兑换数量
     */
    private void submitOrder(int addressId, int amountScore, int gId, int mId, int number) {
        // Sends the five values to order/addOrder.api. On success with non-null data a toast is
        // shown and the returned oId is passed to MyExchangeDetailsActivity; on failure the server
        // message is shown. No progress dialog is used for this request.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("amountScore", amountScore);
        params.put("gId", gId);
        params.put("mId", mId);
        params.put("number", number);
        OkHttpUtilsPost.postEncryByAction("order/addOrder.api", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData o, String data) {
                super.onSuccess(o, data);
                LogUtil.info("========addOrder",data);

                if (data != null) {
                    CommonUtil.showToast(context, "兑换成功");
                    AddOrderInfo addOrderInfo = JSONUtils.fromJson(data, AddOrderInfo.class);
                    Intent intent = new Intent(context, MyExchangeDetailsActivity.class);
                    intent.putExtra("oId",addOrderInfo.oId);
                    startActivity(intent);

                }

            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("========addOrderFai",code + " " + message);
                CommonUtil.showToast(context, message);

            }

        });

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_shop_exchange));
        setContentLayout(R.layout.activity_home_shop_exchange_layout);
        ButterKnife.bind(this);

        // Both extras default to 0 when absent, and an id of 0 is then sent to the server as is.
        goodsId = getIntent().getIntExtra("id", 0);
        ownIntegral = getIntent().getIntExtra("intery",0);

        idHomeExchangeIntegralNumTv.setText("" + quantity);

    }

    private int goodsId;

    @Override
    protected void onResume() {
        super.onResume();

        loadExchangeInfo();
    }

    private ShopExchangeInfo exchangeInfo;

    private void loadExchangeInfo() {
        Map<String, Object> params = new HashMap<>();
        // A signed-in user is required: mainUser.mId is parsed before the request, so a null user
        // or a non-numeric id throws here.
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        params.put("gId", goodsId);
        params.put("mId", mId);
        OkHttpUtilsPost.postByAction("goodsMallApp/exchangeGoods.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData o, String data) {
                super.onSuccess(o, data);
                application.dismissProgressDialog();
                LogUtil.info("=========shopExchang",data);
                // A null parse result leaves all views and the earlier numbers as they were.
                exchangeInfo = JSONUtils.fromJson(data, ShopExchangeInfo.class);
                if (exchangeInfo!=null){
                    if (exchangeInfo.goodsList!=null){
                        try {
                            Glide.with(context).load(exchangeInfo.goodsList.prictureOne).centerCrop().error(R.drawable.icon_head).into(idHomeShopExchangeIv);
                        }catch (Exception e){
                        }

                        unitIntegral = exchangeInfo.goodsList.convertIntegral;
                        totalIntegral = exchangeInfo.goodsList.convertIntegral;

                        // quantity is kept from before the reload, so the total reflects the
                        // amount chosen earlier; for example 3 at 50 gives 150.
                        totalIntegral = quantity * unitIntegral;
                        idHomeShopExchangeNameTv.setText(exchangeInfo.goodsList.goodsName);
                        idHomeShopDetailsExchangeInteryTv.setText(exchangeInfo.goodsList.convertIntegral + "积分");

                        idHomeExchangeIntegralTv.setText(totalIntegral + "积分");

                        idHomeExchangeIntegralSubtractTv.setText("本次扣除:" + totalIntegral + "积分");
                    }else {
                        // Without item data the unit price becomes 0, so later plus and minus taps
                        // show a total of 0.
                        unitIntegral =0;
                        idHomeShopExchangeNameTv.setText("");
                        idHomeShopDetailsExchangeInteryTv.setText("0积分");
                        idHomeExchangeIntegralTv.setText("0积分");

                        idHomeExchangeIntegralSubtractTv.setText("本次扣除:" + "0积分");

                    }

                    // With an address, its name, phone and text are shown and the add-address
                    // prompt is hidden; without one, those fields are blanked and the prompt is
                    // shown.
                    if (exchangeInfo.mAddressList!=null){
                        idHomeShopDetailsExchangeNameTv.setText(exchangeInfo.mAddressList.name);
                        idHomeShopDetailsExchangePhoneTv.setText(exchangeInfo.mAddressList.phone);
                        idHomeShopDetailsExchangeAdressTv.setText(exchangeInfo.mAddressList.address);
                        id_home_adress_add_tv.setVisibility(View.GONE);



                    }else {
                        idHomeShopDetailsExchangeNameTv.setText("");
                        idHomeShopDetailsExchangePhoneTv.setText("");
                        idHomeShopDetailsExchangeAdressTv.setText("");
                        id_home_adress_add_tv.setVisibility(View.VISIBLE);
                    }

                }




            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                // On failure only the dialog is closed and the error logged; the views keep what
                // was last shown.
                application.dismissProgressDialog();
                LogUtil.info("=========shopExchangFai",code + " " + message);

            }

        });



    }

    @Override
    public void bindListener() {
        // All four controls send their clicks to widgetClick through this activity.
        idHomeShopExchangeAtOnceTv.setOnClickListener(this);
        idHomeShopExchangeSiteLl.setOnClickListener(this);
        idHomeExchangeIntegralSubtractIv.setOnClickListener(this);
        idHomeExchangeIntegralAddIv.setOnClickListener(this);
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
