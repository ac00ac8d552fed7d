/*
 * Holds one item's id, name, hint and picture URL, plus a done flag that is exposed only as a
 * boolean.
 */
package com.zalvalin.tmwalk.bean;

/**
 * One treasure to find; isfinish "1" means found.
 */
public class TreDetailsItemBean {
    private String std_id;
    private String name;
    private String hint;
    private String picUrl;
    private String isfinish;

    public String getStd_id() {
        return std_id;
    }

    public void setStd_id(String std_id) {
        this.std_id = std_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * True only for exactly "1"; null or any other text gives false, and because the literal comes
     * first, a null value does not throw.
     */
    public boolean isfinish() {
        return "1".equals(isfinish);
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }
}
