package com.zalvalin.tmwalk.bean.eventbusbean;

/**
 * Posted when a task is done; type is the task type.
 */
public class ActionTaskBean {
    private int type;
    private String ss_id;

    public ActionTaskBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSs_id() {
        return ss_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }
}
