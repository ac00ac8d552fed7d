/*
 * Generic holder for one value of type L, reached through getList and setList.
 */
package com.zalvalin.tmwalk.bean;

public class BaseDataBean <L> {

	L list;

	public L getList() {
		return list;
	}

	public void setList(L list) {
		this.list = list;
	}

}
