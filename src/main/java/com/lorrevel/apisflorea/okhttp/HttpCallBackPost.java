package com.lorrevel.apisflorea.okhttp;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;

/**
 * OkHttpUtilsPost 的回调，都在主线程执行。
 */
public class HttpCallBackPost {

    /** 请求发出之前 */
    public void onStart() {
    }

    /**
     * 请求成功（success 为 true）
     * @param bean   未使用
     * @param result 返回的 reModel：对象和数组是 JSON 文本，数值是文本，空是 "null"
     */
    public void onSuccess(BaseResponseData bean, String result) {
    }

    /**
     * 请求失败
     * @param msg  提示给用户的信息（errMsg）
     * @param code 错误码（errNo）
     */
    public void onFail(String msg, String code) {
    }
}
