/*
 * Shows one work-circle member's profile page: head picture, cover image, name, signature, fan and
 * attention counts, an action button, and three tabbed fragments that each receive the member id.
 * initWidget reads the "type" ("my" or "other") and "id" extras, links the tab strip to the pager
 * and fetches the profile. The parsed profile is cached in peopleDetails, and the button handlers
 * and incoming events read and update it. On the user's own page the head picture can be replaced
 * by camera or album: permission check, then the activity result, then a multipart upload whose
 * answer reaches the main thread through uploadHandler, which finally saves the new URL to the
 * profile. The cover is picked in another screen and arrives as an event that redraws it and saves
 * its name the same way; other events patch name and signature or reload everything.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.workcircle.prople.WorkAttentionFragment;
import com.lorrevel.apisflorea.activity.fragment.workcircle.prople.WorkPeopleDynamicFragment;
import com.lorrevel.apisflorea.activity.fragment.workcircle.prople.WorkTopticPeopleFragment;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ResponseStatus;
import com.lorrevel.apisflorea.model.WorkBacDetailsInfo;
import com.lorrevel.apisflorea.model.WorkMessageEventInfo;
import com.lorrevel.apisflorea.model.WorkPeopleDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.WorkHeadBackPopup;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 工作圈个人页面
 */

public class WorkSingerPeopleMessageActivity extends BaseActivity {

