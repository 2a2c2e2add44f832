/*
 * Builds request parameters: a device and app header and a caller-filled data map, each serialized
 * to a JSON object string, plus format, encryption type and encryption flag strings that HttpUtil
 * sends as form fields. Both constructors fill the same six header entries from DeviceInfo and
 * ClientApplication. The no-argument constructor defaults to JSON, type 001 and encryption on.
 * Every path that sets isEncrypt stores "1" or "0".
 */
package com.lorrevel.apisflorea.network;

import android.text.TextUtils;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.base.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class Parameter {
	private String format;//数据的格式
	private String encryptType;//数据加密类型
	private String isEncrypt;//是否数据加密
	private HashMap<String, String> head;//公共头信息
	private HashMap<String, String> data;//请求数据的key-value形式的集合
	
	public Parameter() {
		head = new HashMap<String, String>();
		data = new HashMap<String, String>();
		format = HttpConstant.DATA_FORMAT_JSON;
		encryptType = HttpConstant.ENCRYPT_TYPE_DES;
		isEncrypt = "1";
		
		head.put("phoneName", DeviceInfo.getInstance().getModel());
		head.put("os", DeviceInfo.getInstance().getOs());
		head.put("osVersion", DeviceInfo.getInstance().getOsVersion());
		head.put("appVersion", ClientApplication.getInstance().getAppVersion());
		head.put("imei", DeviceInfo.getInstance().getImei());
		head.put("imsi", DeviceInfo.getInstance().getSimImsi());
		
	}
	/**
	 * Format and encryption type come from the caller; the boolean becomes "1" or "0" exactly as
	 * in setIsEncrypt.
	 */
	public Parameter(String formatString,String key,boolean isKeyBoolean) {
		head = new HashMap<String, String>();
		data = new HashMap<String, String>();
		this.format = formatString;
		this.encryptType = key;
		isEncrypt = isKeyBoolean?"1":"0";
		
		head.put("phoneName", DeviceInfo.getInstance().getModel());
		head.put("os", DeviceInfo.getInstance().getOs());
		head.put("osVersion", DeviceInfo.getInstance().getOsVersion());
		head.put("appVersion", ClientApplication.getInstance().getAppVersion());
		head.put("imei", DeviceInfo.getInstance().getImei());
		head.put("imsi", DeviceInfo.getInstance().getSimImsi());
		
	}
	
	/**
	 * 设置数据的格式，缺省为JSON格式
	 * @param format 传输的数据格式
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	
	/**
	 * 设置数据加密的算法，缺省为"001"
	 * @param encryptType 数据加密的算法，"001"：DES加密
	 */
	public void setEncryptType(String encryptType) {
		this.encryptType = encryptType;
	}
	
	/**
	 * 设置是否对数据进行加密，缺省加密，即"1"
	 * @param isEncrypt 是否对数据进行加密，true："1"，false："0"
	 */
	public void setIsEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt ? "1" : "0";
	}
	
	
	public String getFormat() {
		return format;
	}

	public String getEncryptType() {
		return encryptType;
	}

	public String getIsEncrypt() {
		return isEncrypt;
	}

	/**
	 * 保存上行数据
	 * @param key 业务KEY
	 * @param value 业务VALUE
	 */
	public void addData(String key, String value) {
		// A repeated key replaces the earlier value, because data is a HashMap.
		data.put(key, value);
	}
	
	/**
	 * 删除某一个上行数据
	 * @param key 业务KEY
	 */
	public void removeData(String key) {
		data.remove(key);
	}
	/**
	 * Returns null unless format equals JSON exactly (case-sensitive), so any other format leaves
	 * head null when HttpUtil sends it. Entries appear in HashMap iteration order, and a null
	 * value removes its key, as JSONObject.put does with null.
	 */
	public String getHeadString() {
		String result = null;
		
		if (!TextUtils.isEmpty(format)) {
			if (format.equals(HttpConstant.DATA_FORMAT_JSON)) {
				try {
					JSONObject jsonObject = new JSONObject();
					Iterator<Entry<String, String>> iter = head.entrySet().iterator(); 
					while (iter.hasNext()) { 
						Entry<String, String> entry = iter.next(); 

						String key = entry.getKey(); 
						String val = entry.getValue(); 
						jsonObject.put(key, val);
					}
					result = jsonObject.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Same serialization as getHeadString, applied to data; an empty map gives {}.
	 */
	public String getDataString() {
		String result = null;
		
		if (!TextUtils.isEmpty(format)) {
			if (format.equals(HttpConstant.DATA_FORMAT_JSON)) {
				try {
					JSONObject jsonObject = new JSONObject();
					Iterator<Entry<String, String>> iter = data.entrySet().iterator(); 
					while (iter.hasNext()) { 
						Entry<String, String> entry = iter.next(); 

						String key = entry.getKey(); 
						String val = entry.getValue(); 
						jsonObject.put(key, val);
					}
					result = jsonObject.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	@Override
	public String toString() {
		// Joins the fields as key=value pairs separated by & with no URL encoding, so the JSON
		// text appears as is, or null when format is not JSON.
		StringBuilder builder = new StringBuilder();
		
		builder.append("format=" + format);
		builder.append("&isEncrypt=" + isEncrypt);
		builder.append("&encryptType=" + encryptType);
		builder.append("&head=" + getHeadString());
		builder.append("&data=" + getDataString());
		
		return builder.toString();
	}
}
