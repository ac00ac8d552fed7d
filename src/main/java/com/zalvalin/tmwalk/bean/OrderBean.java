/*
 * Holds a name and a filter string as one Serializable choice; nothing is derived from them, and
 * both stay null until set.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String name;
    private String filter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
