/*
 * Reports one share to the server through OkHttpUtilsPost when a user is logged in, sending the
 * user's mId and the share type; each alias method ends in addShareCount.
 */
package com.lorrevel.apisflorea.util;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享成功后的统计：登录用户把分享次数报给服务端（statistics/addShareCount.app）。
 * type：1 动态，2 职位，3 邀请，4 资讯/活动。其余名字都是 addShareCount 的别名。
 */
public class ShareUtils {

    public static void addShareCount(int type) {
        // With no logged-in user, nothing is sent and no callback runs.
        if (ClientApplication.mainUser == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mId", ClientApplication.mainUser.mId);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("statistics/addShareCount.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                // The base callback runs first so HttpCallBackPost keeps its own handling; here
                // success and failure are only logged and never shown to the user.
                super.onSuccess(data, result);
                LogUtil.info("========addShareCount", result);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========addShareCountFail", code + " " + msg);
            }
        });
    }

    public static void onShareSuccess(int type) {
        addShareCount(type);
    }

    public static void recordShare(int type) {
        addShareCount(type);
    }

    public static void onShared(int type) {
        addShareCount(type);
    }

    public static void reportShare(int type) {
        addShareCount(type);
    }
}
