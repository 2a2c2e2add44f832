/*
 * Shows one mall item's details and decides whether the user may go on to exchange it. initWidget
 * reads the item id, an optional "main" source flag and the user's points from the launching
 * Intent. It then loads a web page for that id and posts a request for the item's data. The
 * response fills the text views and turns the exchange button on or off by comparing the user's
 * points with the item's price. A click on that button opens HomeShopExchangeActivity when a user
 * is signed in, or LoginActivity otherwise, and back navigation opens GuideActivity first when the
 * screen was started with source "main".
 */
package com.lorrevel.apisflorea.activity.activity.home;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.ShoplistInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 */
public class HomeShopDetailsActivity extends BaseActivity {
    @BindView(R.id.id_home_shop_exchange_tv)
    TextView idHomeShopExchangeTv;
    @BindView(R.id.iv_tupian)
    ImageView ivTupian;
    @BindView(R.id.id_home_shop_details_title_tv)
    TextView idHomeShopDetailsTitleTv;
    @BindView(R.id.id_home_shop_details_num_tv)
    TextView idHomeShopDetailsNumTv;
    @BindView(R.id.id_home_shop_details_intery_tv)
    TextView idHomeShopDetailsInteryTv;
    @BindView(R.id.id_home_shop_details_content_tv)
    TextView idHomeShopDetailsContentTv;
    @BindView(R.id.id_home_shop_details_my_intery_tv)
    TextView idHomeShopDetailsMyInteryTv;
    @BindView(R.id.id_home_shop_details_kucun_num_tv)
    TextView id_home_shop_details_kucun_num_tv;

    @BindView(R.id.home_shop_details_ll)
    LinearLayout homeShopDetailsLl;
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * Item id from the Intent extras; it stays null when there were no extras or no "id" entry,
     * and both the web page and the data request are then built with it as is.
     */
    private String goodsId;
    private Bundle extras;
    /**
     * Set only by a successful response in loadGoodsDetails; until then it is null, and the
     * exchange button does not open the exchange screen.
     */
    private ShoplistInfo.HomegoodsList.ShopList goods;



    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.id_home_shop_exchange_tv:
                // Only a signed-in user reaches the exchange screen, and the user's own points go
                // with it under "intery" so that screen can check them before submitting.
                if (ClientApplication.mainUser!=null){
                    if (goods==null){
                        break;
                    }
                    Intent intent = new Intent(context, HomeShopExchangeActivity.class);
                    if (goods!=null){
                        intent.putExtra("id",goods.id);
                    }
                    intent.putExtra("intery",integral);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
        }

    }

    /**
     * Taken from the "main" extra; only the exact value "main" makes either back path open
     * GuideActivity before finishing.
     */
    private String source = "";
/**
 * The user's points, read with getInt, so a missing "intery" extra gives 0 and any item with a
 * positive price counts as not affordable.
 */
private int integral=0;
    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_shop_details));
        setContentLayout(R.layout.activity_home_shop_details_layout);
        ButterKnife.bind(this);

        extras = new Bundle();
        extras = getIntent().getExtras();

        if (extras!=null){
            goodsId = extras.getString("id");
            source = extras.getString("main");
            integral = extras.getInt("intery");
        }
        idHomeShopDetailsMyInteryTv.setText(integral+"积分");

        // The page and the data request both use goodsId, so both describe the same item.
        WebViewUtils.loadUrl(webView, AppConfig.webUrl() + "weixin/shop_details.html?id="+goodsId);
        loadGoodsDetails();

    }

    private void loadGoodsDetails() {
        // Posts the id and maps the returned JSON to a ShopList; a null result leaves every view
        // as laid out. The progress dialog opened in onStart is closed on both success and
        // failure.
        Map<String, Object> params = new HashMap<>();
        params.put("id",goodsId);
        OkHttpUtilsPost.postByAction("goodsMallApp/getGoodsDataById.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData o, String data) {
                super.onSuccess(o, data);
                application.dismissProgressDialog();
                goods = JSONUtils.fromJson(data,ShoplistInfo.HomegoodsList.ShopList.class);
                if (goods!=null){
                    // Any exception from the picture call is caught and dropped, so the text
                    // fields below are still filled.
                    try {
                        Glide.with(context).load(goods.prictureTwo).centerCrop().error(R.drawable.none).into(ivTupian);
                    }catch (Exception e){
                    }
                    idHomeShopDetailsTitleTv.setText(goods.goodsName);
                    idHomeShopDetailsNumTv.setText("" + goods.saleNum);
                    idHomeShopDetailsInteryTv.setText(goods.convertIntegral + "积分");
                    id_home_shop_details_kucun_num_tv.setText(""+goods.stock);
                    idHomeShopDetailsContentTv.setText(goods.goodsConditions);

                    // With 120 points and a price of 150 the button gets the btn_pre background,
                    // stops being clickable and a toast is shown; with 150 or more it is clickable
                    // again with the theme background, so equal values count as enough.
                    if (integral<goods.convertIntegral){
                        idHomeShopExchangeTv.setBackgroundResource(R.drawable.btn_pre);
                        idHomeShopExchangeTv.setClickable(false);
                        CommonUtil.showToast(context,"积分不足");
                    }else {
                        idHomeShopExchangeTv.setClickable(true);
                        idHomeShopExchangeTv.setBackgroundResource(R.drawable.btn_theme_color);
                    }
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                application.dismissProgressDialog();
                LogUtil.info("=========shopDetailsFai",code + " " + message);
                CommonUtil.showToast(context, message);
            }

        });

    }

    @Override
    public void bindListener() {


        idHomeShopExchangeTv.setOnClickListener(this);
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {

        // Same source rule as the hardware back key, so the title-bar button and the key lead to
        // the same screen.
        if (source != null && "main".equals(source)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down acts, so holding the back key does not start GuideActivity again
        // and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (source!=null && "main".equals(source)){
                startActivity(new Intent(this, GuideActivity.class));
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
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
