/*
 * Holds one exam entry's descriptive text fields plus two status flags, isUact and isfinish. The
 * flags are stored as different types, an int and a string. Each flag is exposed only through a
 * boolean method that treats exactly 1 as true.
 */
package com.zalvalin.tmwalk.bean;

public class StaExamItemBean {
    String se_id;
    String name;
    /**
     * ti_num and limitTime are kept as strings, so callers must parse them before doing
     * arithmetic.
     */
    String ti_num;
    String explanation;
    String source;
    String limitTime;
    String seeRange;
    String cover;
    // 1已开始（进行中）0未开始
    int isUact;
    String sa_id;
    // 完成状态:1已完成，0未完成
    String isfinish;

    public String getSe_id() {
        return se_id;
    }

    public void setSe_id(String se_id) {
        this.se_id = se_id;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getSeeRange() {
        return seeRange;
    }

    public void setSeeRange(String seeRange) {
        this.seeRange = seeRange;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTi_num() {
        return ti_num;
    }

    public void setTi_num(String ti_num) {
        this.ti_num = ti_num;
    }

    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    /**
     * Any value other than 1 reads as false, including the default 0 when the setter never ran.
     */
    public boolean isUact() {
        return isUact == 1;
    }

    public void setIsUact(int isUact) {
        this.isUact = isUact;
    }

    public boolean isfinish() {
        // Compared as text, so "1" is true but null, "0" or " 1" are false.
        if (isfinish != null && isfinish.equals("1")) {
            return true;
        }
        return false;

    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }
}
