/*
 * Holds one answered question: its text, a list of OptionBean choices, an image string, a u_aid
 * value and a correctness flag.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class QuestionDetailsItemBean {
	String qname;
	ArrayList<OptionBean> anlist;
	String a_img;
	String u_aid;

	public ArrayList<OptionBean> getAnlist() {
		return anlist;
	}

	public void setAnlist(ArrayList<OptionBean> anlist) {
		this.anlist = anlist;
	}

	public String getQname() {
		return qname;
	}

	public void setQname(String qname) {
		this.qname = qname;
	}

	public String getU_aid() {
		return u_aid;
	}

	public void setU_aid(String u_aid) {
		this.u_aid = u_aid;
	}

	String u_if_correct;

	public String getU_if_correct() {
		return u_if_correct;
	}

	public void setU_if_correct(String u_if_correct) {
		this.u_if_correct = u_if_correct;
	}

	public boolean isTrue() {
		// Only the exact string "1" counts as correct; null, "0", "true" or any other text returns
		// false.
		if (u_if_correct != null && u_if_correct.equals("1")) {
			return true;
		}
		return false;
	}

	public String getA_img() {
		return a_img;
	}

	public void setA_img(String a_img) {
		this.a_img = a_img;
	}

}
