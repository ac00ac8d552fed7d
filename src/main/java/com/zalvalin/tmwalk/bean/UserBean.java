/*
 * Holds the logged-in user's profile as strings, plus the int set_pass and the boolean keepInfo.
 * Field names follow the reply's keys, except classX, which Gson maps from "class" because class
 * is a Java keyword and cannot name a field. The class is Serializable so that ACache can store
 * it, and it is also turned into JSON for preferences, so both stored forms must be able to carry
 * every field.
 */
package com.zalvalin.tmwalk.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The logged-in user, cached in ACache and as JSON in preferences; keepInfo is set by the app, not the server.
 */
public class UserBean implements Serializable {
    /**
     * u_id, s_id and c_id are strings, so ids must be compared with equals and not with ==.
     */
    private String u_id;
    private String s_id;
    private String s_name;
    private String c_id;
    private String gu_code;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String grade;
    /**
     * Gson uses this name when writing as well as when reading, so the JSON saved in preferences
     * keeps the "class" key and reads back the same way.
     */
    @SerializedName("class")
    private String classX;
    private String sex;
    private String year;
    private String mobile;
    private String wx_status;
    /**
     * wx_status and is_show are strings, so their text must be compared rather than treated as
     * booleans.
     */
    private String is_show;
    /**
     * set_pass is an int, unlike the string flags around it, and it reads 0 when the reply omits
     * it.
     */
    private int set_pass;
    /**
     * keepInfo is a plain field, so Gson also writes it into the JSON saved in preferences and
     * reads it back from there; only a bean parsed from a server reply holds false until the app
     * sets it.
     */
    private boolean keepInfo;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getGu_code() {
        return gu_code;
    }

    public void setGu_code(String gu_code) {
        this.gu_code = gu_code;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWx_status() {
        return wx_status;
    }

    public void setWx_status(String wx_status) {
        this.wx_status = wx_status;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public int getSet_pass() {
        return set_pass;
    }

    public void setSet_pass(int set_pass) {
        this.set_pass = set_pass;
    }

    public boolean isKeepInfo() {
        return keepInfo;
    }

    public void setKeepInfo(boolean keepInfo) {
        this.keepInfo = keepInfo;
    }
}
