/*
 * Hosts the app's four-tab main screen and runs three startup flows around it. onCreate binds the
 * views, asks for runtime permissions, builds the tabs, picks the first tab from the launch extras
 * and, when a user is cached, fetches that user's red packets. Buttons in a custom tab bar call
 * switchTab, which restyles the bar and switches the FragmentTabHost. The four selected flags
 * record the tab chosen, and the back key reads homeTabSelected. Red packets are shown one at a
 * time in a popup, and the close button, the claim request and the follow-up dialog share
 * redPacketIndex. The install-permission request that leads to the version check is held back
 * while the startup permission request is unanswered, and onRequestPermissionsResult resumes it.
 */
package com.lorrevel.apisflorea.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.UMShareAPI;
import com.lorrevel.apisflorea.update.VersionChecker;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyWalletActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragmentActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.HomeFragment;
import com.lorrevel.apisflorea.activity.fragment.JobFragment;
import com.lorrevel.apisflorea.activity.fragment.MyNewFragment;
import com.lorrevel.apisflorea.activity.fragment.WorkingCircleFragment;
import com.lorrevel.apisflorea.model.PackageGetInfo;
import com.lorrevel.apisflorea.model.UserLogins;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PrefsHelper;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; every bound field is null until that call, so
     * initTabs and switchTab can only run after it.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.tab_home_iv)
    ImageView tabHomeIv;
    @BindView(R.id.tab_home_tv)
    TextView tabHomeTv;
    @BindView(R.id.tab_home_rl)
    RelativeLayout tabHomeRl;
    @BindView(R.id.tab_job_iv)
    ImageView tabJobIv;
    @BindView(R.id.tab_job_tv)
    TextView tabJobTv;
    @BindView(R.id.tab_job_rl)
    RelativeLayout tabJobRl;
    @BindView(R.id.tab_message_iv)
    ImageView tabMessageIv;
    @BindView(R.id.tab_message_tv)
    TextView tabMessageTv;
    @BindView(R.id.tab_message_rl)
    RelativeLayout tabMessageRl;
    @BindView(R.id.tab_mine_iv)
    ImageView tabMineIv;
    @BindView(R.id.tab_mine_tv)
    TextView tabMineTv;
    @BindView(R.id.tab_mine_rl)
    RelativeLayout tabMineRl;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.id_ll_main_tab)
    LinearLayout idLlMainTab;

    /**
     * Reads of mainUser through this reference resolve to the static ClientApplication.mainUser,
     * the same field initTabs reloads from preferences.
     */
    public ClientApplication clientApplication;
    /**
     * Set when a tab is chosen in onCreate, in the tab click listener and in onKeyDown; onKeyDown
     * reads homeTabSelected to choose between closing the screen and returning to the home tab.
     */
    private boolean homeTabSelected = false;
    private boolean jobTabSelected = false;
    private boolean messageTabSelected = false;
    private boolean myTabSelected = false;
    /**
     * Each tag serves as both the tab spec tag and its indicator label; switchTab compares against
     * these values to pick which button to highlight.
     */
    public static final String TAB_HOME_TAG = "tabHome";
    public static final String TAB_JOB_TAG = "tabJob";
    public static final String TAB_MESSAGER_TAG = "tabMessager";
    public static final String TAB_MY_TAG = "tabMy";

    /**
     * Launch extras, also handed to the message tab as its fragment arguments; onCreate writes the
     * push and topic values back into this same Bundle.
     */
    private Bundle intentExtras;
    private String pushFlag;
    private final int startupFlag = 1;
    private String permissionDenyMessage;

    /**
     * Request code for the startup batch; the install batch uses 1, and onRequestPermissionsResult
     * branches on these two codes.
     */
    private static final int PERMISSION_REQUEST_CODE = 17;
    /**
     * startupPermissionPending is true while the startup request is unanswered;
     * installPermissionWaiting records that an install request was held back during that time, so
     * the result handler can send it afterwards.
     */
    private boolean startupPermissionPending = false;
    private boolean installPermissionWaiting = false;
    private int topticType = 0;

    /**
     * Red packets from the last successful query, shown in list order; redPacketIndex points at
     * the next one to display, and redPacketMoney holds the amount of the last claim for the
     * follow-up dialog.
     */
    private ArrayList<PackageGetInfo> redPackageList;
    private PopupWindow redPacketPopup;
    private int redPacketIndex;
    private double redPacketMoney;


    /**
     * Wires the four custom tab buttons to the shared listener and registers one fragment per tag.
     * The host's own tab widget is hidden, so only the custom bar is seen. It then starts the
     * install-permission flow and reloads the cached user, so it has to run after onCreate's
     * startup request for the deferral to take effect.
     */
    public void initTabs() {

        tabHomeRl.setOnClickListener(tabClickListener);
        tabJobRl.setOnClickListener(tabClickListener);
        tabMessageRl.setOnClickListener(tabClickListener);
        tabMineRl.setOnClickListener(tabClickListener);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setVisibility(View.GONE);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_HOME_TAG)
                .setIndicator(TAB_HOME_TAG), HomeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_JOB_TAG)
                .setIndicator(TAB_JOB_TAG), JobFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MESSAGER_TAG)
                .setIndicator(TAB_MESSAGER_TAG), WorkingCircleFragment.class, intentExtras);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MY_TAG)
                .setIndicator(TAB_MY_TAG), MyNewFragment.class, null);
        // 申请安装权限
        requestInstallPermissions();


        // Rebuilds the logged-in user from the JSON string cached under the key JSON, so later
        // reads of mainUser in onCreate, onStart and the red packet code see it.
        if (PrefsHelper.getInstance(WebViewUtils.getContext()).getString("JSON", "") != null) {
            //每次打开程序判断JSON是否为空 不为空从缓存中取出对象重新赋值
            ClientApplication.mainUser = JSONUtils.fromJson(PrefsHelper.getInstance(WebViewUtils.getContext()).getString("JSON", ""), UserLogins.class);
        }
        // Passes the installed version code, or 0 when the package lookup fails, to the user
        // cache.
        UserCache.saveOnce(getVersionCode(context));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        redPackageList = new ArrayList<>();
        // Asked before initTabs so that startupPermissionPending is already set when initTabs
        // starts the install flow; otherwise the install request would not be held back.
        requestStartupPermissions();
        // Extras can be null on a plain launch; pushFlag and topticType then stay null and 0, and
        // the home tab opens.
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            pushFlag = intentExtras.getString("push");
            topticType = intentExtras.getInt("topticType", 0);
            Log.i("=====asfasfasfa", topticType + "");
        }
        initTabs();
        // Picks the first tab: push opens the message tab, my opens the profile tab, a non-zero
        // topic type opens the message tab, and anything else opens home. Example: extras with
        // push set to my and topticType 3 open the profile tab, because push is tested first. The
        // first and third branches need extras to be present, so intentExtras is non-null in them.
        if ("push".equals(pushFlag)) {           //在通知消息界面
            intentExtras.putString("push", pushFlag);
            messageTabSelected = true;
            switchTab(TAB_MESSAGER_TAG);
        } else if ("my".equals(pushFlag)) {        //在我的界面
            myTabSelected = true;
            switchTab(TAB_MY_TAG);
        } else if (topticType != 0) {
            intentExtras.putInt("topticType", topticType);
            messageTabSelected = true;
            switchTab(TAB_MESSAGER_TAG);
        } else {
            homeTabSelected = true;
            switchTab(TAB_HOME_TAG);
        }

        // The translucent status flag exists from API 19, which matches the TargetApi on
        // setStatusBarTranslucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);
        }

        // Red packets are fetched only for a logged-in user; the string mId is parsed here, so a
        // non-numeric id throws NumberFormatException.
        if (clientApplication.mainUser != null) {
            loadRedPackages(Integer.parseInt(clientApplication.mainUser.mId));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets all four labels and icons to the unselected look, then highlights the one matching
     * tag and switches the hosted fragment. An unknown tag leaves every button unselected but is
     * still passed to setCurrentTabByTag. Each switch also recolours the status bar with alpha 0.
     */
    public void switchTab(final String tag) {
        tabHomeTv.setTextColor(getResources().getColor(R.color.tab_color));
        tabJobTv.setTextColor(getResources().getColor(R.color.tab_color));
        tabMessageTv.setTextColor(getResources().getColor(R.color.tab_color));
        tabMineTv.setTextColor(getResources().getColor(R.color.tab_color));

        tabHomeIv.setImageResource(R.drawable.icon_home_main);
        tabJobIv.setImageResource(R.drawable.tab_all_n);
        tabMessageIv.setImageResource(R.drawable.tab_work_n);
        tabMineIv.setImageResource(R.drawable.tab_my_n);
        if (tag.equals(TAB_HOME_TAG)) {
            tabHomeTv.setTextColor(getResources().getColor(R.color.white));
            tabHomeIv.setImageResource(R.drawable.tab_home_f);
        } else if (tag.equals(TAB_JOB_TAG)) {
            tabJobTv.setTextColor(getResources().getColor(R.color.white));
            tabJobIv.setImageResource(R.drawable.tab_all_f);
        } else if (tag.equals(TAB_MESSAGER_TAG)) {
            tabMessageTv.setTextColor(getResources().getColor(R.color.white));
            tabMessageIv.setImageResource(R.drawable.tab_work_f);
        } else if (tag.equals(TAB_MY_TAG)) {
            tabMineTv.setTextColor(getResources().getColor(R.color.white));
            tabMineIv.setImageResource(R.drawable.tab_my_f);
        }
        StatusBarUtil.setColor(this, WebViewUtils.getColor(R.color.tab_on_color), 0);
        mTabHost.setCurrentTabByTag(tag);
    }

    /**
     * All four flags are cleared before the switch, so the tapped tab's check passes and switchTab
     * runs even when that tab is already shown; afterwards only the chosen tab's flag is true.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            homeTabSelected = false;
            jobTabSelected = false;
            messageTabSelected = false;
            myTabSelected = false;
            switch (v.getId()) {
                case R.id.tab_home_rl:
                    if (!homeTabSelected) {
                        homeTabSelected = true;
                        switchTab(TAB_HOME_TAG);
                    }
                    break;
                case R.id.tab_job_rl:
                    if (!jobTabSelected) {
                        jobTabSelected = true;
                        switchTab(TAB_JOB_TAG);
                    }
                    break;
                case R.id.tab_message_rl:
                    if (!messageTabSelected) {
                        messageTabSelected = true;
                        switchTab(TAB_MESSAGER_TAG);
                    }
                    break;
                case R.id.tab_mine_rl:
                    if (!myTabSelected) {
                        myTabSelected = true;
                        switchTab(TAB_MY_TAG);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets or clears only the translucent-status bit, using OR and AND-NOT masks so that other
     * window flags are kept, then reapplies the attributes.
     */
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Collects each startup permission not yet granted and asks for them in one request under
     * PERMISSION_REQUEST_CODE, marking the request pending until its result arrives. Below API 23
     * it does nothing, because runtime permissions do not exist there. Location permissions are
     * added whenever they are denied; storage and phone state go through addPermissionIfDenied.
     */
    @TargetApi(23)
    private void requestStartupPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            //添加地位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //sdcard写入权限
            if (addPermissionIfDenied(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionDenyMessage += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            //外部存储读权限
            if (addPermissionIfDenied(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionDenyMessage += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
            }
            //手机设备信息
            if (addPermissionIfDenied(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionDenyMessage += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // With nothing to ask, startupPermissionPending stays false and the install flow in
            // initTabs runs at once.
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                        PERMISSION_REQUEST_CODE);
                startupPermissionPending = true;
            }
        }
    }

    /**
     * Adds the permission only when it is not granted and the system would not show a rationale
     * for it, and returns false in that case and true otherwise. Example: a permission that is
     * already granted returns true and is not added.
     */
    @TargetApi(23)
    private boolean addPermissionIfDenied(ArrayList<String> list, String permission) {
        boolean alloweddeny = true;
        if (ActivityCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            list.add(permission);
            alloweddeny = false;
        }
        return alloweddeny;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, and in both install batches that is the
                // storage permission, so the version check depends on storage alone.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new VersionChecker(this, false, false, clientApplication).checkVersion();
                } else {
                    CommonUtil.showToast(this,"请去系统设置打开应用存储权限");
                }
                break;
            }
            // Once the startup request is answered, an install permission request held back
            // meanwhile follows.
            case PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                // Cleared before requestInstallPermissions is called again, so the retried request
                // is sent rather than held back a second time.
                startupPermissionPending = false;
                if (installPermissionWaiting) {
                    installPermissionWaiting = false;
                    requestInstallPermissions();
                }
                break;
            }
        }
    }

    /**
     * Asks the server for the user's red packets and, when the response body is non-empty,
     * replaces the list and opens the first packet at index 0. A null list means the activity was
     * destroyed, so a late response is dropped. Failures are only logged.
     */
    public void loadRedPackages(int mId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("rp/queryRPList.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("========getRedPackage", data);
                // The literal string null and the empty string both count as no data.
                if (redPackageList != null && data != null && !data.equals("null") && !data.equals("")) {
                    ArrayList<PackageGetInfo> temp = ClientApplication.dealData(data, PackageGetInfo.class);
                    redPackageList.clear();
                    redPackageList.addAll(temp);
                    if (!(redPackageList == null || redPackageList.size() <= 0)) {
                        redPacketIndex = 0;
                        displayRedPacketItem(redPackageList.get(redPacketIndex), redPacketIndex);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, String failCode) {
                super.onFail(errorMsg, failCode);
                LogUtil.info("========getRedPackageFai", failCode + " " + errorMsg);
            }
        });
    }

    /**
     * Nulling the list makes later red-packet callbacks that test it skip their work, and
     * dismissing the popup detaches its window from the finishing activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("========111", "3333");
        if (redPackageList != null) {
            redPackageList.clear();
            redPackageList = null;
        }
        if (redPacketPopup != null) {
            redPacketPopup.dismiss();
            redPacketPopup = null;
        }
    }

    /**
     * Shows a full-screen popup for one packet. With flag before it loads pic1, and the ok button
     * claims the packet. With flag after it loads pic2 and shows the claimed amount, and the ok
     * button moves to the next packet or, after the last one, to the wallet or login screen. Any
     * other flag loads no image. Each call replaces redPacketPopup, which the button handlers
     * dismiss.
     */
    public void showRedPacketDialog(final String pic1, final String pic2, final String flag, final int mId, final String packId) {

        redPacketPopup = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popviews = inflater.inflate(R.layout.dialog_put_regist_layout, null);
        redPacketPopup.setContentView(popviews);
        redPacketPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        redPacketPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        redPacketPopup.setBackgroundDrawable(null);
        redPacketPopup.setFocusable(true);
        // Centred over the view with id main; this relies on setContentView having run, since
        // findViewById finds nothing before then.
        redPacketPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        redPacketPopup.update();
        final ImageView iv_reg = (ImageView) popviews.findViewById(R.id.id_pop_regist_iv);
        ImageView iv_reg_finish = (ImageView) popviews.findViewById(R.id.id_pop_regist_finish_iv);
        final ImageView iv_reg_ok = (ImageView) popviews.findViewById(R.id.id_pop_regist_ok_iv);
        final TextView regi_success_tv = (TextView) popviews.findViewById(R.id.id_pop_regist_money_tv);
        /**
         * 等于before时获取图片1
         */
        if (flag.equals("before")) {
            regi_success_tv.setVisibility(View.GONE);
            // Both outcomes make the ok button visible with the same image, so the packet can
            // still be claimed after a failed load; returning false lets Glide go on to set the
            // loaded image or the error drawable.
            Glide.with(context).load(pic1).fitCenter().error(R.drawable.regist_diago_one).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    iv_reg_ok.setVisibility(View.VISIBLE);
                    iv_reg_ok.setImageResource(R.drawable.pop_ok);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable b, String s, Target<GlideDrawable> target, boolean b1, boolean b2) {
                    iv_reg_ok.setVisibility(View.VISIBLE);
                    iv_reg_ok.setImageResource(R.drawable.pop_ok);
                    return false;
                }
            }).into(iv_reg);
        } else if (flag.equals("after")) {
            // The label reads redPacketMoney, which receiveRedPacket sets just before it opens
            // this dialog; a claim of 1.5 puts 1.5 into the text.
            Glide.with(context).load(pic2).fitCenter().error(R.drawable.regist_diago_two).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    regi_success_tv.setText("恭喜您获得了" + redPacketMoney + "元");
                    regi_success_tv.setVisibility(View.VISIBLE);
                    iv_reg_ok.setVisibility(View.VISIBLE);
                    iv_reg_ok.setImageResource(R.drawable.pop_ok_two);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable b, String s, Target<GlideDrawable> target, boolean b1, boolean b2) {
                    regi_success_tv.setText("恭喜您获得了" + redPacketMoney + "元");
                    regi_success_tv.setVisibility(View.VISIBLE);
                    iv_reg_ok.setVisibility(View.VISIBLE);
                    iv_reg_ok.setImageResource(R.drawable.pop_ok_two);
                    return false;
                }
            }).into(iv_reg);
        }

        iv_reg_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button skips this packet without claiming it. On a "before" dialog it
                // advances the index, and it opens the next packet only while one remains. For
                // example, with 3 packets and the index at 1, closing sets it to 2 and shows the
                // third packet.
                if (flag.equals("before")) {
                    redPacketIndex++;
                }
                redPacketPopup.dismiss();
                if (!(redPackageList == null || redPackageList.size() <= 0)) {
                    //标记对象数组是否还有未显示的对象  跳出弹框
                    if (redPackageList.size() > redPacketIndex) {
                        displayRedPacketItem(redPackageList.get(redPacketIndex), redPacketIndex);
                    }
                }
            }
        });
        // On before, ok claims the packet, and the claim's success handler opens the after dialog.
        // On after, redPacketIndex already points past the claimed packet, so ok shows the next
        // one while any remain. Once the index equals the list size, it opens the wallet for a
        // logged-in user, or the login screen otherwise. Example: with 2 packets, claiming the
        // second raises the index to 2, and ok then opens the wallet.
        iv_reg_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redPacketPopup.dismiss();
                if (flag.equals("before")) {
                    receiveRedPacket(pic1, pic2, packId, mId);
                } else if (flag.equals("after")) {
                    // A null or empty list ends the sequence with no further screen.
                    if (redPackageList == null || redPackageList.size() <= 0) {
                    } else if (redPackageList.size() > redPacketIndex) {
                        displayRedPacketItem(redPackageList.get(redPacketIndex), redPacketIndex);
                    } else if (redPackageList.size() == redPacketIndex) {
                        if (clientApplication.mainUser != null) {
                            Intent intent = new Intent(context, MyWalletActivity.class);
                            intent.putExtra("type", "main");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
            }
        });
    }


    /**
     * Claims one packet. On success it stores the money field, moves the index past this packet
     * and reopens the popup in after mode with the same pictures. A response without a numeric
     * money field is only printed, and nothing is shown. On failure it also moves the index and
     * shows the server's message, but opens no further dialog.
     */
    private void receiveRedPacket(final String pic1, final String pic2, final String packId, final int mId) {
        Map<String, Object> map = new HashMap<>();
        map.put("redPacketId", packId);
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("rp/getRP.api", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("========package", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    redPacketMoney = jsonObject.getDouble("money");
                    redPacketIndex++;
                    showRedPacketDialog(pic1, pic2, "after", Integer.parseInt(clientApplication.mainUser.mId), packId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg, String failCode) {
                super.onFail(errorMsg, failCode);
                redPacketIndex++;
                LogUtil.info("========packageFai", failCode + " " + errorMsg);
                CommonUtil.showToast(context, errorMsg);
            }
        });
    }

    /**
     * Emits the packet on the io scheduler and observes it on the main thread, so the popup is
     * built on the UI thread even when this is called from a network callback. The observer
     * ignores errors and completion; only onNext acts, opening the before dialog with the packet's
     * id and both picture URLs.
     */
    private void displayRedPacketItem(final PackageGetInfo info, final int index) {
        Observable.create(new ObservableOnSubscribe<PackageGetInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PackageGetInfo> e) throws Exception {
                e.onNext(info);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PackageGetInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull PackageGetInfo packageInfo) {
                showRedPacketDialog(packageInfo.beforeGetPicture, packageInfo.afterGetPicture, "before",
                        Integer.parseInt(clientApplication.mainUser.mId), packageInfo.redPacketId);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Runs on every start, including returns from other screens, so a start is reported each time
     * the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reportAppStart();
    }

    /**
     * Sends the user's numeric id, or 0 when no user is cached, to the start-count endpoint; the
     * result is only logged.
     */
    private void reportAppStart() {
        Map<String, Object> map = new HashMap<>();
        int mId = 0;
        if (clientApplication.mainUser != null) {
            mId = Integer.parseInt(clientApplication.mainUser.mId);
            LogUtil.info("========countsmid", mId + "");
        }
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("statistics/addAppStartCounts.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("========counts", data);
            }

            @Override
            public void onFail(String errorMsg, String failCode) {
                super.onFail(errorMsg, failCode);
                LogUtil.info("========countsFai", failCode + " " + errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK so that share flows started from this
        // activity or its fragments can complete.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }


    /***
     * 获取版本号
     */
    private  int getVersionCode(Context context) {
        try {
            // Reads versionCode for the fixed package name with no extra flags; when that package
            // is not found, the method falls through and returns 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.lorrevel.apisflorea", 0);
            //0代表是获取版本信息
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Back closes the screen only when homeTabSelected is set; otherwise it switches to home
     * first. Both branches return false, so super never handles the back key. Example: on the job
     * tab, the first back shows home and a second back finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeTabSelected) {
                finish();
            } else {
                homeTabSelected = true;
                switchTab(TAB_HOME_TAG);
            }
            flag =  false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * From Android O the install permission is added to the check only when
     * canRequestPackageInstalls says installs are not yet allowed. On older versions, and when
     * installs are allowed, only the storage and boot permissions are checked. In every branch, a
     * fully granted set leads straight to the version check.
     */
    private void requestInstallPermissions() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //有安装未知来源应用权限
                requestTwoPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED);
            } else {
                //申请安装未知来源应用权限
                requestThreePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }

        } else {
            requestTwoPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECEIVE_BOOT_COMPLETED);
        }
    }

    /**
     * Runs the version check directly when all three permissions are granted. Otherwise it
     * requests all three under code 1, held back until the startup request is answered.
     */
    private void requestThreePermissions(String writeStoragePermission, String bootCompletedPermission, String installPackagesPermission) {
        if (ContextCompat.checkSelfPermission(this, writeStoragePermission) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, bootCompletedPermission) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, installPackagesPermission) == PackageManager.PERMISSION_GRANTED) {
            new VersionChecker(this, false, false, clientApplication).checkVersion();
        } else if (startupPermissionPending) {
            // Only a flag is set here; the startup result handler later calls
            // requestInstallPermissions again, which decides afresh which permissions to check.
            installPermissionWaiting = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[] {writeStoragePermission, bootCompletedPermission, installPackagesPermission}, 1);
        }
    }

    /**
     * Follows the same rule as requestThreePermissions for the storage and boot permissions: it
     * runs the version check when both are granted, waits while the startup request is open, and
     * otherwise requests both under code 1.
     */
    private void requestTwoPermissions(String writeStoragePermission, String bootCompletedPermission) {
        if (ContextCompat.checkSelfPermission(this, writeStoragePermission) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, bootCompletedPermission) == PackageManager.PERMISSION_GRANTED) {
            new VersionChecker(this, false, false, clientApplication).checkVersion();
        } else if (startupPermissionPending) {
            installPermissionWaiting = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[] {writeStoragePermission, bootCompletedPermission}, 1);
        }
    }
}
