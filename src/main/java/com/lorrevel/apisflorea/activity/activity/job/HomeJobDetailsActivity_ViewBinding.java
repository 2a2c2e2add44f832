/*
 * Binds the views of the job-details screen to the fields of a HomeJobDetailsActivity and later
 * clears them, as a ButterKnife Unbinder. A constructor looks up each field's view by resource ID
 * under a root view, casts it to the declared type and assigns it to the activity. unbind then
 * nulls every one of those fields and drops the activity reference. The layout must already be in
 * place when binding runs, and unbind may be called only once.
 */
package com.lorrevel.apisflorea.activity.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lorrevel.apisflorea.view.CustomListView;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeJobDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private HomeJobDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * can be found; it has to run after the content view is set, or the required lookups fail.
     */
    @UiThread
    public HomeJobDetailsActivity_ViewBinding(HomeJobDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeJobDetailsActivity_ViewBinding(HomeJobDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException when the ID is absent
        // under source or the view is not of the given class; the quoted field text only names the
        // field in that error. Binding stops at the first failing lookup, so later fields stay
        // unset.
        target.id_home_details_company_ll = Utils.findRequiredViewAsType(source, R.id.id_home_details_company_ll, "field 'id_home_details_company_ll'", LinearLayout.class);
        target.id_home_job_details_share_ll = Utils.findRequiredViewAsType(source, R.id.id_home_job_details_share_ll, "field 'id_home_job_details_share_ll'", LinearLayout.class);
        target.id_home_job_apply_ll = Utils.findRequiredViewAsType(source, R.id.id_home_job_apply_ll, "field 'id_home_job_apply_ll'", LinearLayout.class);
        target.idHomeListTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_tv, "field 'idHomeListTv'", TextView.class);
        target.IdHomeJobTitleTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_title_tv, "field 'IdHomeJobTitleTv'", TextView.class);
        target.idHomeListPeopleTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_tv, "field 'idHomeListPeopleTv'", TextView.class);
        target.idHomeLidpstPriceTv = Utils.findRequiredViewAsType(source, R.id.id_home_lidpst_price_tv, "field 'idHomeLidpstPriceTv'", TextView.class);
        target.IdHomeJobTypeTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_type_tv, "field 'IdHomeJobTypeTv'", TextView.class);
        target.idHomeListPriceLl = Utils.findRequiredViewAsType(source, R.id.id_home_list_price_ll, "field 'idHomeListPriceLl'", LinearLayout.class);
        // Looked up and cast as a LinearLayout, so both the activity field and the layout element
        // at this ID must be LinearLayout-compatible.
        target.id_home_job_postion_collect_tv = Utils.findRequiredViewAsType(source, R.id.id_home_job_postion_collect_tv, "field 'id_home_job_postion_collect_tv'", LinearLayout.class);
        target.IdHomeJobNumPeopleTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_num_people_tv, "field 'IdHomeJobNumPeopleTv'", TextView.class);
        target.IdHomeJobSexTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_sex_tv, "field 'IdHomeJobSexTv'", TextView.class);
        target.IdHomeJobTimeTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_time_tv, "field 'IdHomeJobTimeTv'", TextView.class);
        target.IdHomeJobTime2Tv = Utils.findRequiredViewAsType(source, R.id._id_home_job_time_2_tv, "field 'IdHomeJobTime2Tv'", TextView.class);
        target.IdHomeJobAdressTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_adress_tv, "field 'IdHomeJobAdressTv'", TextView.class);
        target.IdHomeJobRequireTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_require_tv, "field 'IdHomeJobRequireTv'", TextView.class);
        target.IdHomeJobCompanyTv = Utils.findRequiredViewAsType(source, R.id._id_home_job_company_tv, "field 'IdHomeJobCompanyTv'", TextView.class);
        target.id_home_job_apply_tv = Utils.findRequiredViewAsType(source, R.id.id_home_job_apply_tv, "field 'id_home_job_apply_tv'", TextView.class);
        target.idHomeJobDetailsListview = Utils.findRequiredViewAsType(source, R.id.id_home_job_details_listview, "field 'idHomeJobDetailsListview'", CustomListView.class);
        target.pop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'pop'", LinearLayout.class);
        target.scrolls = Utils.findRequiredViewAsType(source, R.id.scrolls, "field 'scrolls'", UserDefineScrollView.class);
        target.idPrslRe = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'idPrslRe'", PtrClassicFrameLayout.class);
        target.idHomeJobDetailsLl = Utils.findRequiredViewAsType(source, R.id.id_home_job_details_ll, "field 'idHomeJobDetailsLl'", LinearLayout.class);
        target.id_home_list_iv = Utils.findRequiredViewAsType(source, R.id.id_home_list_iv, "field 'id_home_list_iv'", ImageView.class);
        target.id_home_job_postion_collect_iv = Utils.findRequiredViewAsType(source, R.id.id_home_job_postion_collect_iv, "field 'id_home_job_postion_collect_iv'", ImageView.class);
        target.id_home_job_postion_collect_tv_ = Utils.findRequiredViewAsType(source, R.id.id_home_job_postion_collect_tv_, "field 'id_home_job_postion_collect_tv_'", TextView.class);
        target.id_home_job_linkman_phone_tv = Utils.findRequiredViewAsType(source, R.id.id_home_job_linkman_phone_tv, "field 'id_home_job_linkman_phone_tv'", TextView.class);
        target.id_home_job_linkman_contacts_tv = Utils.findRequiredViewAsType(source, R.id.id_home_job_linkman_contacts_tv, "field 'id_home_job_linkman_contacts_tv'", TextView.class);
        target.idHomeListFl = Utils.findRequiredViewAsType(source, R.id.id_home_list_fl, "field 'idHomeListFl'", RelativeLayout.class);
        // Bound as the jsbridge BridgeWebView type, so the layout must declare that class or a
        // subclass at this ID.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeJobDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding object no longer holds the activity whatever
        // happens next.
        this.target = null;

        // Nulling each field releases the activity's references to the views so they can be
        // collected with the old hierarchy; the list mirrors the constructor's assignments one for
        // one.
        target.id_home_details_company_ll = null;
        target.id_home_job_details_share_ll = null;
        target.id_home_job_apply_ll = null;
        target.idHomeListTv = null;
        target.IdHomeJobTitleTv = null;
        target.idHomeListPeopleTv = null;
        target.idHomeLidpstPriceTv = null;
        target.IdHomeJobTypeTv = null;
        target.idHomeListPriceLl = null;
        target.id_home_job_postion_collect_tv = null;
        target.IdHomeJobNumPeopleTv = null;
        target.IdHomeJobSexTv = null;
        target.IdHomeJobTimeTv = null;
        target.IdHomeJobTime2Tv = null;
        target.IdHomeJobAdressTv = null;
        target.IdHomeJobRequireTv = null;
        target.IdHomeJobCompanyTv = null;
        target.id_home_job_apply_tv = null;
        target.idHomeJobDetailsListview = null;
        target.pop = null;
        target.scrolls = null;
        target.idPrslRe = null;
        target.idHomeJobDetailsLl = null;
        target.id_home_list_iv = null;
        target.id_home_job_postion_collect_iv = null;
        target.id_home_job_postion_collect_tv_ = null;
        target.id_home_job_linkman_phone_tv = null;
        target.id_home_job_linkman_contacts_tv = null;
        target.idHomeListFl = null;
        target.webView = null;
        target.main = null;
    }
}
