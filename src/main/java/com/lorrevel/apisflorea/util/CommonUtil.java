/*
 * Static helpers used across the app: date parsing, formatting and comparison built on
 * SimpleDateFormat, checks for empty strings and mobile numbers, image conversion, toasts and
 * manifest meta-data lookup. The date comparisons go through parseToMillis, which turns a null or
 * unparseable string into 0 rather than throwing, so a bad bound behaves like the epoch. Each
 * formatter is created per call, so the methods share no state. Only getRealPathFromUri needs an
 * instance of the class.
 */
package com.lorrevel.apisflorea.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常规工具类
 * 
 */
public class CommonUtil {
    /**
     * 根据图片Uri获取文件路径
     * 
     * @param uri
     * @param context
     * @return
     */
    public String getRealPathFromUri(Uri uri, Activity context) {
        // Queries the media provider for the DATA column alone and reads it from the first row;
        // managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String filePath = cursor.getString(column_index);

        return filePath;
    }

    /**
     * 图片转换成base64
     * 
     * @param bitmap
     *            要转型的图片
     * @return base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; Base64.DEFAULT breaks the output
        // into lines, so a caller needing one line must strip them.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes the whole image from the content resolver, then stretches it to exactly width by
     * height, so the aspect ratio changes unless the caller passes matching proportions; returns
     * null when the Uri cannot be opened.
     */
    private static Bitmap loadScaledBitmap(Uri uri, Activity context, int width, int height) {
        Bitmap scaledBitmap = null;
        Bitmap originalBitmap = null;
        try {
            originalBitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * 显示一条toast消息
     * 
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        // The application context is used so the toast does not hold on to the calling activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断字符串是否为空
     * 
     * @param s
     * @return
     */
    public static boolean isEmpty(String s) {
        // The literal text "null" also counts as empty: isEmpty("null") is true, while isEmpty("
        // ") is false.
        return s == null || "".equals(s) || "null".equals(s);
    }

    /**
     * 判断移动电话号码的有效性
     * 
     * @param tel
     *            电话号码
     * @return 是否有效
     */
    public static boolean isMobileNumber(String tel) {
        // A number is valid only if all 11 characters match one of three patterns, a three-digit
        // prefix followed by eight digits; e.g. "13912345678" passes because 139 falls in 13[4-9].
        // A null number returns false.
        boolean flag = false;
        if (tel != null) {
            // 分别对应移动，联通，电信三大电话运营商
            String reg1 = "^((13[4-9])|(15[0-2,7-9])|(18[2-4,7-8])|(147)|(178))\\d{8}$"; // 移动
            String reg2 = "^((13[0-2])|(15[5-6])|(18[5-6])|(145)|(176))\\d{8}$";// 联通
            String reg3 = "^((133)|(153)|(18[9,0-1])|(177))\\d{8}$";// 电信
            Pattern p1 = Pattern.compile(reg1);
            Pattern p2 = Pattern.compile(reg2);
            Pattern p3 = Pattern.compile(reg3);
            Matcher m1 = p1.matcher(tel);
            Matcher m2 = p2.matcher(tel);
            Matcher m3 = p3.matcher(tel);
            flag = m1.matches() || m2.matches() || m3.matches();
        }
        return flag;
    }

    /**
     * 时间转日期
     * 
     * @param format
     * @param timesStamp
     * @return
     */
    public static String formatTimestamp(String format, Long timesStamp) {
        // Uses the device's default locale and time zone; a null timesStamp throws when unboxed.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timesStamp));
    }

    /**
     * 日期格式转换
     * 
     * @param dateString
     * @param sourceFormat
     * @param targetFormat
     */
    public static String convertDateFormat(String dateString, String sourceFormat, String targetFormat) {
        String result = null;
        // Parses with sourceFormat and re-formats with targetFormat; text that does not parse
        // yields null, while an invalid pattern still throws because only ParseException is
        // caught.
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat(sourceFormat);
            SimpleDateFormat outDate = new SimpleDateFormat(targetFormat);
            Date date = sdfSource.parse(dateString);
            result = outDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析日期时间
     * 
     * @param dateString
     * @param sourceFormat
     */
    public static Date parseDate(String dateString, String sourceFormat) {
        Date result = null;
        // Returns null on a parse failure. SimpleDateFormat is lenient by default, so an
        // out-of-range field such as month 13 rolls over instead of failing.
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat(sourceFormat);
            result = sdfSource.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化日期
     * 
     * @param date
     * @param format
     * @return
     */
    public static String formatDate(Date date, String format) {
        String result = null;
        // Catching every exception means a null date or an invalid pattern also yields null.
        try {
            SimpleDateFormat sdfTarger = new SimpleDateFormat(format);
            result = sdfTarger.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到当前年份
     * 
     * @return
     */
    public static int getCurrentYear() {
        // Formats the current time as a four-digit year and parses it back to an int.
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
    }

    /**
     * 将指定的日期转为毫秒值
     * 
     * @param dateFormat
     * @param sDate
     * @return
     */
    public static Long parseToMillis(String dateFormat, String sDate) {
        // Returns 0 both for null and for text that fails to parse, so callers cannot tell a bad
        // input from the epoch.
        if (sDate == null) {
            return 0L;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date = null;
            try {
                date = sdf.parse(sDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return date == null ? 0L : date.getTime();
        }
    }

    /**
     * True only when date1 is strictly later than midnight at the start of date2, read as
     * yyyy-MM-dd in the local time zone; an unparseable date2 becomes 0, so any date1 after the
     * epoch counts as later.
     */
    public static boolean isAfterDate(Date date1, String date2) {

        Long millis1 = date1.getTime(); // 安排时间毫秒值

        Long millis2 = CommonUtil.parseToMillis("yyyy-MM-dd", date2);

        return millis1 > millis2;
    }

    /**
     * 当前时间处于两时间之间
     * 
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isInDateRange(String date1, String date2) {
        // Both bounds are exclusive and read as midnight at the start of the given day, so all of
        // date2's own day lies outside the range; an unparseable date2 becomes 0 and the result is
        // false.
        Long currentMillis = new Date().getTime(); // 当前时间毫秒值

        Long fromDateMillis = CommonUtil.parseToMillis("yyyy-MM-dd", date1);

        Long toDateMillis = CommonUtil.parseToMillis("yyyy-MM-dd", date2);
        return currentMillis > fromDateMillis && currentMillis < toDateMillis;

    }
    
    /**
     * 当前时间处于两时间之间
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isInDateTimeRange(String dateTime1, String dateTime2) {
        // Same rule as isInDateRange at second precision; both bounds stay exclusive.
        Long currentMillis = new Date().getTime(); // 当前时间毫秒值

        Long fromDateMillis = CommonUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", dateTime1);

        Long toDateMillis = CommonUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", dateTime2);
        return currentMillis > fromDateMillis && currentMillis < toDateMillis;

    }

    /**
     * Adds a fixed number of milliseconds: interval × 86,400,000 for Calendar.DATE or interval ×
     * 3,600,000 for Calendar.HOUR. A negative interval moves back; any other field, including
     * HOUR_OF_DAY, returns the same instant.
     */
    public static Date addTime(Date date, int field, int interval) {
        long dayMillis = 0;

        if (field == Calendar.DATE) {
            // The 1000L literal keeps the product in long arithmetic: 30 days is 2,592,000,000 ms,
            // more than int's 2,147,483,647.
            dayMillis += 1000L * 60 * 60 * 24 * interval;
        } else if (field == Calendar.HOUR) {
            dayMillis += 1000L * 60 * 60 * interval;
        }
        long millis = date.getTime();
        Date newDate = new Date(dayMillis + millis);
        return newDate;
    }
    /**
     * 获取Application中meta-data中属性值
     * @param context
     * @param key
     * @return
     */
    public static String getMetaData(Context context, String key) {
        // Returns null for a null context, an empty key, a missing package manager or meta-data
        // bundle, an unknown package, an absent key, or a value that is not a string, since
        // Bundle.getString gives null on a type mismatch.
        String result = null;
        if (null == context || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (null == pm) {
                return null;
            }

            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null == ai || null == ai.metaData) {
                return null;
            }
            result = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return result;

    }
}
