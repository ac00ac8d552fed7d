/*
 * Holds the treasure items of one hunt plus two counters. As ints, the counters read 0 when unset,
 * and finishnum is not checked against totalnum or against the size of the list.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * Reply of spot/getStaTreDetailList.
 */
public class TreDetailsBean {
    private ArrayList<TreDetailsItemBean> list;
    private int totalnum;
    private int finishnum;

    public ArrayList<TreDetailsItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<TreDetailsItemBean> list) {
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
