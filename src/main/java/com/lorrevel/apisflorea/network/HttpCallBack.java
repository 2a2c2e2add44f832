package com.lorrevel.apisflorea.network;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;

/**
 * Http请求操作执行的回调
 */
public abstract class HttpCallBack {

	/**
	 * Http请求任务开始事件（UI线程执行）,进入执行状态时触发
	 */
	public abstract void onStart();

	/**
	 * Http请求任务执行成功事件（UI线程执行），相应的http响应结果被转换为一个 Object 的实体
	 * @param object 返回的实体类
	 * @param tag 接口标识
	 */
	public  void onSuccess(BaseResponseData object,String tag){};

	/**
	 * 文件传输成功事件（UI线程执行）
	 * @param tag 任务标识
	 * @param result 文件路径或服务器返回的数据
	 */
	public  void  onFileTransmitSuccess(String tag,String result){};
	/**
	 * Http请求任务执行失败事件（UI线程执行），出现异常
	 */
	public void onFail(String errMsg){};
	
	/**
	 * Http请求任务执行文件传输失败事件（UI线程执行），出现异常
	 */
	public void onFileTransmitFail(String tag,String errMsg){};
	
	/**
	 * Http请求任务执行操作进度提示事件（UI线程执行）
	 * @param percentage 操作进度（单位：百分比）
	 */
	public void onProgress(int percentage){};
	
	/**
	 * Http请求任务执行操作进度提示事件（UI线程执行）
	 * @param flag 任务标识
	 * @param percentage 操作进度（单位：百分比）
	 */
	public void onProgress(String flag, int percentage){};


}
