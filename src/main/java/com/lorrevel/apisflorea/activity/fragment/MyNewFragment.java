/*
 * Runs the "my" page for the signed-in user. It shows the profile header, the sign-in icon, the
 * balance, an unread-message badge and the delivery, collection and interest counts, and its tiles
 * open other screens. The view is inflated once, kept in rootView and reused on later onCreateView
 * calls. Each onResume reloads the data with OkHttpUtilsPost.postByAction, keyed by the numeric
 * mId of clientApp.mainUser, and each callback writes straight into the bound views. A null
 * clientApp.mainUser means logged out: the account requests are skipped and loadMemberInfo resets
 * the header to defaults. onClick sends taps to other activities and passes along balance values
 * cached from the last balance response.
 */
package com.lorrevel.apisflorea.activity.fragment;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeStudyActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageCarmexActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyApplyJobActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyInterestActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyInviteActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyNewAccountActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyNewMessageActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyPersonCenterActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyResumeActivity;
import com.lorrevel.apisflorea.activity.activity.my.MySettingActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.model.NumberInterfaceInfo;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.PhoneNumberFormat;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新版我的
 */
public class MyNewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The view fields below are filled by ButterKnife from activity_my_new_layout in onCreateView
     * and released by the Unbinder in onDestroyView, so they are valid only while the view is
     * bound.
     */
    @BindView(R.id.id_my_new_setting_iv)
    ImageView idMyNewSettingIv;
    @BindView(R.id.id_my_sign_in_iv)
    ImageView idMySignInIv;
    @BindView(R.id.id_my_head_iv)
    ImageView idMyHeadIv;
    @BindView(R.id.id_my_setting_name_tv)
    TextView idMySettingNameTv;
    @BindView(R.id.id_work_iv)
    ImageView idWorkIv;
    @BindView(R.id.id_my_setting_work_tv)
    RelativeLayout idMySettingWorkTv;
    @BindView(R.id.id_my_setting_phone_tv)
    TextView idMySettingPhoneTv;
    @BindView(R.id.id_my_message_iv)
    ImageView idMyMessageIv;
    @BindView(R.id.id_my_message_right_iv)
    ImageView idMyMessageRightIv;
    @BindView(R.id.id_my_message_right_tv)
    TextView id_my_message_right_tv;  //消息右侧个数
    @BindView(R.id.id_my_message_ll)
    RelativeLayout idMyMessageLl;
    @BindView(R.id.id_home_home_iv)
    ImageView idHomeHomeIv;
    @BindView(R.id.id_home_home_right_iv)
    ImageView idHomeHomeRightIv;
    /**
     * Holds the balance text written by loadScoreBalance, or "余额: 0元" when logged out.
     */
    @BindView(R.id.id_home_home_right_tv)
    TextView idHomeHomeRightTv;
    @BindView(R.id.id_home_home_ll)
    RelativeLayout idHomeHomeLl;
    @BindView(R.id.id_home_study_iv)
    ImageView idHomeStudyIv;
    @BindView(R.id.id_home_study_ll)
    RelativeLayout idHomeStudyLl;
    @BindView(R.id.id_home_people_iv)
    ImageView idHomePeopleIv;
    @BindView(R.id.id_home_people_ll)
    RelativeLayout idHomePeopleLl;
    @BindView(R.id.id_home_shop_iv)
    ImageView idHomeShopIv;
    @BindView(R.id.id_home_shop_ll)
    RelativeLayout idHomeShopLl;
    @BindView(R.id.id_home_excellent_iv)
    ImageView idHomeExcellentIv;
    @BindView(R.id.id_home_excellent_ll)
    RelativeLayout idHomeExcellentLl;
    @BindView(R.id.id_home_apisflorea_iv)
    ImageView idHomeApisfloreaIv;
    @BindView(R.id.id_home_apisflorea_ll)
    RelativeLayout idHomeApisfloreaLl;
    @BindView(R.id.id_my_name_ll)
    LinearLayout id_my_name_ll;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * The three number views below are filled by loadCounts with the delivery, job-collection and
     * interest counts.
     */
    @BindView(R.id.id_my_new_toudi_tv)
    TextView id_my_new_toudi_tv;
    @BindView(R.id.id_my_new_collect_tv)
    TextView id_my_new_collect_tv;
    @BindView(R.id.id_my_new_interest_tv)
    TextView id_my_new_interest_tv;
    @BindView(R.id.id_my_deliver_tv)
    TextView idMyDeliverTv;
    @BindView(R.id.id_job_collect_tv)
    TextView idJobCollectTv;
    @BindView(R.id.id_my_interest_tv)
    TextView idMyInterestTv;
    @BindView(R.id.my_deliver_ll)
    LinearLayout myDeliverLl;
    @BindView(R.id.my_job_collect_ll)
    LinearLayout myJobCollectLl;
    @BindView(R.id.my_interest_ll)
    LinearLayout myInterestLl;
    private ClientApplication clientApp;
    private View rootView;
    /**
     * Always holds the Unbinder from the last bind in onCreateView, so onDestroyView releases the
     * binding made for the current view.
     */
    Unbinder binding;
    /**
     * Last unread count parsed by loadMessageCount, clamped to at most 99.
     */
    private int messageCount;
    private String balanceMoney;  //余额
    /**
     * The score from the last successful balance response, as text. Like balanceMoney it stays
     * null until that first success, and onClick sends it as the "fen" extra.
     */
    private String scoreValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView call, not only on first inflation, so the status bar gets the
        // theme color again each time this fragment's view is created.
        StatusBarUtil.setColor(getActivity(), WebViewUtils.getColor(R.color.theme_color), 0);
        // Inflation, the sign-state request and listener setup happen only for the first view.
        // Later calls reuse the cached view, and its listeners stay attached, so this branch is
        // not run again.
        if (rootView == null) {
            // Inflated with a null parent so the view is not attached here; the container that
            // receives the returned view attaches it.
            rootView = inflater.inflate(R.layout.activity_my_new_layout, null);
            ButterKnife.bind(this, rootView);
            // clientApp must be set before refreshSignState and onResume, since both read
            // clientApp.mainUser.
            clientApp = (ClientApplication) getActivity().getApplication();
            refreshSignState();   //刷新签到状态
            bindClickListeners();
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // 绑定到butterknife
        binding = ButterKnife.bind(this, rootView);
        // The same cached rootView comes back on each call, so any texts and images set earlier
        // are still on screen until the new requests answer.
        return rootView;
    }

    /**
     * Every tile sends its clicks to this fragment's onClick, which picks the action by view id.
     * The head image and the name row both lead to the same screen.
     */
    private void bindClickListeners() {
        idMySignInIv.setOnClickListener(this);   //签到
        idMyNewSettingIv.setOnClickListener(this);   //设置
        idMyHeadIv.setOnClickListener(this);   //头像信息
        id_my_name_ll.setOnClickListener(this);  //我的名字
        myJobCollectLl.setOnClickListener(this); //职位收藏记录
        myInterestLl.setOnClickListener(this); //我的兴趣
        idMySettingWorkTv.setOnClickListener(this);   //my简历
        idHomeHomeLl.setOnClickListener(this);   //余额
        idHomeStudyLl.setOnClickListener(this);   //学习研讨
        idHomePeopleLl.setOnClickListener(this); //人脉
        idMyMessageLl.setOnClickListener(this); //消息
        idHomeShopLl.setOnClickListener(this);
        idHomeExcellentLl.setOnClickListener(this); //邀请有奖
        idHomeApisfloreaLl.setOnClickListener(this); //活动公告
        myDeliverLl.setOnClickListener(this); //我的投递
    }

    /**
     * 刷新签到状态
     */
    private void refreshSignState() {
        // Logged in: the server decides which icon to show. Logged out: the unsigned icon is
        // shown, and tapping it in onClick opens LoginActivity.
        if (clientApp.mainUser != null) {
            loadSignStatus();
        } else {
            idMySignInIv.setVisibility(View.VISIBLE);
            idMySignInIv.setImageResource(R.drawable.qiandao_ni);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested here and again from loadMemberInfo's success callback, so a
        // logged-in resume sends two balance requests.
        if (clientApp.mainUser != null) {
            loadScoreBalance();  //加载余额
            loadMessageCount();  //加载消息红点的数字
            loadCounts();  //加载投递、收藏、兴趣标签等个数
        }
        // Runs even when logged out, because its else branch is what clears the header and balance
        // text.
        loadMemberInfo();
    }

    /**
     * Releases the ButterKnife binding held in binding. The cached rootView is kept, so the next
     * onCreateView binds it again instead of inflating a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        binding.unbind();
    }

    /**
     * 签到状态
     */
    private void loadSignStatus() {
        Map<String, Object> signMap = new HashMap<>();
        // Integer.parseInt throws NumberFormatException when mId is not a decimal integer, before
        // any request is sent. The same applies to every loader in this class.
        signMap.put("mId", Integer.parseInt(clientApp.mainUser.mId));  //签到
        OkHttpUtilsPost.postByAction("account/getSignedRecord.app", signMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String data) {
                super.onSuccess(responseData, data);
                LogUtil.info("========isSign", data);
                // Only the exact body "1" shows the signed icon; any other body shows the unsigned
                // one.
                if (data.equals("1")) {
                    idMySignInIv.setImageResource(R.drawable.qiandao1);
                } else {
                    idMySignInIv.setImageResource(R.drawable.qiandao_ni);
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                // On failure the icon keeps whatever refreshSignState or an earlier response last
                // set.
                super.onFail(msg, errorCode);
                LogUtil.info("========isSignFai", errorCode + " " + msg);
            }
        });
    }


    /**
     * 查询余额
     */
    private void loadScoreBalance() {
        int userId = Integer.parseInt(clientApp.mainUser.mId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mId", userId);     //余额
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String data) {
                super.onSuccess(responseData, data);
                LogUtil.info("========balancescore", data);
                // On success the text shows balanceStr; for example a balanceStr of 12.50 gives
                // "余额: 12.50元". The same values are cached in balanceMoney and scoreValue for the
                // balance tile in onClick.
                if (data != null) {
                    // Any exception while parsing or reading score is swallowed. The text and
                    // cached values then stay as the previous success left them, which is null
                    // before any success.
                    try {
                        BalancescoreInfo balancescoreInfo = JSONUtils.fromJson(data, BalancescoreInfo.class);
                        idHomeHomeRightTv.setText("余额: " + balancescoreInfo.score.balanceStr + "元");
                        balanceMoney = balancescoreInfo.score.balanceStr + "";
                        scoreValue = balancescoreInfo.score.score + "";
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========balancescoreFai", errorCode + " " + msg);
            }
        });
    }

    /**
     * 查询个数
     */
    private void loadCounts() {
        int userId = Integer.parseInt(clientApp.mainUser.mId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/getCountsByMId.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String data) {
                super.onSuccess(responseData, data);
                LogUtil.info("========NumberInterface", data);
                // Only the three setText calls sit inside the try. A failure while reading the
                // parsed fields leaves the old counts on screen.
                if (data != null) {
                    NumberInterfaceInfo numberInterfaceInfo = JSONUtils.fromJson(data, NumberInterfaceInfo.class);
                    try {
                        id_my_new_toudi_tv.setText(numberInterfaceInfo.deliveryCount + "");
                        id_my_new_collect_tv.setText(numberInterfaceInfo.jobCollCount + "");
                        id_my_new_interest_tv.setText(numberInterfaceInfo.hobbyCount + "");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========NumberInterfaceFai", errorCode + " " + msg);
            }
        });
    }

    /**
     * 加载个人信息
     */
    private void loadMemberInfo() {
        // The logged-out else branch below resets the header without any request.
        if (clientApp.mainUser != null) {
            int userId = Integer.parseInt(clientApp.mainUser.mId);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mId", userId);
            OkHttpUtilsPost.postByAction("account/getMemberInfo.app", map, new HttpCallBackPost() {
                @Override
                public void onSuccess(BaseResponseData responseData, String data) {
                    super.onSuccess(responseData, data);
                    LogUtil.info("=========message", data);
                    // The raw JSON is cached with UserCache.saveUser before parsing, so the cache
                    // holds the server text even if the parsing or view updates below fail.
                    if (null != data) {
                        //缓存基本个人信息
                        UserCache.saveUser(data);

                        //解析用户信息
                        UserMyInfo userInfo = JSONUtils.fromJson(data, UserMyInfo.class);
                        // Replaced on every successful response, so clientApp.userMyInfo holds the
                        // latest profile fetched here.
                        clientApp.userMyInfo = userInfo;
                        // An exception in the image load or the text updates skips the rest of
                        // this try. The balance reload below still runs.
                        try {
                            // The picture is loaded at a 60dp square converted to pixels, cropped
                            // to a circle, and icon_head is shown if loading fails.
                            Glide.with(getActivity()).load(userInfo.picture).override(DensityUtils.dpToPx(getActivity(), 60), DensityUtils.dpToPx(getActivity(), 60)).fitCenter().transform(new BitmapTransformation[]{new CircleCropTransform(getActivity())}).error(R.drawable.icon_head)
                                    .into(idMyHeadIv);


                            idMySettingNameTv.setText(userInfo.name);
                            idMySettingPhoneTv.setText(PhoneNumberFormat.format(userInfo.contactNumber));

                        } catch (Exception e) {
                        }
                        // Chains a balance refresh after the member info arrives, as long as
                        // mainUser is still set.
                        if (clientApp.mainUser != null) {
                            loadScoreBalance();
                        }
                    }
                }

                @Override
                public void onFail(String msg, String errorCode) {
                    super.onFail(msg, errorCode);
                    try {
                        LogUtil.info("=========messageFai", errorCode + " " + msg);
                        // The try guards a detached fragment where getActivity() is null.
                        CommonUtil.showToast(getActivity(), msg);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Logged out: the header falls back to the logo image, empty name and phone, and a
            // zero balance.
            idMyHeadIv.setImageResource(R.drawable.logo_);
            idMySettingNameTv.setText("");
            idMySettingPhoneTv.setText("");
            idHomeHomeRightTv.setText("余额: 0元");
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("mId", Integer.parseInt(clientApp.mainUser.mId));  //签到
        OkHttpUtilsPost.postByAction("account/getSigned.app", signMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String data) {
                super.onSuccess(responseData, data);
                LogUtil.info("========Sign", data);
                // Any success sets the signed icon, whatever the body says. A failure only logs,
                // so the icon stays unsigned until the next refreshSignState.
                idMySignInIv.setImageResource(R.drawable.qiandao1);
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========SignFai", errorCode + " " + msg);
            }
        });
    }


    /**
     * 加载消息红点的数字
     */
    private void loadMessageCount() {
        Map<String, Object> countMap = new HashMap<>();   //消息个数
        countMap.put("mId", Integer.parseInt(clientApp.mainUser.mId));  //用户ID
        countMap.put("isRead", 2);
        OkHttpUtilsPost.postByAction("dynamicApp/queryMessageNotReadCount.app", countMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String data) {
                super.onSuccess(responseData, data);
                LogUtil.info("========messageNum", data);
                // A non-numeric or null body leaves the badge as it is.
                try {
                    messageCount = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    return;
                }
                // Clamps the badge. For example 150 shows "99", 7 shows "7", and 0 or a negative
                // number hides the badge.
                if (messageCount >= 99) {
                    messageCount = 99;
                }
                if (messageCount <= 0) {
                    id_my_message_right_tv.setVisibility(View.GONE);
                } else {
                    id_my_message_right_tv.setVisibility(View.VISIBLE);
                    id_my_message_right_tv.setText(messageCount + "");  //设置消息个数
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========messageNumFai", errorCode + " " + msg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Ids not listed below fall through and the tap does nothing.
        switch (v.getId()) {
            case R.id.id_my_sign_in_iv:   //签到
                // Signing in needs a logged-in user; without one the tap opens LoginActivity
                // instead.
                if (clientApp.mainUser != null) {
                    signIn();   //签到
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.id_my_new_setting_iv:    //设置
                WebViewUtils.launchActivity(MySettingActivity.class, clientApp, getActivity());
                break;
            case R.id.id_my_head_iv://个人信息
                WebViewUtils.launchActivity(MyPersonCenterActivity.class, clientApp, getActivity());
                break;
            case R.id.id_my_name_ll://个人信息
                WebViewUtils.launchActivity(MyPersonCenterActivity.class, clientApp, getActivity());
                break;
            case R.id.id_my_setting_work_tv:  //my简历
                WebViewUtils.launchActivity(MyResumeActivity.class, clientApp, getActivity());
                break;
            case R.id.id_my_message_ll:  //消息
                WebViewUtils.launchActivity(MyNewMessageActivity.class, clientApp, getActivity());
                break;
            case R.id.id_home_home_ll:  //余额
                // The "money" and "fen" extras carry the strings cached by the last successful
                // loadScoreBalance. They are null if no balance has loaded yet.
                Intent intent = new Intent(getActivity(), MyNewAccountActivity.class);
                intent.putExtra("money", balanceMoney);
                intent.putExtra("fen", scoreValue);
                WebViewUtils.launchIntent(intent, clientApp, getActivity());
                break;
            case R.id.id_home_study_ll:    //学习研讨
                startActivity(new Intent(getActivity(), HomeStudyActivity.class));
                break;
            case R.id.id_home_people_ll:   //人脉
                Intent intent1 = new Intent(getActivity(), HomeBannerWebViewActivity.class);  //推荐有奖
                // Logged in, the mid query parameter is appended. With mId "42" the url is
                // AppConfig.webUrl() followed by "weixin/recommended.html?mid=42". Logged out, the
                // page gets no mid.
                if (clientApp.mainUser != null) {
                    intent1.putExtra("url", AppConfig.webUrl() + "weixin/recommended.html?mid=" + clientApp.mainUser.mId);
                } else {
                    intent1.putExtra("url", AppConfig.webUrl() + "weixin/recommended.html");
                }
                intent1.putExtra("title","推荐有奖");
                startActivity(intent1);
                break;
            case R.id.id_home_shop_ll:
                startActivity(new Intent(getActivity(), HomeShopActivity.class));
                break;
            case R.id.id_home_excellent_ll:   //邀请有奖
                WebViewUtils.launchActivity(MyInviteActivity.class, clientApp, getActivity());
                break;
            case R.id.id_home_apisflorea_ll:  //活动公告
                startActivity(new Intent(getActivity(), MessageCarmexActivity.class));  //活动公告
                break;
            case R.id.my_interest_ll:  //我的兴趣
                WebViewUtils.launchActivity(MyInterestActivity.class, clientApp, getActivity());
                break;
            case R.id.my_deliver_ll:   //我的投递
                WebViewUtils.launchActivity(MyApplyJobActivity.class, clientApp, getActivity());
                break;
            case R.id.my_job_collect_ll:  //职位收藏记录
                // Opens the job screen with "title_name" set to the my_tab_01 string, passed in a
                // Bundle and launched through WebViewUtils.launchIntent.
                Intent intentCollect = new Intent(getActivity(), HomeJobActivity.class);
                Bundle mBundle2 = new Bundle();
                String tabTitle2 = getResources().getString(R.string.my_tab_01);
                mBundle2.putString("title_name", tabTitle2);
                intentCollect.putExtras(mBundle2);
                WebViewUtils.launchIntent(intentCollect, clientApp, getActivity());
                break;
        }
    }
}