    @BindView(R.id.work_left_finish_tv)
    ImageView workLeftFinishTv;
    @BindView(R.id.work_left_people_head_tv)
    ImageView workLeftPeopleHeadTv;
    @BindView(R.id.work_left_people_name_tv)
    TextView workLeftPeopleNameTv;
    @BindView(R.id.id_dans_tv)
    TextView idDansTv;
    @BindView(R.id.id_attent_tv)
    TextView idAttentTv;
    @BindView(R.id.id_complie_tv)
    TextView idComplieTv;
    @BindView(R.id.work_left_people_qianming_tv)
    TextView work_left_people_qianming_tv;
    @BindView(R.id.id_rl)
    PercentLinearLayout idRl;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.main)
    CoordinatorLayout main;

    @BindView(R.id.adgallery)
    ImageView adgallery;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tar_work)
    LinearLayout tarWork;
    @BindView(R.id.rl_bac)
    RelativeLayout rl_bac;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;


    /**
     * Tab titles in pager order; each index must match the switch in WorkPagerAdapter.getItem, and
     * the array length is the page count, so a new tab needs both a title here and a case there.
     */
    private String[] tabTitles = {"动态", "关注用户", "关注话题"};

    /**
     * "my" for the logged-in user's own page, "other" for someone else's; it picks the button
     * label in initWidget, what that button does, whether the head picture can be changed and
     * whether the follow label is shown. Any other value leaves the button text from the layout.
     */
    private String pageType;

    /**
     * The head-picture source popup; showImagePickPopup builds a new one on each call, and
     * openAlbum, takePhoto and the cancel item dismiss it.
     */
    private PopupWindow imagePickPopup;

    /**
     * Request code for startActivityForResult; it has the same value as cameraPermissionRequest,
     * but that one only passes through onRequestPermissionsResult, so the two codes never meet in
     * one callback.
     */
    public static int REQUEST_CAMERA = 1;
    public static int REQUEST_ALBUM = 2;
    /**
     * Member whose profile is shown, 0 when the "id" extra is missing; sent as mId when loading,
     * as relationId when following, and handed to every tab fragment.
     */
    private int personId;

    private ViewGroup.LayoutParams layoutParams;
    private WorkHeadBackPopup coverPopup;
    /**
     * Permission request codes, matched only in onRequestPermissionsResult to resume the camera or
     * album path after the user answers.
     */
    private final int cameraPermissionRequest = 1;

    private final int albumPermissionRequest = 2;

    /**
     * Last parsed profile, null until the first load succeeds; until then follow taps are ignored
     * and the edit screen opens without extras. Follow and unfollow successes and the edit event
     * patch it in place.
     */
    private WorkPeopleDetailsInfo peopleDetails;

    private WorkPagerAdapter pagerAdapter;

    /**
     * Picture being uploaded: set by takePhoto before the camera starts or from the album result,
     * and read again by uploadHandler to display it, so it has to stay the same file between the
     * upload and its answer.
     */
    private File imageFile;

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Written on the OkHttp worker thread in onResponse and read only after the handler message
     * has reached the main thread.
     */
    private ResponseStatus uploadStatus;

    private String uploadedUrl;//上传到服务器的图片链接
    private String backPictureUrl = null;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("=========bbbbbbb", "asdadad");
    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        // The content layout is set before ButterKnife.bind, so that every @BindView id above
        // resolves to an existing view.
        setContentLayout(R.layout.activity_work_people_layout);
        ButterKnife.bind(this);

        if (null != getIntent()) {
            pageType = getIntent().getStringExtra("type");
            personId = getIntent().getIntExtra("id", 0);
            if ("my".equals(pageType)) {
                idComplieTv.setText("编辑资料");
            } else if ("other".equals(pageType)) {
                idComplieTv.setText(" 关注 ");
            }
        }

        // With alpha 0 and no offset view the status bar becomes fully see-through, so the cover
        // can reach the top edge; toolbar and rl_bac start transparent and are dimmed only once a
        // cover image loads.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        toolbar.setBackgroundResource(R.color.transparency);
        rl_bac.setBackgroundResource(R.color.transparency);
        // On API 22 and above the tarWork spacer gets exactly the status-bar height and is shown,
        // keeping the toolbar row clear of the see-through status bar; on lower levels it keeps
        // its layout height and visibility.
        if (Build.VERSION.SDK_INT > 21) {
            //布局变换
            layoutParams = tarWork.getLayoutParams();
            int statusBarHeight = WebViewUtils.getStatusBarHeight(this);
            layoutParams.height = statusBarHeight;
            tarWork.setLayoutParams(layoutParams);
            tarWork.setVisibility(View.VISIBLE);
        }


        // The adapter is built first because setTabsFromPagerAdapter below reads its count and
        // titles to create the tabs.
        pagerAdapter = new WorkPagerAdapter(getSupportFragmentManager());
        // Together with the page-change listener below this keeps strip and pager in step both
        // ways: a tapped tab scrolls the pager, and a swipe moves the tab indicator.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);//true表示带有页面切换动画，false表示不带动画
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);

        // Runs after personId has been read from the intent; a missing extra means profile id 0 is
        // requested.
        loadPeopleDetails(personId);
    }

    @Override
    public void bindListener() {
        workLeftFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        workLeftPeopleHeadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the head picture is only offered on the logged-in user's own page.
                if (application.mainUser != null && "my".equals(pageType)) {
                    showImagePickPopup();
                }
            }
        });

        // With no logged-in user this opens login. On "my" it opens the edit screen with the
        // cached name and signature so they can be pre-filled. On "other" it toggles follow from
        // the cached attentStatus, where 0 means not followed. mainUser.mId must be a decimal
        // integer string, since Integer.parseInt throws otherwise; type 3 goes unchanged to both
        // attention calls.
        idComplieTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.mainUser != null) {
                    if ("my".equals(pageType)) {
                        Intent intent = new Intent(context, WorkMessageActivity.class);
                        if (peopleDetails != null) {
                            intent.putExtra("name", peopleDetails.workName);
                            intent.putExtra("autograph", peopleDetails.autograph);
                        }
                        startActivity(intent);
                    } else if ("other".equals(pageType)) {
                        // Without a loaded profile the current follow state is unknown, so the tap
                        // does nothing.
                        if (peopleDetails != null) {
                            if (peopleDetails.attentStatus == 0) {
                                addAttention(Integer.parseInt(application.mainUser.mId), personId, 3);
                            } else {
                                cancelAttention(Integer.parseInt(application.mainUser.mId), personId, 3);
                            }
                        }
                    }
                } else startActivity(new Intent(context, LoginActivity.class));
            }
        });

        // throttleFirst passes the first tap and drops further taps for the next 2000 ms, so a
        // quick double tap opens one cover popup, not two. Unlike the head picture this is not
        // limited to the "my" page or a logged-in user. Each accepted tap builds a new popup and
        // keeps it in coverPopup so dialogClickListener can dismiss it.
        RxView.clicks(adgallery).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                coverPopup = new WorkHeadBackPopup(WorkSingerPeopleMessageActivity.this, dialogClickListener, "更换相册封面");
                coverPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Codes not listed below are ignored.
        switch (msg.getCode()) {
            // From WorkMessageActivity this event carries a WorkMessageEventInfo. The cached peopleDetails is updated as
            // well, so that opening the edit screen again pre-fills the new name and signature.
            // The tab fragments post the same code with no data when their list is empty: nothing to show then.
            case 1118481://修改资料接收
                WorkMessageEventInfo workInfo = (WorkMessageEventInfo) msg.getData();
                if (workInfo == null) {
                    break;
                }
                workLeftPeopleNameTv.setText(workInfo.people);
                work_left_people_qianming_tv.setText(workInfo.qianming);

                if (peopleDetails != null) {
                    peopleDetails.workName=workInfo.people;
                    peopleDetails.autograph=workInfo.qianming;
                }
                Log.d("EventBus", "接收到A类型的Event");
                break;
            // Full reload: refetches the profile and redraws head, cover, name, signature, counts
            // and follow label.
            case 3355443:
                loadPeopleDetails(personId);
                break;
            // A new cover: its picture is loaded into adgallery, then its pictureName is saved as
            // backPicture. If the profile already had a cover, the header stays dimmed whether the
            // new image loads or not; otherwise a failed load shows tab_on_color with a
            // transparent header, as on first load.
            case 5592405:
                WorkBacDetailsInfo workBac = (WorkBacDetailsInfo) msg.getData();
                if (peopleDetails != null && peopleDetails.backPicture != null) {
                    Glide.with(context).load(workBac.picture).fitCenter().listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.black_transparent_44);
                            rl_bac.setBackgroundResource(R.color.black_transparent_44);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.black_transparent_44);
                            rl_bac.setBackgroundResource(R.color.black_transparent_44);
                            return false;
                        }
                    }).into(adgallery);
                } else {
                    Glide.with(context).load(workBac.picture).fitCenter().error(R.color.tab_on_color).listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.transparency);
                            rl_bac.setBackgroundResource(R.color.transparency);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.black_transparent_44);
                            rl_bac.setBackgroundResource(R.color.black_transparent_44);
                            return false;
                        }
                    }).into(adgallery);
                }
                // Only backPicture is sent; the head picture is untouched because updatePeopleInfo
                // skips null values.
                updatePeopleInfo(Integer.parseInt(application.mainUser.mId), null, workBac.pictureName);
                break;
        }
    }


    /**
     * Unfollow request. On success the label turns to " 关注 " and the cached attentStatus becomes
     * 0, so the next tap follows again; a failed call leaves the cache alone, and the next tap
     * tries unfollowing again.
     */
    private void cancelAttention(int mid, int relationId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mid);
        params.put("relationId", relationId);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("topicApp/delAttentData.app", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData baseModel, String response) {
                super.onSuccess(baseModel, response);
                LogUtil.info("========DelectAttent", response);
                idComplieTv.setText(" 关注 ");
                if (peopleDetails != null) {
                    peopleDetails.attentStatus = 0;
                }
            }

            @Override
            public void onFail(String msg, String err_code) {
                super.onFail(msg, err_code);
                LogUtil.info("========DelectAttentFai", err_code + " " + msg);
                CommonUtil.showToast(context, "取消关注失败");
            }
        });
    }

    /**
     * Follow request, the mirror of cancelAttention: success shows " 已关注 " and sets attentStatus
     * to 1, so the next tap calls cancelAttention.
     */
    private void addAttention(int mid, int relationId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mid);
        params.put("relationId", relationId);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("topicApp/addAttentDataByMId.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseModel, String response) {
                super.onSuccess(baseModel, response);
                LogUtil.info("========DelectAttent", response);
                idComplieTv.setText(" 已关注 ");

                if (peopleDetails != null) {
                    peopleDetails.attentStatus = 1;
                }

            }

            @Override
            public void onFail(String msg, String err_code) {
                super.onFail(msg, err_code);
                LogUtil.info("========DelectAttentFai", err_code + " " + msg);

                CommonUtil.showToast(context, "取消关注失败");
            }
        });
    }


    /**
     * attentMId carries the viewer's id, or 0 when nobody is logged in, next to the profile id. On
     * success the whole response becomes a new peopleDetails, replacing the earlier copy together
     * with any local follow or edit changes. Each view is filled only when its field is present,
     * and a failure is only logged, so whatever was shown stays.
     */
    private void loadPeopleDetails(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", id);
        if (application.mainUser != null) {
            params.put("attentMId", Integer.parseInt(application.mainUser.mId));
        } else {
            params.put("attentMId", 0);
        }
        OkHttpUtilsPost.postByAction("account/getWorkCircleData.app", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData baseModel, String response) {
                super.onSuccess(baseModel, response);
                LogUtil.info("========PeopleDetails", response);

                peopleDetails = JSONUtils.fromJson(response, WorkPeopleDetailsInfo.class);
                if (peopleDetails != null) {
                    if (peopleDetails.picture != null) {
                        // Drawn at 60 dp square, for example 180 px on a density-3 screen, then
                        // circle-cropped.
                        Glide.with(context).load(peopleDetails.picture).override(DensityUtils.dp2px(context, 60), DensityUtils.dp2px(context, 60)).transform(new BitmapTransformation[]{new CircleCropTransform(context)}).into(workLeftPeopleHeadTv);
                    }


                    backPictureUrl = peopleDetails.backPicture;
                    // A null or failing backPicture shows tab_on_color and keeps the header
                    // transparent, while a loaded cover dims toolbar and rl_bac. Both callbacks
                    // return false, so Glide still sets the image or error drawable itself.
                    Glide.with(context).load(peopleDetails.backPicture).fitCenter().error(R.color.tab_on_color).listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.transparency);
                            rl_bac.setBackgroundResource(R.color.transparency);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toolbar.setBackgroundResource(R.color.black_transparent_44);
                            rl_bac.setBackgroundResource(R.color.black_transparent_44);
                            return false;
                        }
                    }).into(adgallery);

                    if (peopleDetails.workName != null) {
                        workLeftPeopleNameTv.setText(peopleDetails.workName);
                    }
                    if (peopleDetails.autograph != null) {
                        work_left_people_qianming_tv.setText(peopleDetails.autograph);
                    }


                    // Counts follow their labels unchanged, so thumbsNum 12 reads "粉丝：12". The
                    // follow label is set only on "other" pages; "my" keeps "编辑资料".
                    idDansTv.setText("粉丝：" + peopleDetails.thumbsNum);
                    idAttentTv.setText("关注：" + peopleDetails.attentNum);
                    if ("other".equals(pageType)) {
                        if (peopleDetails.attentStatus == 0) {
                            idComplieTv.setText(" 关注 ");
                        } else {
                            idComplieTv.setText(" 已关注 ");
                        }
                    }
                }

            }

            @Override
            public void onFail(String msg, String err_code) {
                super.onFail(msg, err_code);
                LogUtil.info("========PeopleDetailsFai", err_code + " " + msg);

            }
        });
    }


    /**
     * Bottom popup, full width and as tall as its content. The empty ColorDrawable background
     * together with outsideTouchable lets a tap outside close it, and focusable lets the back key
     * close it. The camera item goes through requestCameraPermission; the album item checks its
     * own permissions here and, when either checked permission is missing, asks for storage access
     * under albumPermissionRequest.
     */
    private void showImagePickPopup() {
        final View popView = getLayoutInflater().inflate(R.layout.ph2_pop_image_pick, null);
        imagePickPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imagePickPopup.setAnimationStyle(R.style.timepopwindow_anim_style);//设置动画
        imagePickPopup.setBackgroundDrawable(new ColorDrawable());
        imagePickPopup.setFocusable(true);
        imagePickPopup.setOutsideTouchable(true);
        imagePickPopup.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popView.findViewById(R.id.ph2_pop_tv_takephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        popView.findViewById(R.id.ph2_pop_tv_fromalbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限(6.0+)
                if (ContextCompat.checkSelfPermission(WorkSingerPeopleMessageActivity.this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(WorkSingerPeopleMessageActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//未授权
                    //申请授权
                    ActivityCompat.requestPermissions(WorkSingerPeopleMessageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, albumPermissionRequest);
                    return;
                } else {//已授权
                    openAlbum();
                }
            }
        });
        popView.findViewById(R.id.ph2_pop_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickPopup.dismiss();
            }
        });

    }

    /**
     * Below API 19 it uses ACTION_GET_CONTENT; from 19 on it uses ACTION_OPEN_DOCUMENT, which
     * exists only from that level. CATEGORY_OPENABLE limits the choice to items that can be opened
     * as a stream, and the pick returns under REQUEST_ALBUM. imagePickPopup is dismissed without a
     * null check, so this must only run after showImagePickPopup has built it.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_ALBUM);
        imagePickPopup.dismiss();
    }

    /**
     * The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, both are
     * requested and the photo is taken later from onRequestPermissionsResult; otherwise it is
     * taken at once.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//未授权
            //申请授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraPermissionRequest);
            return;
        } else {//已授权
            takePhoto();
        }
    }

    /**
     * The popup may already be closed when this runs from the permission callback, hence the
     * isShowing check. The name is the current millis, then pageType, then ".jpg" (millis followed
     * by "my.jpg" on the own page), so each shot gets a new file in AppConfig.CAMERA_DIR, which is
     * created when absent. EXTRA_OUTPUT makes the camera write the full image into imageFile, and
     * onActivityResult checks that file afterwards.
     */
    private void takePhoto() {

        if (imagePickPopup != null && imagePickPopup.isShowing()) {
            imagePickPopup.dismiss();
        }
        String imageName = System.currentTimeMillis() + pageType + ".jpg";
        imageFile = new File(AppConfig.CAMERA_DIR + imageName);
        File outDir = new File(AppConfig.CAMERA_DIR);
        if (!outDir.exists()) outDir.mkdirs();

        //调用系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(this, imageFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            CommonUtil.showToast(context, "请确认已经插入SD卡");
        }
    }

    /**
     * requestPermissions方法的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        // grantResults follows the order of the requested array, so index 0 is CAMERA for the
        // camera request and WRITE_EXTERNAL_STORAGE for the album request. An empty array, which
        // Android delivers when the request is interrupted, counts as denied.
        switch (requestCode) {
            case cameraPermissionRequest:
                LogUtil.info("========num", grantResults.length + " " + (grantResults.length > 0 ? grantResults[0] : ""));
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {//判断是否已授权
                    takePhoto();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用拍照权限和存储权限");
                }
                break;
            case albumPermissionRequest:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    CommonUtil.showToast(this, "请去系统设置打开应用相册权限");
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first; after that the camera and album codes are handled
        // separately.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        // A non-null imageFile means takePhoto set a target path before starting the camera.
        if (requestCode == REQUEST_CAMERA && imageFile != null) {
            if (imageFile.exists() && imageFile.length() != 0) {//拍照可能会没有图片，所以需要判断
                uploadFile(imageFile, "userHeadPic");
            }

        }
        // A cancelled album pick comes back with null data and does nothing.
        if (requestCode == REQUEST_ALBUM && data != null) {
            // The picked item is turned into a File. With pageType "picture" it is shown at once;
            // otherwise the head changes only after the upload succeeds.
            imageFile = Utils.getDataFile(data, this);
            if (pageType.equals("picture")) {
                Glide.with(this).load(imageFile).centerCrop().into(workLeftPeopleHeadTv);
            }
            uploadFile(imageFile, "userHeadPic");
        }
    }

    /**
     * Posts one multipart form to serverUrl + "file/upload": part "file" holds the image bytes
     * with file name "png" and type image/png, and part "type" holds the given type ("userHeadPic"
     * from onActivityResult). Each upload creates a new OkHttpClient. The call is asynchronous,
     * and its outcome reaches the main thread only as a uploadHandler message.
     */
    private void uploadFile(File imageFile, String type) {


        Log.i("======6666", imageFile + " " + imageFile.getPath() + " " + type);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", "png", RequestBody.create(MEDIA_TYPE_PNG, imageFile));
        builder.addFormDataPart("type", type);

        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(AppConfig.serverUrl() + "file/upload")
                .post(requestBody)
                .build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                uploadHandler.sendEmptyMessage(1);
            }


            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String json = response.body().string();
                uploadStatus = JSONUtils.fromJson(json, ResponseStatus.class);
                // onResponse runs on an OkHttp worker thread, so the parsed status is stored in a
                // field and the view work is handed to uploadHandler on the main thread; an
                // unreadable answer is a failure (message 1).
                uploadHandler.sendEmptyMessage(uploadStatus == null ? 1 : 0);
            }
        });

    }

    /**
     * Created while the activity is constructed on the main thread, so its default Looper is the
     * main one and handleMessage may change views. Message 0 means uploadStatus holds a parsed
     * answer; message 1 means the upload failed.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On success the local imageFile becomes the new head at 60 dp, circle-cropped
                    // as in loadPeopleDetails, and reModel is taken as the stored URL and saved to
                    // the profile without touching the cover. A server error shows its errMsg
                    // instead.
                    if (uploadStatus.isSuccess()) {
                        Glide.with(context).load(imageFile).override(DensityUtils.dp2px(context, 60), DensityUtils.dp2px(context, 60)).transform(new BitmapTransformation[]{new CircleCropTransform(context)}).into(workLeftPeopleHeadTv);
                        uploadedUrl = (String) uploadStatus.getReModel();
                        updatePeopleInfo(Integer.parseInt(application.mainUser.mId), uploadedUrl, null);

                    } else {
                        ToastUtils.showToast(WorkSingerPeopleMessageActivity.this, uploadStatus.getErrMsg().toString());
                    }
                    break;
                case 1:
                    ToastUtils.showToast(WorkSingerPeopleMessageActivity.this, "上传照片失败");
                    break;
            }
        }
    };

    /**
     * Always sends mId; picture and backPicture are added only when non-null, so a caller changes
     * one field by passing null for the other, as both callers do. Both cases show the same
     * photo-uploaded toast on success; a failure shows the server message.
     */
    private void updatePeopleInfo(int id, String headurl, String backpicture) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", id);
        if (headurl != null) {
            params.put("picture", headurl);
        }
        if (backpicture != null) {
            params.put("backPicture", backpicture);
        }
        OkHttpUtilsPost.postByAction("account/updateWorkCircleData.app", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData baseModel, String response) {
                super.onSuccess(baseModel, response);
                LogUtil.info("========PeopleDetails", response);

                CommonUtil.showToast(context, "上传照片成功");
            }

            @Override
            public void onFail(String msg, String err_code) {
                super.onFail(msg, err_code);
                LogUtil.info("========PeopleDetailsFai", err_code + " " + msg);
                CommonUtil.showToast(context, "" + msg);
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position exists yet in the
     * FragmentManager, so a page is not rebuilt on each swipe and keeps its arguments.
     */
    class WorkPagerAdapter extends FragmentPagerAdapter {

        public WorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0://动态
                    fragment = new WorkPeopleDynamicFragment();
                    break;
                case 1://关注用户
                    fragment = new WorkAttentionFragment();
                    break;
                case 2://关注话题
                    fragment = new WorkTopticPeopleFragment();
                    break;
            }
            // Every page gets personId under "people_id"; positions run 0 to 2 because getCount
            // returns tabTitles.length, which is 3.
            Bundle bundle = new Bundle();
            bundle.putInt("people_id", personId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Click handler for the cover popup: any click closes the popup first, and only talkbtn_photo
     * goes on to open WorkBacActivity.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            coverPopup.dismiss();
            switch (v.getId()) {
                case R.id.talkbtn_photo:
                    Intent intent = new Intent(context, WorkBacActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
}
