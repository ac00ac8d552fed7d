/*
 * Holds a list of StaTreBean hunts together with media and totals. It has the same shape as
 * StaExamListBean but a different item type. Its int counters read 0 when the reply omits them.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * Reply of spot/getStaTreList.
 */
public class TreListBean {
    private ArrayList<MediaBean> media;
    private ArrayList<StaTreBean> list;
    private int totalnum;
    private int finishnum;

    public ArrayList<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaBean> media) {
        this.media = media;
    }

    public ArrayList<StaTreBean> getList() {
        return list;
    }

    public void setList(ArrayList<StaTreBean> list) {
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
