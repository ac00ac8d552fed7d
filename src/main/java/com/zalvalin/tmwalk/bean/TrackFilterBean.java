/*
 * Holds the three option lists for the footprint filter (type, aim and seeRange), each one a list
 * of small nested beans. All of them are Serializable because the bean is also cached inside
 * CityResultBean, so any new field must be serializable too. Nothing is derived here: the getters
 * return exactly what the reply set.
 */
package com.zalvalin.tmwalk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of spot/getFootPrintFilter; also cached inside CityResultBean as "foot".
 */
public class TrackFilterBean implements Serializable {
    /**
     * Each list is null when the reply omits it, so a reader must check it before iterating.
     */
    private ArrayList<TypeBean> type;
    private ArrayList<AimBean> aim;
    private ArrayList<SeeRangeBean> seeRange;

    public ArrayList<TypeBean> getType() {
        return type;
    }

    public void setType(ArrayList<TypeBean> type) {
        this.type = type;
    }

    public ArrayList<AimBean> getAim() {
        return aim;
    }

    public void setAim(ArrayList<AimBean> aim) {
        this.aim = aim;
    }

    public ArrayList<SeeRangeBean> getSeeRange() {
        return seeRange;
    }

    public void setSeeRange(ArrayList<SeeRangeBean> seeRange) {
        this.seeRange = seeRange;
    }

    /**
     * TypeBean has the same two string fields as StatusBean and PublisherBean, but it is a
     * separate class, so an instance of one type cannot be passed where another is expected.
     */
    public static class TypeBean implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * AimBean carries the same dzmbh and dzmmc pair as HomePageResultBean.PadataBean, but without
     * path.
     */
    public static class AimBean implements Serializable {
        private String dzmbh;
        private String dzmmc;

        public String getDzmbh() {
            return dzmbh;
        }

        public void setDzmbh(String dzmbh) {
            this.dzmbh = dzmbh;
        }

        public String getDzmmc() {
            return dzmmc;
        }

        public void setDzmmc(String dzmmc) {
            this.dzmmc = dzmmc;
        }
    }

    /**
     * range is kept as text, so any numeric use must parse it first.
     */
    public static class SeeRangeBean implements Serializable {
        private String name;
        private String range;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
