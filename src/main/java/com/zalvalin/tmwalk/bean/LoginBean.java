/*
 * Holds a login result: a code string, a UserBean in info and an error message in err_msg.
 */
package com.zalvalin.tmwalk.bean;

public class LoginBean {
	String code;
	UserBean info;
	String err_msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public UserBean getInfo() {
		return info;
	}

	public void setInfo(UserBean info) {
		this.info = info;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

}
