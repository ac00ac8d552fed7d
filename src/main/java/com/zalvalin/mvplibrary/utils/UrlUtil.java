/*
 * Turns a parameter map into a key=value string joined by &, with keys in sorted order, so equal
 * maps give the same string.
 */
package com.zalvalin.mvplibrary.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UrlUtil {

    /**
     * 按key排序后拼成 key=value&key=value 的签名串
     *
     * @param urlEncode  value 是否按 UTF-8 做URL编码
     * @param keyToLower key 是否转小写
     */
    public static String formatUrlMap(Map<String, String> paraMap, boolean urlEncode, boolean keyToLower) {
        List<String> keys = new ArrayList<>(paraMap.keySet());
        // Sorting uses plain String order and happens before lowercasing, so keyToLower changes
        // only the printed key and not the order.
        Collections.sort(keys);
        StringBuilder buf = new StringBuilder();
        for (String key : keys) {
            // A null value is written as an empty string, giving key= with nothing after it.
            String val = paraMap.get(key) == null ? "" : paraMap.get(key);
            if (urlEncode) {
                try {
                    val = URLEncoder.encode(val, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The & goes before every pair except the first. For example, {b=2, a=1} yields
            // a=1&b=2.
            if (buf.length() > 0) {
                buf.append("&");
            }
            buf.append(keyToLower ? key.toLowerCase() : key).append("=").append(val);
        }
        return buf.toString();
    }
}
