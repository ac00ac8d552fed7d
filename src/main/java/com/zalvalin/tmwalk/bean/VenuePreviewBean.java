/*
 * Holds preview data: a media list and a VenuePreviewDesBean in the field desc, whose accessors
 * are named getDes and setDes. Both values are returned as stored and may be null.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * 预览模板数据
 */

public class VenuePreviewBean {
    ArrayList<MediaBean> media;
    VenuePreviewDesBean desc;

    public ArrayList<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaBean> media) {
        this.media = media;
    }

    public VenuePreviewDesBean getDes() {
        return desc;
    }

    public void setDes(VenuePreviewDesBean desc) {
        this.desc = desc;
    }
}
