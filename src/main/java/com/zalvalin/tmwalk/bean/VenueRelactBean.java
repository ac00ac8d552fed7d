/*
 * A plain record of one related activity. Every value except isend and status is a string stored
 * as given, so counts such as partiNum and score stay as text and a caller must parse them. isend
 * and status are primitive ints, so on a bean where they were never set they read as 0, which by
 * the class comment means running and not joined.
 */
package com.zalvalin.tmwalk.bean;

/**
 * An activity related to a venue: isend 0 running, 1 ended; status 0 not joined, 1 joined, 2 finished.
 */
public class VenueRelactBean {
    private String sa_id;
    private String name;
    private String pa_name;
    private String start_time;
    private String end_time;
    /**
     * Kept as a String, so comparing or summing it needs parsing first. It is null when never set.
     */
    private String partiNum;
    private String score;
    /**
     * applyend, start_time and end_time are raw strings; nothing here parses or orders them.
     */
    private String applyend;
    private String relStaNum;
    private String cover_pic;
    /**
     * Starts at 0 because int fields default to zero. setIsend accepts any int without checking
     * it.
     */
    private int isend;
    /**
     * Starts at 0 (not joined). setStatus passes values outside 0 to 2 through unchanged.
     */
    private int status;

    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPa_name() {
        return pa_name;
    }

    public void setPa_name(String pa_name) {
        this.pa_name = pa_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPartiNum() {
        return partiNum;
    }

    public void setPartiNum(String partiNum) {
        this.partiNum = partiNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getApplyend() {
        return applyend;
    }

    public void setApplyend(String applyend) {
        this.applyend = applyend;
    }

    public String getRelStaNum() {
        return relStaNum;
    }

    public void setRelStaNum(String relStaNum) {
        this.relStaNum = relStaNum;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
