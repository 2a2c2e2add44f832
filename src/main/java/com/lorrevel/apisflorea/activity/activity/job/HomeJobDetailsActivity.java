/*
 * Shows one job posting whose id comes from the launching intent, and lets the user call the
 * contact, open the company page, collect or uncollect the job, apply, and share it. initWidget
 * reads the extras, binds the views and starts loadJobDetail. That request stores the parsed
 * PostionDetailsInfo in jobDetails, sets collectStatus and the apply button, fills the text views
 * and then calls loadMayLookJobs to fill the related-jobs list. widgetClick and the popup
 * listeners read jobDetails and jobId, so the phone and apply taps do nothing until a detail
 * response has arrived. An embedded web page for the same id calls back through two bridge
 * handlers that open the company screen or another job screen, and pull-to-refresh runs
 * loadJobDetail again.
 */
package com.lorrevel.apisflorea.activity.activity.job;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobDetailsCompanyActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.Calutor;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.model.PostionDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.CustomListView;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.lorrevel.apisflorea.view.ApplyCountPopupWindow;
import com.lorrevel.apisflorea.view.ApplyResultPopupWindow;
import com.lorrevel.apisflorea.view.PhotoAlertPopup;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页--招聘职位详情
 */

public class HomeJobDetailsActivity extends BaseActivity {


