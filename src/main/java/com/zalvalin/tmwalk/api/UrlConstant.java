/*
 * Gathers server endpoint paths as string constants, roughly grouped by feature: home and summary
 * data, activities and notices, score rankings, footprints, tasks and exams, user profile, and SMS
 * checks. Most are relative, such as spot/getActList, but some begin with a slash. When resolved
 * against a base URL, a leading slash replaces the base URL's whole path, while a relative path is
 * appended under it. Three of these paths are also declared as typed methods in TmWalkApi:
 * getStaTreList, getStaTreDetailList and checkAnswerlist.
 */
package com.zalvalin.tmwalk.api;

/**
 * Holds only public static final String values, which are compile-time constants. Java copies them
 * into each class that uses them, so after a value changes those classes must be recompiled too.
 */
public class UrlConstant {
    /**
     * HOMEPAGE
     */
    public static final String HOMEPAGE = "spot/getIndexData";
    /**
     * MYDATA   数据总览
     */
    public static final String MYDATA = "spot/userdtongji";
    /**
     * 获取每月考核成绩单月份选择
     */
    public static final String GETMONTHSELECT = "spot/getMonthSelect";
    /**
     * 活动报名
     */
    public static final String APPLYACT = "spot/applyAct";
    /**
     * 获取近期活动列表筛选项
     */
    public static final String ACTFILTER = "spot/getActFilter";
    /**
     * 获取近期活动列表
     */
    public static final String ACTLIST = "spot/getActList";
    /**
     * 修改成绩是否可以被同学查看状态  spot/changeSfSeeRange
     * sf_id 省份id sf_see_range 1可以被同学看到， 2不能被同学看到
     */
    public static final String CHANGESFSEERANGE = "spot/changeSfSeeRange";
    /**
     * 获取近期活动详情
     */
    public static final String ACTDETAIL = "spot/getActDetail";
    /**
     * 新报名接口
     */
    public static final String NEWREPORT = "spot/userResetAct";
    /**
     * 人性化报名接口
     */
    public static final String ACTREPORT = "/run/actReport";
    /**
     * 获取近期活动——公告的状态
     */
    public static final String GETNOTICESTATUS = "notification/getNoticeStatus";
    /**
     * 获取近期活动——公告数据
     */
    public static final String GETNOTICE = "notification/getnotice";
    /**
     * nt_ids必传，需要获取哪些公告的状态
     * 删除公告接口
     */
    public static final String DELNOTICE = "/Notification/delNotice";
    /**
     * 搜索
     */
    public static final String SEARCHKEYWORD = "spot/search";
    /**
     * 获取省份成绩单详情、首页省份成绩详情
     */
    public static final String SFDETAIL = "spot/getSfDetailNew";
    /**
     * 个人成绩单排名数据——返回学校排名
     */
    public static final String SCHOOLRANKBYLASTWEEK = "spot/schoolRankByLastWeek";
    /**
     * Year variant of the school ranking path above. The three share one path stem and differ only
     * in the ByLastWeek, ByThisYear or ByMonth suffix, so picking a period means picking one of
     * these constants.
     */
    public static final String SCHOOLRANKBYTHISYEAR = "spot/schoolRankByThisYear";
    /**
     * Month variant of the same school ranking trio, built with the same suffix pattern.
     */
    public static final String SCHOOLRANKBYMONTH = "spot/schoolRankByMonth";
    /**
     * 个人成绩单排名数据——返回班级排名
     */
    public static final String USERCLASSRANKBYLASTWEEK = "spot/userClassRankByLastWeek";
    /**
     * Year variant of the class ranking path above, following the same suffix pattern as the
     * school ranking trio.
     */
    public static final String USERCLASSRANKBYTHISYEAR = "spot/userClassRankByThisYear";
    /**
     * Month variant that completes the class ranking trio.
     */
    public static final String USERCLASSRANKBYMONTH = "spot/userClassRankByMonth";
    /**
     * 个人成绩单排名数据——返回年级排名
     */
    public static final String USERSCHOOLRANKBYLASTWEEK = "spot/userSchoolRankByLastWeek";
    /**
     * Year variant of the grade ranking path above, again selected only by its suffix.
     */
    public static final String USERSCHOOLRANKBYTHISYEAR = "spot/userSchoolRankByThisYear";
    /**
     * Month variant that completes the grade ranking trio.
     */
    public static final String USERSCHOOLRANKBYMONTH = "spot/userSchoolRankByMonth";
    /**
     * 学校获得的金银铜心
     */
    public static final String CLASSSCHOOLRANKBYLASTWEEK = "spot/classSchoolRankByLastWeek";
    /**
     * Year variant of the heart ranking path above, using the same three-suffix scheme.
     */
    public static final String CLASSSCHOOLRANKBYTHISYEAR = "spot/classSchoolRankByThisYear";
    /**
     * Month variant that completes this trio.
     */
    public static final String CLASSSCHOOLRANKBYMONTH = "spot/classSchoolRankByMonth";
    /**
     * 学校年级的金银铜心
     */
    public static final String GROUPRANKBYLASTWEEK = "spot/groupRankByLastWeek";
    /**
     * Year variant of the group ranking path above, the last trio built on the same suffix
     * pattern.
     */
    public static final String GROUPRANKBYTHISYEAR = "spot/groupRankByThisYear";
    /**
     * Month variant that completes the group ranking trio.
     */
    public static final String GROUPRANKBYMONTH = "spot/groupRankByMonth";
    /**
     * 足迹列表（成就勋章）
     */
    public static final String GETFOOTPRINTLIST = "spot/getFootPrintListNew";
    /**
     * 足迹筛选条件接口
     */
    public static final String GETFOOTPRINTFILTER = "spot/getFootPrintFilter";

