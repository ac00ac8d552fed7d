/*
 * Extends BaseBean with two paged lists of VenueBean, data and list, each returned exactly as
 * stored and null when unset.
 */
package com.zalvalin.tmwalk.bean;

public class VenueListBean extends BaseBean {

    private BasePageListBean<VenueBean> data;
    private BasePageListBean<VenueBean> list;

    public BasePageListBean<VenueBean> getData() {
        return data;
    }

    public void setData(BasePageListBean<VenueBean> data) {
        this.data = data;
    }

    public BasePageListBean<VenueBean> getList() {
        return list;
    }

    public void setList(BasePageListBean<VenueBean> list) {
        this.list = list;
    }
}
