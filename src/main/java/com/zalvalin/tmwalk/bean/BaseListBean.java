/*
 * Extends BaseBean with one paged payload, a BasePageListBean whose element type is L.
 */
package com.zalvalin.tmwalk.bean;

public class BaseListBean<L> extends BaseBean {
	private BasePageListBean<L> data;

	public BasePageListBean<L> getData() {
		return data;
	}

	public void setData(BasePageListBean<L> data) {
		this.data = data;
	}

}
