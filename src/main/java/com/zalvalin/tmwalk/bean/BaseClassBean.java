package com.zalvalin.tmwalk.bean;

/**
 * The envelope with one object under "data".
 */
public class BaseClassBean<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
