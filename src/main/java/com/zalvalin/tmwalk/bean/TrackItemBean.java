/*
 * Holds one track item with its author, activity, visibility, score, media, comments and likers,
 * mostly as strings. Gson maps it, binding the JSON key class to classX. A few methods derive
 * values: getScoreForFloat parses the score, getComment creates an empty list on first use, and
 * getLike_unameForListToString joins the likers' names with commas.
 */
package com.zalvalin.tmwalk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TrackItemBean {

	private String pa_id;
	private String paname;

	private String actName;
	private String pratime;
	private String sf_id;
	private String ss_id;

	private String type;
	private String u_id;
	private String s_id;
	private String seeRange;
	private String actseeRange;
	private String sa_id;// 所在活动
	private String saName;// 所在活动
	private String content;
	private String address;
	private String score;
	private String isdel;
	private String regtime;
	private String update_at;

	private String u_name;
	private String u_logo_pic;
	private String s_name;
	/**
	 * saName and sa_name are separate fields with separate accessors; setting one does not change
	 * the other.
	 */
	private String sa_name;
	private String grade;
	/**
	 * class is a Java keyword, so the field is named classX and the annotation binds it to the
	 * JSON key class.
	 */
	@SerializedName("class")
	private String classX;
	/**
	 * May be null; unlike comment, getMedia does not substitute an empty list.
	 */
	private List<MediaBean> media;
	private List<CommentBean> comment;
	private List<Like_unameBean> like_uname;
	private String likeNum;
	private LinkedHashMap<String, String> like_unameMap;
	private String upvote;
	private String iselite;

	public List<Like_unameBean> getLike_uname() {
		return like_uname;
	}

	public void setLike_uname(List<Like_unameBean> like_uname) {
		this.like_uname = like_uname;
	}

	public String getUpvote() {
		return upvote;
	}

	public void setUpvote(String upvote) {
		this.upvote = upvote;
	}

	private String like_uid;

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getPratime() {
		return pratime;
	}

	public void setPratime(String pratime) {
		this.pratime = pratime;
	}

	public String getSf_id() {
		return sf_id;
	}

	public void setSf_id(String sf_id) {
		this.sf_id = sf_id;
	}

	public String getSs_id() {
		return ss_id;
	}

	public void setSs_id(String ss_id) {
		this.ss_id = ss_id;
	}

	public String getSa_id() {
		return sa_id;
	}

	public String getActseeRange() {
		return actseeRange;
	}

	public void setActseeRange(String actseeRange) {
		this.actseeRange = actseeRange;
	}

	public void setSa_id(String sa_id) {
		this.sa_id = sa_id;
	}

	public String getPa_id() {
		return pa_id;
	}

	public void setPa_id(String pa_id) {
		this.pa_id = pa_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getU_id() {
		return u_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getSeeRange() {
		return seeRange;
	}

	public void setSeeRange(String seeRange) {
		this.seeRange = seeRange;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getScore() {
		return score;
	}

	public float getScoreForFloat() {
		// A null score skips parsing and returns 0.
		if (getScore() != null) {
			try {
				// Text such as "4.5" gives 4.5f. Unparsable text, or any other exception, prints a
				// stack trace and falls through to 0.
				return Float.parseFloat(score);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0f;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}

	public String getPaname() {
		return paname;
	}

	public void setPaname(String paname) {
		this.paname = paname;
	}

	public String getU_name() {
		return u_name;
	}

	public void setU_name(String u_name) {
		this.u_name = u_name;
	}

	public String getU_logo_pic() {
		return u_logo_pic;
	}

	public void setU_logo_pic(String u_logo_pic) {
		this.u_logo_pic = u_logo_pic;
	}

	public String getS_name() {
		return s_name;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public String getSa_name() {
		return sa_name;
	}

	public void setSa_name(String sa_name) {
		this.sa_name = sa_name;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getClassX() {
		return classX;
	}

	public void setClassX(String classX) {
		this.classX = classX;
	}

	public List<MediaBean> getMedia() {
		return media;
	}

	public void setMedia(List<MediaBean> media) {
		this.media = media;
	}

	public List<CommentBean> getComment() {
		// The list is created lazily and stored, so a caller that adds to the returned list
		// changes this item's comments, and later calls see the same list.
		if (comment == null) {
			comment = new ArrayList<>();
		}
		return comment;
	}

	public void setComment(List<CommentBean> comment) {
		this.comment = comment;
	}

	public String getLike_unameForListToString() {
		// Joins each liker's u_name with a comma and no space: names A and B give "A,B", and an
		// empty list gives "". A null name is appended as the text null. like_uname must be set
		// before this call, since the loop iterates it directly.
		StringBuffer buffer=new StringBuffer();
		for (Like_unameBean bean : like_uname) {
			if(buffer.length()==0){
				// The separator is chosen by buffer length, not by position. If the first name is
				// empty, the buffer is still empty, so the second name also goes in without a
				// comma.
				buffer.append(bean.u_name);
			}else{
				buffer.append(","+bean.u_name);
			}
		}
		return buffer.toString();
	}
	/**
	 * Not static, so each instance is tied to an enclosing TrackItemBean. Holds one liker's name,
	 * cdate and role.
	 */
	public class Like_unameBean{
		private String u_name;
		private String cdate;
		private String role;

		public String getU_name() {
			return u_name;
		}

		public void setU_name(String u_name) {
			this.u_name = u_name;
		}

		public String getCdate() {
			return cdate;
		}

		public void setCdate(String cdate) {
			this.cdate = cdate;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}
	}

	public String getSaName() {
		return saName;
	}

	public void setSaName(String saName) {
		this.saName = saName;
	}

	public String getIselite() {
		return iselite;
	}

	public void setIselite(String iselite) {
		this.iselite = iselite;
	}

}
