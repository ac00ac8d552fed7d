/*
 * Detail record for one activity, built as a Serializable tree so that it and its lists of nested
 * beans form one object graph. The top level holds coin, growth and status values, text, times
 * kept as Strings, counts, and lists of MediaBean, task entries, notes, guesslist entries and
 * other activities. UActTaskBean nests status entries in UTaskStatusBean, and OtherActBean binds
 * five JSON keys to X-suffixed fields with @SerializedName. There is no logic beyond getters and
 * setters.
 */
package com.zalvalin.tmwalk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field to be serializable, which is why each nested
 * bean also implements Serializable; the List fields must also hold serializable list
 * implementations when written.
 */
public class ActionDetailsBean implements Serializable {

    /**
     * Coin values arrive as Strings, so any arithmetic must parse them first, and a null or
     * non-numeric value fails at that point.
     */
    private String addcoin;
    private String addcoinMsg;
    private String needcoin;
    private String is_open;
    /**
     * isCollect and fTaskNum are ints that read 0 when unset, while is_open and uActStatus are
     * Strings that read null.
     */
    private int    isCollect;
    private String pa_id;
    private String uActStatus;
    private int    fTaskNum;
    /**
     * uActTask has two accessor pairs, getuActTask/setuActTask and getUActTask/setUActTask, and
     * both read and write this same list.
     */
    private List<UActTaskBean> uActTask;
    private String sf_id;
    /**
     * willgrowthValue and willaddcoin sit beside growthValue and addcoin as separate Strings, and
     * nothing here derives one from another.
     */
    private String willgrowthValue;
    private String willaddcoin;
    private String growthValue;

    /**
     * Serializing this bean also serializes each MediaBean element, so those elements must be
     * serializable too.
     */
    private List<MediaBean> media;
    private String name;
    private String description;
    private String instruction;
    /**
     * Times here are Strings, unlike the long times in ActionBean, so ordering or comparing them
     * needs parsing first.
     */
    private String start_time;
    private String end_time;
    private String applyend;
    private String remain;
    private String partiNum;
    /**
     * StaNum is capitalised, and its setter parameter has the same name, so the assignment needs
     * this. to reach the field.
     */
    private String StaNum;
    private String dzmmc;
    /**
     * canApplyNum, remain and partiNum are counts kept as Strings, so any use as a number needs
     * parsing.
     */
    private String canApplyNum;
    /**
     * tasknum sits beside fTaskNum as a separate plain int, and this class keeps no link between
     * them.
     */
    private int tasknum;
    /**
     * notes, guesslist and otherAct are lists of the nested beans below; a list the input leaves
     * out stays null rather than empty, so it needs a null check before iteration.
     */
    private List<NotesBean>         notes;
    private List<GuesslistBean>     guesslist;
    private List<OtherActBean>      otherAct;

    public String getCanApplyNum() {
        return canApplyNum;
    }

    public void setCanApplyNum(String canApplyNum) {
        this.canApplyNum = canApplyNum;
    }

    public String getWilladdcoin() {
        return willaddcoin;
    }

    public void setWilladdcoin(String willaddcoin) {
        this.willaddcoin = willaddcoin;
    }

    public String getWillgrowthValue() {
        return willgrowthValue;
    }

