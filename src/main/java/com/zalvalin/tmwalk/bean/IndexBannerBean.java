/*
 * Holds a parsed banner link as a type string plus a DataBean that carries three ids: ss_id, sf_id
 * and sa_id. Each id stays null until it is set, so a reader must take the id that fits type and
 * test it for null before use; an unknown type matches none of them.
 */
package com.zalvalin.tmwalk.bean;

/**
 * The JSON after "app://" in a banner link; type is "base", "note" or "act".
 */
public class IndexBannerBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String ss_id;
        private String sf_id;
        private String sa_id;

        public String getSs_id() {
            return ss_id;
        }

        public void setSs_id(String ss_id) {
            this.ss_id = ss_id;
        }

        public String getSf_id() {
            return sf_id;
        }

        public void setSf_id(String sf_id) {
            this.sf_id = sf_id;
        }

        public String getSa_id() {
            return sa_id;
        }

        public void setSa_id(String sa_id) {
            this.sa_id = sa_id;
        }
    }
}
