/*
 * Shows a list of exchange orders, one row per OrderInfo.OrderList entry, and lets the user set an
 * order to status 3 from its row. getView reuses a row's ViewHolder through the view tag, fills in
 * the image, name, counts and scores from the order, and shows the action text only for statuses
 * other than 0, 2 and 3. Tapping that text calls updateOrderStatus, which posts the order id and
 * new status to the server and hides the tapped view on success. The stored context serves row
 * inflation, image loading and toasts.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.OrderInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的兑换
 */
public class MyExchangeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, held by reference; a null list yields zero rows.
     */
    private ArrayList<OrderInfo.OrderList> orders;

    public MyExchangeAdapter(Context context, ArrayList<OrderInfo.OrderList> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its holder in the tag; a view without a tag is treated as no
        // view, and a fresh row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_exchange_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final OrderInfo.OrderList order = orders.get(position);
        // The image loads into the row's rounded image view; if loading fails, the logo drawable
        // is shown.
        Glide.with(context).load(order.prictureOne).centerCrop().error(R.drawable.logo_).into(holder.idHomeShopExchangeIv);
        holder.idHomeShopExchangeNameTv.setText(order.goodsName);
        // For example, a number of 2 shows as "X 2".
        holder.idMyExchangeNumTv.setText("X "+order.number);

        // Appending an empty string turns the value into text, so a numeric value is not passed to
        // setText(int), which would read it as a string resource id.
        holder.idHomeExchangeIntegralTv.setText(order.saleNum+"");

        holder.idMyExchangeInteryTv.setText(order.goodsScore+"");
        holder.idHomeExchangeXiaohaoTv.setText(""+order.payScore);
        // Visibility is set on both branches because a recycled row would otherwise keep the
        // previous order's state; for example, status 1 shows the action and status 2 hides it.
        if (order.orderStatus == 0||order.orderStatus == 3||order.orderStatus == 2){
            holder.idHomeExchangeIntegralAddIv.setVisibility(View.GONE);
        }else {
            holder.idHomeExchangeIntegralAddIv.setVisibility(View.VISIBLE);
        }
        final ViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so a tap on a recycled row sends this row's
        // order id, captured through the final local order.
        holder.idHomeExchangeIntegralAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOrderStatus(order.oId,3, finalHolder.idHomeExchangeIntegralAddIv);
            }
        });

        return convertView;
    }

    /**
     * Posts oId and orderStatus as a map to the order/updateOrderData.app action; the view
     * argument is the one that was tapped.
     */
    private void updateOrderStatus(String oId, int status, final TextView idHomeExchangeIntegralAddIv) {
        Map<String,Object> map = new HashMap<>();
        map.put("oId",oId);
        map.put("orderStatus",status);

        OkHttpUtilsPost.postByAction("order/updateOrderData.app",map, new HttpCallBackPost(){

            @Override
            public void onSuccess(BaseResponseData result, String s) {
                super.onSuccess(result, s);
                LogUtil.info("========updateOrder",s);
                // On success the tapped control is hidden so it cannot be tapped again, and a
                // fixed confirmation toast is shown.
                idHomeExchangeIntegralAddIv.setVisibility(View.GONE);
                CommonUtil.showToast(context,"签收成功");
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========updateOrderFai",errCode+" "+errMsg);
                // The toast shows the message; the code only goes to the log.
                CommonUtil.showToast(context,errMsg);
            }
        });

    }

    static class ViewHolder {
        @BindView(R.id.id_home_shop_exchange_iv)
        RoundedImageView idHomeShopExchangeIv;
        @BindView(R.id.id_home_shop_exchange_name_tv)
        TextView idHomeShopExchangeNameTv;
        @BindView(R.id.id_my_exchange_color_tv)
        TextView idMyExchangeColorTv;
        @BindView(R.id.id_my_exchange_num_tv)
        TextView idMyExchangeNumTv;
        @BindView(R.id.id_my_exchange_intery_tv)
        TextView idMyExchangeInteryTv;
        @BindView(R.id.id_my_exchange_ll)
        LinearLayout idMyExchangeLl;
        @BindView(R.id.id_home_exchange_xiaohao_tv)
        TextView idHomeExchangeXiaohaoTv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.id_home_exchange_integral_tv)
        TextView idHomeExchangeIntegralTv;
        @BindView(R.id.id_home_exchange_integral_add_iv)
        TextView idHomeExchangeIntegralAddIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
