/*
 * Finds the list view for MyApplyActivity and assigns it to idHomeApplyListview; unbind nulls that
 * field and clears target, so a second unbind throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
    private MyApplyActivity target;

    @UiThread
    public MyApplyActivity_ViewBinding(MyApplyActivity target) {
        // Uses the window's decor view as the root, so the id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyActivity_ViewBinding(MyApplyActivity target, View source) {
        this.target = target;

        target.idHomeApplyListview = Utils.findRequiredViewAsType(source, R.id.id_home_apply_listview, "field 'idHomeApplyListview'", XListView1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idHomeApplyListview = null;
    }
}
