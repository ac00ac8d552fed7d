/*
 * Holds the city picker data as two lists of CityBean, together with the footprint filter that
 * arrives in the same reply. CityBean can nest, because its list field holds further CityBean
 * entries, so one type serves for a level and for the entries under it. Every nested type is
 * Serializable, so the whole reply can be written out at once, and any field added here must be
 * serializable too.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of spot/getCitylist: domestic and international city groups and the footprint filter.
 */
public class CityResultBean implements Serializable {
    private ArrayList<CityBean> nei_area;
    private ArrayList<CityBean> wai_area;
    /**
     * foot is the same TrackFilterBean type that spot/getFootPrintFilter returns on its own, so
     * one parser and one cache form serve both.
     */
    private TrackFilterBean foot;

    public ArrayList<CityBean> getNei_area() {
        return nei_area;
    }

    public void setNei_area(ArrayList<CityBean> nei_area) {
        this.nei_area = nei_area;
    }

    public ArrayList<CityBean> getWai_area() {
        return wai_area;
    }

    public void setWai_area(ArrayList<CityBean> wai_area) {
        this.wai_area = wai_area;
    }

    public TrackFilterBean getFoot() {
        return foot;
    }

    public void setFoot(TrackFilterBean foot) {
        this.foot = foot;
    }

    public static class CityBean implements Serializable {
        private String id;
        private String name;
        private String shortname;
        private String level;
        private String sortLetters;
        /**
         * list is null until it is set, so a walk down the tree must check it before iterating; a
         * leaf entry may have no list at all.
         */
        private ArrayList<CityBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public ArrayList<CityBean> getList() {
            return list;
        }

        public void setList(ArrayList<CityBean> list) {
            this.list = list;
        }
    }
}
