/*
 * Wires a MyNewFragment to views found under a root view. The constructor looks up each resource
 * id, casts the view to the given widget class and stores it in a field of the fragment, and
 * unbind later clears those same fields. The fragment is the only shared state, and the binding
 * holds it until unbind runs. The constructor runs first, then unbind at most once, since a second
 * unbind throws. Each field set in the constructor has a matching null assignment in unbind, so
 * adding a view means editing both lists.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

/**
 * Implements the butterknife Unbinder contract, so the owner can keep this object and release the
 * views when they are no longer needed.
 */
public class MyNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private MyNewFragment target;

    /**
     * Marked to run on the UI thread because it reads views from the hierarchy under source.
     */
    @UiThread
    public MyNewFragment_ViewBinding(MyNewFragment target, View source) {
        // Stored before any lookup so that unbind can reach the fragment later. If a lookup
        // throws, the constructor fails and no binding object is returned.
        this.target = target;

        // findRequiredViewAsType searches source for the id and throws IllegalStateException when
        // the view is absent or is not of the given class. The quoted field text names the failing
        // field in that exception's message.
        target.idMyHeadIv = Utils.findRequiredViewAsType(source, R.id.id_my_head_iv, "field 'idMyHeadIv'", ImageView.class);
        target.idMySettingNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_name_tv, "field 'idMySettingNameTv'", TextView.class);
        target.idMySettingPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_phone_tv, "field 'idMySettingPhoneTv'", TextView.class);
        target.idMyNewSettingIv = Utils.findRequiredViewAsType(source, R.id.id_my_new_setting_iv, "field 'idMyNewSettingIv'", ImageView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.idMyDeliverTv = Utils.findRequiredViewAsType(source, R.id.id_my_deliver_tv, "field 'idMyDeliverTv'", TextView.class);
        target.id_my_message_right_tv = Utils.findRequiredViewAsType(source, R.id.id_my_message_right_tv, "field 'id_my_message_right_tv'", TextView.class);
        target.myDeliverLl = Utils.findRequiredViewAsType(source, R.id.my_deliver_ll, "field 'myDeliverLl'", LinearLayout.class);
        target.idJobCollectTv = Utils.findRequiredViewAsType(source, R.id.id_job_collect_tv, "field 'idJobCollectTv'", TextView.class);
        target.myJobCollectLl = Utils.findRequiredViewAsType(source, R.id.my_job_collect_ll, "field 'myJobCollectLl'", LinearLayout.class);
        target.id_my_name_ll = Utils.findRequiredViewAsType(source, R.id.id_my_name_ll, "field 'id_my_name_ll'", LinearLayout.class);
        target.idMyInterestTv = Utils.findRequiredViewAsType(source, R.id.id_my_interest_tv, "field 'idMyInterestTv'", TextView.class);
        target.myInterestLl = Utils.findRequiredViewAsType(source, R.id.my_interest_ll, "field 'myInterestLl'", LinearLayout.class);
        target.idWorkIv = Utils.findRequiredViewAsType(source, R.id.id_work_iv, "field 'idWorkIv'", ImageView.class);
        // The class argument fixes the returned type. Here the fragment's field must accept a
        // RelativeLayout, so the element under this id in the layout must be one too.
        target.idMySettingWorkTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_work_tv, "field 'idMySettingWorkTv'", RelativeLayout.class);
        target.idHomeHomeIv = Utils.findRequiredViewAsType(source, R.id.id_home_home_iv, "field 'idHomeHomeIv'", ImageView.class);
        target.idHomeHomeRightIv = Utils.findRequiredViewAsType(source, R.id.id_home_home_right_iv, "field 'idHomeHomeRightIv'", ImageView.class);
        target.idHomeHomeLl = Utils.findRequiredViewAsType(source, R.id.id_home_home_ll, "field 'idHomeHomeLl'", RelativeLayout.class);
        target.idHomeStudyIv = Utils.findRequiredViewAsType(source, R.id.id_home_study_iv, "field 'idHomeStudyIv'", ImageView.class);
        target.idHomeStudyLl = Utils.findRequiredViewAsType(source, R.id.id_home_study_ll, "field 'idHomeStudyLl'", RelativeLayout.class);
        target.idHomePeopleIv = Utils.findRequiredViewAsType(source, R.id.id_home_people_iv, "field 'idHomePeopleIv'", ImageView.class);
        target.idHomePeopleLl = Utils.findRequiredViewAsType(source, R.id.id_home_people_ll, "field 'idHomePeopleLl'", RelativeLayout.class);
        target.idMyMessageIv = Utils.findRequiredViewAsType(source, R.id.id_my_message_iv, "field 'idMyMessageIv'", ImageView.class);
        target.idMyMessageRightIv = Utils.findRequiredViewAsType(source, R.id.id_my_message_right_iv, "field 'idMyMessageRightIv'", ImageView.class);
        target.idMyMessageLl = Utils.findRequiredViewAsType(source, R.id.id_my_message_ll, "field 'idMyMessageLl'", RelativeLayout.class);
        target.idHomeShopIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_iv, "field 'idHomeShopIv'", ImageView.class);
        target.idHomeShopLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_ll, "field 'idHomeShopLl'", RelativeLayout.class);
        target.idHomeExcellentIv = Utils.findRequiredViewAsType(source, R.id.id_home_excellent_iv, "field 'idHomeExcellentIv'", ImageView.class);
        target.idHomeExcellentLl = Utils.findRequiredViewAsType(source, R.id.id_home_excellent_ll, "field 'idHomeExcellentLl'", RelativeLayout.class);
        target.idHomeApisfloreaIv = Utils.findRequiredViewAsType(source, R.id.id_home_apisflorea_iv, "field 'idHomeApisfloreaIv'", ImageView.class);
        target.idHomeApisfloreaLl = Utils.findRequiredViewAsType(source, R.id.id_home_apisflorea_ll, "field 'idHomeApisfloreaLl'", RelativeLayout.class);
        target.idMySignInIv = Utils.findRequiredViewAsType(source, R.id.id_my_sign_in_iv, "field 'idMySignInIv'", ImageView.class);
        target.idHomeHomeRightTv = Utils.findRequiredViewAsType(source, R.id.id_home_home_right_tv, "field 'idHomeHomeRightTv'", TextView.class);
        target.id_my_new_toudi_tv = Utils.findRequiredViewAsType(source, R.id.id_my_new_toudi_tv, "field 'id_my_new_toudi_tv'", TextView.class);
        target.id_my_new_collect_tv = Utils.findRequiredViewAsType(source, R.id.id_my_new_collect_tv, "field 'id_my_new_collect_tv'", TextView.class);
        // Lookups run top to bottom, so if an earlier id fails, the later fields stay unset when
        // the exception escapes.
        target.id_my_new_interest_tv = Utils.findRequiredViewAsType(source, R.id.id_my_new_interest_tv, "field 'id_my_new_interest_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while the fragment stays reachable
        // for clearing.
        MyNewFragment target = this.target;
        // A second call finds target already null and throws, so each binding may be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the view hierarchy be garbage collected while the
        // fragment object lives on. Reading these fields after unbind gives null.
        target.idMyHeadIv = null;
        target.idMySettingNameTv = null;
        target.idMySettingPhoneTv = null;
        target.idMyNewSettingIv = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.idMyDeliverTv = null;
        target.id_my_message_right_tv = null;
        target.myDeliverLl = null;
        target.idJobCollectTv = null;
        target.myJobCollectLl = null;
        target.id_my_name_ll = null;
        target.idMyInterestTv = null;
        target.myInterestLl = null;
        target.idWorkIv = null;
        target.idMySettingWorkTv = null;
        target.idHomeHomeIv = null;
        target.idHomeHomeRightIv = null;
        target.idHomeHomeLl = null;
        target.idHomeStudyIv = null;
        target.idHomeStudyLl = null;
        target.idHomePeopleIv = null;
        target.idHomePeopleLl = null;
        target.idMyMessageIv = null;
        target.idMyMessageRightIv = null;
        target.idMyMessageLl = null;
        target.idHomeShopIv = null;
        target.idHomeShopLl = null;
        target.idHomeExcellentIv = null;
        target.idHomeExcellentLl = null;
        target.idHomeApisfloreaIv = null;
        target.idHomeApisfloreaLl = null;
        target.idMySignInIv = null;
        target.idHomeHomeRightTv = null;
        target.id_my_new_toudi_tv = null;
        target.id_my_new_collect_tv = null;
        // Last clear. This list must stay in step with the constructor, or a field left set would
        // keep its old view alive after unbind.
        target.id_my_new_interest_tv = null;
    }
}
