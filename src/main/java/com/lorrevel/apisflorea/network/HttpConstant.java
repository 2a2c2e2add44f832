/*
 * Constants shared by the network layer: a 50-second timeout in milliseconds, the JSON format tag
 * that Parameter checks, the encryption type code that HttpUtil uploads compare, status codes and
 * relative action paths.
 */
package com.lorrevel.apisflorea.network;

public class HttpConstant {
	
	//http请求相关设置
	public static final int DEFAULT_TIMEOUT = 50 * 1000;//http连接请求和数据传输超时时间
	public static final String DATA_FORMAT_JSON = "JSON";
	
	//http传输加密算法
	public static final String ENCRYPT_TYPE_DES = "001";
	
	//http请求状态
	public static final int HTTP_SUCCESS_STATUS = 0;//成功
	public static final int HTTP_FAILURE_STATUS = 1;//失败
	//登录接口相关
	public static  String GETSYSTEMTIME="system/getTime.app";
	public static  String VERIFICATIONCODE="verification/getVerificationCode.app";
	public static String LOGINCODE="verification/loginCode.app";
	
}
