package com.zalvalin.tmwalk.bean;

import java.util.List;

/**
 * The envelope with an array under "data".
 */
public class BaseClassListBean<T> extends BaseBean {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
