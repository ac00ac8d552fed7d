/*
 * Sends a named event to the Zhuge SDK with the app as context, using an empty JSON object when no
 * properties are given.
 */
package com.zalvalin.tmwalk.utils;

import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public class ZhuGeUtil {
    public static void toZhuge(String name){
        toZhuge(name,new JSONObject());
    }
    public static void toZhuge(String name,JSONObject object){
        ZhugeSDK.getInstance().track(TmWalkApp.getInstance(),name,object);
    }
}
