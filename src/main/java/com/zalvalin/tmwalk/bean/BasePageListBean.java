package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * One page of items under "list".
 */
public class BasePageListBean<L> {
    private ArrayList<L> list;

    public ArrayList<L> getList() {
        return list;
    }

    public void setList(ArrayList<L> list) {
        this.list = list;
    }
}
