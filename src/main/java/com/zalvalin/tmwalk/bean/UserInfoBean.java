/*
 * Holds one user record as plain data, with two static nested holders, RdiBean and ReportBean,
 * reached through the rdi and report fields. Field names follow the JSON keys so Gson can map them
 * by name. Only classX is renamed, to the key "class". Every getter returns the field as stored
 * and every setter overwrites it. Nothing parses, defaults or validates, so counts and points stay
 * text, and any field, nested ones included, can be null when its key is missing.
 */
package com.zalvalin.tmwalk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息bean
 */

public class UserInfoBean {

    /**
     * All fields are private and are reached only through the getter and setter pairs below, one
     * pair each. Gson's default mapping writes fields directly by reflection, so parsing JSON does
     * not go through the setters, and logic added to a setter would not run for parsed data.
     */
    private String u_id;
    private String u_code;
    private String u_number;
    private String u_name;
    /**
     * s_id, g_id and c_id are Strings here and appear again inside ReportBean. The two sets are
     * separate fields and nothing links them.
     */
    private String s_id;
    /**
     * Typed as Object instead of String, so the stored value is whatever the JSON held: null, a
     * String, a Double for any JSON number, or a map or list for nested JSON. Code reading it must
     * check the runtime type before casting, because a cast to String fails if a number arrives.
     */
    private Object sa_id;
    private String g_id;
    private String c_id;
    private String u_logo_pic;
    private String grade;
    /**
     * class is a reserved word in Java, so the field cannot carry the JSON key's own name. The
     * annotation binds the key "class" to classX in both directions, and renaming the field is
     * harmless only while the annotation stays.
     */
    @SerializedName("class")
    private String classX;
    private String card_id;
    private String year;
    /**
     * Object like sa_id. A JSON number such as 1 arrives as the Double 1.0, so comparing its
     * toString() with "1" gives false.
     */
    private Object sex;
    private String email;
    /**
     * Also Object, so a digits-only JSON number lands as a Double and can print in exponent form;
     * for example, 12345678901 prints as 1.2345678901E10.
     */
    private Object mobile;
    private String nickname;
    private String set_pass;
    private String u_rdi;
    private String u_level;
    private String u_art_level;
    /**
     * The counters here and below are Strings, not numbers. A caller converting "12" with
     * Integer.parseInt gets 12, but null or non-digit text makes it throw, and nothing in this
     * class guards against that.
     */
    private String read_count;
    private String read_page;
    /**
     * read_time, comm_time, note_time and good_time are Object, while login_time, cdate and udate
     * are String. Each Object one needs the same runtime type check described for sa_id.
     */
    private Object read_time;
    private String comm_count;
    private Object comm_time;
    private String note_count;
    private Object note_time;
    private String good_count;
    private Object good_time;
    private String login_ip;
    /**
     * login_count is the only count in this class typed as Object, so it can arrive as a Double: 5
     * becomes 5.0, unlike read_count and the other String counts.
     */
    private Object login_count;
    private String login_time;
    private Object login_first_time;
    private String cdate;
    private String udate;
    private Object read_point_in;
    /**
     * b_pass is Object while b_pass_2 is String, so the two are read differently even though they
     * sit side by side.
     */
    private Object b_pass;
    private String b_pass_2;
    private Object lateryear;
    private Object stu_id;
    private String status;
    /**
     * u_point and u_point_ljjz are text like the counters and need the same care when parsed.
     */
    private String u_point;
    private String u_point_ljjz;
    /**
     * s_name, grade_name and class_name are separate text fields from grade and classX, and
     * nothing here derives one from another.
     */
    private String s_name;
    private String grade_name;
    private String class_name;
    private String stage;
    private String gu_code;
    /**
     * The nested holders come from JSON objects under the keys rdi and report. Each stays null
     * when its key is absent or null, so getRdi() and getReport() need a null check before
     * anything is read through them.
     */
    private RdiBean rdi;
    private ReportBean report;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getGu_code() {
        return gu_code;
    }

    public void setGu_code(String gu_code) {
        this.gu_code = gu_code;
    }

    public String getU_code() {
        return u_code;
    }

    public void setU_code(String u_code) {
        this.u_code = u_code;
    }

    public String getU_number() {
        return u_number;
    }

