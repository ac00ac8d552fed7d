/*
 * Holds what a notice's content JSON is read into: a text string and a list of MediaBean entries,
 * each null until set.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

public class MessageItemBean {
    private String text;
    private ArrayList<MediaBean> media;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaBean> media) {
        this.media = media;
    }
}
