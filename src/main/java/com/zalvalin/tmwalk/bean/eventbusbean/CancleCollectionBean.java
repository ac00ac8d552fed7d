package com.zalvalin.tmwalk.bean.eventbusbean;

/**
 * Marks a collected item for removal: type 1 venue, 2 activity; 0 clears the selection.
 */
public class CancleCollectionBean {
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
