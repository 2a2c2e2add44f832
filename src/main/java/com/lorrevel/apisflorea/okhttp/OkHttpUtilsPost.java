/*
 * Posts form fields to AppConfig.serverUrl() plus an action name through the shared OkHttpClient,
 * and reports back through HttpCallBackPost. onStart runs on the calling thread before the call is
 * queued, and every later outcome is posted to the main thread through OkHttpUtils.runOnMain. A
 * token-expired errNo skips the callback and hands off to the app's token check; success passes
 * reModel as text; anything else reaches onFail.
 */
package com.lorrevel.apisflorea.okhttp;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.RequestSigner;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按接口名（action）以表单 POST 请求服务器，解析返回的
 * {"success","errNo","errMsg","reModel"} 并回调到主线程。
 */
public class OkHttpUtilsPost {
    /** 登录已过期 */
    public static final String TOKEN_EXPIRED = "F2002";

    /**
     * Plain variant: the fields are sent as given, with no sign added.
     */
    public static void postByAction(String action, Map<String, Object> params, HttpCallBackPost callBack) {
        post(action, params, callBack);
    }

    /** 加密接口：表单之外再带上 RequestSigner 的签名 sign */
    public static void postEncryByAction(String action, Map<String, Object> params, HttpCallBackPost callBack) {
        // Copies params so the caller's map is not changed when sign is added. The signature is
        // computed over the original fields only, so it never covers sign itself. If signing
        // throws, the request still goes out without sign.
        Map<String, Object> signed = new HashMap<String, Object>();
        if (params != null) {
            signed.putAll(params);
        }
        try {
            signed.put("sign", RequestSigner.signParams(params == null ? new HashMap<String, Object>() : params));
        } catch (Exception e) {
            LogUtil.info("OkHttpUtilsPost", "sign failed: " + e);
        }
        post(action, signed, callBack);
    }

    private static void post(final String action, Map<String, Object> params, final HttpCallBackPost callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null", so a null entry is sent
                // as that text rather than left out.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(AppConfig.serverUrl() + action).post(form.build()).build();
        callBack.onStart();
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.info("OkHttpUtilsPost", action + " " + e);
                fail("服务异常", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    LogUtil.info("OkHttpUtilsPost", action + " " + e);
                    fail("服务异常", "");
                    return;
                }
                // The body is read before the status is checked. A non-2xx status is then reported
                // with the generic message and the HTTP code as the error code.
                if (!response.isSuccessful()) {
                    fail("服务异常", String.valueOf(response.code()));
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(body);
                    final String errNo = json.optString("errNo");
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Token expiry is checked before success, so neither onSuccess nor
                            // onFail runs in that case; the progress dialog is dismissed here
                            // since no callback follows.
                            if (TOKEN_EXPIRED.equals(errNo)) {
                                ClientApplication.getInstance().dismissProgressDialog();
                                BaseActivity.getInstance().checkToken();
                            } else if (json.optBoolean("success")) {
                                callBack.onSuccess(null, json.optString("reModel"));
                            } else {
                                callBack.onFail(json.optString("errMsg"), errNo);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A body that is not a JSON object lands here and is reported like a network
                    // failure, with an empty code.
                    LogUtil.info("OkHttpUtilsPost", action + " " + e);
                    fail("服务异常", "");
                }
            }

            // Every failure path goes through here, so onFail always runs on the main thread.
            private void fail(final String msg, final String code) {
                OkHttpUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg, code);
                    }
                });
            }
        });
    }
}
