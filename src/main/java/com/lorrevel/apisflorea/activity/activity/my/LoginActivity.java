/*
 * Runs the phone-and-code login screen and, after a verified login, a chain of red-packet popups.
 * Typing in the phone field turns the send-code button on or off. That button is throttled, calls
 * the verification endpoint and then runs CodeCountDownTimer. The login button posts the phone and
 * code, caches the returned user, and then either opens the profile-completion screen or starts
 * the red-packet flow. That flow shows the single registration packet, or fetches a list into
 * packageList and walks it with packageIndex, as showRedPacketPopup, requestRedPacket and
 * showPackageInfo call one another. initWidget skips the screen entirely when a user is already
 * cached.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.PackageGetInfo;
import com.lorrevel.apisflorea.model.UserLogins;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.InputFilterUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.username)
    EditText username;
    /**
     * The login click sends this field's text as the "code" parameter, so this is the field the
     * dynamic password is typed into.
     */
    @BindView(R.id.id_register_username_et)
    EditText idRegisterUsernameEt;
    /**
     * Serves as the send-code button. The same view shows the countdown text, and its clickable
     * state, background and colour change through setCodeButtonState.
     */
    @BindView(R.id.id_register_code_et)
    TextView idRegisterCodeEt;
    /**
     * This field is filtered by passwordWatcher and decides whether the login button is enabled,
     * but its text is not read by the login click.
     */
    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.id_login_iv)
    ImageView idLoginIv;
    @BindView(R.id.id_login_login_tv)
    TextView idLoginLoginTv;
    @BindView(R.id.id_login_register_tv)
    TextView idLoginRegisterTv;
    @BindView(R.id.id_login_no_psw_tv)
    TextView idLoginNoPswTv;

    private TextWatcher usernameWatcher;
    private TextWatcher passwordWatcher;
    /**
     * Set from the "sleep" intent extra. It is only consulted when no user JSON is cached.
     */
    private String sleepState;
    /**
     * Created once in initWidget, started after each successful code request, and cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Holds the most recently opened red-packet popup. Each showRedPacketPopup call replaces it,
     * and the close and ok buttons dismiss whichever popup is stored here when they are tapped.
     */
    private PopupWindow popupWindow;
    private ArrayList<PackageGetInfo> packageList;                // 红包
    private int redPacketType = -1;                 // 默认获得红包类型是 领取红包
    private double money;                              // 获得的钱数
    private int packageIndex;                                   // 第几个红包

    @Override
    public void widgetClick(View v) {
        // The back image closes the screen. The login text checks the phone first and the code
        // second, focusing the first empty field, and only then posts.
        switch (v.getId()) {
            case R.id.id_login_iv:
                finish();
                break;
            case R.id.id_login_login_tv:
                if (CommonUtil.isEmpty( username.getText().toString().trim() )) {
                    CommonUtil.showToast( context,"请输入手机号码");
                    username.requestFocus();
                } else if (CommonUtil.isEmpty(idRegisterUsernameEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入动态密码");
                    idRegisterUsernameEt.requestFocus();
                }else {
                    // The values are passed untrimmed, even though emptiness is checked on the
                    // trimmed text.
                    login(username.getText().toString(),idRegisterUsernameEt.getText().toString());
                }

                break;
            case R.id.id_login_register_tv:
                startActivity(new Intent(context, RegisterPersonActivity.class));
                break;
            case R.id.id_login_no_psw_tv:
                startActivity(new Intent(context, NoPswActivity.class));
                break;

        }
    }

    /**
     * 登录
     */
    private void login(String username,String password) {
        Map<String,Object> params = new HashMap<>();
        params.put("deviceNum","0");
        // deviceType is put twice. Because a HashMap keeps the later value for a key, 2 is what
        // gets sent.
        params.put("deviceType",0);
        params.put("code",password);
        params.put("moudle","login");
        params.put("phone",username);
        // Sends the push registration id so the server can link this device to the account.
        params.put("registId", JPushInterface.getRegistrationID(this));
        params.put("deviceType",2);
        OkHttpUtilsPost.postByAction("account/passwdLogin.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);

                LogUtil.info("======login",response.toString());
                UserLogins userLogins = JSONUtils.fromJson(response,UserLogins.class );

                // The user object is stored before any routing. Later red-packet steps read
                // application.mainUser.mId, so this assignment must come first.
                application.mainUser = userLogins;
                hideSoftInput();
                UserCache.save(userLogins.mId,userLogins.token,userLogins.attestation,response);


                // Only a verified user (attestation 1) gets red packets. Any other value goes to
                // the profile-completion screen with the raw response JSON, and this screen
                // finishes.
                if(1 == userLogins.attestation){


                    // With no registration packet attached, the list of packets is fetched.
                    // Otherwise the registration packet is shown directly with a null id, and
                    // requestRedPacket treats that null id as a registration grab. mId must parse
                    // as an int, or parseInt throws.
                    if(userLogins.registRP == null){
                        queryRedPackets(Integer.parseInt(application.mainUser.mId));
                    } else {
                       //来自登录,只有注册红包的时候,传null,专门判断用的
                        showRedPacketPopup(userLogins.registRP.beforeGetPicture,userLogins.registRP.afterGetPicture,"before",Integer.parseInt(userLogins.mId),null);
                    }



                }else {
                    Intent intent = new Intent(context, MyPerfectMessageActivity.class);
                    intent.putExtra("json",response);
                    startActivity(intent);
                    finish();
                }


            }


            @Override
            public void onFail(String error_msg, String error_code) {
                super.onFail(error_msg, error_code);

                LogUtil.info("=========loginfai",error_code);
                CommonUtil.showToast(context,error_msg );
            }
        });
    }




    /**
     * Hides the keyboard from whichever view has focus. It does nothing when the window is already
     * set to keep the keyboard hidden or when no view has focus.
     */
    public void hideSoftInput() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_login_layout);
        ButterKnife.bind(this);

        packageList = new ArrayList<>();

        // Duration and tick interval come from AppConfig. onTick shows the remaining whole
        // seconds.
        codeTimer = new CodeCountDownTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);



        if(getIntent() != null) {
            sleepState = getIntent().getStringExtra("sleep");
        }


        // A cached user JSON means someone has logged in before. A verified user goes to
        // MainActivity and an unverified one to profile completion, and either way this screen
        // finishes without waiting for input.
        if(!TextUtils.isEmpty(UserCache.getJson())){
            if( 1 == UserCache.getUserAtt()){
                //登录成功以后的跳转
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                jumpToActivity(intent);
            }else {
                Intent intent = new Intent(context, MyPerfectMessageActivity.class);
                intent.putExtra("json",UserCache.getJson());
                startActivity(intent);
            }
            finish();
        }else {
            // With no cached user, the "sleep" extra still sends the user to MainActivity without
            // logging in.
            if ("sleep".equals(sleepState)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                jumpToActivity(intent);
                finish();
            }
        }

        // finish() does not stop this method, so the phone field is still filled in from the
        // in-memory user even on the redirect paths above.
        if(application.mainUser != null){
            username.setText(application.mainUser.phone);
        }

    }

    @Override
    public void bindListener() {
        idLoginLoginTv.setOnClickListener(this);
        idLoginRegisterTv.setOnClickListener(this);
        idLoginNoPswTv.setOnClickListener(this);
        idLoginIv.setOnClickListener(this);

        // The watchers must be created here before they are attached, because both fields start
        // out with null watcher references.
        initTextWatchers();

        username.addTextChangedListener(usernameWatcher);
        password.addTextChangedListener(passwordWatcher);

        // throttleFirst passes the first tap and drops every further tap for 5000 ms. For example,
        // taps at 0 s, 2 s and 6 s send requests only at 0 s and 6 s.
        RxView.clicks( idRegisterCodeEt)
                .throttleFirst( 5000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        if (CommonUtil.isEmpty(username.getText().toString().trim())) {
                            CommonUtil.showToast(context, "请输入手机号码");
                            username.requestFocus();

                        } else{

                            // The "login" type is sent as the verification purpose.
                            sendVerificationCode(username.getText().toString(), "login");   // 验证码
                        }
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
        setColorId(R.color.white_f7);
    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * Only defers to BaseActivity. The layout and listeners are set up in initWidget and
     * bindListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化TextWathcer
     */
    private void initTextWatchers() {
        // Enables the code button only for a number that PhoneUtils accepts. The error toast
        // appears only at exactly 11 characters, so it does not fire on every keystroke while
        // typing. An empty field also switches to the grey drawable background.
        usernameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (PhoneUtils.isPhoneNumber(s.toString())) {
                        setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
                    } else {
                        if(s.toString().length() == 11){
                            ToastUtils.show(context, "手机号码输入有误！");
                        }
                        setCodeButtonState(false, R.color.white_f7, getResources().getColor(R.color.home_activity_text));
                    }
                } else {
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                }
            }
        };

        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips whatever InputFilterUtils rejects. setText fires this watcher again, and
                // the loop stops once the filter returns the text unchanged. The cursor is then
                // moved to the end, because setText would otherwise put it at the start.
                String etstring= password.getText().toString();
                String etstringsub= InputFilterUtils.filter(etstring.toString());
                if (!etstring.equals(etstringsub)) {
                    password.setText(etstringsub);
                    Editable et2=password.getText();
                    int newlength = etstringsub.length();
                    Selection.setSelection(et2, newlength);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only when the phone field is non-empty and the password passes
                // PhoneUtils.isPasswordValid. An empty password disables it. A non-empty invalid
                // password leaves the button in whatever state it already had.
                if (s.toString().length() > 0) {
                    if (!TextUtils.isEmpty(username.getText()) && PhoneUtils.isPasswordValid(s.toString())) {
                        idLoginLoginTv.setEnabled(true);
                    }
                } else {
                    idLoginLoginTv.setEnabled(false);
                }
            }
        };
    }

    /**
     * 设置验证码的状态
     *
     * @param enableState
     * @param rId
     * @param color
     */
    private void setCodeButtonState(boolean enableState, int rId, int color) {
        // rId is passed to setBackgroundResource, so it may be a colour or a drawable resource.
        // Callers use both.
        idRegisterCodeEt.setClickable(enableState);
        idRegisterCodeEt.setBackgroundResource(rId);
        idRegisterCodeEt.setTextColor(color);
    }



    /**
     * 发送验证码
     */
    private void sendVerificationCode(String phone, String moudle) {
        Map<String,Object> params = new HashMap<>();
        params.put("phoneNum",phone);
        params.put("type",moudle);

        OkHttpUtilsPost.postByAction("verification/getVerificationNotCodeByApp", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                codeTimer.start();
                setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
            }

            @Override
            public void onFail(String error_msg, String error_code) {
                super.onFail(error_msg, error_code);
                Log.i("========33333", error_code);

                ToastUtils.show(context, error_msg);
            }
        });
    }


    /**
     * 查询一起抢红包列表
     * @param defaultMId
     */
    public void queryRedPackets(int defaultMId){
        Map<String,Object> params = new HashMap<>();
        params.put("mId", defaultMId);

        OkHttpUtilsPost.postByAction("rp/queryRPList.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);

                LogUtil.info("========getRedPackage",response);
                if (response == null || response.equals("null") || response.equals("")) {
                    finish();
                } else if (packageList != null) {
                    List<PackageGetInfo> objects = ClientApplication.dealData(response, PackageGetInfo.class);

                    // The list is replaced rather than appended, so a repeated query restarts from
                    // the first packet.
                    packageList.clear();
                    packageList.addAll(objects);

                    if(packageList != null && packageList.size() > 0){
                        packageIndex = 0;
                        showPackageInfo(packageList.get(packageIndex), packageIndex);
                    }else {
                        finish();
                    }
                }
            }


            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);

                LogUtil.info("========getRedPackageFai",code+" "+msg);
                finish();
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("========111", "3333");

        // The timer is cancelled so its ticks stop touching the destroyed views. Any popup still
        // open is dismissed so it does not outlive the activity window.
        if (codeTimer != null) {
            codeTimer.cancel();
        }

        if (packageList != null) {
            packageList.clear();
            packageList = null;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 打开红包
     */
    public void showRedPacketPopup(String beforePic, String aftrPic, String stage, int defaultMid, String id) {

        // 创建PopupWindow对象
        popupWindow = new PopupWindow();
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_put_regist_layout, null);
        // 设置需要显示的视图
        popupWindow.setContentView(view);
        // 设置PopupWindow窗口大小
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        popupWindow.setBackgroundDrawable(null);

        // The popup is anchored on the layout's R.id.main view, so that view must exist in the
        // content layout.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        popupWindow.update();

        ImageView envelopeIv = (ImageView)view.findViewById(R.id.id_pop_regist_iv);
        ImageView closeEnvelopeIv = (ImageView)view.findViewById(R.id.id_pop_regist_finish_iv);
        ImageView okEnvelopeIv = (ImageView)view.findViewById(R.id.id_pop_regist_ok_iv);
        TextView moneyTv = (TextView)view.findViewById(R.id.id_pop_regist_money_tv);

        if(stage.equals("before")){
            moneyTv.setVisibility(View.GONE);
            // The ok button is made visible in both the success and the error callbacks, so it
            // appears only after the image settles either way. Returning false lets Glide still
            // set the image or the error drawable.
            Glide.with( context).load(beforePic).fitCenter().error(R.drawable.regist_diago_one).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                            okEnvelopeIv.setVisibility(View.VISIBLE);
                            okEnvelopeIv.setImageResource(R.drawable.pop_ok);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            okEnvelopeIv.setVisibility(View.VISIBLE);
                            okEnvelopeIv.setImageResource(R.drawable.pop_ok);
                            return false;
                        }
                    }).into(envelopeIv);
        } else if(stage.equals("after")){

            Glide.with( context).load(aftrPic).fitCenter().error(R.drawable.regist_diago_two).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {

                    // money was set by requestRedPacket before this popup opened. For example,
                    // money 1.5 shows "恭喜您获得了1.5元".
                    moneyTv.setText("恭喜您获得了"+money+"元");
                    moneyTv.setVisibility(View.VISIBLE);
                    okEnvelopeIv.setVisibility(View.VISIBLE);
                    okEnvelopeIv.setImageResource(R.drawable.pop_ok_two);

                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    moneyTv.setText("恭喜您获得了"+money+"元");
                    moneyTv.setVisibility(View.VISIBLE);
                    okEnvelopeIv.setVisibility(View.VISIBLE);
                    okEnvelopeIv.setImageResource(R.drawable.pop_ok_two);

                    return false;
                }
            }).into(envelopeIv);

        }


        closeEnvelopeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 一次抢红包,此处packageIndex++红包索引+1
                if (stage.equals("before")) {
                    // Closing an unopened packet skips it. An "after" popup does not advance here
                    // because requestRedPacket already did. When the index reaches the list size
                    // the screen finishes. With an empty list (the registration path) closing only
                    // dismisses the popup.
                    packageIndex++;
                }
                popupWindow.dismiss();
                if(packageList != null && packageList.size() > 0) {
                    if (packageList.size() > packageIndex) {
                        showPackageInfo(packageList.get(packageIndex), packageIndex);
                    }else{
                        finish();
                    }
                }
            }
        });


        okEnvelopeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (stage.equals("before")) {
                    // Always sends isFirst 1. requestRedPacket only uses it when id is null.
                    requestRedPacket(beforePic, aftrPic, id, defaultMid, 1);
                } else if(stage.equals("after")) {
                    Log.i("=======33333", packageList.size() + " " + packageIndex + " " + application.mainUser);

                    // Each successful grab sets redPacketType to 1 before opening the "after"
                    // popup. Tapping ok on that popup then goes to the wallet screen.
                    if (redPacketType == 1) {
                        Intent intent = new Intent(context, MyWalletActivity.class);
                        intent.putExtra("type","main");
                        startActivity(intent);
                        finish();
                    } else if(redPacketType == -1){
                        if(packageList != null && packageList.size() > 0) {
                            // The index here was already advanced by requestRedPacket. For a list
                            // of 2 packets where packet 0 was grabbed, the index is 1, so packet 1
                            // is shown next.
                            if (packageList.size() > packageIndex) {
                                showPackageInfo(packageList.get(packageIndex), packageIndex);
                            } else if (packageList.size() == packageIndex) {
                                if (application.mainUser != null) {
                                    Intent intent = new Intent(context, MyWalletActivity.class);
                                    intent.putExtra("type","main");
                                    startActivity(intent);
                                    finish();
                                } else {

                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * 请求红包
     */
    private void requestRedPacket(String before, String after, String id, int mId, int isFirst) {
        Map<String,Object> params = new HashMap<>();
        params.put("mId",mId);
        if(id == null){
            params.put("isRegist",isFirst);
        } else {
            params.put("redPacketId",id);
        }

        OkHttpUtilsPost.postEncryByAction("rp/getRP.api", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);

                LogUtil.info("========package",response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // getDouble throws when "money" is missing. The catch then only logs, so no
                    // index change and no popup happen for that response.
                    money = jsonObject.getDouble("money");
                    packageIndex++;
                    redPacketType = 1;

                    // The "after" popup receives this packet's own id, so its ok button does not
                    // issue another grab.
                    showRedPacketPopup(before, after, "after", Integer.parseInt(application.mainUser.mId), id);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onFail(String error_msg, String error_code) {
                super.onFail(error_msg, error_code);
                packageIndex++;

                LogUtil.info("========packageFai",error_code+" "+error_msg);
                CommonUtil.showToast(context, error_msg);
            }
        });
    }





    /**
     *  显示红包信息
     * @param info
     * @param index
     *
     */
    private void showPackageInfo(final PackageGetInfo info, final int index) {

        Observable.create(new ObservableOnSubscribe<PackageGetInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PackageGetInfo> e) throws Exception {
                e.onNext(info);
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PackageGetInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PackageGetInfo packageGetInfo) {
                        // The user id is read from application.mainUser, which must be set by this
                        // point and hold a numeric mId.
                        showRedPacketPopup(packageGetInfo.beforeGetPicture, packageGetInfo.afterGetPicture, "before", Integer.parseInt(application.mainUser.mId), packageGetInfo.redPacketId);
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
     * 是否注册 EventBus
     * @return
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true has BaseActivity deliver EventBus events to receiveEvent.
        return true;
    }

    /**
     * EventBus 接收事件处理方法
     * @param event
     */
    @Override
    protected void receiveEvent(com.lorrevel.apisflorea.util.event.EventMessage event) {
        // An event with code 7829367 closes this screen. Every other code is ignored.
        switch (event.getCode()) {
            case 7829367:
                finish();
                break;
            default:
                break;
        }
    }





    /**
     * Drives the send-code button's countdown. It is an inner class because it writes to the
     * activity's idRegisterCodeEt.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时中显示剩余秒数
         *
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value. For example, 59999 ms left shows "59秒". Clickable
            // is forced off on every tick so the button stays locked for the whole countdown.
            idRegisterCodeEt.setClickable(false);
            idRegisterCodeEt.setText((millisUntilFinished / 1000) + "秒");
        }

        /**
         * 倒计时结束，恢复验证码按钮
         */
        @Override
        public void onFinish() {
            // Restores the enabled look used for a valid phone and lets the user request a new
            // code.
            idRegisterCodeEt.setText("重新验证");
            setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }
    }
}
