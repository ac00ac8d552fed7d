/*
 * Holds one comment as plain strings: its id, the author's u_id, u_name and u_nickname, the
 * content, and the reply target's name and id. Nothing is derived, so each getter returns exactly
 * what was set, or null before that.
 */
package com.zalvalin.tmwalk.bean;

/**
 * One comment on a note; reply_name and reply_id name the user replied to.
 */
public class CommentBean {
    private String id;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String content;
    /**
     * Both reply fields stay null until set, so any display of a reply target must test them
     * first.
     */
    private String reply_name;
    private String reply_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }
}
