/*
 * Process-wide application object that wires up networking, push, sharing and location services at
 * startup and then serves activities as a shared helper. onCreate builds the OkHttp client with
 * persistent cookies before any request can run. It also fills the static context and instance
 * that other code reaches through getContext and getInstance. Activities register in one of two
 * lists, which exitApp, exitAll and exitExceptLast later walk to finish them. The instance owns a
 * single progress dialog and a map of progress notifications keyed by id, so repeated calls
 * replace or update instead of stacking.
 */
package com.lorrevel.apisflorea.activity.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alipay.euler.andfix.patch.PatchManager;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.lorrevel.apisflorea.activity.basebean.RedPageList;
import com.lorrevel.apisflorea.location.LocationService;
import com.baidu.location.BDLocation;
import com.lorrevel.apisflorea.model.PayBean;
import com.lorrevel.apisflorea.model.UserLogins;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.network.HttpCallBack;
import com.lorrevel.apisflorea.network.HttpConstant;
import com.lorrevel.apisflorea.network.HttpUtil;
import com.lorrevel.apisflorea.okhttp.OkHttpUtils;
import com.lorrevel.apisflorea.okhttp.log.LoggerInterceptor;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import perseverance.li.compass.SdkInit;

public class ClientApplication extends Application {
    private static ClientApplication instance;
    /**
     * Activities added through addActivityNew; exitExceptLast keeps the last entry alive, and
     * exitAll finishes every entry and empties the list.
     */
    public  List<Activity> mList = new LinkedList<Activity>();
    /**
     * Separate registry fed by addActivity without duplicates and finished by exitApp; it is
     * created in onCreate, so addActivity and removeActivity must not run before that.
     */
    private List<Activity> activitys;
    /**
     * Both notification fields are static and filled lazily on the first showProgressNotifiation
     * call; the map keeps one Notification object per id so later progress updates reuse it.
     */
    private static NotificationManager notificationManager;
    private static HashMap<Integer, Notification> notificationMap;
    private PayBean payBean;

    private UserMyInfo userInfo;
    /**
     * At most one dialog is tracked here; each show method dismisses the previous one before
     * creating another.
     */
    private ProgressDialog mProgressDialog;

    private static final String TAG = "euler";
    private PatchManager mPatchManager;
    private static final String APATCH_PATH = "/out.apatch";

    public static UserMyInfo userMyInfo;   //我的个人信息

    public static UserLogins mainUser;    //登录者信息
    public static String phone;    //登录判断的手机号

    public static CityJson cityJson;    //当前的地址，为了天气查询
    public static String city;    //查询天气的City

    public LocationService locationService;
    public Vibrator mVibrator;

    private BDLocation bdLocation;
    public static Context context;
    public static SharedPreferences pref;
    /* 是否调试 */
    public static final boolean debugOn = true;

