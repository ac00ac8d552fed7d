package com.zalvalin.tmwalk.bean.eventbusbean;

/**
 * Marks a notice for deletion by id; type -1 clears the selection.
 */
public class CancleMsgBean {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
