/*
 * Asks the server whether a newer app version exists and, when it answers with version data, shows
 * the update dialog from UpdateManager. checkVersion posts the installed versionName to the query
 * action; the success callback parses the payload into a Version, while a failure is logged and
 * its message shown as a toast. checkVersionAction records an action string and then runs the same
 * check.
 */
package com.lorrevel.apisflorea.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.Version;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionChecker {

    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public static final int FLAG_SHOW = 1;
    public static final int FLAG_HIDE = 0;

    private static String lastVersion;

    public static int counter = 0;
    private String pendingAction;

    private ProgressDialog progressDialog;
    private Context context;
    private boolean forced;
    private boolean silent;
    private ClientApplication application;
    private Handler handler;

    /**
     * The check itself reads only context among these fields.
     */
    public VersionChecker(Context context, boolean forced, boolean silent, ClientApplication application) {
        this.context = context;
        this.forced = forced;
        this.silent = silent;
        this.application = application;
    }

    public void checkVersionAction(String action) {
        // Stored, then the same check as checkVersion runs.
        this.pendingAction = action;
        checkVersion();
    }


    /**
     * * checkVersion<br>
     * * 检查软件是否有更新版本<br>
     */

    public void checkVersion() {
        Map<String, Object> params = new HashMap<String, Object>();
        // May be null when the package lookup fails, in which case the request carries a null
        // version.
        params.put("versionNum", getVersionName(context));
        OkHttpUtilsPost.postByAction("AppVersion/queryAppVersion.app", params, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("=========version", getVersionName(context) + " " + data);

                UpdateManager upDateManager = new UpdateManager(context);
                Version version = JSONUtils.fromJson(data, Version.class);
                // When parsing gives null, no dialog appears and no message is shown.
                if (version != null) {
                    // Any Version received opens the dialog; no comparison with the installed
                    // version is made on the client.
                    upDateManager.showUpdateDialog(version.getUrl(), version.getApkSize(), version.getVersionNum());
                }


            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========versionFai", code + " " + msg);
                // Shows the server's failure message to the user.
                ToastUtils.showToast(context, msg);
            }
        });
    }

    /*
    * 获取版本号
    */
    private String getVersionName(Context context) {
        String versionName = null;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // Looks up a fixed package name; a NameNotFoundException leaves versionName null.
            PackageInfo packInfo = packageManager.getPackageInfo("com.lorrevel.apisflorea", 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
