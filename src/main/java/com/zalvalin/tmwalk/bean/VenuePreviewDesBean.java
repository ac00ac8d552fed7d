/*
 * Holds a name and a description as plain text, returned exactly as stored and null when unset.
 */
package com.zalvalin.tmwalk.bean;

public class VenuePreviewDesBean {
    String ss_name;
    String description;

    public String getSs_name() {
        return ss_name;
    }

    public void setSs_name(String ss_name) {
        this.ss_name = ss_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
