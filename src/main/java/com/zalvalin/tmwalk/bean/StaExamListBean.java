/*
 * Holds the exam items of a list together with media and two counters. totalnum and finishnum are
 * ints, so a reply that omits them leaves 0. Nothing here checks that finishnum stays at or below
 * totalnum, or that either one matches the size of the list.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * Reply of spot/getStaExamList.
 */
public class StaExamListBean {
    private ArrayList<MediaBean> media;
    private ArrayList<StaExamItemBean> list;
    private int totalnum;
    private int finishnum;

    public ArrayList<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaBean> media) {
        this.media = media;
    }

    public ArrayList<StaExamItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<StaExamItemBean> list) {
        this.list = list;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getFinishnum() {
        return finishnum;
    }

    public void setFinishnum(int finishnum) {
        this.finishnum = finishnum;
    }
}
