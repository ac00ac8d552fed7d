/*
 * Groups the parts of one venue detail response: a detail list, the relact and radomSta lists,
 * task status entries and a notes holder. getDetail exposes only the first detail entry, and the
 * relact and radomSta getters replace a null list with an empty one.
 */
package com.zalvalin.tmwalk.bean;

import java.util.ArrayList;

/**
 * 场馆详情
 */

public class VenueAllBean {
    ArrayList<VenueDetailBean> detail;
    ArrayList<VenueRelactBean> relact;
    ArrayList<VenueBean> radomSta;
    ArrayList<UTaskStatusBean> uTaskStatus;
    VenueNotesBean notes;

    /**
     * Returns only element 0. A null or empty list gives null, so callers must check the result,
     * and no further entries can be reached through this getter.
     */
    public VenueDetailBean getDetail() {
        if (detail != null && detail.size() > 0) {
            return detail.get(0);
        }
        return null;
    }

    public void setDetail(ArrayList<VenueDetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Stores the new empty list back into the field, so later calls return the same list and items
     * added to it are kept. getRadomSta works the same way.
     */
    public ArrayList<VenueRelactBean> getRelact() {
        if (relact == null) {
            relact = new ArrayList<>();
        }
        return relact;
    }

    public void setRelact(ArrayList<VenueRelactBean> relact) {
        this.relact = relact;
    }

    public ArrayList<VenueBean> getRadomSta() {
        if (radomSta == null) {
            radomSta = new ArrayList<>();
        }
        return radomSta;
    }

    public void setRadomSta(ArrayList<VenueBean> radomSta) {
        this.radomSta = radomSta;
    }

    /**
     * Unlike the two lists above, returns null when unset.
     */
    public ArrayList<UTaskStatusBean> getuTaskStatus() {
        return uTaskStatus;
    }

    public void setuTaskStatus(ArrayList<UTaskStatusBean> uTaskStatus) {
        this.uTaskStatus = uTaskStatus;
    }

    public VenueNotesBean getNotes() {
        return notes;
    }

    public void setNotes(VenueNotesBean notes) {
        this.notes = notes;
    }
}
