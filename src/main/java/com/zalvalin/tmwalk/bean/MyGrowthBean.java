/*
 * Holds a response made of a code, two strings dczye and djbye, a list of InfoBean totals and a
 * list of MainBean rows. Every field is kept as the text it arrives as. getCdateTOlong is the only
 * method that derives a value: it turns a row's creation time text into a number through
 * TimeUtils. getMain and getInfo return the lists exactly as set, so they may be null.
 */
package com.zalvalin.tmwalk.bean;

import android.text.TextUtils;

import com.zalvalin.tmwalk.utils.TimeUtils;

import java.util.List;

public class MyGrowthBean {

    private String code;
    private String dczye;
    private String djbye;
    private List<InfoBean> info;
    private List<MainBean> main;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDjbye() {
        return djbye;
    }

    public void setDjbye(String djbye) {
        this.djbye = djbye;
    }

    public String getDczye() {
        return dczye;
    }

    public void setDczye(String dczye) {
        this.dczye = dczye;
    }

    public List<MainBean> getMain() {
        return main;
    }

    public void setMain(List<MainBean> main) {
        this.main = main;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Wraps one total, stored as a string rather than a number, so callers must parse it
     * themselves.
     */
    public static class InfoBean {
        /**
         * total : 7122
         */

        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * One row of the main list. Amounts such as dje, dye and dcz arrive as decimal text, and cdate
     * and udate as date-time text in the pattern getCdateTOlong parses.
     */
    public static class MainBean {
        /**
         * dpt : 连续登录三天
         * dxgdjh : dxg100019
         * s_id : sa100001
         * cdate : 2017-09-18 17:17:36
         * dje : 500.00
         * u_id : student100113
         * dye : 1300.00
         * dcz : 2201.00
         * dlx : 3
         * dlsh : 1505706817
         * udate : 2017-09-18 17:17:36
         * djclx: 1,付款完成,可以成长
         * dlx_name : 登记成长值
         */

        private String dpt;
        private String dxgdjh;
        private String s_id;
        private String cdate;
        private String dje;
        private String u_id;
        private String dye;
        private String dcz;
        private String dlx;
        private String dlsh;
        private String udate;
        private String djclx;
        private String dlx_name;

        public String getDjclx() {
            return djclx;
        }

        public void setDjclx(String djclx) {
            this.djclx = djclx;
        }

        public String getDlsh() {
            return dlsh;
        }

        public void setDlsh(String dlsh) {
            this.dlsh = dlsh;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getDje() {
            return dje;
        }

        public void setDje(String dje) {
            this.dje = dje;
        }

        public String getDlx() {
            return dlx;
        }

        public void setDlx(String dlx) {
            this.dlx = dlx;
        }

        public String getDxgdjh() {
            return dxgdjh;
        }

        public void setDxgdjh(String dxgdjh) {
            this.dxgdjh = dxgdjh;
        }

        public String getDpt() {
            return dpt;
        }

        public void setDpt(String dpt) {
            this.dpt = dpt;
        }

        public String getDye() {
            return dye;
        }

        public void setDye(String dye) {
            this.dye = dye;
        }

        public String getDcz() {
            return dcz;
        }

        public void setDcz(String dcz) {
            this.dcz = dcz;
        }

        public String getCdate() {
            return cdate;
        }

        /**
         * 提供时间搓
         */
        public long getCdateTOlong() {

            // A null or empty cdate returns 0 without calling TimeUtils.
            if (!TextUtils.isEmpty(getCdate())) {
                // Parses with the pattern yyyy-MM-dd HH:mm:ss, the same layout as the sample
                // cdate, then divides TimeUtils' result by 1000. Integer division drops any
                // remainder under 1000. Text in any other layout depends on how TimeUtils handles
                // it.
                return TimeUtils.getStringTOLoing(getCdate(), "yyyy-MM-dd HH:mm:ss") / 1000;

            }
            return 0;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getUdate() {
            return udate;
        }

        public void setUdate(String udate) {
            this.udate = udate;
        }

        public String getDlx_name() {
            return dlx_name;
        }

        public void setDlx_name(String dlx_name) {
            this.dlx_name = dlx_name;
        }
    }




}
