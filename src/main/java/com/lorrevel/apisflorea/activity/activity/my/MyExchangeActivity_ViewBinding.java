/*
 * Fills each bound view field of a MyExchangeActivity from a view tree, and sets them all back to
 * null on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup is required, so a missing id or a view of the wrong class fails during construction,
 * before the activity uses the fields.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyExchangeActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; a null value means the bindings have already been cleared.
     */
    private MyExchangeActivity target;

    @UiThread
    public MyExchangeActivity_ViewBinding(MyExchangeActivity target) {
        // The whole window is used as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExchangeActivity_ViewBinding(MyExchangeActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is raised when this id is absent.
        target.id_my_exchange_listview = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_listview, "field 'id_my_exchange_listview'", XListView1.class);
        target.idExchangeAllTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_tv, "field 'idExchangeAllTv'", TextView.class);
        // The underline views are looked up as TextView, which matches the type the activity
        // declares for them.
        target.idExchangeAllTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_tv_line_rl, "field 'idExchangeAllTvLineRl'", TextView.class);
        target.idExchangeAllRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_rl, "field 'idExchangeAllRl'", RelativeLayout.class);
        target.idExchangeStayTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_tv, "field 'idExchangeStayTv'", TextView.class);
        target.idExchangeStayTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_tv_line_rl, "field 'idExchangeStayTvLineRl'", TextView.class);
        target.idExchangeStayRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_rl, "field 'idExchangeStayRl'", RelativeLayout.class);
        target.idExchangeTooTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_tv, "field 'idExchangeTooTv'", TextView.class);
        target.idExchangeTooTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_tv_line_rl, "field 'idExchangeTooTvLineRl'", TextView.class);
        target.idExchangeTooRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_rl, "field 'idExchangeTooRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExchangeActivity target = this.target;
        // unbind can run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a later unbind sees null and
        // throws.
        this.target = null;

        target.id_my_exchange_listview = null;
        target.idExchangeAllTv = null;
        target.idExchangeAllTvLineRl = null;
        target.idExchangeAllRl = null;
        target.idExchangeStayTv = null;
        target.idExchangeStayTvLineRl = null;
        target.idExchangeStayRl = null;
        target.idExchangeTooTv = null;
        target.idExchangeTooTvLineRl = null;
        target.idExchangeTooRl = null;
    }
}
