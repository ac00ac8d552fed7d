/*
 * Holds a venue's notes as a list of ListBean entries, each a set of text values plus a media list
 * of strings, read and written only through getters and setters. Nothing here parses or checks a
 * value: mtype and iselite are kept as strings, so callers compare them as text, for example
 * against "1", not as numbers.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * Notes shown on a venue page.
 */
public class VenueNotesBean {
    /**
     * Stays null until setList is called, so getList returns null before that and callers must
     * check it before iterating.
     */
    private ArrayList<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * bean.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * mtype "1" means media holds picture urls.
     */
    public static class ListBean {
        private String sf_id;
        private String u_logo_pic;
        private String u_name;
        private String regtime;
        private String content;
        private String paname;
        private String iselite;
        private String mtype;
        /**
         * May be null or empty. Its entries are read according to mtype, as the class comment
         * says.
         */
        private ArrayList<String> media;

        public String getSf_id() {
            return sf_id;
        }

        public void setSf_id(String sf_id) {
            this.sf_id = sf_id;
        }

        public String getU_logo_pic() {
            return u_logo_pic;
        }

        public void setU_logo_pic(String u_logo_pic) {
            this.u_logo_pic = u_logo_pic;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPaname() {
            return paname;
        }

        public void setPaname(String paname) {
            this.paname = paname;
        }

        public String getIselite() {
            return iselite;
        }

        public void setIselite(String iselite) {
            this.iselite = iselite;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public ArrayList<String> getMedia() {
            return media;
        }

        /**
         * Keeps the caller's list object as it is; later changes to that list show here.
         */
        public void setMedia(ArrayList<String> media) {
            this.media = media;
        }
    }
}
