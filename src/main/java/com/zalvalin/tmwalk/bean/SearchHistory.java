/*
 * Wraps the keyword list in a Serializable object, so the whole history can be cached and restored
 * as one value.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchHistory implements Serializable {
    /**
     * Searched keywords, the latest first.
     */
    private ArrayList<String> list = new ArrayList<>();

    public ArrayList<String> getList() {
        return list;
    }

    /**
     * setList replaces the starting empty list, so passing null makes getList return null.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
