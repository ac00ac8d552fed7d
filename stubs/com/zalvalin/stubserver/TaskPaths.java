// Stand-in server, Tasks: preview, check-in and "I've been" at a venue (alone or in an activity),
// quizzes and treasure hunts. Each finished task is written to "notes" as the user's task record
// (type "3", only the user sees it until it is shared).
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TaskPaths {
    static final String[] TASK_NAMES = {"", "预习", "签到", "到访", "笔记", "答题", "寻宝"};
    private final StubServer s;

    TaskPaths(StubServer s) {
        this.s = s;
        s.addPath("spot/taskfinish", true, this::taskFinish);
        s.addPath("spot/acttaskfinish", true, this::taskFinish);
        s.addPath("spot/getStaExamList", true, p -> itemList(p, "exams", "se_id", "questions"));
        s.addPath("spot/getExamDetailList", true, p -> questions(p, false));
        s.addPath("spot/examAnswer", true, this::examAnswer);
        s.addPath("spot/checkAnswerlist", true, p -> questions(p, true));
        s.addPath("spot/getStaTreList", true, p -> itemList(p, "treasure_hunts", "st_id", "items"));
        s.addPath("spot/getStaTreDetailList", true, this::treasureItems);
        s.addPath("spot/treAnswer", true, this::treAnswer);
    }

    /** The exams or treasure hunts (key) of a venue. */
    static List<JsonObject> itemsOf(StubServer s, String key, String ssId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(key)) {
            if (ssId.equals(StubServer.str(e.getAsJsonObject(), "ss_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's task records at a venue, within the activity saId ("" for none). */
    static List<JsonObject> records(StubServer s, JsonObject user, String ssId, String saId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (user != null && "3".equals(StubServer.str(n, "type")) && StubServer.str(n, "u_id").equals(StubServer.str(user, "u_id"))
                    && ssId.equals(StubServer.str(n, "ss_id")) && saId.equals(StubServer.str(n, "sa_id"))) out.add(n);
        }
        return out;
    }

    static boolean done(StubServer s, JsonObject user, String ssId, String saId, int tasktype) {
        for (JsonObject r : records(s, user, ssId, saId)) {
            if (String.valueOf(tasktype).equals(StubServer.str(r, "tasktype"))) return true;
        }
        return false;
    }

    /** Writes the task record, rewards the user and answers as TaskCompleteBean. */
    private JsonObject finish(JsonObject user, JsonObject venue, String saId, int tasktype, long when, String content, int coins, int growth) {
        JsonObject n = new JsonObject();
        n.addProperty("sf_id", s.nextId("notes", "sf_id", 5001));
        n.addProperty("u_id", StubServer.str(user, "u_id"));
        n.addProperty("ss_id", StubServer.str(venue, "id"));
        n.addProperty("sa_id", saId);
        n.addProperty("pa_id", StubServer.str(venue, "pa_id"));
        n.addProperty("type", "3");
        n.addProperty("tasktype", String.valueOf(tasktype));
        n.addProperty("seeRange", "0");
        n.addProperty("iselite", "0");
        n.addProperty("content", content);
        n.addProperty("score", "");
        n.addProperty("pratime", "0");
        n.addProperty("regtime", String.valueOf(when));
        n.add("media", new JsonArray());
        n.add("likes", new JsonArray());
        n.add("comments", new JsonArray());
        s.list("notes").add(n);
        String what = StubServer.str(venue, "ss_name") + TASK_NAMES[tasktype];
        JsonObject act = s.find("activities", "sa_id", saId);
        if (act == null) {
            s.reward(user, coins, growth, what);
        } else {
            ActionPaths.tally(s, user, act, coins, growth, what);
            ActionPaths.checkFinished(s, user, act);
        }
        JsonObject o = StubServer.reply(StubServer.CODE_OK, TASK_NAMES[tasktype] + "成功");
        o.addProperty("sf_id", StubServer.str(n, "sf_id"));
        o.addProperty("addcoin", String.valueOf(coins));
        o.addProperty("growthValue", String.valueOf(growth));
        return o;
    }

    /**
     * The checks every task shares: a known user and venue, and within an activity one the user
     * joined that runs now. Null when they pass.
     */
    private JsonObject refused(JsonObject user, JsonObject venue, String saId) {
        if (user == null) return StubServer.reply("100401", "用户不存在");
        if (venue == null) return StubServer.reply("100404", "基地不存在");
        if (saId.isEmpty()) return null;
        JsonObject act = s.find("activities", "sa_id", saId);
        if (act == null || ActionPaths.venueOf(act, StubServer.str(venue, "id")) == null) return StubServer.reply("100404", "活动中没有该基地");
        if (ActionPaths.signup(s, user, saId) == null) return StubServer.reply("100409", "请先报名活动");
        long now = StubServer.now();
        if (now < Long.parseLong(StubServer.str(act, "start_time")) || now > Long.parseLong(StubServer.str(act, "end_time"))) {
            return StubServer.reply("100407", "不在活动时间内");
        }
        return null;
    }

    /** tasktype 1 preview, 2 check-in at the sent position (ownlng, ownlat), 3 been there at finishtime. */
    private Object taskFinish(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject venue = s.find("venues", "id", String.valueOf(p.get("ss_id")));
        String saId = p.get("sa_id") == null ? "" : p.get("sa_id");
        JsonObject no = refused(user, venue, saId);
        if (no != null) return no;
        int tasktype = StubServer.num(String.valueOf(p.get("tasktype")), 0);
        if (tasktype < 1 || tasktype > 3) return StubServer.reply("100400", "任务类型错误");
        String name = StubServer.str(venue, "ss_name");
        if (done(s, user, StubServer.str(venue, "id"), saId, tasktype)) return StubServer.reply(saId.isEmpty() ? "100412" : "100411", "已完成" + name + TASK_NAMES[tasktype]);
        if (tasktype == 1) return finish(user, venue, saId, 1, StubServer.now(), "预习了" + name, 0, 0);
        if (tasktype == 3) {
            long when = Long.parseLong(String.valueOf(p.get("finishtime")));
            if (when > StubServer.now()) return StubServer.reply("100400", "到访时间不能晚于现在");
            return finish(user, venue, saId, 3, when, "到访过" + name, 0, 0);
        }
        double km;
        try {
            km = StubServer.distanceKm(Double.parseDouble(p.get("ownlat")), Double.parseDouble(p.get("ownlng")),
                    Double.parseDouble(StubServer.str(venue, "latitude")), Double.parseDouble(StubServer.str(venue, "longitude")));
        } catch (RuntimeException e) {
            km = Double.MAX_VALUE;
        }
        if (km > Double.parseDouble(StubServer.str(venue, "radius"))) {
            return StubServer.reply("100408", "您不在" + name + "签到范围内，请到达后再签到");
        }
        return finish(user, venue, saId, 2, StubServer.now(), "在" + name + "签到",
                StubServer.num(StubServer.str(venue, "addcoin"), 0), StubServer.num(StubServer.str(venue, "growthValue"), 0));
    }

    private static String saId(Map<String, String> p) {
        return p.get("sa_id") == null ? "" : p.get("sa_id");
    }

    /** The user's answer to the exam or hunt (idKey se_id / st_id) within the activity saId, or null. */
    private JsonObject answer(JsonObject user, String idKey, String id, String saId) {
        for (JsonElement e : s.list("task_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (user != null && id.equals(StubServer.str(a, idKey)) && saId.equals(StubServer.str(a, "sa_id"))
                    && StubServer.str(a, "u_id").equals(StubServer.str(user, "u_id"))) return a;
        }
        return null;
    }

    /**
     * The exams or treasure hunts of the venue ss_id (or of every venue of the activity sa_id),
     * with the venue's (or activity's) media and how many the user finished.
     */
    private Object itemList(Map<String, String> p, String key, String idKey, String partsKey) {
        JsonObject user = s.user(p);
        String saId = saId(p);
        JsonObject act = s.find("activities", "sa_id", saId);
        JsonObject owner = p.get("ss_id") != null ? s.find("venues", "id", p.get("ss_id")) : act;
        if (owner == null) return StubServer.reply("100404", "基地不存在");
        JsonArray list = new JsonArray();
        int finished = 0;
        for (JsonElement e : s.list(key)) {
            JsonObject item = e.getAsJsonObject();
            String ssId = StubServer.str(item, "ss_id");
            if (p.get("ss_id") != null ? !ssId.equals(p.get("ss_id")) : act == null || ActionPaths.venueOf(act, ssId) == null) continue;
            JsonObject row = item.deepCopy();
            row.remove(partsKey);
            row.addProperty("ti_num", String.valueOf(item.getAsJsonArray(partsKey).size()));
            row.addProperty("seeRange", "1");
            row.addProperty("isUact", saId.isEmpty() ? 0 : 1);
            row.addProperty("sa_id", saId);
            boolean done = answer(user, idKey, StubServer.str(item, idKey), saId) != null;
            row.addProperty("isfinish", done ? "1" : "0");
            finished += done ? 1 : 0;
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("media", owner.get("media"));
        out.add("list", list);
        out.addProperty("totalnum", list.size());
        out.addProperty("finishnum", finished);
        return StubServer.ok(out);
    }

    /** An exam's questions; with review, the user's answer to each (u_aid, u_if_correct). */
    private Object questions(Map<String, String> p, boolean review) {
        JsonObject exam = s.find("exams", "se_id", String.valueOf(p.get("se_id")));
        if (exam == null) return StubServer.reply("100404", "题目不存在");
        JsonObject answer = answer(s.user(p), "se_id", StubServer.str(exam, "se_id"), saId(p));
        if (review && answer == null) return StubServer.reply("100404", "还没有答过这套题");
        JsonArray out = new JsonArray();
        for (JsonElement e : exam.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            for (JsonElement o : q.getAsJsonArray("anlist")) {
                o.getAsJsonObject().addProperty("q_id", StubServer.str(q, "q_id"));
                o.getAsJsonObject().addProperty("a_img", "");
            }
            if (review) {
                JsonObject mine = answer.getAsJsonObject("answers").getAsJsonObject(StubServer.str(q, "q_id"));
                q.addProperty("u_aid", mine == null ? "" : StubServer.str(mine, "a_id"));
                q.addProperty("u_if_correct", mine == null ? "0" : StubServer.str(mine, "if_correct"));
            }
            out.add(q);
        }
        return StubServer.ok(out);
    }

    /**
     * ualist "q_id-a_id-x,...": each answer is scored against the exam's right option (the x the
     * app sends is not trusted); every question must be answered, once. Coins and growth are the
     * exam's, in the share of right answers.
     */
    private Object examAnswer(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject venue = s.find("venues", "id", String.valueOf(p.get("ss_id")));
        String saId = saId(p);
        JsonObject no = refused(user, venue, saId);
        if (no != null) return no;
        JsonObject exam = s.find("exams", "se_id", String.valueOf(p.get("se_id")));
        if (exam == null || !StubServer.str(exam, "ss_id").equals(StubServer.str(venue, "id"))) return StubServer.reply("100404", "题目不存在");
        if (answer(user, "se_id", StubServer.str(exam, "se_id"), saId) != null) return StubServer.reply("100411", "这套题已经答过了");
        JsonObject picked = new JsonObject();
        for (String a : String.valueOf(p.get("ualist")).split(",")) {
            String[] parts = a.split("-");
            if (parts.length >= 2) picked.addProperty(parts[0], parts[1]);
        }
        JsonObject answers = new JsonObject();
        int right = 0;
        JsonArray questions = exam.getAsJsonArray("questions");
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            String qid = StubServer.str(q, "q_id");
            if (!picked.has(qid)) return StubServer.reply("100413", "还有题目没有作答");
            String correct = "0";
            for (JsonElement o : q.getAsJsonArray("anlist")) {
                if (StubServer.str(o.getAsJsonObject(), "a_id").equals(picked.get(qid).getAsString())) correct = StubServer.str(o.getAsJsonObject(), "if_correct");
            }
            right += "1".equals(correct) ? 1 : 0;
            JsonObject mine = new JsonObject();
            mine.addProperty("a_id", picked.get(qid).getAsString());
            mine.addProperty("if_correct", correct);
            answers.add(qid, mine);
        }
        JsonObject record = new JsonObject();
        record.addProperty("u_id", StubServer.str(user, "u_id"));
        record.addProperty("sa_id", saId);
        record.addProperty("se_id", StubServer.str(exam, "se_id"));
        record.addProperty("right", right);
        record.add("answers", answers);
        s.list("task_answers").add(record);
        int total = questions.size();
        return finish(user, venue, saId, 5, StubServer.now(), "完成" + StubServer.str(exam, "name") + "，答对" + right + "/" + total + "题",
                StubServer.num(StubServer.str(exam, "addcoin"), 0) * right / total, StubServer.num(StubServer.str(exam, "growthValue"), 0) * right / total);
    }

    /** A hunt's items, each marked found when the user's submission found it. */
    private Object treasureItems(Map<String, String> p) {
        JsonObject hunt = s.find("treasure_hunts", "st_id", String.valueOf(p.get("st_id")));
        if (hunt == null) return StubServer.reply("100404", "寻宝不存在");
        JsonObject answer = answer(s.user(p), "st_id", StubServer.str(hunt, "st_id"), saId(p));
        JsonArray list = new JsonArray();
        int found = 0;
        for (JsonElement e : hunt.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            boolean got = answer != null && answer.getAsJsonArray("found").contains(item.get("std_id"));
            item.addProperty("isfinish", got ? "1" : "0");
            found += got ? 1 : 0;
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("totalnum", list.size());
        out.addProperty("finishnum", found);
        return StubServer.ok(out);
    }

    /** ualist "std_id-status,..." (1 found): marks the found items and the hunt finished, rewards by the share found. */
    private Object treAnswer(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject venue = s.find("venues", "id", String.valueOf(p.get("ss_id")));
        String saId = saId(p);
        JsonObject no = refused(user, venue, saId);
        if (no != null) return no;
        JsonObject hunt = s.find("treasure_hunts", "st_id", String.valueOf(p.get("st_id")));
        if (hunt == null || !StubServer.str(hunt, "ss_id").equals(StubServer.str(venue, "id"))) return StubServer.reply("100404", "寻宝不存在");
        if (answer(user, "st_id", StubServer.str(hunt, "st_id"), saId) != null) return StubServer.reply("100411", "这次寻宝已经提交过了");
        List<String> sent = new ArrayList<>();
        for (String a : String.valueOf(p.get("ualist")).split(",")) {
            if (a.endsWith("-1")) sent.add(a.substring(0, a.length() - 2));
        }
        JsonArray found = new JsonArray();
        JsonArray items = hunt.getAsJsonArray("items");
        for (JsonElement e : items) {
            if (sent.contains(StubServer.str(e.getAsJsonObject(), "std_id"))) found.add(e.getAsJsonObject().get("std_id"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("u_id", StubServer.str(user, "u_id"));
        record.addProperty("sa_id", saId);
        record.addProperty("st_id", StubServer.str(hunt, "st_id"));
        record.add("found", found);
        s.list("task_answers").add(record);
        int total = items.size();
        return finish(user, venue, saId, 6, StubServer.now(), "完成" + StubServer.str(hunt, "name") + "，找到" + found.size() + "/" + total + "件宝贝",
                StubServer.num(StubServer.str(hunt, "addcoin"), 0) * found.size() / total, StubServer.num(StubServer.str(hunt, "growthValue"), 0) * found.size() / total);
    }
}
