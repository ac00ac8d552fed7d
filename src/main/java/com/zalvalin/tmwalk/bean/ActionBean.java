/*
 * Plain data holder for one activity entry, with a getter and setter for each field and no logic.
 */
package com.zalvalin.tmwalk.bean;

/**
 * 活动数据bean
 */
public class ActionBean {

    /**
     * With Gson's default naming, each field maps to the key of the same spelling, including the
     * capitalised StaNum.
     */
    private String dzmmc;
    /**
     * isfinish and isend are ints, so an unset value reads as 0, not null.
     */
    private int isfinish;
    private String name;
    private String cover_pic;
    private String score;
    private String partiNum;
    /**
     * applyend is a String while start_time and end_time are longs; ActionDetailsBean keeps all
     * three as Strings.
     */
    private String applyend;
    private long start_time;
    private long end_time;
    private String StaNum;
    private String hasApplyNum;
    private String esseNum;
    /**
     * Defaults to false; its accessors are isCheck() and setCheck(), not getIsCheck.
     */
    private boolean isCheck;
    private int isend;

    public int getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(int isfinish) {
        this.isfinish = isfinish;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    /**
     * sa_id is declared after its accessors, and its place in the class has no effect on access.
     */
    private String sa_id;

    public String getDzmmc() {
        return dzmmc;
    }

    public void setDzmmc(String dzmmc) {
        this.dzmmc = dzmmc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPartiNum() {
        return partiNum;
    }

    public void setPartiNum(String partiNum) {
        this.partiNum = partiNum;
    }

    public String getApplyend() {
        return applyend;
    }

    public void setApplyend(String applyend) {
        this.applyend = applyend;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getStaNum() {
        return StaNum;
    }

    /**
     * The parameter is named staNum, so the unqualified assignment reaches the field StaNum
     * without this.
     */
    public void setStaNum(String staNum) {
        StaNum = staNum;
    }

    public String getHasApplyNum() {
        return hasApplyNum;
    }

    public void setHasApplyNum(String hasApplyNum) {
        this.hasApplyNum = hasApplyNum;
    }

    public String getEsseNum() {
        return esseNum;
    }

    public void setEsseNum(String esseNum) {
        this.esseNum = esseNum;
    }
}