    public void setU_number(String u_number) {
        this.u_number = u_number;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    /**
     * Returns the raw Object; see the field for the runtime types it can hold.
     */
    public Object getSa_id() {
        return sa_id;
    }

    public void setSa_id(Object sa_id) {
        this.sa_id = sa_id;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getU_logo_pic() {
        return u_logo_pic;
    }

    public void setU_logo_pic(String u_logo_pic) {
        this.u_logo_pic = u_logo_pic;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the value read from the JSON key "class". The Java name differs only because of the
     * annotation on the field.
     */
    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSet_pass() {
        return set_pass;
    }

    public void setSet_pass(String set_pass) {
        this.set_pass = set_pass;
    }

    public String getU_rdi() {
        return u_rdi;
    }

    public void setU_rdi(String u_rdi) {
        this.u_rdi = u_rdi;
    }

    public String getU_level() {
        return u_level;
    }

    public void setU_level(String u_level) {
        this.u_level = u_level;
    }

    public String getU_art_level() {
        return u_art_level;
    }

    public void setU_art_level(String u_art_level) {
        this.u_art_level = u_art_level;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getRead_page() {
        return read_page;
    }

    public void setRead_page(String read_page) {
        this.read_page = read_page;
    }

    public Object getRead_time() {
        return read_time;
    }

    public void setRead_time(Object read_time) {
        this.read_time = read_time;
    }

    public String getComm_count() {
        return comm_count;
    }

    public void setComm_count(String comm_count) {
        this.comm_count = comm_count;
    }

    public Object getComm_time() {
        return comm_time;
    }

    public void setComm_time(Object comm_time) {
        this.comm_time = comm_time;
    }

    public String getNote_count() {
        return note_count;
    }

    public void setNote_count(String note_count) {
        this.note_count = note_count;
    }

    public Object getNote_time() {
        return note_time;
    }

    public void setNote_time(Object note_time) {
        this.note_time = note_time;
    }

    public String getGood_count() {
        return good_count;
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    public Object getGood_time() {
        return good_time;
    }

    public void setGood_time(Object good_time) {
        this.good_time = good_time;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    /**
     * Returns Object, not a number or String; a JSON number comes back as a Double.
     */
    public Object getLogin_count() {
        return login_count;
    }

    public void setLogin_count(Object login_count) {
        this.login_count = login_count;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public Object getLogin_first_time() {
        return login_first_time;
    }

    public void setLogin_first_time(Object login_first_time) {
        this.login_first_time = login_first_time;
    }

    public String getCdate() {
        return cdate;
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

    public Object getRead_point_in() {
        return read_point_in;
    }

    public void setRead_point_in(Object read_point_in) {
        this.read_point_in = read_point_in;
    }

    public Object getB_pass() {
        return b_pass;
    }

    public void setB_pass(Object b_pass) {
        this.b_pass = b_pass;
    }

    public String getB_pass_2() {
        return b_pass_2;
    }

    public void setB_pass_2(String b_pass_2) {
        this.b_pass_2 = b_pass_2;
    }

    public Object getLateryear() {
        return lateryear;
    }

    public void setLateryear(Object lateryear) {
        this.lateryear = lateryear;
    }

    public Object getStu_id() {
        return stu_id;
    }

    public void setStu_id(Object stu_id) {
        this.stu_id = stu_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getU_point() {
        return u_point;
    }

    public void setU_point(String u_point) {
        this.u_point = u_point;
    }

    public String getU_point_ljjz() {
        return u_point_ljjz;
    }

    public void setU_point_ljjz(String u_point_ljjz) {
        this.u_point_ljjz = u_point_ljjz;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Returns the held RdiBean itself, not a copy, so setters called on the result change this
     * record's data.
     */
    public RdiBean getRdi() {
        return rdi;
    }

    /**
     * Replaces the nested holder outright; passing null drops it.
     */
    public void setRdi(RdiBean rdi) {
        this.rdi = rdi;
    }

    /**
     * Works like getRdi: the result is the held ReportBean. It is null when the report key was
     * missing or null, or after setReport(null).
     */
    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    /**
     * Static, so an RdiBean can be built on its own without an enclosing UserInfoBean. All six of
     * its fields are Strings, stored and returned unchanged.
     */
    public static class RdiBean {

        private String rdi_login;
        private String rdi_count;
        private String rdi_page;
        private String rdi_point;
        private String rdi_answer;
        private String rdi_comm;

        public String getRdi_login() {
            return rdi_login;
        }

        public void setRdi_login(String rdi_login) {
            this.rdi_login = rdi_login;
        }

        public String getRdi_count() {
            return rdi_count;
        }

        public void setRdi_count(String rdi_count) {
            this.rdi_count = rdi_count;
        }

        public String getRdi_page() {
            return rdi_page;
        }

        public void setRdi_page(String rdi_page) {
            this.rdi_page = rdi_page;
        }

        public String getRdi_point() {
            return rdi_point;
        }

        public void setRdi_point(String rdi_point) {
            this.rdi_point = rdi_point;
        }

        public String getRdi_answer() {
            return rdi_answer;
        }

        public void setRdi_answer(String rdi_answer) {
            this.rdi_answer = rdi_answer;
        }

        public String getRdi_comm() {
            return rdi_comm;
        }

        public void setRdi_comm(String rdi_comm) {
            this.rdi_comm = rdi_comm;
        }
    }

    /**
     * Static like RdiBean. Several fields repeat outer field names, such as u_id, s_id,
     * read_count, note_count and good_count. They are separate copies filled from the report
     * object, and nothing here keeps them equal to the outer values.
     */
    public static class ReportBean {

        private String r_id;
        private String u_id;
        private String s_id;
        private String g_id;
        private String c_id;
        private String read_count;
        private String read_page;
        /**
         * The outer class's split holds here too: counters are Strings and the matching *_time
         * fields are Object, so each time value needs a runtime type check before use.
         */
        private Object read_time;
        private String works_count;
        private Object works_time;
        private String buy_class_count;
        private Object buy_class_time;
        private String study_class_count;
        private Object study_class_time;
        private String note_count;
        private Object note_time;
        private String comment_count;
        private Object comment_time;
        /**
         * answer_count and c_answer_count are two separate counters, followed by a single
         * answer_time field rather than one time field each.
         */
        private String answer_count;
        private String c_answer_count;
        private Object answer_time;
        private String good_count;
        private Object good_time;
        /**
         * collect_count and collect_time close the record with the same pattern: a String count
         * and an Object time.
         */
        private String collect_count;
        private Object collect_time;

        public String getR_id() {
            return r_id;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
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

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getRead_count() {
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public String getRead_page() {
            return read_page;
        }

        public void setRead_page(String read_page) {
            this.read_page = read_page;
        }

        public Object getRead_time() {
            return read_time;
        }

        public void setRead_time(Object read_time) {
            this.read_time = read_time;
        }

        public String getWorks_count() {
            return works_count;
        }

        public void setWorks_count(String works_count) {
            this.works_count = works_count;
        }

        public Object getWorks_time() {
            return works_time;
        }

        public void setWorks_time(Object works_time) {
            this.works_time = works_time;
        }

        public String getBuy_class_count() {
            return buy_class_count;
        }

        public void setBuy_class_count(String buy_class_count) {
            this.buy_class_count = buy_class_count;
        }

        public Object getBuy_class_time() {
            return buy_class_time;
        }

        public void setBuy_class_time(Object buy_class_time) {
            this.buy_class_time = buy_class_time;
        }

        public String getStudy_class_count() {
            return study_class_count;
        }

        public void setStudy_class_count(String study_class_count) {
            this.study_class_count = study_class_count;
        }

        public Object getStudy_class_time() {
            return study_class_time;
        }

        public void setStudy_class_time(Object study_class_time) {
            this.study_class_time = study_class_time;
        }

        public String getNote_count() {
            return note_count;
        }

        public void setNote_count(String note_count) {
            this.note_count = note_count;
        }

        public Object getNote_time() {
            return note_time;
        }

        public void setNote_time(Object note_time) {
            this.note_time = note_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public Object getComment_time() {
            return comment_time;
        }

        public void setComment_time(Object comment_time) {
            this.comment_time = comment_time;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getC_answer_count() {
            return c_answer_count;
        }

        public void setC_answer_count(String c_answer_count) {
            this.c_answer_count = c_answer_count;
        }

        public Object getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(Object answer_time) {
            this.answer_time = answer_time;
        }

        public String getGood_count() {
            return good_count;
        }

        public void setGood_count(String good_count) {
            this.good_count = good_count;
        }

        public Object getGood_time() {
            return good_time;
        }

        public void setGood_time(Object good_time) {
            this.good_time = good_time;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }

        public Object getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(Object collect_time) {
            this.collect_time = collect_time;
        }
    }
}
