/*
 * Holds a single list of ActionBean items behind a plain getter and setter.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class ActionListBean {
	ArrayList<ActionBean> list;

	public ArrayList<ActionBean> getList() {
		return list;
	}

	public void setList(ArrayList<ActionBean> list) {
		this.list = list;
	}

}