    public void setWillgrowthValue(String willgrowthValue) {
        this.willgrowthValue = willgrowthValue;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getSf_id() {
        return sf_id;
    }

    public void setSf_id(String sf_id) {
        this.sf_id = sf_id;
    }

    public String getAddcoin() {
        return addcoin;
    }

    public void setAddcoin(String addcoin) {
        this.addcoin = addcoin;
    }

    public String getAddcoinMsg() {
        return addcoinMsg;
    }

    public void setAddcoinMsg(String addcoinMsg) {
        this.addcoinMsg = addcoinMsg;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getPa_id() {
        return pa_id;
    }

    public void setPa_id(String pa_id) {
        this.pa_id = pa_id;
    }

    public String getuActStatus() {
        return uActStatus;
    }

    public void setuActStatus(String uActStatus) {
        this.uActStatus = uActStatus;
    }

    /**
     * getfTaskNum and the getFTaskNum further down are two accessors of one field; with Gson's
     * field-based mapping, neither method name affects the JSON key.
     */
    public int getfTaskNum() {
        return fTaskNum;
    }

    public void setfTaskNum(int fTaskNum) {
        this.fTaskNum = fTaskNum;
    }

    public List<UActTaskBean> getuActTask() {
        return uActTask;
    }

    public void setuActTask(List<UActTaskBean> uActTask) {
        this.uActTask = uActTask;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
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

    public String getApplyend() {
        return applyend;
    }

    public void setApplyend(String applyend) {
        this.applyend = applyend;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getPartiNum() {
        return partiNum;
    }

    public void setPartiNum(String partiNum) {
        this.partiNum = partiNum;
    }

    public String getStaNum() {
        return StaNum;
    }

    public void setStaNum(String StaNum) {
        this.StaNum = StaNum;
    }

    public String getDzmmc() {
        return dzmmc;
    }

    public void setDzmmc(String dzmmc) {
        this.dzmmc = dzmmc;
    }

    public int getTasknum() {
        return tasknum;
    }

    public void setTasknum(int tasknum) {
        this.tasknum = tasknum;
    }

    /**
     * A second accessor pair for fTaskNum, and below it one for uActTask, in capitalised
     * bean-property form; setting through either pair changes the same field.
     */
    public int getFTaskNum() {
        return fTaskNum;
    }

    public void setFTaskNum(int fTaskNum) {
        this.fTaskNum = fTaskNum;
    }

    public List<UActTaskBean> getUActTask() {
        return uActTask;
    }

    public void setUActTask(List<UActTaskBean> uActTask) {
        this.uActTask = uActTask;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public List<GuesslistBean> getGuesslist() {
        return guesslist;
    }

    public void setGuesslist(List<GuesslistBean> guesslist) {
        this.guesslist = guesslist;
    }

    public List<OtherActBean> getOtherAct() {
        return otherAct;
    }

    public void setOtherAct(List<OtherActBean> otherAct) {
        this.otherAct = otherAct;
    }



    /**
     * One task entry with id, name, score, task count and its status entries in uTaskStatus;
     * isVirtual is a String, not a boolean.
     */
    public static class UActTaskBean implements Serializable{
        private String ss_id;
        private String ss_name;
        private String score;
        private int tasknum;
        private List<UTaskStatusBean> uTaskStatus;
        /**
         * When an instance is built through the no-arg constructor, an input that lacks status
         * leaves -1, which keeps it apart from a status of 0.
         */
        private int  status=-1;//子任务状态，默认-1
        private boolean signflag;//子模块是否签到完成

        private String isVirtual;
       public String getIsVirtual() {
            return isVirtual;
        }

        public void setIsVirtual(String isVirtual) {
            this.isVirtual = isVirtual;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSignflag() {
            return signflag;
        }

        public void setSignflag(boolean signflag) {
            this.signflag = signflag;
        }

        public String getSs_id() {
            return ss_id;
        }

        public void setSs_id(String ss_id) {
            this.ss_id = ss_id;
        }

        public String getSs_name() {
            return ss_name;
        }

        public void setSs_name(String ss_name) {
            this.ss_name = ss_name;
        }
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getTasknum() {
            return tasknum;
        }

        public void setTasknum(int tasknum) {
            this.tasknum = tasknum;
        }

        /**
         * uTaskStatus stays null, not empty, when never set, so iterate over it only after a null
         * check.
         */
        public List<UTaskStatusBean> getuTaskStatus() {
            return uTaskStatus;
        }

        public void setuTaskStatus(List<UTaskStatusBean> uTaskStatus) {
            this.uTaskStatus = uTaskStatus;
        }

        /**
         * Status of one sub-entry; its status has no initializer, so it reads 0 when unset, unlike
         * the -1 default of the enclosing UActTaskBean.
         */
        public static class UTaskStatusBean implements Serializable{

            private String sf_id;
            private int status;
            private int tasktype;

            public String getSf_id() {
                return sf_id;
            }

            public void setSf_id(String sf_id) {
                this.sf_id = sf_id;
            }

            public int getTasktype() {
                return tasktype;
            }

            public void setTasktype(int tasktype) {
                this.tasktype = tasktype;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * One note with author, content, media and origin fields; mtype and iselite are Strings, so
     * checks against them compare text, not numbers.
     */
    public static class NotesBean implements Serializable{
        private String sf_id;
        private String mtype;//笔记类型
        private String iselite;//是否为精华笔记
        /**
         * media here is a list of plain Strings, while the top-level media field is a list of
         * MediaBean.
         */
        private List<String> media;//笔记中的图片视频
        private String  u_id;
        private String content;
        private String u_name;
        private String u_logo_pic;
        private String regtime;
        private String ss_name;
        private String isVirtual;

        public String getSf_id() {
            return sf_id;
        }

        public void setSf_id(String sf_id) {
            this.sf_id = sf_id;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getIselite() {
            return iselite;
        }

        public void setIselite(String iselite) {
            this.iselite = iselite;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_logo_pic() {
            return u_logo_pic;
        }

        public void setU_logo_pic(String u_logo_pic) {
            this.u_logo_pic = u_logo_pic;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getSs_name() {
            return ss_name;
        }

        public void setSs_name(String ss_name) {
            this.ss_name = ss_name;
        }
        public String getIsVirtual() {
            return isVirtual;
        }

        public void setIsVirtual(String isVirtual) {
            this.isVirtual = isVirtual;
        }
        /**
         * pa_id and paname are declared after the other accessors, and their place in the class
         * has no effect on access.
         */
        private String pa_id;
        private String paname;

        public String getPa_id() {
            return pa_id;
        }

        public void setPa_id(String pa_id) {
            this.pa_id = pa_id;
        }

        public String getPaname() {
            return paname;
        }

        public void setPaname(String paname) {
            this.paname = paname;
        }

        public List<String> getMedia() {
            return media;
        }

        public void setMedia(List<String> media) {
            this.media = media;
        }
    }

    /**
     * One guesslist entry with cover, times and counts, all held as Strings except the int isend.
     */
    public static class GuesslistBean implements Serializable{
        private String applyend;

        private String sa_id;
        private String name;
        private String pa_id;
        private String cover_pic;
        private String start_time;
        private String end_time;
        private String partiNum;
        private String esseNum;
        private String  virtualNum;

        public String getApplyend() {
            return applyend;
        }

        public void setApplyend(String applyend) {
            this.applyend = applyend;
        }
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * score, isend and paname are declared among the methods but are ordinary instance fields;
         * isend reads 0 when unset.
         */
        private String  score;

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

        public String getPa_id() {
            return pa_id;
        }

        public void setPa_id(String pa_id) {
            this.pa_id = pa_id;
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

        public String getPartiNum() {
            return partiNum;
        }

        public void setPartiNum(String partiNum) {
            this.partiNum = partiNum;
        }
        public String getEsseNum() {
            return esseNum;
        }

        public void setEsseNum(String esseNum) {
            this.esseNum = esseNum;
        }

        public String getVirtualNum() {
            return virtualNum;
        }

        public void setVirtualNum(String virtualNum) {
            this.virtualNum = virtualNum;
        }


        private int isend;

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
        }

        private String paname;

        public String getPaname() {
            return paname;
        }

        public void setPaname(String paname) {
            this.paname = paname;
        }
    }

    public static class OtherActBean implements Serializable{

        /**
         * Without this annotation, Gson would look for a key nameX and leave the field null for
         * input that uses name.
         */
        @SerializedName("name")
        private String nameX;
        private String sa_id;

        public String getSa_id() {
            return sa_id;
        }

        public void setSa_id(String sa_id) {
            this.sa_id = sa_id;
        }

        private String pa_id;
        private String cover_pic;
        @SerializedName("applyend")
        private String applyendX;
        @SerializedName("start_time")
        private String start_timeX;
        @SerializedName("end_time")
        private String end_timeX;
        @SerializedName("partiNum")
        private String partiNumX;
        /**
         * esseNum, virtualNum, sa_id, pa_id, cover_pic and score have no annotation, so their keys
         * keep the field spelling.
         */
        private String esseNum;
        private String  virtualNum;

        public String getEsseNum() {
            return esseNum;
        }

        public void setEsseNum(String esseNum) {
            this.esseNum = esseNum;
        }

        public String getVirtualNum() {
            return virtualNum;
        }

        public void setVirtualNum(String virtualNum) {
            this.virtualNum = virtualNum;
        }
        private String  score;
        private int isend;

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
        }

        /**
         * getNameX is the only accessor for the name key in this class; there is no getName here,
         * unlike GuesslistBean.
         */
        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getPa_id() {
            return pa_id;
        }

        public void setPa_id(String pa_id) {
            this.pa_id = pa_id;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        /**
         * The getters keep the X suffix, so reading the start time here uses getStart_timeX, not
         * getStart_time as in GuesslistBean.
         */
        public String getApplyendX() {
            return applyendX;
        }

        public void setApplyendX(String applyendX) {
            this.applyendX = applyendX;
        }

        public String getStart_timeX() {
            return start_timeX;
        }

        public void setStart_timeX(String start_timeX) {
            this.start_timeX = start_timeX;
        }

        public String getEnd_timeX() {
            return end_timeX;
        }

        public void setEnd_timeX(String end_timeX) {
            this.end_timeX = end_timeX;
        }

        public String getPartiNumX() {
            return partiNumX;
        }

        public void setPartiNumX(String partiNumX) {
            this.partiNumX = partiNumX;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        private String paname;

        public String getPaname() {
            return paname;
        }

        public void setPaname(String paname) {
            this.paname = paname;
        }
    }
}
