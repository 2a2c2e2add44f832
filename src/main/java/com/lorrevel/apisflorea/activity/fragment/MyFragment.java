/*
 * Shows the logged-in member's profile screen inside a pull-to-zoom scroll view and sends each
 * tappable tile to another activity. onCreateView inflates the layout once, initViews assembles
 * the header, zoom and content parts and stores their views in fields, and bindClickListeners
 * routes every tap to the single onClick switch. Each onResume refreshes the profile and the score
 * and balance with POST calls through OkHttpUtilsPost, and the callbacks write straight into the
 * stored views. Login state is read from app.mainUser every time, and the member requests send its
 * mId parsed as an int.
 */
package com.lorrevel.apisflorea.activity.fragment;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.lorrevel.apisflorea.activity.activity.home.HomeActivityActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopChoicesiteActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeStudyActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageCarmexActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageInformActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageRecommendActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyAccountActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyApplyActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyAttestationActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyExchangeActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyInterestActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyInviteActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyRedPackageActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyResumeActivity;
import com.lorrevel.apisflorea.activity.activity.my.MySettingActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyWalletActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyintegralActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one onClick method handles every tile and tells them
 * apart by view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and kept for the fragment's lifetime, so recreating the view reuses it instead
     * of inflating again; onCreateView detaches it from any previous parent before returning it.
     */
    private View rootView;
    /**
     * Application object that holds the logged-in user (mainUser, null when logged out) and the
     * parsed profile (userMyInfo) that loadUserInfo writes.
     */
    private ClientApplication app;
    /**
     * Root of the pulled content; showCallDialog uses it as the anchor view for its popup.
     */
    private RelativeLayout scrollLayout;

    private LinearLayout signInLayout;
    private TextView signInText;
    private ImageView signInIcon;
    /**
     * Placeholder strip that initViews resizes to the status bar height.
     */
    private LinearLayout statusBarLayout;
    private ImageView headImage;


    private LinearLayout headSignInLayout;

    private LinearLayout settingLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView balanceText;
    private TextView scoreText;
    private TextView workText;
    private LinearLayout headBalanceLayout;
    private LinearLayout headIntegralLayout;


    private LinearLayout attestationLayout;
    private LinearLayout appliedLayout;
    private LinearLayout exchangeLayout;
    private LinearLayout interestLayout;
    private LinearLayout inviteLayout;
    private LinearLayout walletLayout;
    private LinearLayout redPackageLayout;
    private LinearLayout jobLayout;
    private LinearLayout siteLayout;

    private LinearLayout backLayout;
    private LinearLayout guaranteeLayout;
    private LinearLayout activityLayout;
    private LinearLayout shopLayout;
    private LinearLayout studyLayout;
    private LinearLayout carmexLayout;
    private LinearLayout informLayout;
    private LinearLayout recommendLayout;
    private LinearLayout referralLayout;
    private LinearLayout notJoinLayout;
    private LinearLayout joinedLayout;
    /**
     * 下拉放大控件
     */
    private PullToZoomScrollViewEx pullZoomView;
    /**
     * Only holds statusBarLayout's params while initViews resizes that strip.
     */
    private ViewGroup.LayoutParams layoutParams;
    private LinearLayout integralLayout;
    private View spareView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view tree, looks up views and binds listeners; later
        // calls reuse rootView and skip all of that, including the sign-in status request in
        // initViews.
        if (rootView == null) {
            // 在Android中我们引入一个布局,得到一个View对象,用这个管理器，打开布局文件，得到View
            rootView = inflater.inflate(R.layout.activity_my_layout, null);
            ButterKnife.bind(this, rootView);

            // 全局对象
            app = (ClientApplication) getActivity().getApplication();

            // 初始化控件
            initViews();
            // pullZoomView is assigned only after initViews, which does its own local lookup of
            // the same view. bindClickListeners dereferences pullZoomView, so it must stay after
            // this line.
            pullZoomView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.zoomView);
            // 绑定控件点击事件
            bindClickListeners();
}
        // 需要这样子处理一下，否则会出现rootView不能加载到一个已经存在的父控件上面的奇怪问题(framgnet被替代过后页面不显示)
        ViewGroup parent = (ViewGroup) rootView.getParent();        //判断这个布局是否存在父控件
        // A view can have only one parent. Returning a cached rootView that is still attached to
        // the old container would make the new container's addView throw IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The score and balance are requested here and again from loadUserInfo's success callback,
        // so a logged-in resume sends two score and balance requests.
        if (app.mainUser != null) {
            loadScoreBalance();
        }
        // Runs in both states: when logged in it fetches the profile, and when logged out it only
        // resets the header.
        loadUserInfo();
    }

    /**
     * Fetches the member profile, caches the raw JSON, fills the avatar, name and phone, and then
     * refreshes the score and balance. Logged out, it shows the default avatar and zeroes instead.
     */
    private void loadUserInfo() {
        if (app.mainUser != null) {
            // mId is held as a String. parseInt needs a plain decimal integer and throws
            // NumberFormatException on anything else, before any request is sent.
            int id = Integer.parseInt(app.mainUser.mId);
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("mId", id);
            OkHttpUtilsPost.postByAction("account/getMemberInfo.app", paramsMap, new HttpCallBackPost() {
                @Override
                public void onSuccess(BaseResponseData dataBase, String response) {
                    super.onSuccess(dataBase, response);
                    LogUtil.info("=========message", response);
                    if (response != null) {
                        // 缓存用户信息
                        UserCache.saveUser(response);

                        UserMyInfo userBak = JSONUtils.fromJson(response, UserMyInfo.class);
                        // Shares the parsed profile through the application object.
                        app.userMyInfo = userBak;
                        // Any exception thrown while loading the avatar or setting the texts is
                        // swallowed, so the score and balance refresh below still runs.
                        try {
                            // The avatar URL is loaded at a 60 dp square converted by
                            // DensityUtils, fitted, then circle-cropped by CircleCropTransform. If
                            // loading fails, the logo_ drawable is shown instead.
                            Glide.with(getActivity()).load(userBak.picture)
                                    .override(DensityUtils.dp2px(getActivity(), 60), DensityUtils.dp2px(getActivity(), 60))
                                    .fitCenter().transform(new BitmapTransformation[]{new CircleCropTransform(getActivity())}).error(R.drawable.logo_)
                                    .into(headImage);
                            nameText.setText(userBak.name);
                            phoneText.setText(userBak.contactNumber);
                        } catch (Exception e) {

                        }
                        // mainUser is read again here because loadScoreBalance dereferences it
                        // without checking for null.
                        if (app.mainUser != null) {
                            loadScoreBalance();
                        }
                    }

                }

                @Override
                public void onFail(String error, String code) {
                    super.onFail(error, code);
                    // The log and toast are wrapped so that any exception they throw, for example
                    // with no activity attached, is dropped instead of escaping the callback.
                    try {
                        LogUtil.info("=========messageFai", code + " " + error);
                        CommonUtil.showToast(getActivity(), error);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Logged-out defaults: logo avatar, empty name and phone, and "0" for balance and
            // score. The sign-in label is not reset here; only initViews sets it.
            headImage.setImageResource(R.drawable.logo_);
            nameText.setText("");
            phoneText.setText("");
            balanceText.setText("0"); // 余额
            scoreText.setText("0"); // 积分
        }
    }

    /**
     * Hands three separately inflated layouts to the pull-to-zoom view, looks up every view the
     * fragment uses, sizes the status bar strip and sets the first sign-in display. It relies on
     * app already being set.
     */
    private void initViews() {
        // 获取拉动控件
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.zoomView);
        // 初始化头部布局
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_head_view, null);
        // 初始化背景图
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_zoom_view, null);
        // 初始化内容布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_content_view, null);
        // The header, zoom and content layouts are attached first. Every lookup below then goes
        // through getPullRootView(), so an id missing from all three layouts leaves its field
        // null.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

        headImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.id_my_head_iv);
        nameText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_setting_name_tv);
        phoneText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_setting_phone_tv);
        workText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_setting_work_tv);
        balanceText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_balance_tv);
        scoreText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_score_tv);
        signInText = (TextView) scrollView.getPullRootView().findViewById(R.id.id_my_sign_in_tv);
        signInIcon = (ImageView) scrollView.getPullRootView().findViewById(R.id.id_my_sign_in_iv);

        scrollLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.scroll);
        // 状态栏布局
        statusBarLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.sta_rl);

        // 已参加
        joinedLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_already_join_ll);
        // 未参加
        notJoinLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_not_join_ll);
        // 报名中模块
        appliedLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_already_apply_ll);
        // 兑换现金
        exchangeLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_simpleness_ll);
        // 兴趣定制
        interestLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_strong_ll);
        // 邀请好友
        inviteLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_excellent_ll);
        // 我的钱包
        walletLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_deduce_ll);

        headIntegralLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.my_head_integral_ll);
        integralLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.my_integral_ll);
        headSignInLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.my_head_sign_in_ll);
        signInLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.my_sign_in_ll);
        headBalanceLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.my_head_balance_ll);

        // 设置
        settingLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_setting_ll);
        // 找工作
        jobLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_job_ll);
        // 我的认证
        attestationLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_run_ll);
        // 选择地址
        siteLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_feature_ll);
        //投诉电话
        backLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_fanhui_ll);
        //保障
        guaranteeLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_baozhang_ll);
        //活动
        activityLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_activity_ll);
        //好店
        shopLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_shop_ll);
        //学习
        studyLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_study_ll);
        //美汇
        carmexLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_apisflorea_ll);
        //系统通知
        informLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_system_ll);
        //今日推荐
        recommendLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_today_ll);
        //推荐有奖
        referralLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_home_people_ll);
        redPackageLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.id_my_package_ll);


        // Sets the strip's height to the status bar height from WebViewUtils, so the header
        // content starts below the system status bar.
        layoutParams = statusBarLayout.getLayoutParams();
        layoutParams.height = WebViewUtils.getStatusBarHeight(getActivity());
        statusBarLayout.setLayoutParams(layoutParams);

        // 签到
        if (app.mainUser == null) {
            // Logged out, the "not signed in" icon and text are shown without a request. Logged
            // in, loadSignedStatus asks the server. This only happens on the first inflation, not
            // on each resume.
            signInIcon.setImageResource(R.drawable.icon_weiqiandao);
            signInText.setText("未签到");
        } else {
            loadSignedStatus();
        }
    }

    /**
     * Registers this fragment as the click listener for every tile. It must run after initViews
     * has filled the fields and after pullZoomView is assigned. The balance and "more" tiles have
     * no fields, so they are looked up directly here.
     */
    public void bindClickListeners() {
        // 美分
        pullZoomView.getPullRootView().findViewById(R.id.my_balance_ll).setOnClickListener(this);
        // 更多
        pullZoomView.getPullRootView().findViewById(R.id.id_home_home_ll).setOnClickListener(this);
        // 头像
        headImage.setOnClickListener(this);
        // Name and phone share the avatar's target in onClick.
        nameText.setOnClickListener(this);
        phoneText.setOnClickListener(this);

        // 已参加
        joinedLayout.setOnClickListener(this);
        // 未参加
        notJoinLayout.setOnClickListener(this);
        // 报名中模块
        appliedLayout.setOnClickListener(this);

        // 兑换现金
        exchangeLayout.setOnClickListener(this);
        // 兴趣定制
        interestLayout.setOnClickListener(this);
        // 邀请好友
        inviteLayout.setOnClickListener(this);
        // 我的钱包
        walletLayout.setOnClickListener(this);
        // 积分
        headIntegralLayout.setOnClickListener(this);
        // The header and body versions of the points tile open the same screen; the two sign-in
        // tiles below work the same way.
        integralLayout.setOnClickListener(this);
        //签到
        headSignInLayout.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        // 余额
        headBalanceLayout.setOnClickListener(this);

        // 设置
        settingLayout.setOnClickListener(this);
        // 找工作
        jobLayout.setOnClickListener(this);
        // 我的认证
        attestationLayout.setOnClickListener(this);
        // 选择地址
        siteLayout.setOnClickListener(this);
        // 简历
        workText.setOnClickListener(this);
        //投诉电话
        backLayout.setOnClickListener(this);
        //保障
        guaranteeLayout.setOnClickListener(this);
        //活动
        activityLayout.setOnClickListener(this);
        //好店
        shopLayout.setOnClickListener(this);
        //学习
        studyLayout.setOnClickListener(this);
        //美汇
        carmexLayout.setOnClickListener(this);
        //系统通知
        informLayout.setOnClickListener(this);
        //今日推荐
        recommendLayout.setOnClickListener(this);
        //推荐有奖
        referralLayout.setOnClickListener(this);
        //我的红包
        redPackageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cls, intent and bundles are declared in the first case that uses each of them. In Java,
        // their scope covers the rest of the switch body, and later cases assign them before use.
        // Moving or deleting those first declarations would break the later cases.
        switch (v.getId()) {
            // 选择地址
            case R.id.id_home_feature_ll:
                Class<?> cls = HomeShopChoicesiteActivity.class;
                // These branches go through WebViewUtils with app and the host activity, unlike
                // the branches below that call startActivity directly.
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            //账户金额
            case R.id.id_home_home_ll:
                cls = MyAccountActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 我的钱包
            case R.id.id_home_deduce_ll:
            // The wallet tile, the balance tile and the header balance tile all open the wallet
            // screen.
            case R.id.my_balance_ll:
            case R.id.my_head_balance_ll:
                cls = MyWalletActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 兑换现金
            case R.id.id_home_simpleness_ll:
                cls = MyExchangeActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 兴趣定制
            case R.id.id_home_strong_ll:
                cls = MyInterestActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            //找工作
            case R.id.id_home_job_ll:
                Intent intent = new Intent(getActivity(), HomeJobActivity.class);
                Bundle bundles = new Bundle();
                // The job screen's title comes from the my_tab_01 string resource, passed under
                // "title_name".
                bundles.putString("title_name", getResources().getString(R.string.my_tab_01));
                intent.putExtras(bundles);
                WebViewUtils.launchIntent(intent, app, getActivity());
                break;
            // 邀请好友
            case R.id.id_home_excellent_ll:
                cls = MyInviteActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 我的认证
            case R.id.id_home_run_ll:
            // The attestation tile, the avatar, the name and the phone all open the attestation
            // screen.
            case R.id.id_my_head_iv:
            case R.id.id_my_setting_name_tv:
            case R.id.id_my_setting_phone_tv:
                cls = MyAttestationActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 设置
            case R.id.id_my_setting_ll:
                cls = MySettingActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            //简历
            case R.id.id_my_setting_work_tv:
                cls = MyResumeActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            // 活动
            case R.id.id_home_activity_ll:
                intent = new Intent(getActivity(), HomeActivityActivity.class);
                startActivity(intent);
                break;
            // 保障
            case R.id.id_home_baozhang_ll:
                intent = new Intent(getActivity(), HomeBaozhangActivity.class);
                startActivity(intent);
                break;
            // 商店
            case R.id.id_home_shop_ll:
                intent = new Intent(getActivity(), HomeShopActivity.class);
                startActivity(intent);
                break;
            // 学习
            case R.id.id_home_study_ll:
                intent = new Intent(getActivity(), HomeStudyActivity.class);
                startActivity(intent);
                break;
            //推荐有奖
            case R.id.id_home_people_ll:
                intent = new Intent(getActivity(), HomeBannerWebViewActivity.class);
                // The page URL starts from AppConfig.webUrl(). When logged in, the member id is
                // appended as a query: mId "42" gives ...weixin/recommended.html?mid=42. Logged
                // out, no query is added.
                if (app.mainUser != null) {
                    intent.putExtra("url", AppConfig.webUrl() + "weixin/recommended.html?mid=" + app.mainUser.mId);
                } else {
                    intent.putExtra("url", AppConfig.webUrl() + "weixin/recommended.html");
                }
                intent.putExtra("title", "推荐有奖");
                startActivity(intent);
                break;
            //美汇
            case R.id.id_home_apisflorea_ll:
                intent = new Intent(getActivity(), MessageCarmexActivity.class);
                startActivity(intent);
                break;
            //我的投递
            case R.id.id_my_already_apply_ll:
            case R.id.id_my_not_join_ll:
            case R.id.id_my_already_join_ll:
                intent = new Intent(getActivity(), MyApplyActivity.class);
                bundles = new Bundle();
                // The three tiles share one screen and differ only in the title extra; for
                // example, tapping id_my_not_join_ll sends "未参加".
                if (v.getId() == R.id.id_my_already_apply_ll) {
                    bundles.putString("title", "已报名");
                } else if (v.getId() == R.id.id_my_not_join_ll) {
                    bundles.putString("title", "未参加");
                } else if (v.getId() == R.id.id_my_already_join_ll) {
                    bundles.putString("title", "已参加");
                }
                intent.putExtras(bundles);
                WebViewUtils.launchIntent(intent, app, getActivity());
                break;
            //系统通知
            case R.id.id_home_system_ll:
                intent = new Intent(getActivity(), MessageInformActivity.class);
                startActivity(intent);
                break;
            //今日推荐
            case R.id.id_home_today_ll:
                intent = new Intent(getActivity(), MessageRecommendActivity.class);
                startActivity(intent);
                break;
            //投诉电话
            case R.id.id_my_fanhui_ll:
                // Nothing opens directly. The number is fetched first and shown in a call dialog
                // only if the request succeeds.
                requestComplaintPhone();
                break;
            //我的红包
            case R.id.id_my_package_ll:
                cls = MyRedPackageActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            //积分
            case R.id.my_head_integral_ll:
            case R.id.my_integral_ll:
                cls = MyintegralActivity.class;
                WebViewUtils.launchActivity(cls, app, getActivity());
                break;
            //签到
            case R.id.my_head_sign_in_ll:
            case R.id.my_sign_in_ll:
                // A logged-in tap signs in through the server; otherwise the login screen opens.
                if (app.mainUser != null) {
                    signIn();
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            // The sign-in case has no break and falls through to this default, which only breaks,
            // so nothing else runs.
            default:
                break;
        }
    }

    /**
     * Asks the server for the complaint phone number, with no parameters, and passes it to
     * showCallDialog. A failure is only logged.
     */
    private void requestComplaintPhone() {
        OkHttpUtilsPost.postByAction("account/getComplaintPhone.app", null, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData dataBase, String response) {
                super.onSuccess(dataBase, response);
                LogUtil.info("=========message", response);
                try {
                    // The response must be a JSON object with a "dic_value_label" string. If it is
                    // malformed or the key is missing, a JSONException is thrown, its stack trace
                    // is printed, and no dialog appears.
                    showCallDialog(new JSONObject(response).getString("dic_value_label"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                try {
                    LogUtil.info("=========messageFai", code + " " + error);
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 弹出拨打电话对话框
     */
    public void showCallDialog(String phoneNumber) {

        // A null or empty number shows nothing, so the dialer is never opened with an empty tel:
        // URI.
        if(phoneNumber == null || phoneNumber.equals("")){
            return;
        }
        // The popup fills the whole screen, with the dialog layout drawn over a dimmed backdrop.
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        View inflate = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_put_in_layout, null);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A translucent black backdrop drawable that covers the full-screen popup behind the
        // dialog content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        dw.setAlpha(100);
        popupWindow.setBackgroundDrawable(dw);
        // Focusable lets the popup take key input, so the back key dismisses it before it reaches
        // the activity.
        popupWindow.setFocusable(true);
        // scrollLayout is used only as the anchor for showing the popup; the dialog is centred
        // with no offset.
        popupWindow.showAtLocation(scrollLayout, Gravity.CENTER, 0, 0);
        popupWindow.update();


        // The buttons are looked up and wired after showing; they only need to be ready before the
        // user taps them.
        TextView tv_top = (TextView) inflate.findViewById(R.id.id_tv_top);
        TextView tv_delete = (TextView) inflate.findViewById(R.id.id_tv_delete);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.id_tv_ok);

        tv_top.setText(phoneNumber);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The confirm button is relabelled "呼叫" in code, whatever text the layout gives it.
        tv_ok.setText("呼叫");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // confirms the call, so no call-phone permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fetches the score and balance and writes them into the header. The caller must ensure
     * app.mainUser is not null, because mId is read without a check.
     */
    private void loadScoreBalance() {
        int id = Integer.parseInt(app.mainUser.mId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", id);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData dataBase, String response) {
                super.onSuccess(dataBase, response);
                LogUtil.info("========balancescore", response);
                if (response != null) {
                    BalancescoreInfo info = JSONUtils.fromJson(response, BalancescoreInfo.class);
                    try {
                        // balanceStr is shown as sent. The score is appended to "" so setText gets
                        // text rather than a number. Any exception, such as a null score object,
                        // is swallowed and leaves the previous values on screen.
                        balanceText.setText(info.score.balanceStr);
                        scoreText.setText("" + info.score.score);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                LogUtil.info("========balancescoreFai", code + " " + error);
            }
        });
    }

    /**
     * Asks whether the member has already signed in and sets the icon and label. It is called only
     * from initViews, so the label is not refreshed on resume.
     */
    private void loadSignedStatus() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", Integer.parseInt(app.mainUser.mId));
        OkHttpUtilsPost.postByAction("account/getSignedRecord.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData dataBase, String response) {
                super.onSuccess(dataBase, response);
                LogUtil.info("========isSign", response);
                // Only a body of exactly "1" counts as signed in; any other body shows the "not
                // signed in" state.
                if (response.equals("1")) {
                    signInIcon.setImageResource(R.drawable.icon_qiandao);
                    signInText.setText("已签到");
                } else {
                    signInIcon.setImageResource(R.drawable.icon_weiqiandao);
                    signInText.setText("未签到");
                }
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                LogUtil.info("========isSignFai", code + " " + error);
            }
        });
    }

    /**
     * Sends the sign-in request for the logged-in member. It is reached only from onClick after a
     * mainUser null check.
     */
    private void signIn() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", Integer.parseInt(app.mainUser.mId));
        OkHttpUtilsPost.postByAction("account/getSigned.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData dataBase, String response) {
                super.onSuccess(dataBase, response);
                LogUtil.info("========Sign", response);
                // Any successful response marks the member as signed in and shows a toast,
                // whatever the body contains. A failure is only logged and leaves the label
                // unchanged.
                signInIcon.setImageResource(R.drawable.icon_qiandao);
                signInText.setText("已签到");
                CommonUtil.showToast(getActivity(), "签到成功");
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                LogUtil.info("========SignFai", code + " " + error);
            }
        });
    }
}
