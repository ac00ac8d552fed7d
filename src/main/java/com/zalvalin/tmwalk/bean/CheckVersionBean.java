/*
 * Holds the result of a version check: a flag for whether a newer build exists, its version and
 * remark text, a url, and a flag for whether the update is forced.
 */
package com.zalvalin.tmwalk.bean;

/**
 * mark "1" means a newer version exists; is_must "1" forbids putting the update off.
 */
public class CheckVersionBean {
    /**
     * Both flags, mark and is_must, are strings rather than booleans, so a test must compare the
     * text with "1"; null or any other value then reads as no.
     */
    private String mark;
    private String version;
    private String remark;
    private String url;
    private String is_must;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }
}
