/*
 * Butter Knife binder for MyRedPackageActivity. It finds the tab layout, recycler view, swipe
 * layout and root layout, assigns them to the activity's fields, and nulls them again in unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyRedPackageActivity_ViewBinding implements Unbinder{
    private MyRedPackageActivity target;

    @UiThread
    public MyRedPackageActivity_ViewBinding(MyRedPackageActivity target) {
        // Searches from the decor view, so this works only after the activity's content layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRedPackageActivity_ViewBinding(MyRedPackageActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException if its id is missing from the layout or the
        // view has a different class.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRedPackageActivity target = this.target;
        // Guards against unbinding twice; the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tablayout = null;
        target.recyclerView = null;
        target.mSwipeLayout = null;
        target.main = null;
    }
}