    /**
     * 获取文明基地列表
     */
    public static final String GETSCHOOLGROUP = "spot/getSchoolGroup";
    /**
     * The value is spot/setStaFavorite, the Sta counterpart of the setActFavorite path below. To
     * find callers, search by this constant name; to find the server endpoint, search by its
     * value.
     */
    public static final String CHANGESTAFLOWER = "spot/setStaFavorite";

    /**
     * The value is spot/setActFavorite; it differs from the entry above only in Act versus Sta.
     */
    public static final String CHANGEFACTLOWER = "spot/setActFavorite";

    /**
     * 预习问题获取
     */
    public static final String GETSTAEXAMLIST = "spot/getStaExamList";

    /**
     * 获取扭蛋任务
     */
    public static final String GETEXAMDETAILLIST = "spot/getExamDetailList";

    /**
     * 考试  答题提交
     */
    public static final String EXAMANSWER = "spot/examAnswer";

    /**
     * 获取体验任务详情
     */
    public static final String GETSTATREDETAILLIST = "spot/getStaTreDetailList";

    /**
     * 获取体验任务
     */
    public static final String GETSTATRELIST = "spot/getStaTreList";

    /**
     * 体验任务——提交答案
     */
    public static final String TREPOST = "spot/treAnswer";
    /**
     * 检测是否开启了某些版本 强制更新
     */
    public static final String CHECKVERSION = "run/checkVersion";
    /**
     * 活动 登录后任务提交
     */
    public static final String ACTTASKFINISH = "spot/acttaskfinish";
    /**
     * 活动任务——获取用户提交的任务记录
     */
    public static final String MYACTIONTASKRECORD = "spot/getMyActTaskRecord";
    /**
     * 自然学习——提交记录
     */
    public static final String MYTASKRECORD = "spot/getMyTaskRecord";
    /**
     * 自然学习——我的研学
     */
    public static final String MYRESEARCHBASE = "spot/getMyResearchBase";
    /**
     * 解除桩号
     */
    public static final String RUNFINISHSTA = "/run/runfinishsta";
    /**
     * 获取该扭蛋的visible = 1的相关问题
     */
    public static final String GETUPVOTENAME = "spot/getUpvoteName";
    /**
     * 评论提交
     */
    public static final String POSTREPLY = "Forum/postReply";
    //获取开通城市列表
    public static final String GETOPENCITYLIST = "spot/getCitylist";
    /**
     * Relative path with no leading slash, so, like most entries here, it resolves under the base
     * URL's path.
     */
    public static final String CHANGEACTFINISHPOPSTATUS = "spot/changeActFinishPopStatus";

    //获取用户信息(完整版)
    public static final String GETUSERINFO = "user/getUserInfo";
    //批量取消收藏
    public static final String BATCHCANCLEFAV = "spot/batchCancelfav";
    //修改性别
    public static final String UPDATEUSERINFO = "user/updateUserInfo";
    //修改昵称
    public static final String UPDATANICKNAME = "user/updateUserNickname";
    //修改密码
    public static final String CHANGEPWD = "user/updateUserPass2";
    //首次登录修改密码
    public static final String FIRSTCHANGEPWD = "user/resetUserPass2";
    //获取积分明细
    public static final String GETPOINTMX_NEW = "point/getPointMx_new";
    //解除手机号绑定
    public static final String UNBINDPHONENUMBER = "/user/unbind_user_mobile";
    /**
     * 删除笔记
     * se_id 考试ID
     * api_id 用户ID
     * token
     * timestamp
     * mac
     */
    public static final String DELNOTE = "spot/delNote";
    /**
     * s_id 笔记id
     * api_id 用户id
     */
    public static final String GETUSERNOTE = "spot/getUserNote";
    /**
     * 获取短信剩余条数
     */
    public static final String SEND_SMS_QUENE = "sms/get_quene";
    /**
     * 发送验证码
     */
    public static final String SEND_SMS = "/sms/send_sms";
    /**
     * 验证验证码是否正确
     */
    public static final String CHECKVERIFICATION = "/sms/validate";
    /**
     * 验证短信验证码
     * u_id
     * u_mobile
     * st_ids 任务id，逗号隔开
     * s_id 新建笔记，修改笔记，收藏
     * api_id 用户id
     * token
     * timestamp
     * mac
     */
    public static final String CHECK_MOBILE = "/user/check_user_mobile";
    /**
     * 执行绑定用户手机号
     */
    public static final String BINDPHONENUMBER = "/user/updateUserMobile";
    /**
     * 体验任务答题记录
     */
    public static final String CHECKANSWERLIST = "spot/checkAnswerlist";
    /**
     * u_code
     * api_id
     * token
     * timestamp
     * mac
     */
    public static final String CHECKCODE = "/user/checkGucode";//验证用户邀请码
    /**
     * u_code 绑定邀请码
     * api_id 用户id
     * token
     * timestamp
     * mac
     */
    public static final String GETUSERINFOBYCODE = "/user/getUserInfoByCode";//通过邀请码查找用户信息绑定邀请码
    /**
     * error_time 报错日志时间
     * api_id phoneid
     */
    public static final String USERFINISH = "/spot/userFinish";//退出检测日志
    /**
     * Relative like the spot paths, unlike nearby user paths such as /user/getUserInfoByCode,
     * which start with a slash and resolve from the host root instead.
     */
    public static final String CHECKMOBILEWX = "user/check_mobile_wx";
}
