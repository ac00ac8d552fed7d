/*
 * Time formatting, parsing and comparison helpers. Durations become mm:ss or minutes'seconds"
 * text. Second-based timestamps are formatted with a fixed Chinese locale, and parsed dates are
 * returned in milliseconds. getSysTime and getCurrentTimeForLogin add the server offset stored by
 * CacheUtil.putToken, which is in seconds and is 0 if it was never stored. Units differ between
 * methods, so callers must match seconds or milliseconds as each expects.
 */
package com.zalvalin.tmwalk.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String long2String(long millsecond) {
        // The input is narrowed to int before dividing, so it must stay within int range.
        long millis = (int) millsecond;
        int seconds = (int) millis / 1000;
        // Minutes are not capped at 60; for example, 125000 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        int minutes = seconds / 60;
        seconds = seconds % 60;
        if (minutes < 10) {
            if(seconds < 10){
                return "0" + minutes + ":0" + seconds;
            }else{
                return "0" + minutes + ":" + seconds;
            }
        } else {
            if(seconds < 10){
                return minutes + ":0" + seconds;
            }else{
                return minutes + ":" + seconds;
            }
        }
    }

    /**
     * The input is in seconds; for example, 125 gives 2'05", while values under 60 show only the
     * seconds, so 7 gives 7".
     */
    public static String long2Time(long seconds) {
        seconds = (int)seconds;
        int mins = (int) seconds / 60;
        seconds = seconds % 60;
        if (mins > 0) {
            if(seconds < 10){
                return mins + "'" + "0"+seconds+"\"";
            }else{
                return mins + "'" + seconds+"\"";
            }
        } else {
            return seconds+"\"";
        }
    }

    /**
     * 获取当前时间
     * yyyyMMddHHmmss
     * @return
     */

    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String mdytime = format.format(System
                .currentTimeMillis());
        return mdytime;
    }

    /**
     * yyyyMMddHHmmss
     * @return
     */

    public static String getCurrentTimeForLogin() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The offset is stored in seconds and converted to milliseconds here before it is added to
        // the device clock.
        long time=CacheUtil.getSysTimeCha()*1000;
        String mdytime = format.format(System
                .currentTimeMillis()+time);
        return mdytime;
    }

    /**
     * Long装换成String 型日期
     *
     * @param time
     *            秒级时间戳
     * @param pattern
     *            "yyyy-MM-dd HH:mm" or "yyyyMMddHHmmss"
     * @return  返回类型如:1991-12-13
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateFormatString(Long time,String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        // time is in seconds and is multiplied to milliseconds; a null time fails when unboxed.
        return df.format(new Date(time * 1000));
    }

    /**
     * String装换成String 型日期
     *
     * @param timeStr
     *            秒级时间戳字符串
     * @param pattern
     *            yyyy-MM-dd HH:mm" or "yyyyMMddHHmmss"
     * @return  返回类型如:1991-12-12
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateFormatString(String timeStr,String pattern) {
        String date="";
        if(!TextUtils.isEmpty(timeStr)){
            // A non-numeric string throws NumberFormatException here; a null or empty string
            // returns "".
            Long time= Long.parseLong(timeStr);
            date=getDateFormatString(time, pattern);
        }
        return date;
    }

    /**
     * String 型日期转换成毫秒时间戳
     *
     * @param str
     *            日期 如2016.11.16 13:00
     * @param pattern
     *            yyyy.M.d HH:mm or yyyyMMddHHmmss
     * @return  毫秒时间戳，解析失败返回0
     */
    @SuppressLint("SimpleDateFormat")
    public static long getStringTOLoing(String str, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // A parse failure or a null str falls through to return 0, which cannot be told apart
            // from a parse of the epoch.
            return sdf.parse(str).getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    //获取当前系统月份
    @SuppressLint("SimpleDateFormat")
    public static String getMonthForString() {
        Date now = new Date();
        // This uses the device clock without the server offset and gives a two-digit month, for
        // example "03".
        return getDateFormatString(now.getTime() / 1000, "MM");
    }

    /**
     * 比较两个long 时间大小
     *
     * @param time1
     *            时间1
     * @param time2
     *            时间2
     * @return -1  time1小于time2
     * @return 1   time1大于time2
     * @return 0 time1等于time2
     * */
    public static int compareTimeForLong(long time1, long time2) {
        int iResult = 0;
        try {
            Date date1 = new Date(time1);
            Date date2 = new Date(time2);
            // The Date wrappers do not change the result; it is the sign of time1 minus time2.
            if (date1.getTime() > date2.getTime()) {
                iResult = 1;
            } else if (date1.getTime() < date2.getTime()) {
                iResult = -1;
            } else {
                iResult = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iResult;
    }

    // 判断当前系统时间是否在开始时间与结束时间之间
    public static boolean compare_dateForNow(long beginTime,long endTime) {

        // Both bounds are exclusive, so a time equal to beginTime or endTime gives false.
        // getSysTime returns seconds, so both bounds must be in seconds, and the clock is read
        // once for each comparison.
        if (compareTimeForLong(getSysTime(),endTime)==-1&&compareTimeForLong(getSysTime(),beginTime)==1){

            return true;
        }else {
            return false;
        }
    }

    /**
     * 获得系统时间
     **/
    public static long getSysTime() {

        // For example, a device time of 1000 s with a stored offset of 10 gives 1010.
        return Calendar.getInstance().getTimeInMillis()/1000+ CacheUtil.getSysTimeCha();
    }
}
