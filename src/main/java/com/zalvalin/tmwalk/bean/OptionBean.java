/*
 * Holds one answer option as strings (q_id, a_id, a_name, a_img and the if_correct flag), with
 * iscorrect turning the flag into a boolean.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;

/**
 * One answer option; if_correct "1" marks the right one. Cached with the draft answers.
 */
public class OptionBean implements Serializable {
    private String q_id;
    private String a_id;
    private String a_name;
    private String a_img;
    private String if_correct;

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getA_img() {
        return a_img;
    }

    public void setA_img(String a_img) {
        this.a_img = a_img;
    }

    public String getIf_correct() {
        return if_correct;
    }

    public void setIf_correct(String if_correct) {
        this.if_correct = if_correct;
    }

    /**
     * Compares with the literal first, so a null if_correct gives false instead of throwing; "0",
     * "true" and " 1" also give false.
     */
    public boolean iscorrect() {
        return "1".equals(if_correct);
    }
}
