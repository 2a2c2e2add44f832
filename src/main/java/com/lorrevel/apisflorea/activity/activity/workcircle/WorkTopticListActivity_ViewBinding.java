/*
 * Links WorkTopticListActivity's tabLayout and viewPager fields to the views with the tablayout
 * and vp ids, and clears them on unbind. The constructor that takes only the activity searches the
 * window's decor view, so the layout must already be inflated.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkTopticListActivity_ViewBinding implements Unbinder {
    private WorkTopticListActivity target;

    @UiThread
    public WorkTopticListActivity_ViewBinding(WorkTopticListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkTopticListActivity_ViewBinding(WorkTopticListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkTopticListActivity target = this.target;
        // The target is set to null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
