/*
 * Holds one filter option: a category code in dzmfl, which FilterAllBean.parsingFilter uses to
 * sort items, plus the dzmbh and dzmmc strings.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;

public class FilterBean implements Serializable {
	String dzmfl;// 11 领域 12活动形式
	String dzmbh;
	String dzmmc;

	public String getDzmfl() {
		return dzmfl;
	}

	public void setDzmfl(String dzmfl) {
		this.dzmfl = dzmfl;
	}

	public String getDzmbh() {
		return dzmbh;
	}

	public void setDzmbh(String dzmbh) {
		this.dzmbh = dzmbh;
	}

	public String getDzmmc() {
		return dzmmc;
	}

	public void setDzmmc(String dzmmc) {
		this.dzmmc = dzmmc;
	}

}
