/*
 * Holds one HTML string behind a getter and setter.
 */
package com.zalvalin.tmwalk.bean;

public class ReportBean {
	String html;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

}