    @Override
    public void onCreate() {
        // MultiDex must be installed before super.onCreate and before any class from a secondary
        // dex is loaded, which is why it comes first.
        MultiDex.install(this);
        super.onCreate();
        context = getBaseContext();
        instance = this;
        // Placeholder location holding the literal text "null" in both fields, so weather code has
        // a non-null object until a real city is known.
        cityJson=new CityJson("null","null");
        // The shared HTTP client is built here, ahead of the SDK setup below, so any request made
        // during startup already has cookies and timeouts configured.
        okhttp();


        if (debugOn) {
            Config.DEBUG = true;
            JPushInterface.setDebugMode(true); // 设置开启日志
        }
        SdkInit.init(this);
        UMShareAPI.get(this);
        activitys = new ArrayList<Activity>();

        //这是后台定位
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
    /**
     * Patching runs in three steps: init with the app version, load the patches already stored for
     * that version, then add the file at the root of external storage. A missing or unreadable
     * file only logs the IOException.
     */
    private void andfix() {
        mPatchManager = new PatchManager(this);
        // Patches are keyed to the versionName from getVersionName, which may be null if the
        // package lookup fails.
        mPatchManager.init(getVersionName(context));// initialize
        Log.d(TAG, "inited.");
        mPatchManager.loadPatch(); // load patch
        Log.d(TAG, "apatch loaded.");

        try {
            final String patchFileString = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + APATCH_PATH;
            mPatchManager.addPatch(patchFileString); // add patch at runtime
            Log.d(TAG, "apatch:" + patchFileString + " added.");
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Returns the base context captured in onCreate; before onCreate it is null.
     */
    public static Context getContext()
    {
        return context;
    }
    /**
     * Sharing platform keys are set in the constructor so they are in place before onCreate
     * initialises the sharing SDK.
     */
    public ClientApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // QQ和Qzone appid appkey
    }

    /**
     * Null until onCreate has run.
     */
    public static ClientApplication getInstance() {
        return instance;
    }

    public void setUserInfo(UserMyInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PayBean getPayBean() {
        return payBean;
    }

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    /**
     * Any dialog still showing is dismissed first, so callers never stack dialogs. The message
     * must be non-null because toString is called on it. Back press cancels the dialog; a touch
     * outside does not.
     */
    public ProgressDialog showProgressDialog(Context context,
                                             String massage) {
        if (mProgressDialog != null) {
            dismissProgressDialog();
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(massage.toString());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        return mProgressDialog;
    }

    //将JSON数组解析为对象列表
    public static <T> ArrayList<T> dealData(String jsonStr, Class<T> cls) {
        // Parses jsonStr and maps each array element to cls with Gson, so "[{...},{...}]" gives a
        // list of two objects. A top-level object or primitive yields an empty list, while
        // malformed text throws from the parser.
        ArrayList<T> mlist = new ArrayList<T>();
        Gson gson = new Gson();
        JsonElement el = new JsonParser().parse(jsonStr);
        if (el.isJsonObject()) {
            el.getAsJsonObject();
        }
        JsonArray jarry = null;
        if (el.isJsonArray()) {
            jarry = el.getAsJsonArray();
        }
        if (jarry == null) {
            return mlist;
        }
        Iterator it = jarry.iterator();
        while (it.hasNext()) {
            JsonElement e = (JsonElement) it.next();
            mlist.add(gson.fromJson(e, cls));
        }
        return mlist;
    }

    /**
     * Same as showProgressDialog but with a horizontal bar, for callers that update the returned
     * dialog's progress.
     */
    public ProgressDialog showProgressDialogup(Context context,
                                               String massage){
        if (mProgressDialog != null) {
            dismissProgressDialog();
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(massage.toString());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        return mProgressDialog;
    }

    public ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, "加载中...");
    }

    /**
     * Clears the field only when the dialog is still showing; a dialog the user already closed
     * stays referenced until the next show call replaces it.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Shows a long toast each time storage is not mounted, so any caller of the folder helpers may
     * surface it.
     */
    public boolean isExternalStorageExit() {
        boolean state = true;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 如果不存在SD卡，进行提示
            state = false;
            Toast.makeText(this, "未检测到设备SD卡", Toast.LENGTH_LONG).show();
        }
        return state;
    }

    /**
     * Requests an SMS code for the number. A findVersion of "1" selects the verification-code
     * endpoint; any other value, null included, selects the login-code endpoint. The shared
     * progress dialog opens in onStart and closes on both success and failure, and the failure
     * message is toasted as received.
     */
    public void getmobileCode(String Phonenum, final Context context, final String findVersion) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("phoneNum", Phonenum);
        HttpUtil.postByAction("1".equals(findVersion) ? HttpConstant.VERIFICATIONCODE : HttpConstant.LOGINCODE, param, RedPageList.class,
                new HttpCallBack() {


                    @Override
                    public void onStart() {
                        showProgressDialog(context);

                    }

                    @Override
                    public void onSuccess(BaseResponseData data, String result) {
                        super.onSuccess(data, result);
                        ToastUtils.showToast(context,"验证码发送成功！");
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(context, msg);
                        dismissProgressDialog();
                    }



                });

    }

    //    应用的名称
    public String getApplicationName() {
        // Reads the label from the package's ApplicationInfo; the result is null if the lookup
        // fails.
        PackageManager packageManager = getPackageManager();
        String applicationName;
        try {
            applicationName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationName = null;
        }
        return applicationName;
    }

    public String getBaseExternalDirPath() {
        return Environment.getExternalStorageDirectory() + File.separator;
    }

    //    基础文件存储地址
    public File getBaseExternalDir() {
        // The folder is named after the app label, sits at the storage root and is created on
        // demand; the result is null when storage is not mounted.
        File file = null;
        if (isExternalStorageExit()) {
            String dir = Environment.getExternalStorageDirectory() + File.separator + getApplicationName();
            file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    public File getCameraCacheDir() {
        File cameraCacheDir = null;
        if (isExternalStorageExit()) {
            // The camera, voice and cache folders all nest under getBaseExternalDir, and each
            // helper returns null when storage is absent.
            cameraCacheDir = new File(getBaseExternalDir(), "/camera");
            if (!cameraCacheDir.exists()) {
                cameraCacheDir.mkdirs();
            }
        }
        return cameraCacheDir;
    }

    public File getVoiceCacheDir() {
        File voiceCacheDir = null;
        if (isExternalStorageExit()) {
            voiceCacheDir = new File(getBaseExternalDir(), "/voice");
            if (!voiceCacheDir.exists()) {
                voiceCacheDir.mkdirs();
            }
        }
        return voiceCacheDir;
    }

    public File getTempCacheDir() {
        File tempCacheDir = null;
        if (isExternalStorageExit()) {
            tempCacheDir = new File(getBaseExternalDir(), "/cache/");
            if (!tempCacheDir.exists()) {
                tempCacheDir.mkdirs();
            }
        }
        return tempCacheDir;
    }

    /**
     * Creates or updates the progress notification for id using a custom layout. Because the map
     * entry is reused, a call with progress 45 changes the same notification to show "45%" and a
     * bar at 45 of 100 instead of posting a new one.
     */
    public void showProgressNotifiation(int id, boolean sound, int iconId, int bigIconId, String ticker, String contentTitle, String prompt, int progress, boolean autoCancel, PendingIntent intent) {
        if (ClientApplication.notificationManager == null)
            ClientApplication.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (ClientApplication.notificationMap == null)
            ClientApplication.notificationMap = new HashMap<Integer, Notification>();
        Notification not = null;
        if (ClientApplication.notificationMap.containsKey(id))
            not = ClientApplication.notificationMap.get(id);
        else {
            not = new Notification();
            ClientApplication.notificationMap.put(id, not);
        }
//        设置小图标
        not.icon = iconId;
//        设置提示文本，用于消息提示同时发生时
        not.tickerText = ticker;
//        设置默认提示声音
        if (sound)
            not.defaults = Notification.DEFAULT_SOUND;
//        设置通知时间戳
        not.when = System.currentTimeMillis();
        // Without auto-cancel the notification stays pinned, and only-alert-once keeps repeated
        // updates from alerting again; an auto-cancel notification disappears when tapped.
        if (autoCancel)
            not.flags = Notification.FLAG_AUTO_CANCEL;
        else
            not.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        // This assignment sets the final defaults: all defaults when sound is true, none
        // otherwise.
        not.defaults = sound ? Notification.DEFAULT_ALL : 0;
        not.contentView = new RemoteViews(getPackageName(), R.layout.notification_progress);
        not.contentView.setImageViewResource(R.id.notifictionProgress_iv_largeIcon, bigIconId);
        not.contentView.setTextViewText(R.id.notifictionProgress_tv_title, contentTitle);
        not.contentView.setTextViewText(R.id.notifictionProgress_tv_prompt, prompt);
        not.contentView.setTextViewText(R.id.notifictionProgress_tv_progress, progress + "%");
        not.contentView.setProgressBar(R.id.notifictionProgress_pb_progress, 100, progress, false);
        not.contentIntent = intent;
        ClientApplication.notificationManager.notify(id, not);
    }

    /**
     * Returns versionName for this package, or null if the package lookup fails.
     */
    public String getAppVersion() {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
            return null;
        }
        return packageInfo.versionName;
    }

    /**
     * True when Wi-Fi is connected; otherwise true only when mobile data is connected. It returns
     * false when neither network type exists or the manager is unavailable.
     */
    public boolean isNetworkEnabled() {
        boolean blnRtn = false;
        ConnectivityManager objConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (objConnectivityManager != null) {
            if (objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    || objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                if (objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                        && objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
                        .equals(NetworkInfo.State.CONNECTED))
                    blnRtn = true;
                else
                    blnRtn = objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                            && objConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()
                            .equals(NetworkInfo.State.CONNECTED);
            }
        }
        return blnRtn;
    }

    /**
     * Duplicates are ignored, so exitApp finishes each activity once.
     */
    public void addActivity(Activity mActivity) {
        if (!activitys.contains(mActivity))
            activitys.add(mActivity);
    }

    /**
     * Removes the activity from both registries, so callers need not know which list it was added
     * to.
     */
    public void removeActivity(Activity mActivity) {
        if (activitys.contains(mActivity))
            activitys.remove(mActivity);
        mList.remove(mActivity);
    }

    /**
     * Finishes every activity in the addActivity list, then ends the process with status 0;
     * activities registered only in mList are not finished first.
     */
    public void exitApp() {
        for (Activity activity : activitys) {
            activity.finish();
        }
        System.exit(0);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        freeMem();
    }

    /**
     * Best-effort cleanup called from onLowMemory. Through reflection it asks the Dalvik runtime
     * to clear soft references and run finalisers, then requests a normal GC and finalisation. A
     * missing class or method, or a failed invoke, is caught and printed, so the method never
     * throws.
     */
    public static void freeMem() {

        try {
            Class<?> cl = Class.forName("dalvik.system.VMRuntime");
            if (cl == null) {
                try {
                    Thread.sleep(100);
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Runtime.getRuntime().freeMemory();
            Object vmRuntime = cl.getMethod("getRuntime").invoke(null);
            cl.getMethod("gcSoftReferences").invoke(vmRuntime);
            cl.getMethod("runFinalizationSync").invoke(vmRuntime);
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().freeMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the SIM's line number from the telephony service; the value may be null or empty when
     * the SIM does not provide one.
     */
    public String getPhoneNumber() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number(); //phone number;
    }

    /**
     * Adds without a duplicate check, so an activity added twice is finished twice by exitAll.
     */
    public void addActivityNew(Activity mactivity) {
        mList.add(mactivity);
    }

    /**
     * 退出除当前activity外的所有activity
     */
    public void exitExceptLast() {
        try {
            if (mList != null && mList.size() > 0) {
                if (mList.size() > 1) {
                    // Finishes every entry but the last, so with three entries indices 0 and 1 are
                    // finished. The finished activities stay in the list unless removeActivity is
                    // called for them.
                    for (int i = 0; i < mList.size() - 1; i++) {
                        if (mList.get(i) != null) {
                            mList.get(i).finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes each registered activity and then empties the list; exceptions are printed and
     * swallowed.
     */
    public void exitAll() {
        try {
            for (Activity mActivity : mList) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
            mList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void okhttp() {
        // Cookies are cached in memory and persisted to SharedPreferences, so session cookies
        // survive an app restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));

        // Connect and read each time out after 10 seconds.
        OkHttpUtils.initClient( new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)  //设置连接超时
                .readTimeout(10000L, TimeUnit.MILLISECONDS)    //设置读取超时
                .addInterceptor(new LoggerInterceptor("TAG"))//可以省略,将okhttp的异常拦截
                        //其他配置
                .cookieJar(cookieJar)
                .build());
    }
    /**
     * Looks up a fixed package name, not getPackageName, and returns its versionName. The result
     * is null if that package is absent.
     */
    private String getVersionName(Context ctx) {
        String versionName = null;
        try {
            versionName = ctx.getPackageManager().getPackageInfo(
                    "com.lorrevel.apisflorea", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
