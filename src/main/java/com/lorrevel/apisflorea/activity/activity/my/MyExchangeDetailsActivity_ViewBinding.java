/*
 * Fills each bound view field of a MyExchangeDetailsActivity from a view tree, and sets them all
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * Every lookup is required and typed, so a missing id or a view of another class fails while the
 * binding is built. Each field is looked up under the resource id of the same name, and the field
 * type decides the class requested: TextView for the texts, LinearLayout for the row containers
 * and RoundedImageView for the product picture.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhushou.yin.mi.R;

public class MyExchangeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; a null value means the bindings have already been cleared.
     */
    private MyExchangeDetailsActivity target;

    @UiThread
    public MyExchangeDetailsActivity_ViewBinding(MyExchangeDetailsActivity target) {
        // The whole window is the search root, so each id must be present in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExchangeDetailsActivity_ViewBinding(MyExchangeDetailsActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is raised when this id is missing.
        target.idMyOrderAgoTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_ago_tv, "field 'idMyOrderAgoTv'", TextView.class);
        target.idMyOrderNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_name_tv, "field 'idMyOrderNameTv'", TextView.class);
        target.idMyOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_phone_tv, "field 'idMyOrderPhoneTv'", TextView.class);
        // The container rows are requested as LinearLayout, the class their fields declare.
        target.idHomeShopExchangeLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_ll, "field 'idHomeShopExchangeLl'", LinearLayout.class);
        target.idMyOrderAddressTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_address_tv, "field 'idMyOrderAddressTv'", TextView.class);
        target.idHomeShopExchangeSiteLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_site_ll, "field 'idHomeShopExchangeSiteLl'", LinearLayout.class);
        // The picture is requested as a RoundedImageView, the view Glide loads the order image
        // into.
        target.idHomeShopExchangeIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_iv, "field 'idHomeShopExchangeIv'", RoundedImageView.class);
        target.idHomeShopExchangeNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_name_tv, "field 'idHomeShopExchangeNameTv'", TextView.class);
        target.idMyExchangeColorTv = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_color_tv, "field 'idMyExchangeColorTv'", TextView.class);
        target.idMyExchangeNumTv = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_num_tv, "field 'idMyExchangeNumTv'", TextView.class);
        target.idMyOrderInteryTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_intery_tv, "field 'idMyOrderInteryTv'", TextView.class);
        target.idMyExchangeLl = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_ll, "field 'idMyExchangeLl'", LinearLayout.class);
        target.idHomeExchangeXiaohaoTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_xiaohao_tv, "field 'idHomeExchangeXiaohaoTv'", TextView.class);
        target.idMyOrderOidTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_oid_tv, "field 'idMyOrderOidTv'", TextView.class);
        target.idMyOrderXiadanTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_xiadan_tv, "field 'idMyOrderXiadanTv'", TextView.class);
        target.idMyOrderFahuoTv = Utils.findRequiredViewAsType(source, R.id.id_my_order_fahuo_tv, "field 'idMyOrderFahuoTv'", TextView.class);
        // The field and the id both end in an underscore and are kept apart from the plain
        // id_my_order_fahuo_tv bound just above; the activity shows and hides the two views
        // together.
        target.id_my_order_fahuo_tv_ = Utils.findRequiredViewAsType(source, R.id.id_my_order_fahuo_tv_, "field 'id_my_order_fahuo_tv_'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExchangeDetailsActivity target = this.target;
        // unbind can run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated unbind hits the
        // check above.
        this.target = null;

        // All seventeen view fields are set to null.
        target.idMyOrderAgoTv = null;
        target.idMyOrderNameTv = null;
        target.idMyOrderPhoneTv = null;
        target.idHomeShopExchangeLl = null;
        target.idMyOrderAddressTv = null;
        target.idHomeShopExchangeSiteLl = null;
        target.idHomeShopExchangeIv = null;
        target.idHomeShopExchangeNameTv = null;
        target.idMyExchangeColorTv = null;
        target.idMyExchangeNumTv = null;
        target.idMyOrderInteryTv = null;
        target.idMyExchangeLl = null;
        target.idHomeExchangeXiaohaoTv = null;
        target.idMyOrderOidTv = null;
        target.idMyOrderXiadanTv = null;
        target.idMyOrderFahuoTv = null;
        target.id_my_order_fahuo_tv_ = null;
    }
}
