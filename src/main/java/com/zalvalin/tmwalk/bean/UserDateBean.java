/*
 * Holds six per-user counters as ints, each 0 until its setter runs.
 */
package com.zalvalin.tmwalk.bean;

//	"examnum": 考试数
//	"rightrate": 平均正确率
//	"treanum": 咨询数
//	"partinum": 活动参与数
//	"visitnum": 档案被查看
//	"mynotenum": 我的笔记数

public class UserDateBean {

    private int examnum;
    /**
     * An int, so the average correct rate holds whole numbers only; a value such as 87.5 cannot be
     * stored here.
     */
    private int rightrate;
    private int treanum;
    private int partinum;
    private int visitnum;
    private int mynotenum;
	
	public int getExamnum() {
		return examnum;
	}

	public void setExamnum(int examnum) {
		this.examnum = examnum;
	}

	public int getRightrate() {
		return rightrate;
	}

	public void setRightrate(int rightrate) {
		this.rightrate = rightrate;
	}

	public int getTreanum() {
		return treanum;
	}

	public void setTreanum(int treanum) {
		this.treanum = treanum;
	}

	public int getPartinum() {
		return partinum;
	}

	public void setPartinum(int partinum) {
		this.partinum = partinum;
	}

	public int getVisitnum() {
		return visitnum;
	}

	public void setVisitnum(int visitnum) {
		this.visitnum = visitnum;
	}

	public int getMynotenum() {
		return mynotenum;
	}

	public void setMynotenum(int mynotenum) {
		this.mynotenum = mynotenum;
	}

}
