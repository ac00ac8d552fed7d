/*
 * Holds one hunt's text fields and two status fields of different kinds: isUact is an int, while
 * isfinish is text that is read only through isfinish(), which turns it into a boolean.
 */
package com.zalvalin.tmwalk.bean;

/**
 * One treasure hunt; isfinish "1" means done.
 */
public class StaTreBean {
    private String st_id;
    private String name;
    private String explanation;
    private String ti_num;
    private String source;
    private String cover;
    private int isUact;
    /**
     * isfinish has a setter but no getter for the raw text, so the boolean from isfinish() is the
     * only way to read it.
     */
    private String isfinish;

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getTi_num() {
        return ti_num;
    }

    public void setTi_num(String ti_num) {
        this.ti_num = ti_num;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsUact() {
        return isUact;
    }

    public void setIsUact(int isUact) {
        this.isUact = isUact;
    }

    /**
     * Returns true only for exactly "1", so null, "0" and "01" all give false; because the literal
     * comes first, a null value does not throw.
     */
    public boolean isfinish() {
        return "1".equals(isfinish);
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }
}
