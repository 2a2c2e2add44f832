/*
 * Shows a splash screen with an ad image and a six-second countdown, then moves on to the guide
 * screen. onCreate resets the guide flag when UserCache's stored value differs from the installed
 * version code, requests the banner, and starts the countdown. The volatile countdown field is
 * shared by a Timer thread, the observer on the main thread, and the click handlers; a click that
 * acts sets it to -1 first, and later ticks are then ignored. Tapping the image routes by the
 * first banner's businessType through openTarget, which for shop items fetches the user's score
 * first when someone is logged in. onDestroy disposes the subscription, which cancels the timer.
 */
package com.lorrevel.apisflorea.activity.activity.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.jaeger.library.StatusBarUtil;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragmentActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.model.BannerImg;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SleepActivity extends BaseFragmentActivity {
    private ImageView sleepImage;
    private LinearLayout sleepLayout;
    private LinearLayout rootLayout;
    private TextView sleepText;
    /**
     * Installed version code, or 0 when the package lookup fails.
     */
    private int versionCode;
    /**
     * Created inside the countdown subscription and registered as its cancellable, so disposing
     * the subscription cancels it.
     */
    private Timer timer;
    /**
     * Kept so that onDestroy can dispose the countdown stream, which also stops the timer.
     */
    private Disposable countdownDisposable;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For message code 8226, the handler posts a task that opens the guide screen and
            // finishes this activity.
            if (msg.what == 8226) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        startActivity(new Intent(SleepActivity.this, GuideActivity.class));
                        finish();

                    }
                });
            }
        }

    };

    private JumpRunnable jumpRunnable;

    private ClientApplication app;
    /**
     * Parsed banner response; it stays null until loadBanner succeeds, and the image click checks
     * for that.
     */
    private BannerImg banner;
    /**
     * Starts as an empty list; a successful banner load points it at banner.list, which may be
     * null.
     */
    List<BannerImg.BannerList> bannerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);

        StatusBarUtil.setTranslucentForImageView(this, 0, rootLayout);

        sleepLayout = (LinearLayout) findViewById(R.id.sleep_ll);
        sleepText = (TextView) findViewById(R.id.sleep_tv);
        sleepImage = (ImageView) findViewById(R.id.sleep_iv);
        rootLayout = (LinearLayout) findViewById(R.id.ll);

        app = (ClientApplication) getApplication();
        bannerList=new ArrayList<>();

        versionCode = getVersionCode(this);
        // When the stored value differs from the current version code, for example 3 against 4,
        // ifLook is set to false so that GuideActivity shows the guide again.
        if (UserCache.getOnce() != versionCode) {
            ClientApplication.pref = this.getSharedPreferences("look",
                    MODE_PRIVATE);
            ClientApplication.pref.edit().putBoolean(
                    "ifLook", false).commit();
        }
        sleepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tick already emitted but not yet delivered is dropped by onNext, so the guide
                // is not opened twice.
                countdown=-1;
                startActivity(new Intent(SleepActivity.this, GuideActivity.class));
                finish();
            }
        });
        // The banner request runs alongside the countdown, so a slow reply may arrive after the
        // screen has already moved on.
        loadBanner(1, 3);
        sleepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard checks banner.list but indexes bannerList; a successful load makes
                // both refer to the same list.
                if (banner != null && banner.list != null && banner.list.size() > 0) {
                    openTarget(bannerList.get(0).businessType);
                }
            }
        });
        // Trace from 6: the first tick runs at delay 0 and emits 5, then 4, 3, 2, 1 each second
        // after. About five seconds in it emits 0, and onNext opens the guide.
        countdown=6;
        // This label stays until the first tick replaces it with 5.
        sleepText.setText("跳过");
        startCountdown();
    }

    /**
     * Volatile because the main thread writes it on clicks and the timer thread reads and
     * decrements it.
     */
    volatile int countdown=0;
    private void startCountdown() {
        // The timer thread decrements countdown and emits it; onNext runs on the main thread,
        // shows the emitted value and ignores it once a click has set the field negative.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {

            TimerTask t = new TimerTask() {
                @Override
                public void run() {
                    // Once the value reaches 0 or is set to -1 the timer keeps running but emits
                    // nothing more.
                    if (countdown > 0) {
                        emitter.onNext(--countdown);
                    }
                }
            };

            timer = new Timer();
            // No initial delay, then one tick every 1000 ms on the timer's own thread.
            timer.schedule(t, 0,1000);
            // Disposing the subscription calls this and cancels the timer.
            emitter.setCancellable(timer::cancel);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        if (countdown < 0) {
                            return;
                        }
                        if (sleepText != null) {
                            // Any positive value is shown as the remaining seconds; 0 is the final
                            // tick and opens the guide.
                            if (integer > 0) {
                                sleepText.setText(integer + "");
                            } else {
                                startActivity(new Intent(SleepActivity.this, GuideActivity.class));
                                finish();
                            }
                        } else {
                            timer.cancel();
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

    /**
     * Acts on the first banner's businessType: 1 web page, 2 shop item, 3 guarantee detail, 4 job
     * detail, 5 just close; other values do nothing and leave the countdown running.
     */
    private void openTarget(int businessType) {

        if (businessType == 1) {
            // A null or empty url returns without touching countdown, so the countdown keeps
            // running and still leads to the guide.
            if (banner.list.get(0).url == null || banner.list.get(0).url.equals("")) {
                return;
            } else {
                countdown=-1;
                Intent intent = new Intent(SleepActivity.this, HomeBannerWebViewActivity.class);
                intent.putExtra("url", banner.list.get(0).url);    //网址
                intent.putExtra("title", banner.list.get(0).name);    //标题
                intent.putExtra("main", "main");
                startActivity(intent);
                finish();
            }
        } else if (businessType == 2) {
            // Set before the score request, so the countdown cannot move the screen on while the
            // request is pending.
            countdown=-1;
            if (app.mainUser != null) {
                loadScoreBalance();   //差积分
            } else {
                Intent intent=new Intent(SleepActivity.this,HomeShopDetailsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("id",""+banner.list.get(0).businessId);
                bundle.putInt("intery",0);
                intent.putExtra("main","main");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

        } else if (businessType == 3) {

            countdown=-1;
            Intent intent = new Intent(SleepActivity.this, HomeBaozhangDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + banner.list.get(0).businessId); //保障id
            intent.putExtra("main", "main");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        } else if (businessType == 4) {

            countdown=-1;
            Intent intent = new Intent(SleepActivity.this, HomeJobDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Passed as an int here, while types 2 and 3 pass the same businessId as a string.
            bundle.putInt("id", banner.list.get(0).businessId); //招聘id
            intent.putExtra("main", "main");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        } else if (businessType == 5) {
            // Closes the splash screen without opening any other screen.
            countdown=-1;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当前Activity销毁时，停止加载图片。
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).pauseRequests();
        }
        // Null if the subscription never started; disposing it runs the cancellable and cancels
        // the timer.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

    }

    class JumpRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (this) {
                handler.sendEmptyMessage(8226);
            }
        }

    }

    private void scheduleJump() {
        new Thread() {

            @Override
            public void run() {
                // The new thread only queues message 8226 with a 3000 ms delay; the handler
                // processes it on its own thread.
                handler.sendEmptyMessageDelayed(8226,
                        3000);
            }
        }.start();

    }

    /**
     * On success it parses the response, replaces bannerList, and loads the first entry's picture,
     * falling back to the bundled sleep drawable on error. On failure it shows the bundled
     * drawable directly.
     */
    private void loadBanner(int platformType, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("platformType", platformType);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("advertiseAppCtr/queryAdvertise-bak.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String result) {
                super.onSuccess(baseResponseData, result);
                LogUtil.info("========bannerSleep", result);
                banner = JSONUtils.fromJson(result, BannerImg.class);
                bannerList.clear();
                bannerList = banner.list;
                // Only the first entry's picture is used, even when the response lists several
                // banners.
                if (bannerList != null && bannerList.size() > 0) {
                    // The image loads only when this callback runs on the main thread and a
                    // context is available; otherwise the view is left as it is.
                    if (Util.isOnMainThread()) {
                        if (context != null) {
                            Glide.with(context).load(bannerList.get(0).picture).fitCenter().error(R.drawable.sleep).into(sleepImage);
                        }
                    }
                }
            }

            @Override
            public void onFail(String failMsg, String code) {
                super.onFail(failMsg, code);
                LogUtil.info("========bannerSleepFai", failMsg + " " + code);
                // A failed request still fills the image view, using the bundled drawable.
                Glide.with(context).load(R.drawable.sleep).fitCenter().error(R.drawable.sleep).into(sleepImage);
            }
        });
    }

    /**
     * Posts the logged-in user's mId and, on success, opens the shop detail with the returned
     * score as "intery". On failure it goes to the guide. A null result does nothing, and since
     * countdown is already -1, nothing else moves the screen on.
     */
    private void loadScoreBalance() {
        final Map<String, Object> p = new HashMap<>();
        p.put("mId", app.mainUser.mId);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", p, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String result) {
                super.onSuccess(baseResponseData, result);
                LogUtil.info("========balancescore", result);
                // Any exception while building the intent, such as a missing score, falls back
                // to the guide screen.
                if (result != null) {
                    BalancescoreInfo balance = JSONUtils.fromJson(result, BalancescoreInfo.class);
                    try {
                        Intent intent = new Intent(context, HomeShopDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + banner.list.get(0).businessId);
                        bundle.putInt("intery", balance.score.score);
                        intent.putExtra("main", "main");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        startActivity(new Intent(SleepActivity.this, GuideActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFail(String failMsg, String code) {
                super.onFail(failMsg, code);
                // A failed request goes to the guide screen.
                LogUtil.info("========balancescoreFai", code + " " + failMsg);
                startActivity(new Intent(SleepActivity.this, GuideActivity.class));
                finish();
            }
        });
    }

    //获得版本号
    private int getVersionCode(Context ctx) {
        // Stays 0 when the package is not found, so the version check in onCreate compares the
        // stored value against 0.
        int versionCode = 0;
        try {
            // The package name is fixed here rather than read from ctx, so the lookup succeeds
            // only if that exact package is installed.
            versionCode = ctx.getPackageManager().getPackageInfo("com.lorrevel.apisflorea", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
