/*
 * Extends BaseBean with two string fields, a user id and a mobile number, each behind a getter and
 * setter.
 */
package com.zalvalin.tmwalk.bean;

public class UserByInfoBean extends BaseBean {

	private String u_id;
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getU_id() {
		return u_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

}
