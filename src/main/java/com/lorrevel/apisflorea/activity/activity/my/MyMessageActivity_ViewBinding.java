/*
 * Links the complaint screen's text field, photo grid and phone line to views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor searches the
 * activity's decor view.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyMessageActivity_ViewBinding implements Unbinder {

    private MyMessageActivity target;

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The quoted field name is used in that error message.
        target.idWorkReleaseEt = Utils.findRequiredViewAsType(source, R.id.id_work_release_et, "field 'idWorkReleaseEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.id_work_topic_tv = Utils.findRequiredViewAsType(source, R.id.id_work_topic_tv, "field 'id_work_topic_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idWorkReleaseEt = null;
        target.recyclerView = null;
        target.id_work_topic_tv = null;
    }
}
