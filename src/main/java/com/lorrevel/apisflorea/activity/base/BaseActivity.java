/*
 * Base for screens that share the common_title layout. onCreate runs cominitTitle: it sets the
 * layout, which can be changed with setNewContentView before super.onCreate, attaches Slidr
 * swipe-back, colours the status bar, and binds the title-bar views to onClick. It then calls the
 * hooks initColor, initWidget and bindListener in that order. Subclasses add their own screen with
 * setContentLayout and handle the back and right buttons through btnleftOnclick and
 * btnrightOnclick. A connectivity receiver shows or hides the no-network bar. Each activity is
 * registered with ClientApplication and is also registered with EventBus when isRegisterEventBus
 * returns true; both are undone in onDestroy.
 */
package com.lorrevel.apisflorea.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.umeng.analytics.MobclickAgent;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Overwritten by every onCreate, so getInstance returns the activity whose onCreate ran last.
     */
    private static BaseActivity instance;

    protected TextView mTvTitle;
    private LinearLayout mLayoutTitle;
    protected TextView mLayoutBtnleft;
    private LinearLayout com_btn_left_ll;
    private LinearLayout mLayoutLeft;
    private LinearLayout mLayoutRight;
    private LinearLayout mLayoutLogin;
    private ImageView mIvBtnright;
    protected TextView com_txbtn_right;
    private LinearLayout baseConnection_text;
    private LinearLayout mLayoutContent;
    private View contentView;
    protected TextView mTvpassword;
    protected TextView mTverification;
    protected TextView mTvcityText;
    private LinearLayout com_city_layout;
    public Context context;
    public ClientApplication application;
    /**
     * If initColor sets this to true through isState, cominitTitle skips colouring the status bar.
     */
    private boolean state;
    /**
     * Reset to tab_on_color at the start of cominitTitle, so only a setColorId call made inside
     * initColor changes the status bar colour.
     */
    private int colorId =R.color.tab_on_color;
    @LayoutRes
    private int layoutResID = R.layout.common_title;
    ConnectionChangeReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before cominitTitle so that the subclass hooks called from it can already use
        // context.
        context = this;
        cominitTitle();
        // This runs after cominitTitle because the receiver shows or hides baseConnection_text,
        // which cominitTitle binds.
        registerReceiver();
        if(isRegisterEventBus()){
            EventBus.register(this);
        }
        instance=this;
    }
    public static BaseActivity getInstance() {
        return instance;
    }

    public void checkToken(){
        ToastUtils.show(this.getApplicationContext(),"您的验证已过期请重新登陆");
        for (Activity activity :application.mList) {
        }
    }

    private void registerReceiver(){
        IntentFilter intentFilter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver=new ConnectionChangeReceiver();
        registerReceiver(myReceiver,intentFilter);
    }
    private void unregisterReceiver(){
        unregisterReceiver(myReceiver);
    }
    protected void cominitTitle() {
        // The application field is set here, before any subclass hook runs, because notLogin, the
        // receiver and onDestroy all rely on it.
        application = (ClientApplication) getApplication();
        application.addActivity(this);
        setContentView(layoutResID);

        int startColor = getResources().getColor(R.color.tab_on_color);
        int endColor = getResources().getColor(R.color.tab_color);
        // edge(true) limits the swipe to the screen edge. The two thresholds set how fast a fling
        // or how far a drag, a quarter of the screen, must go to finish the activity.
        SlidrConfig config = new SlidrConfig.Builder()
                .primaryColor(startColor)
                .secondaryColor(endColor)
                .velocityThreshold(2400)
                .distanceThreshold(0.25f)
                .edge(true)
                .build();
        Slidr.attach(this, config);
        // state and colorId are reset right before initColor, so each subclass starts from the
        // defaults and can override them only inside that hook.
        state = false;
        colorId = R.color.tab_on_color;
        initColor();
        if (!state) {
            com.jaeger.library.StatusBarUtil.setColor(this,WebViewUtils.getColor(colorId),0);
        }
        baseConnection_text = (LinearLayout) findViewById(R.id.baseConnection_text);
        mTvTitle = (TextView) findViewById(R.id.com_tv_title);
        mTvpassword = (TextView) findViewById(R.id.com_password);
        mTverification = (TextView) findViewById(R.id.com_verification);
        mTvcityText = (TextView) findViewById(R.id.com_city_text);
        mLayoutTitle = (LinearLayout) findViewById(R.id.com_layout_title);
        mLayoutBtnleft = (TextView) findViewById(R.id.com_btn_left);
        com_btn_left_ll = (LinearLayout) findViewById(R.id.com_btn_left_ll);
        mLayoutRight = (LinearLayout) findViewById(R.id.com_layout_right);
        mLayoutLogin = (LinearLayout) findViewById(R.id.com_layout_login);
        mLayoutLeft = (LinearLayout) findViewById(R.id.com_layout_left);
        mIvBtnright = (ImageView) findViewById(R.id.com_btn_right);
        mLayoutContent = (LinearLayout) findViewById(R.id.com_content);
        com_city_layout=(LinearLayout) findViewById(R.id.com_city_layout);
        com_txbtn_right=(TextView) findViewById(R.id.com_txbtn_right);

        // These clicks go to onClick, which handles the back button and the network bar itself and
        // then forwards every click to widgetClick.
        baseConnection_text.setOnClickListener(this);
        mIvBtnright.setOnClickListener(this);
        mLayoutBtnleft.setOnClickListener(this);
        mLayoutRight.setOnClickListener(this);
        mTvpassword.setOnClickListener(this);
        mTverification.setOnClickListener(this);
        mTvcityText.setOnClickListener(this);
        com_txbtn_right.setOnClickListener(this);
        com_btn_left_ll.setOnClickListener(this);

        // RxView.clicks installs its own click listener on com_txbtn_right and, below, on
        // mIvBtnright, replacing the setOnClickListener(this) calls above. Taps on those two views
        // therefore reach btnrightOnclick and not widgetClick. throttleFirst lets the first tap
        // through and drops further taps for 2 seconds; taps at 0 s, 1.5 s and 2.1 s give calls at
        // 0 s and 2.1 s.
        RxView.clicks(com_txbtn_right).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                btnrightOnclick();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
        RxView.clicks(mIvBtnright).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                btnrightOnclick();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Both hooks run after every title view is bound, so subclasses can call setTitle,
        // showRightTextView and similar methods from them.
        initWidget();
        bindListener();
    }

	/**
	 * Stores the flag and returns it; it is meant to be called from initColor with true to keep a
	 * custom status bar.
	 */
	public boolean isState(boolean state) {
		this.state = state;
		return this.state;
	}

    public void setColorId(int colorId){
        this.colorId =colorId;
    }
    public void setNewContentView(@LayoutRes int layoutResID) {
        this.layoutResID = layoutResID;
    }

    /**
     * 初始化控件
     */
    public abstract void initWidget();

    public abstract void initColor();

    /**
     * 绑定事件
     */
    public abstract void bindListener();

    public abstract void btnrightOnclick();

    public abstract void btnleftOnclick();

    /**
     * 点击事件
     */
    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        // For the back button the soft keyboard is hidden before btnleftOnclick runs. widgetClick
        // is called after the switch for every click, including back and the network bar.
        switch (v.getId()) {
            case R.id.com_btn_left:
            case R.id.com_btn_left_ll:
                InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                if (im != null) {
                    im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                            0);
                }
                btnleftOnclick();
                break;
            case R.id.baseConnection_text:
                if (Build.VERSION.SDK_INT > 13) {
                    // 3.2 以上调用
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else {
                    // 3.2 以下调用
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
                break;
        }
        widgetClick(v);
    }

    /**
     * Inflates resID with no parent, gives it full-size layout params and appends it to
     * com_content. Each call adds another view. If the container is absent, the view is inflated
     * but never attached.
     */
    public void setContentLayout(int resID) {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(resID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        contentView.setLayoutParams(params);
        if (mLayoutContent != null) {
            mLayoutContent.addView(contentView);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleans up the activity list, the connectivity receiver, the shared progress dialog and
        // EventBus before super.onDestroy.
        ClientApplication.getInstance().removeActivity(this);
        unregisterReceiver();
        ClientApplication.getInstance().dismissProgressDialog();
        if(isRegisterEventBus()){
            EventBus.unregister(this);
        }
        super.onDestroy();
    }

    protected void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }


    @SuppressLint("NewApi")
    public void setCityTitle(String text) {
        mTvcityText.setText(text);
    }

    public void showCityTitle() {
        showLeftbtnView();
        mLayoutBtnleft.setVisibility(View.GONE);
        com_city_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setTitle(int), this also shows the title bar and resets the bar colour, text colour
     * and back-button background.
     */
    @SuppressLint("NewApi")
    public void setTitle(String text) {
        showTitleView();
        mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.tab_on_color));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mLayoutBtnleft.setBackground(getResources().getDrawable(R.drawable.button_selector_back));
        mTvTitle.setText(text);
    }

    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(getString(titleId));
    }

    public void setRightImgView(int resid) {
        showRightbtnView();
        mIvBtnright.setBackgroundResource(resid);
    }

    public void showLoginView() {
        mTvTitle.setVisibility(View.GONE);
        mLayoutLogin.setVisibility(View.VISIBLE);
        hideRightbtnView();
    }

    public void hideTitleView() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    public void hideTitleMainView() {
        mLayoutTitle.setVisibility(View.GONE);
        baseConnection_text.setVisibility(View.GONE);
    }

    public void showTitleView() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the right area's space in the layout, unlike the GONE used by hideTitleView.
     */
    public void hideRightbtnView() {
        mLayoutRight.setVisibility(View.INVISIBLE);
    }

    public void showRightbtnView() {
        mLayoutRight.setVisibility(View.VISIBLE);
        mIvBtnright.setVisibility(View.VISIBLE);
    }

    /**
     * This shows both the right image and the text, whereas showRightTextView_ hides the image.
     */
    public void showRightTextView(String text) {
        mIvBtnright.setVisibility(View.VISIBLE);
        com_txbtn_right.setVisibility(View.VISIBLE);
        com_txbtn_right.setText(text);
    }

    public void showRightTextView_(String text) {
        mIvBtnright.setVisibility(View.GONE);
        com_txbtn_right.setVisibility(View.VISIBLE);
        com_txbtn_right.setText(text);
    }

    public void hideLeftbtnView() {
        mLayoutLeft.setVisibility(View.INVISIBLE);
    }

    public void showLeftbtnView() {
        mLayoutLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Works as a login gate: without a mainUser it opens LoginActivity instead of the requested
     * screen.
     */
    public void notLogin(Class<?> clazz) {
        if (application.mainUser == null) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, clazz);
            startActivity(intent);
        }

    }

    public void notLogin(Intent intent) {
        if (application.mainUser == null) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            startActivity(intent);
        }
    }

    /**
     * Reads the outer activity's application and baseConnection_text on every connectivity
     * broadcast.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!application.isNetworkEnabled()) {
                baseConnection_text.setVisibility(View.VISIBLE);
            }else {
                baseConnection_text.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can measure time spent on this activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void jumpToActivity(Intent intent){
        startActivity(intent);
    }

    /**
     * Returns false by default. Overriding it to return true makes onCreate register with EventBus
     * and onDestroy unregister.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }


    /**
     * Delivered on the main thread; null messages are dropped before receiveEvent is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message){
        if(message!=null){
            receiveEvent(message);
        }
    }

    /**
     * As a sticky subscriber, this also receives the last sticky message posted before
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onStickyEventBusCome(EventMessage message){
        if(message!=null){
            receiveStickyEvent(message);
        }
    }

    /**
     * Empty hooks that subclasses override to handle the messages.
     */
    protected void receiveEvent(EventMessage message){

    }

    protected void receiveStickyEvent(EventMessage message){

    }
}
