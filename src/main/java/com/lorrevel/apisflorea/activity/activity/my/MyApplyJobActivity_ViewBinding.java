/*
 * Finds the eleven views MyApplyJobActivity needs and assigns each to its field: the three tab
 * layouts with their labels and underlines, plus the swipe layout and the recycler view. unbind
 * clears every one of these fields and the target.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyApplyJobActivity_ViewBinding implements Unbinder {
    private MyApplyJobActivity target;

    @UiThread
    public MyApplyJobActivity_ViewBinding(MyApplyJobActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyJobActivity_ViewBinding(MyApplyJobActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a layout change shows up here at bind time.
        target.my_apply_job_all_ll = Utils.findRequiredViewAsType(source, R.id.my_apply_job_all_ll, "field 'my_apply_job_all_ll'", RelativeLayout.class);
        target.my_apply_job_all_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_all_tv, "field 'my_apply_job_all_tv'", TextView.class);
        target.my_apply_job_all_line_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_all_line_tv, "field 'my_apply_job_all_line_tv'", TextView.class);
        target.my_apply_job_ok_ll = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ok_ll, "field 'my_apply_job_ok_ll'", RelativeLayout.class);
        target.my_apply_job_ok_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ok_tv, "field 'my_apply_job_ok_tv'", TextView.class);
        target.my_apply_job_ok_line_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ok_line_tv, "field 'my_apply_job_ok_line_tv'", TextView.class);
        target.my_apply_job_ago_ll = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ago_ll, "field 'my_apply_job_ago_ll'", RelativeLayout.class);
        target.my_apply_job_ago_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ago_tv, "field 'my_apply_job_ago_tv'", TextView.class);
        target.my_apply_job_ago_line_tv = Utils.findRequiredViewAsType(source, R.id.my_apply_job_ago_line_tv, "field 'my_apply_job_ago_line_tv'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyApplyJobActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that touches them must run
        // before unbind or check for null.
        target.my_apply_job_all_ll = null;
        target.my_apply_job_all_tv = null;
        target.my_apply_job_all_line_tv = null;
        target.my_apply_job_ok_ll = null;
        target.my_apply_job_ok_tv = null;
        target.my_apply_job_ok_line_tv = null;
        target.my_apply_job_ago_ll = null;
        target.my_apply_job_ago_tv = null;
        target.my_apply_job_ago_line_tv = null;
        target.swipe = null;
        target.recyclerView = null;
    }
}
