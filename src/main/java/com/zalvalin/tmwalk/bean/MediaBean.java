/*
 * Holds one media attachment with a path, a type, two ids and a recording length kept as text.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {
	String path;
	String ss_id;
	String type;
	String sf_id;
	String recordtime;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSs_id() {
		return ss_id;
	}

	public void setSs_id(String ss_id) {
		this.ss_id = ss_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSf_id() {
		return sf_id;
	}

	public void setSf_id(String sf_id) {
		this.sf_id = sf_id;
	}

	public String getRecordtime() {
		return recordtime;
	}

	/**
	 * 录音时长
	 */
	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}

	public long getRecordtimeForLong() {
		// Turns recordtime into a number. "15" yields 15, while null or non-numeric text such as
		// "1.5" prints a stack trace and yields 0.
		try {
			return Long.parseLong(recordtime);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
