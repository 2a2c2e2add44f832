/*
 * Turns Chinese text into pinyin with pinyin4j, either as lowercase toneless syllables or as
 * uppercase initials. Each Chinese character takes only the first reading the library returns, and
 * other characters are copied unchanged.
 */
package com.lorrevel.apisflorea.map;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	public static String toPinyin(String source) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//设置拼音输出为小写
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//设置拼音不带声调
		// WITH_V writes the ü vowel as the letter v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		//首字符为汉字、字母或下划线时才转换
		boolean startsWithWordChar = Pattern.compile("^[\u4e00-\u9fa5A-Za-z_]+$").matcher(source.substring(0, Math.min(1, source.length()))).find();

		String pinyinName = "";
		if (startsWithWordChar) {
			char[] nameChar = source.trim().toCharArray();
			try {
				for (int i = 0; i < nameChar.length; i++) {
					// Characters outside this CJK range, such as digits or inner spaces, are
					// appended as they are; for example, 北京a gives beijinga.
					if(Character.toString(nameChar[i]).matches("[\\u4E00-\\u9FA5]+")){
						pinyinName += PinyinHelper.toHanyuPinyinStringArray(nameChar[i], format)[0];
					} else {
						pinyinName += Character.toString(nameChar[i]);
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return pinyinName;
	}
    
    /**
     * Builds uppercase initials: each Chinese character maps to the first letter of its first
     * pinyin reading; others are copied unchanged.
     */
    public static String toPinyinInitials(String source){
    	 char[] chars=source.toCharArray(); 
    	 HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); 
    	 format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
    	 format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    	 String initials = "";
    	 for(int i=0;i<chars.length;i++){
    	 // '\200' is 128, so only non-ASCII characters are looked up; for example, 北京ab gives
    	 // BJab.
    	 if(chars[i]>'\200') {
    		 try {
    		 // toHanyuPinyinStringArray gives null for non-Chinese characters above the threshold;
    		 // those are copied unchanged.
    		 String[] readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
    		 initials+=readings != null ? readings[0].charAt(0) : chars[i];
    		 } catch (BadHanyuPinyinOutputFormatCombination e) {
    		 e.printStackTrace();
    		 }
    	 } else {
    		 initials+=chars[i];
    	} 
    	}
    	return initials;
    }
}
