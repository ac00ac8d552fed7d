package com.zalvalin.tmwalk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value goes into the one private file spFileName. CacheUtil keys such as "user",
 * "sys_time_cha" and the unread flags live here too.
 */
public  class SpUtils {

    public static final String spFileName="wlxApp";

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @return
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // A missing key reads as "". A key stored under another type throws ClassCastException.
        return sp.getString(key, "");

    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @param defValue 获取不到情况下的默认值
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * 保存数据到本地中
     * @param context
     * @param key 键
     * @param value值
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously before returning, on the calling thread.
        editor.commit();
    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @return
     */
    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // A missing key reads as false.
        return sp.getBoolean(key, false);

    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @param defValue 获取不到情况下的默认值
     * @return
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // defValue is unboxed, so passing null throws NullPointerException.
        return sp.getBoolean(key, defValue);
    }

    /**
     * 保存数据到本地中
     * @param context
     * @param key 键
     * @param value值
     */
    public static void putBoolean(Context context, String key, Boolean value) {

        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value is unboxed, so passing null throws NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @return
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from no value.
        return sp.getInt(key, -1);

    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @param defValue 获取不到情况下的默认值
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * 保存数据到本地中
     * @param context
     * @param key 键
     * @param value值
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @return
     */
    public static long getLong(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // A missing key reads as -1. CacheUtil.getSysTimeCha uses the overload with 0 instead.
        return sp.getLong(key, -1);

    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @param defValue 获取不到情况下的默认值
     * @return
     */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * 保存数据到本地中
     * @param context
     * @param key 键
     * @param value值
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @return
     */
    public static float getFloat(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        // A missing key reads as -1.
        return sp.getFloat(key, -1);

    }

    /**
     * 获取保存到本地中的数据
     * @param context
     * @param key 键
     * @param defValue 获取不到情况下的默认值
     * @return
     */
    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    /**
     * 保存数据到本地中
     * @param context
     * @param key 键
     * @param value值
     */
    public static void putFloat(Context context, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 清除本地中指定key的数据
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清空本地所有数据
     * @param context
     */
    public static void clean(Context context) {
        // Removes every key in the file, including the cached user JSON, the server clock offset
        // and the unread flags.
        SharedPreferences sp = context.getSharedPreferences(spFileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


}
