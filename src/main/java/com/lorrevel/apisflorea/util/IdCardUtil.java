/*
 * Checks 15- or 18-character ID numbers: every character must be a digit apart from an optional
 * trailing 'X', the first two digits must be a key of PROVINCE_CODES, the embedded year, month and
 * day must be in range, and an 18-character number must end in the right check character. That
 * character comes from the sum of the first 17 digits times WEIGHTS, taken mod 11 and looked up in
 * CHECK_CODES. Both tables are filled once in the static block and only read afterwards.
 */
package com.lorrevel.apisflorea.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证号码处理工具
 */
public class IdCardUtil {

	/**
	 * Only the keys are used: the first two digits must be one of them.
	 */
	static final Map<Integer, String> PROVINCE_CODES = new HashMap<Integer, String>();
	/**
	 * Holds char codes in an int array, so a char from the ID compares against them directly.
	 */
	static final int CHECK_CODES[] = new int[] 
	{ '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	static final int WEIGHTS[] = new int[17];

	static 
	{
		// 省、直辖市代码表
		PROVINCE_CODES.put(11, "北京");
		PROVINCE_CODES.put(12, "天津");
		PROVINCE_CODES.put(13, "河北");
		PROVINCE_CODES.put(14, "山西");
		PROVINCE_CODES.put(15, "内蒙古");
		PROVINCE_CODES.put(21, "辽宁");
		PROVINCE_CODES.put(22, "吉林");
		PROVINCE_CODES.put(23, "黑龙江");
		PROVINCE_CODES.put(31, "上海");
		PROVINCE_CODES.put(32, "江苏");
		PROVINCE_CODES.put(33, "浙江");
		PROVINCE_CODES.put(34, "安徽");
		PROVINCE_CODES.put(35, "福建");
		PROVINCE_CODES.put(36, "江西");
		PROVINCE_CODES.put(37, "山东");
		PROVINCE_CODES.put(41, "河南");
		PROVINCE_CODES.put(42, "湖北");
		PROVINCE_CODES.put(43, "湖南");
		PROVINCE_CODES.put(44, "广东");
		PROVINCE_CODES.put(45, "广西");
		PROVINCE_CODES.put(46, "海南");
		PROVINCE_CODES.put(50, "重庆");
		PROVINCE_CODES.put(51, "四川");
		PROVINCE_CODES.put(52, "贵州");
		PROVINCE_CODES.put(53, "云南");
		PROVINCE_CODES.put(54, "西藏");
		PROVINCE_CODES.put(61, "陕西");
		PROVINCE_CODES.put(62, "甘肃");
		PROVINCE_CODES.put(63, "青海");
		PROVINCE_CODES.put(64, "新疆");
		PROVINCE_CODES.put(71, "台湾");
		PROVINCE_CODES.put(81, "香港");
		PROVINCE_CODES.put(82, "澳门");
		PROVINCE_CODES.put(91, "外国");

		WEIGHTS[0] = 7;             
		WEIGHTS[1] = 9;             
		WEIGHTS[2] = 10;
		WEIGHTS[3] = 5;
		WEIGHTS[4] = 8;
		WEIGHTS[5] = 4;
		WEIGHTS[6] = 2;
		WEIGHTS[7] = 1;
		WEIGHTS[8] = 6;
		WEIGHTS[9] = 3;
		WEIGHTS[10] = 7;
		WEIGHTS[11] = 9;
		WEIGHTS[12] = 10;
		WEIGHTS[13] = 5;
		WEIGHTS[14] = 8;
		WEIGHTS[15] = 4;
		WEIGHTS[16] = 2;
	}

	/**
	 * 校验身份证号的有效性.
	 * 
	 * @param idCard 身份证号码，15位或18位。
	 * @return true/false
	 */
	public static boolean isValidIdCard( String idCard ) 
	{
		// 长度的合法性
		if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) 
		return false;

		// 转成大写>>数字和'X'各就各位
		char[]	c 		= idCard.toUpperCase().toCharArray();
		// Weighted sum: digit i is multiplied by WEIGHTS[i], with the last character left out.
		int 	n		= 0; 

		for (int 	i	= 0; i < c.length; i++) 
		{
			// 最后一位可能是'X'
			if (i == c.length-1 && c[i] == 'X')
				continue;

			// Because this scan rejects any non-digit other than a trailing 'X', the later
			// substring parses cannot throw.
			if (c[i] < '0' || c[i] > '9') 
				return false;

			// 最后一位是校验位，不参与加权求和
			if (i < c.length-1) 
				n += (c[i] - '0')*WEIGHTS[i];
		}

		// 省份验证通过
		if (PROVINCE_CODES.containsKey(Integer.valueOf(idCard.substring(0, 2)))){

			// 年份检测
			int year = Integer.parseInt(idCard.length() == 15 ? ("19" + idCard.substring(6, 8)) : idCard.substring(6, 10));
			// A 15-character number holds a two-digit year read as 19xx, e.g. "85" becomes 1985;
			// an 18-character number holds all four digits at positions 6 to 9.
			if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
				return false;//年份超出范围
			}
			// 月份检测
			int month = Integer.parseInt(idCard.length() == 15 ? idCard.substring(8, 10) : idCard.substring(10, 12));
			if (month < 1 || month > 12) {
				return false;//月份超出范围
			}
			// 天检测
			int day = Integer.parseInt(idCard.length() == 15 ? idCard.substring(10, 12) : idCard.substring(12, 14));
			if (day < 1 || day > 31) {
				return false;//天数超出范围
			}

			// 18位的最后一位(简单计算...)
			if (idCard.length() == 15) 
				return true;
			else if (c[c.length-1] == CHECK_CODES[n % 11]) 
				return true;
		}       

		// Reached for an unknown region prefix or an 18-character number whose last character
		// differs from CHECK_CODES[n % 11]; e.g. a sum n of 189 gives 189 % 11 = 2, so the last
		// character must be 'X'.
		return false;
	}
}