    /**
     * Every BindView field is null until ButterKnife.bind(this) in initWidget has run against the
     * layout set just before it.
     */
    @BindView(R.id.id_home_job_details_share_ll)
    LinearLayout id_home_job_details_share_ll;
    @BindView(R.id.id_home_details_company_ll)
    LinearLayout id_home_details_company_ll;
    @BindView(R.id.id_home_job_postion_collect_iv)
    ImageView id_home_job_postion_collect_iv;
    /**
     * Clickable collect area; the icon and label bound next to it are the two views that
     * collectJob, cancelCollectJob and loadJobDetail update.
     */
    @BindView(R.id.id_home_job_postion_collect_tv)
    LinearLayout id_home_job_postion_collect_tv;
    @BindView(R.id.id_home_job_postion_collect_tv_)
    TextView id_home_job_postion_collect_tv_;
    /**
     * Launch extras, read once in initWidget for the job id under key id and the source under key
     * main.
     */
    private Bundle extras;
    /**
     * Job shown on this screen; stays 0 when the extras are missing or have no id, and is sent
     * unchanged in every request here and in the web and share URLs.
     */
    private int jobId;
    /**
     * Parsed detail response, null until loadJobDetail succeeds and reassigned on each later
     * successful load, including a pull-to-refresh.
     */
    private PostionDetailsInfo jobDetails;
    /**
     * Backing list handed to the adapter; loadMayLookJobs clears and refills this same instance,
     * so the adapter never needs a new list reference.
     */
    private ArrayList<HotInfo.hotlist> hotJobs;
    private HomeAdapter adapter;
    /**
     * Compared with main when leaving the screen; getString in initWidget may replace the empty
     * default with null, which both checks allow for.
     */
    private String source = "";
    /**
     * 拨打电话弹框
     */
    private PhotoAlertPopup contactDialog;
    /**
     * Debounce time shared by the phone tap and showApplyDialog: after either one runs at 1000 ms,
     * both are ignored until 1501 ms, because the elapsed time must be strictly above 500.
     */
    long lastClickTime;
    /**
     * Separate 500 ms guard, used only for the success popup shown after an apply request
     * succeeds.
     */
    long lastApplyDialogTime;

    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.pop)
    LinearLayout pop;
    @BindView(R.id.id_home_list_iv)
    ImageView id_home_list_iv;
    @BindView(R.id.id_home_list_tv)
    TextView idHomeListTv;
    @BindView(R.id.id_home_lidpst_price_tv)
    TextView idHomeLidpstPriceTv;
    @BindView(R.id.id_home_list_people_tv)
    TextView idHomeListPeopleTv;
    @BindView(R.id.id_home_list_price_ll)
    LinearLayout idHomeListPriceLl;
    @BindView(R.id.id_home_list_fl)
    RelativeLayout idHomeListFl;
    @BindView(R.id.id_home_job_linkman_contacts_tv)
    TextView id_home_job_linkman_contacts_tv;
    @BindView(R.id.id_home_job_linkman_phone_tv)
    TextView id_home_job_linkman_phone_tv;
    @BindView(R.id._id_home_job_sex_tv)
    TextView IdHomeJobSexTv;
    @BindView(R.id._id_home_job_time_tv)
    TextView IdHomeJobTimeTv;
    @BindView(R.id._id_home_job_time_2_tv)
    TextView IdHomeJobTime2Tv;
    @BindView(R.id._id_home_job_adress_tv)
    TextView IdHomeJobAdressTv;
    @BindView(R.id._id_home_job_require_tv)
    TextView IdHomeJobRequireTv;
    @BindView(R.id._id_home_job_company_tv)
    TextView IdHomeJobCompanyTv;
    @BindView(R.id._id_home_job_type_tv)
    TextView IdHomeJobTypeTv;
    @BindView(R.id._id_home_job_num_people_tv)
    TextView IdHomeJobNumPeopleTv;
    @BindView(R.id._id_home_job_title_tv)
    TextView IdHomeJobTitleTv;
    @BindView(R.id.id_home_job_details_ll)
    LinearLayout idHomeJobDetailsLl;
    @BindView(R.id.scrolls)
    UserDefineScrollView scrolls;
    @BindView(R.id.id_home_job_details_listview)
    CustomListView idHomeJobDetailsListview;
    @BindView(R.id.id_prsl_re)
    PtrClassicFrameLayout idPrslRe;
    @BindView(R.id.id_home_job_apply_ll)
    LinearLayout id_home_job_apply_ll;
    @BindView(R.id.id_home_job_apply_tv)
    TextView id_home_job_apply_tv;
    /**
     * Mirrors the server isCollect value: 1 means collected and 2 not collected; any other value,
     * including the initial 0, makes a logged-in collect tap send nothing.
     */
    private int collectStatus;
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * Job name, copied only for a logged-in user and passed on to the apply popup.
     */
    private String name;


    public interface Callback {
        public void call();
    }

    /**
     * Static, so one registered callback is shared by every instance of this screen.
     */
    public static Callback callback;


    /**
     * 设置回调接口
     */
    public void setCallback2(Callback cb) {
        // Replaces any callback set earlier, for all instances.
        callback = cb;
    }

    /**
     * 联系人电话监听
     */
    private View.OnClickListener phoneCallListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismisses first, so any button of the popup closes it; only the talkbtn_photo id
            // goes on to open the dialer.
            contactDialog.dismiss();
            switch (v.getId()) {
                case R.id.talkbtn_photo:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user. widgetClick opens this popup only when contactPhone is
                    // non-null.
                    intent.setData(Uri.parse("tel:" + jobDetails.contactPhone));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 报名
     */
    private View.OnClickListener applyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads the user and jobId at click time. The popup holding this listener is only
            // shown to a logged-in user, so mainUser is set when it runs.
            applyJob(application.mainUser.mId, jobId);
        }
    };
    /**
     * 申请成功dialog
     */
    private ApplyResultPopupWindow successDialog;
    private ApplyCountPopupWindow applyDialog;


    @Override
    public void widgetClick(View v) {
        Intent i2;
        switch (v.getId()) {
            case R.id.id_home_job_linkman_phone_tv:
                // A second tap within 500 ms is dropped, so quick repeated taps open one popup
                // rather than several.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // Nothing happens until a detail response with a contact phone has arrived.
                    if (jobDetails == null || jobDetails.contactPhone == null) {
                        return;
                    }
                    contactDialog = new PhotoAlertPopup(this, phoneCallListener, jobDetails.contactPhone);
                    contactDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.id_home_details_company_ll:
                i2 = new Intent(context, HomeJobDetailsCompanyActivity.class);
                Bundle b2 = new Bundle();
                // Without loaded details the company screen is started with an empty bundle and so
                // receives no id.
                if (jobDetails != null) {
                    b2.putString("id", jobDetails.corporateId + "");
                }
                i2.putExtras(b2);
                startActivity(i2);
                break;
            case R.id.id_home_job_postion_collect_tv:
                // A user who is not logged in is sent to login; otherwise collectStatus picks
                // between the cancel and collect requests.
                if (application.mainUser != null) {
                    if (collectStatus == 1) {
                        cancelCollectJob();
                    } else if (collectStatus == 2) {
                        collectJob();
                    }

                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.id_home_job_details_share_ll:
                share();
                break;
            case R.id.id_home_job_apply_ll:
                // Applying needs both a logged-in user and loaded details; the popup itself is
                // further limited by the shared 500 ms guard.
                if (application.mainUser != null) {
                    if (jobDetails != null) {
                        showApplyDialog();
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;

        }
    }


    /**
     * 收藏
     */
    private void collectJob() {
        Map<String, Object> params = new HashMap<>();
        // mId is sent as an int, so the stored user id must parse as a decimal integer.
        int userId = Integer.parseInt(application.mainUser.mId);
        params.put("jobId", jobId);
        params.put("mId", userId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/jobInfoCollect.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                LogUtil.info("========collect", result);
                // Icon, label and collectStatus change only after the server confirms, so on
                // failure the state stays as it was and the next tap sends the same request again.
                id_home_job_postion_collect_iv.setImageResource(R.drawable.icon_collected);
                id_home_job_postion_collect_tv_.setText("已收藏");
                collectStatus = 1;
                CommonUtil.showToast(context, "收藏成功");

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========collectFai", code + " " + msg);
                // The toast shows the failure message, not code; code is only logged.
                CommonUtil.showToast(context, msg);
            }
        });

    }

    /**
     * 取消收藏
     */
    private void cancelCollectJob() {
        Map<String, Object> params = new HashMap<>();
        int userId = Integer.parseInt(application.mainUser.mId);
        params.put("jobId", jobId);
        params.put("mId", userId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/deleteJobInfoCollect.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                LogUtil.info("========collect", result);
                id_home_job_postion_collect_iv.setImageResource(R.drawable.icon_collection);
                id_home_job_postion_collect_tv_.setText("职位收藏");
                // Switching to 2 makes the next tap on the collect area call collectJob again.
                collectStatus = 2;
                CommonUtil.showToast(context, "取消收藏成功");

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========collectFai", code + " " + msg);
                CommonUtil.showToast(context, msg);
            }
        });
    }

    /**
     * 显示报名弹窗
     */
    private void showApplyDialog() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            // applyListener is handed to the popup, and it is the only path that reaches applyJob;
            // the popup also receives the user id, job id, phone and name.
            applyDialog = new ApplyCountPopupWindow(this, applyListener, application.mainUser.mId, jobId, application.mainUser.phone, name);
            /**
             * 设置弹出框位置  父view
             */
            applyDialog.showAtLocation((View) findViewById(R.id.pop), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 申请职位
     */
    private void applyJob(String userId, int jobId) {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as an int here too, next to the job id given by the caller.
        params.put("mId", Integer.parseInt(userId));
        params.put("jobId", jobId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryApplyJobConfirm.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                LogUtil.info("========num", result);
                CommonUtil.showToast(context, "报名成功");
                // On success the button gets the same greyed, unclickable look and applied label
                // that loadJobDetail sets for operationStatus 2, so the screen matches a fresh
                // load without reloading.
                id_home_job_apply_ll.setBackgroundResource(R.drawable.btn_pre);
                id_home_job_apply_ll.setClickable(false);
                id_home_job_apply_tv.setClickable(false);
                id_home_job_apply_tv.setText("已报名");
                // applyDialog is the popup whose listener started this request, so it is closed
                // before the success popup opens over the same pop anchor.
                applyDialog.dismiss();

                if (System.currentTimeMillis() - lastApplyDialogTime > 500) {
                    lastApplyDialogTime = System.currentTimeMillis();
                    successDialog = new ApplyResultPopupWindow(HomeJobDetailsActivity.this, null);
                    successDialog.showAtLocation((View) findViewById(R.id.pop), Gravity.CENTER, 0, 0);

                }

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========numFai", code + " " + msg);
                CommonUtil.showToast(context, msg);
                // The apply popup closes on failure as well, so retrying means tapping apply
                // again.
                applyDialog.dismiss();
            }
        });

    }

    /**
     * Reports a completed share to the server as type 5 with the job id as businessId; on success
     * the response is only logged.
     */
    private void shareRecommend(String userId, int jobId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", Integer.parseInt(userId));
        params.put("businessId", jobId);
        params.put("type", 5);
        OkHttpUtilsPost.postByAction("recommend/shearInfo.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                LogUtil.info("========sharerecomment", result);

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                try {
                    LogUtil.info("========numFai", code + " " + msg);
                    CommonUtil.showToast(context, msg);
                } catch (Exception e) {
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // When opened with source main, the guide screen is started before this one finishes; the
        // back key path below does the same.
        if (source != null && "main".equals(source)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first event of a held back key; repeated events go straight to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (source != null && "main".equals(source)) {
                startActivity(new Intent(this, GuideActivity.class));
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initWidget() {
        // setContentLayout must run before ButterKnife.bind, because binding looks up the view ids
        // in the content set by that call.
        setTitle(getResources().getString(R.string.home_Job_details));
        setContentLayout(R.layout.activity_home_job_details_layout);
        ButterKnife.bind(this);
        extras = new Bundle();
        // The new Bundle is replaced at once; getExtras returns null when the intent carries no
        // extras, and then jobId stays 0 and source keeps its empty default.
        extras = getIntent().getExtras();
        if (extras != null) {
            jobId = extras.getInt("id", 0);
            // getString returns null when the key is absent, replacing the empty default.
            source = extras.getString("main");
        }
        // The list starts empty and is filled only after the detail request succeeds and the
        // related-jobs request returns.
        hotJobs = new ArrayList<>();
        adapter = new HomeAdapter(context, hotJobs);
        idHomeJobDetailsListview.setAdapter(adapter);
        // Starts the detail request; the related-jobs request is chained from its success callback
        // and not started here.
        loadJobDetail();
        // The embedded page is loaded for the same id while the native detail request is running,
        // and is not reloaded on pull-to-refresh.
        String url = AppConfig.webUrl() + "weixin/job-detail-app.html?id=" + jobId;
        WebViewUtils.loadUrl(webView, url);

        Log.i("=====euler", "" + new Calutor().caculator());

    }

    /**
     * 获取与此类型相同的职位
     */
    private void loadMayLookJobs(int jobType) {
        // Sends the job type together with the current id. The list contents are replaced only
        // when parsing gives a non-null list, so a response that does not parse keeps the entries
        // shown before.
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", jobType);
        params.put("id", this.jobId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryMayLookInfo.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                LogUtil.info("=========postionattention", result);
                ArrayList<HotInfo.hotlist> list = ClientApplication.dealData(result, HotInfo.hotlist.class);
                // Called in both callbacks, like in loadJobDetail, so the refresh header closes
                // whichever request finishes.
                idPrslRe.refreshComplete();
                if (list != null) {
                    hotJobs.clear();
                    hotJobs.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========postionattentionFai", code + " " + msg);
                idPrslRe.refreshComplete();

                CommonUtil.showToast(context, msg);
            }
        });


    }

    /**
     * 获取工作详情
     */
    private void loadJobDetail() {
        // The detail request body holds the job id and, for a logged-in user, the user id as an
        // int.
        Map<String, Object> params = new HashMap<>();
        params.put("id", jobId);
        // mId is sent only for a logged-in user, and only for that user does the success path
        // below read isCollect.
        if (application.mainUser != null) {
            params.put("mId", Integer.parseInt(application.mainUser.mId));
        }
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoModel.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is dismissed in both onSuccess and onFail, so it
                // does not stay up after either result.
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData reponseData, String result) {
                super.onSuccess(reponseData, result);
                application.dismissProgressDialog();
                LogUtil.info("=========postionDetails", result);
                // Parsed before any view is touched; every later branch checks this value or runs
                // inside the try below.
                jobDetails = JSONUtils.fromJson(result, PostionDetailsInfo.class);
                idPrslRe.refreshComplete();
                // For a logged-in user the collect icon follows isCollect (1 collected, 2 not).
                // The apply button follows operationStatus: 1 enabled, 2 greyed with the applied
                // label, 3 greyed with the expired label; other values leave the views as they
                // were.
                if (application.mainUser != null) {
                    if (jobDetails != null) {
                        Log.i("=====adadada2", jobDetails.operationStatus + "");
                        collectStatus = jobDetails.isCollect;
                        if (jobDetails.isCollect == 1) {
                            id_home_job_postion_collect_iv.setImageResource(R.drawable.icon_collected);
                            id_home_job_postion_collect_tv_.setText("已收藏");

                        } else if (jobDetails.isCollect == 2) {
                            id_home_job_postion_collect_iv.setImageResource(R.drawable.icon_collection);
                            id_home_job_postion_collect_tv_.setText("职位收藏");

                        }
                        Log.i("=====adadada", jobDetails.operationStatus + "");
                        if (jobDetails.operationStatus == 1) {
                            id_home_job_apply_ll.setBackgroundResource(R.drawable.btn_theme_color);
                            id_home_job_apply_tv.setText("申请报名");
                            id_home_job_apply_ll.setClickable(true);

                        } else if (jobDetails.operationStatus == 2 || jobDetails.operationStatus == 3) {
                            id_home_job_apply_ll.setBackgroundResource(R.drawable.btn_pre);
                            id_home_job_apply_ll.setClickable(false);
                            if (jobDetails.operationStatus == 3) {
                                id_home_job_apply_tv.setText("职位失效");
                            } else {
                                id_home_job_apply_tv.setText("已报名");
                            }
                        }
                    }
                } else {
                    // Without login, collectStatus is not set and status 2 has no branch, so only
                    // 1 enables the apply button and only 3 disables it.
                    if (jobDetails != null) {
                        if (jobDetails.operationStatus == 1) {
                            id_home_job_apply_ll.setBackgroundResource(R.drawable.btn_theme_color);
                            id_home_job_apply_tv.setText("申请报名");
                            id_home_job_apply_ll.setClickable(true);

                        } else if (jobDetails.operationStatus == 3) {
                            id_home_job_apply_ll.setBackgroundResource(R.drawable.btn_pre);
                            id_home_job_apply_ll.setClickable(false);
                            id_home_job_apply_tv.setText("职位失效");
                        }
                    }
                }


                // Everything below reads jobDetails without a null check; a null or partial result
                // throws inside this try and is logged, so the fields stay as they were and the
                // related-jobs list is not loaded.
                try {
                    // name is copied only for a logged-in user, the only case in which the apply
                    // popup that uses it can open.
                    if (application.mainUser != null) {
                        name = jobDetails.name;
                    }
                    // Loads the job type picture center-cropped and then circle-cropped into the
                    // header icon, with the logo drawable shown when loading fails.
                    Glide.with(context)
                            .load(jobDetails.jobTypePicture)
                            .centerCrop()
                            .transform(new BitmapTransformation[]{new CircleCropTransform(context)})
                            .error(R.drawable.logo_)
                            .into(id_home_list_iv);
                    IdHomeJobTitleTv.setText(jobDetails.jobName);
                    idHomeListPeopleTv.setText(jobDetails.workTypeCh);
                    idHomeLidpstPriceTv.setText(jobDetails.wage + "");

                    IdHomeJobTypeTv.setText(jobDetails.paymentTypeCh);
                    IdHomeJobNumPeopleTv.setText(jobDetails.hireNum + "");
                    id_home_job_linkman_contacts_tv.setText(jobDetails.contactName);
                    id_home_job_linkman_phone_tv.setText(jobDetails.contactPhone);
                    IdHomeJobSexTv.setText(jobDetails.sexCh);
                    IdHomeJobTimeTv.setText(jobDetails.issueTimeCh);
                    // Joins start and end with the 到 separator, so a start of 09:00 and an end of
                    // 18:00 show as 09:00到18:00.
                    IdHomeJobTime2Tv.setText(jobDetails.workTimeStartCh + "到" + jobDetails.workTimeEndCh);
                    IdHomeJobAdressTv.setText(jobDetails.jobAddress);
                    IdHomeJobRequireTv.setText(jobDetails.jobInfo);
                    IdHomeJobCompanyTv.setText(jobDetails.companyName);
                    // Runs last, so the related-jobs request uses the job type of this response
                    // and is sent again on every successful refresh.
                    loadMayLookJobs(jobDetails.jobType);
                } catch (Exception e) {
                    Log.e("=========postionDetails", "failed to show job details", e);
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                application.dismissProgressDialog();
                LogUtil.info("=========postionDetails", code + " " + msg);
                idPrslRe.refreshComplete();
                CommonUtil.showToast(context, msg);
            }
        });
    }


    @Override
    public void bindListener() {
        // The five clickable views all use this activity as their listener, so each tap goes
        // through widgetClick.
        id_home_job_linkman_phone_tv.setOnClickListener(this);
        id_home_details_company_ll.setOnClickListener(this);
        id_home_job_details_share_ll.setOnClickListener(this);
        id_home_job_apply_ll.setOnClickListener(this);
        id_home_job_postion_collect_tv.setOnClickListener(this);
        idPrslRe.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the scroll view in place of the content argument, so a pull starts a
                // refresh only when scrolls cannot scroll up any further.
                return super.checkCanDoRefresh(frame,
                        scrolls, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadJobDetail();

            }
        });
        idHomeJobDetailsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens a new instance of this screen for the tapped related job; only the id
                // extra is set, so source is null in that instance.
                Intent i2 = new Intent(context, HomeJobDetailsActivity.class);
                Bundle b2 = new Bundle();
                // position indexes hotJobs directly, the same list the adapter displays.
                b2.putInt("id", hotJobs.get(position).id);
                i2.putExtras(b2);
                startActivity(i2);
            }
        });

        // Expects JSON from the page with a string param holding the company id. Malformed JSON or
        // a missing param is printed and ignored, and the bridge callback is not answered.
        webView.registerHandler("company", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {

                Log.i("===company", "handler = company, data from web = " + data);
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        String id = obj.getString("param");
                        Intent intent = new Intent(context, HomeJobDetailsCompanyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.registerHandler("jobdetails", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {

                Log.i("===jobdetails", "handler = jobdetails, data from web = " + data);
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        String id = obj.getString("param");
                        Intent intent = new Intent(context, HomeJobDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The param string must parse as an int to become the id extra of the new
                        // job screen.
                        bundle.putInt("id", Integer.parseInt(id));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library, which needs it to finish share
        // flows that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void share() {
        String title = null;
        String url;
        UMImage image;
        String jobName = null;
        String time = null;
        String area = null;
        String price = null;
        // Without loaded details, jobName, time, area and price stay null, and the string joins
        // below show them as the text null.
        if (jobDetails != null) {
            title = jobDetails.companyName;
            jobName = jobDetails.jobName;
            time = jobDetails.issueTimeCh;
            area = jobDetails.areaName;
            price = jobDetails.wage + "";

        }

        // The share thumbnail is always the bundled white logo, not the job's picture.
        image = new UMImage(this, R.drawable.logo_white);

        url = "https://www.jobsite.example/weixin/job-detail.html?id=" + jobId + "&type=1";

        UMWeb web = new UMWeb(url);
        web.setTitle(jobName + "");
        web.setThumb(image);
        // Puts date, area and wage on separate lines; a wage of 150 gives a last line of 薪资: 150元.
        web.setDescription("发布日期: " + time + "\n" + "区域: " + area + "\n" + "薪资: " + price + "元");

        // Opens the share panel limited to four targets; the outcome arrives at shareListener.
        new ShareAction(this).withText("hello").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Only onResult and onError act. A cancelled share shows nothing and is not reported to the
     * server.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Success is first shown as a long toast, before the server report and share
            // bookkeeping below.
            Toast.makeText(HomeJobDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            if (application.mainUser != null) {
                shareRecommend(application.mainUser.mId, jobId);
            }
            // Called after every successful share, whether or not a user is logged in; only the
            // server report above needs a login.
            ShareUtils.onShareSuccess(2);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast appends the throwable's message to the failure label.
            Toast.makeText(HomeJobDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {


        }
    };

}
