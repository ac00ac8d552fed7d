/*
 * Holds the status fields every reply shares, so each reply type extends it and adds only its own
 * payload; BaseClassBean adds one object and BaseClassListBean adds a list, both under data.
 */
package com.zalvalin.tmwalk.bean;

/**
 * Common reply envelope: code "200" and ret true mean success; info or err_msg carry the message.
 */
public class BaseBean {
    private String code;
    /**
     * ret is a primitive, so a reply that omits it reads as false, which is the same as failure.
     */
    private boolean ret;
    private String info;
    private String err_msg;
    /**
     * total is a primitive int and reads 0 when the reply omits it.
     */
    private int total;
    private String url;
    private String html;

    public String getCode() {
        return code;
    }

    /**
     * code is text, so a success test must compare it with the string "200", not with a number.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
