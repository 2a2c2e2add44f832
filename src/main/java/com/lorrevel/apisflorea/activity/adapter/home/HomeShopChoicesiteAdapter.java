/*
 * Lists saved delivery addresses and lets each row change the address's default state, open it for
 * editing, or delete it. getView fills a row from addressList and installs click handlers. The
 * default and delete clicks post to server actions through OkHttpUtilsPost. On success, the
 * adapter reports the row's position to the OnAddressChangedListener so the caller can refresh.
 * The adapter never changes addressList itself, and both success callbacks call the listener
 * directly, so setListener must be called before any request completes.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.home.HomeShopChooseSiteActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.AddressGoodsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeShopChoicesiteAdapter extends BaseAdapter {

    private int mode;
    private Context context;
    private ArrayList<AddressGoodsInfo.AddressList> addressList;
    private OnAddressChangedListener listener;

    public HomeShopChoicesiteAdapter(Context context, ArrayList<AddressGoodsInfo.AddressList> addressList,
                                     int mode) {
        this.mode = mode;
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of throwing.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data is read straight from addressList in getView, so getItem and getItemId just
        // return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_shop_choicesite_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressGoodsInfo.AddressList address = addressList.get(position);
        holder.idAddressNameTv.setText(address.name);
        holder.idAddressPhoneTv.setText(address.phone);
        holder.idAddressAddressTv.setText(address.city + address.address);

        // Only the values 1 and 2 set the icon. Any other value leaves whatever image a recycled
        // row last showed.
        if (address.isDeafault == 1) {
            holder.idHomeShopSiteNorIv.setImageResource(R.drawable.nor_btn);
        } else if (address.isDeafault == 2) {
            holder.idHomeShopSiteNorIv.setImageResource(R.drawable.sele_btn);
        }

        holder.idHomeShopSiteNorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request always sends 1 as the new isDeafault value, whatever the row
                // currently holds.
                updateAddress(1, address.id, address.mId, holder.idHomeShopSiteNorIv, position);
            }
        });

        holder.idAddressCompileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the row's fields in a Bundle under the keys name,
                // phone, city, address, is and id. mId is not included.
                Intent intent = new Intent(context, HomeShopChooseSiteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", address.name);
                bundle.putString("phone", address.phone);
                bundle.putString("city", address.city);
                bundle.putString("address", address.address);
                bundle.putInt("is", address.isDeafault);
                bundle.putInt("id", address.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.idHomeShopSiteDelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is the row's index at the time getView ran, and it is what
                // the listener later receives.
                deleteAddress(address.id, position);
            }
        });

        return convertView;
    }

    /**
     * Posts isDeafault, id and mId to the update action. On success, the listener receives
     * position. On failure, the server's message is logged and shown as a toast.
     */
    private void updateAddress(int is, int id, int mId, ImageView idHomeShopSiteNorIv, final int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isDeafault", is);
        map.put("id", id);
        map.put("mId", mId);

        OkHttpUtilsPost.postByAction("account/updateMemberAddressList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String s) {
                super.onSuccess(responseData, s);
                LogUtil.info("=========UpdateAddress", s);
                // addressList is not changed here, so the code handling onPositionChanged must
                // reload the data to show the new default.
                listener.onPositionChanged(position);
            }

            @Override
            public void onFail(String erromessage, String type) {
                super.onFail(erromessage, type);
                LogUtil.info("=========UpdateAddressFai", type + " " + erromessage);
                CommonUtil.showToast(context, erromessage);
            }
        });


    }


    /**
     * Sends only the address id to the delete action. Success and failure are handled as in
     * updateAddress, so the listener again receives just the position.
     */
    private void deleteAddress(int id, final int position) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkHttpUtilsPost.postByAction("account/deleteMemberAddressData.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String s) {
                super.onSuccess(responseData, s);
                LogUtil.info("=========delectAddress", s);
                // The row is not removed locally, so the listener is the only way the deleted
                // address disappears from the list.
                listener.onPositionChanged(position);
            }

            @Override
            public void onFail(String erromessage, String type) {
                super.onFail(erromessage, type);
                LogUtil.info("=========delectAddressFai", type + " " + erromessage);
                CommonUtil.showToast(context, erromessage);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.id_address_name_tv)
        TextView idAddressNameTv;
        @BindView(R.id.id_address_phone_tv)
        TextView idAddressPhoneTv;
        @BindView(R.id.id_home_shop_exchange_ll)
        LinearLayout idHomeShopExchangeLl;
        @BindView(R.id.id_address_address_tv)
        TextView idAddressAddressTv;
        @BindView(R.id.id_home_shop_site_nor_iv)
        ImageView idHomeShopSiteNorIv;
        @BindView(R.id.id_home_shop_site_default_tv)
        TextView idHomeShopSiteDefaultTv;
        @BindView(R.id.id_home_shop_site_delect_tv)
        TextView idHomeShopSiteDelectTv;
        @BindView(R.id.id_address_compile_tv)
        TextView idAddressCompileTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Must be called before any update or delete request succeeds, since the callbacks use the
     * listener without a check.
     */
    public void setListener(OnAddressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of a row whose address was updated or deleted on the server. Both
     * actions pass the same kind of value, so the receiver cannot tell which action ran.
     */
    public interface OnAddressChangedListener {
        void onPositionChanged(int position);
    }
}
