/*
 * Extends BaseBean with a list of L items and an unread count; the list sits in the field data but
 * is reached through getList and setList.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class BasePageDataBean <L> extends BaseBean {

	ArrayList<L> data;
	int unread_num;

	public ArrayList<L> getList() {
		return data;
	}

	public void setList(ArrayList<L> list) {
		data = list;
	}

	public int getUnread_num() {
		return unread_num;
	}

	public void setUnread_num(int unread_num) {
		this.unread_num = unread_num;
	}

}
