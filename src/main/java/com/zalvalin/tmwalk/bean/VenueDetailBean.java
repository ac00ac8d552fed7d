/*
 * Holds the full detail of one venue, mostly as text fields plus a media list. Only two getters
 * change what they return: getScore parses the score text into a Float with 0 as the fallback, and
 * getPersonNum turns a null or empty count into "0". The rest, getNotenum included, return the
 * field as stored.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class VenueDetailBean {

    String ss_name;
    String score;
    /**
     * isCollect reads 0 when never set; all other scalars here are Strings and read null.
     */
    int isCollect;
    String personNum;
    String opentime;
    String dzmmc;
    String contact;
    /**
     * getMedia returns the stored list itself, or null when unset. There is no empty-list fallback
     * like the one in VenueAllBean's list getters.
     */
    ArrayList<MediaBean> media;
    String examnum;
    String treanum;
    String address;
    String pa_id;
    String explaination;
    String isVirtual;
    String description;
    /**
     * Unlike VenueBean.getNotenum, getNotenum here has no "0" fallback, so null passes through.
     */
    String notenum;//游览笔记数量
    String latitude;
    String longitude;

    public String getNotenum() {
        return notenum;
    }

    public void setNotenum(String notenum) {
        this.notenum = notenum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getSs_name() {
        return ss_name;
    }

    public void setSs_name(String ss_name) {
        this.ss_name = ss_name;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getExplaination() {
        return explaination;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    /**
     * Parses on every call: "4.5" gives 4.5. Null (NullPointerException), "" or "n/a"
     * (NumberFormatException) fall into the catch and give 0.0. The result is a boxed Float that
     * is never null, and the setter takes a String, so the getter and setter types differ.
     */
    public Float getScore() {
        try {
            return Float.parseFloat(score);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPersonNum() {
        // Same rule as TextUtils.isEmpty: null or a zero-length string gives "0", while a string
        // of spaces is returned as is.
        if(personNum==null||personNum.length()==0){
            return "0";
        }
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDzmmc() {
        return dzmmc;
    }

    public void setDzmmc(String dzmmc) {
        this.dzmmc = dzmmc;
    }

    public ArrayList<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaBean> media) {
        this.media = media;
    }

    public String getPa_id() {
        return pa_id;
    }

    public void setPa_id(String pa_id) {
        this.pa_id = pa_id;
    }

    public String getExamnum() {
        return examnum;
    }

    public void setExamnum(String examnum) {
        this.examnum = examnum;
    }

    public String getTreanum() {
        return treanum;
    }

    public void setTreanum(String treanum) {
        this.treanum = treanum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
