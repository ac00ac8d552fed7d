/*
 * Adds an image-processing suffix with the size and quality to URLs on the listed image hosts, and
 * returns any other URL unchanged. An oss- host is first rewritten to its img- form so that the
 * second check then matches it.
 */
package com.zalvalin.tmwalk.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ImageUrlUtil {
    public static final String  IMAGE_PREFIX = "@4e_255-255-255bgc_150p_";
    public static final String  IMAGE_PREFIX2 = "@";
    /**
     * 获取图片缩略图
     *
     * @param url
     * @param width
     * @param height
     * @param quality
     * @return
     */
    public static String getImageUrl(String url, int width, int height, int quality) {
        // A null or empty URL is returned as is.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (Pattern.matches("\\S+oss-cn-\\S+aliyuncs\\.com\\S+", url)) {
            url = url.replaceFirst(".oss-", ".img-");
        }
        if (Pattern.matches("\\S+img-cn-\\S+aliyuncs\\.com\\S+", url)||url.indexOf("imgx.psyfinearts.com")>-1||url.indexOf("imgit.psyfinearts.com")>-1) {
            // For example, width 200, height 100 and quality 80 append "@200w_100h_80q_1e_1c_2o".
            url = url + IMAGE_PREFIX2 + width + "w_" + height + "h_" + quality + "q_1e_1c_2o";
        }

        return url;
    }

    /**
     * 获取图片缩略图
     *
     * @param url
     * @param width
     * @param height
     * @param quality
     * @return
     */
    public static String getImageUrl(String url, int width, int height, int quality, boolean bl) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (Pattern.matches("\\S+oss-cn-\\S+aliyuncs\\.com\\S+", url)) {
            url = url.replaceFirst(".oss-", ".img-");
        }
        if (Pattern.matches("\\S+img-cn-\\S+aliyuncs\\.com\\S+", url)||url.indexOf("imgx.psyfinearts.com")>-1||url.indexOf("imgit.psyfinearts.com")>-1) {
            // When bl is true, the suffix matches the four-argument version; when it is false,
            // "1e_1c_" is left out, so 200, 100 and 80 give "@200w_100h_80q_2o".
            if (bl)
                url = url + IMAGE_PREFIX2 + width + "w_" + height + "h_" + quality + "q_1e_1c_2o";
            else
                url = url + IMAGE_PREFIX2 + width + "w_" + height + "h_" + quality + "q_2o";
        }

        return url;
    }
}
