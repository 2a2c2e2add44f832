/*
 * Attaches the list, image, text and layout views of MyResumeJobDelectActivity to its fields by id
 * lookup under a root view, the window decor view by default, and nulls them on unbind. The
 * lookups fail fast when a view is missing or of the wrong type, so the layout and the field types
 * must stay in step.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyResumeJobDelectActivity_ViewBinding implements Unbinder {
    private MyResumeJobDelectActivity target;

    @UiThread
    public MyResumeJobDelectActivity_ViewBinding(MyResumeJobDelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyResumeJobDelectActivity_ViewBinding(MyResumeJobDelectActivity target, View source) {
        this.target = target;

        target.idMyResumeXlv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_xlv, "field 'idMyResumeXlv'", XListView1.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.idResumeJobTv = Utils.findRequiredViewAsType(source, R.id.id_resume_job_tv, "field 'idResumeJobTv'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyResumeJobDelectActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMyResumeXlv = null;
        target.iv = null;
        target.idResumeJobTv = null;
        target.rl = null;
    }
}
