/*
 * Holds one venue's list-level data as text fields, with small conversions in a few getters.
 * getNotenum and getPersonNum turn null or empty values into "0", and isVittual reduces isVirtual
 * to a boolean. getDistanceForFormat turns the distance text into a rounded display string, and
 * the getSs_id and setSs_id pair is a second name for id.
 */
package com.zalvalin.tmwalk.bean;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 场馆基本数据
 */

public class VenueBean {
    private String finishtime;
    private String paname;
    private String distance;
    private String id;
    private String ss_name;
    private String cover_pic;
    private String latitude;
    private String longitude;
    private String address;
    private String score;
    private String dzmmc;
    private String opentime;
    /**
     * isCollect is an int and reads 0 when never set, unlike the String fields, which read null.
     */
    private int isCollect;
    private String personNum;
    private String isVirtual;
    private boolean isCheck;
    private String notenum;//游览笔记数量

    /**
     * TextUtils.isEmpty is true for both null and "", so either returns "0". Any other text, even
     * "abc", is returned unchanged.
     */
    public String getNotenum() {
        if (TextUtils.isEmpty(notenum)) {
            return "0";
        }
        return notenum;
    }

    public void setNotenum(String notenum) {
        this.notenum = notenum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getPaname() {
        return paname;
    }

    public void setPaname(String paname) {
        this.paname = paname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * No ss_id field exists: this pair reads and writes id. So setSs_id("7") makes getId() return
     * "7", and the other way round.
     */
    public String getSs_id() {
        return id;
    }

    public void setSs_id(String ss_id) {
        id = ss_id;
    }

    public String getSs_name() {
        return ss_name;
    }

    public void setSs_name(String ss_name) {
        this.ss_name = ss_name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Same null-or-empty to "0" rule as getNotenum.
     */
    public String getPersonNum() {
        if (TextUtils.isEmpty(personNum)) {
            return "0";
        }
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDzmmc() {
        return dzmmc;
    }

    public void setDzmmc(String dzmmc) {
        this.dzmmc = dzmmc;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    /**
     * True only for the exact text "1"; null, "0", "true" or " 1" all give false. The null check
     * comes first so equals never runs on null.
     */
    public boolean isVittual() {
        return isVirtual != null && isVirtual.equals("1");
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * A null or empty distance gives "" before any parsing. Other text is parsed as a double, so
     * non-numeric text throws NumberFormatException out of this method.
     */
    public String getDistanceForFormat() {
        if (TextUtils.isEmpty(getDistance())) {
            return "";
        }
        // The pattern keeps at least one integer digit and at most one decimal, with no grouping:
        // "3.25" becomes "3.3", "12.0" becomes "12" and "0.04" becomes "0". The decimal separator
        // comes from the default locale, since a DecimalFormat built from a pattern alone uses it.
        DecimalFormat df = new DecimalFormat("#######0.#");// 格式化小数
        // HALF_UP rounds a dropped 5 away from zero, so "2.25" gives "2.3" instead of the "2.2"
        // that the default HALF_EVEN would give.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(Double.parseDouble(distance));
    }
}
