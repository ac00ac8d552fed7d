/*
 * Holds everything the home page reply carries: banner entries, PadataBean and VnameBean lists,
 * two activity lists, a count, and the hotbase list. Each section has its own nested type, and all
 * of them implement Serializable because the reply is cached whole; a field of a non-serializable
 * type would make that write fail. Only HotbaseBean computes anything: getDistanceForFormat turns
 * its distance text into a display string with at most one decimal.
 */
package com.zalvalin.tmwalk.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Reply of spot/getIndexData; cached through ACache, so it and its parts are Serializable.
 */
public class HomePageResultBean implements Serializable {
    private List<AdvDataBean> advData;
    private List<PadataBean> padata;
    private List<VnameBean> vname;
    /**
     * sRecAct and sHotAct share the SRecActBean type, so both lists carry the same fields and can
     * be shown by the same code.
     */
    private List<SRecActBean> sRecAct;
    private List<SRecActBean> sHotAct;
    /**
     * sRecNum arrives as text, not a number, so it must be parsed before any arithmetic.
     */
    private String sRecNum;
    private List<HotbaseBean> hotbase;

    public List<AdvDataBean> getAdvData() {
        return advData;
    }

    public void setAdvData(List<AdvDataBean> advData) {
        this.advData = advData;
    }

    public List<PadataBean> getPadata() {
        return padata;
    }

    public void setPadata(List<PadataBean> padata) {
        this.padata = padata;
    }

    public List<VnameBean> getVname() {
        return vname;
    }

    public void setVname(List<VnameBean> vname) {
        this.vname = vname;
    }

    public List<SRecActBean> getSRecAct() {
        return sRecAct;
    }

    public void setSRecAct(List<SRecActBean> sRecAct) {
        this.sRecAct = sRecAct;
    }

    public List<SRecActBean> getsHotAct() {
        return sHotAct;
    }

    public void setsHotAct(List<SRecActBean> sHotAct) {
        this.sHotAct = sHotAct;
    }

    public String getsRecNum() {
        return sRecNum;
    }

    public void setsRecNum(String sRecNum) {
        this.sRecNum = sRecNum;
    }

    public List<HotbaseBean> getHotbase() {
        return hotbase;
    }

    public void setHotbase(List<HotbaseBean> hotbase) {
        this.hotbase = hotbase;
    }

    public static class AdvDataBean implements Serializable {
        private String pic;
        private String link;
        private String name;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * dzmbh and dzmmc also appear together in TrackFilterBean.AimBean, so the same pair of values
     * can be matched across both replies; path is extra here.
     */
    public static class PadataBean implements Serializable {
        private String dzmbh;
        private String dzmmc;
        private String path;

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * ss_name is also the name field of HotbaseBean, and id and path are plain strings returned as
     * set.
     */
    public static class VnameBean implements Serializable {
        private String id;
        private String ss_name;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSs_name() {
            return ss_name;
        }

        public void setSs_name(String ss_name) {
            this.ss_name = ss_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Counts such as StaNum, partiNum and score arrive as strings, while isend is a primitive int
     * that reads 0 when the reply omits it.
     */
    public static class SRecActBean implements Serializable {
        private String sa_id;
        private String name;
        private String cover_pic;
        private String start_time;
        private String end_time;
        private String dzmmc;
        /**
         * The field name starts with a capital letter, and a parser that matches fields by name
         * fills it only from a key with that exact case.
         */
        private String StaNum;
        private String partiNum;
        private String score;
        private String applyend;
        private int isend;

        public String getSa_id() {
            return sa_id;
        }

        public void setSa_id(String sa_id) {
            this.sa_id = sa_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDzmmc() {
            return dzmmc;
        }

        public void setDzmmc(String dzmmc) {
            this.dzmmc = dzmmc;
        }

        public String getStaNum() {
            return StaNum;
        }

        public void setStaNum(String StaNum) {
            this.StaNum = StaNum;
        }

        public String getPartiNum() {
            return partiNum;
        }

        public void setPartiNum(String partiNum) {
            this.partiNum = partiNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getApplyend() {
            return applyend;
        }

        public void setApplyend(String applyend) {
            this.applyend = applyend;
        }

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
        }
    }

    /**
     * distance is stored as raw text and is formatted only on request by getDistanceForFormat, so
     * the stored value keeps every digit the reply sent.
     */
    public static class HotbaseBean implements Serializable {
        private String id;
        private String cover_pic;
        private String ss_name;
        private String address;
        private String score;
        private String opentime;
        private String distance;
        private String dzmmc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getSs_name() {
            return ss_name;
        }

        public void setSs_name(String ss_name) {
            this.ss_name = ss_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDzmmc() {
            return dzmmc;
        }

        public void setDzmmc(String dzmmc) {
            this.dzmmc = dzmmc;
        }

        /**
         * Returns the distance with at most one decimal, rounded half up, and with no grouping
         * separators; null or empty text gives "". For example, "3.25" gives "3.3", "12" gives
         * "12" and "0.04" gives "0". Text that is not a number makes parseDouble throw a
         * NumberFormatException, which this method does not catch.
         */
        public String getDistanceForFormat() {
            if (TextUtils.isEmpty(distance)) {
                return "";
            }
            // The pattern keeps at least one integer digit and one optional fractional digit, so
            // 5.0 shows as "5". A new format is built on each call with the default locale's
            // symbols, so the decimal mark may be a comma.
            DecimalFormat df = new DecimalFormat("#######0.#");
            // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.25 becomes "0.3" instead of
            // "0.2".
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(Double.parseDouble(distance));
        }
    }
}
