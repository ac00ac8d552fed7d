/*
 * Extends BaseBean with a list of ActionBean items stored under data.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class ReportListBean extends BaseBean {
	ArrayList<ActionBean> data;

	public ArrayList<ActionBean> getData() {
		return data;
	}

	public void setData(ArrayList<ActionBean> data) {
		this.data = data;
	}

}
