/*
 * Holds one search result with a name, a source name, a visibility code and an id, matching the
 * JSON sample below.
 */
package com.zalvalin.tmwalk.bean;

//{
//    "name": "搜罗的名称",
//    "ss_name": "来源名称",
//    "seeRange": "公开范围0公开、12自己、32管理",
//    "s_id": "id"
//}
public class SearchListResultBean {
	String name;
	String ss_name;
	/**
	 * The visibility code is kept as text, so compare it with strings such as "0", not with
	 * numbers.
	 */
	String seeRange;
	String s_id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSs_name() {
		return ss_name;
	}

	public void setSs_name(String ss_name) {
		this.ss_name = ss_name;
	}

	public String getSeeRange() {
		return seeRange;
	}

	public void setSeeRange(String seeRange) {
		this.seeRange = seeRange;
	}

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
}
