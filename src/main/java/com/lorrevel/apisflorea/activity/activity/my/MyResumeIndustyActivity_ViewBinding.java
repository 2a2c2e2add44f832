/*
 * Binds the single sticky header list view of MyResumeIndustyActivity to its lv_sticky_header
 * field, looked up by id under the given root or under the window's decor view, and clears that
 * field on unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyResumeIndustyActivity_ViewBinding implements Unbinder {
    private MyResumeIndustyActivity target;

    @UiThread
    public MyResumeIndustyActivity_ViewBinding(MyResumeIndustyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyResumeIndustyActivity_ViewBinding(MyResumeIndustyActivity target, View source) {
        this.target = target;

        target.lv_sticky_header = Utils.findRequiredViewAsType(source, R.id.lv_sticky_header, "field 'lv_sticky_header'", StickyListHeadersListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyResumeIndustyActivity target = this.target;
        // Nulling target below makes a repeat unbind throw instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_sticky_header = null;
    }
}
