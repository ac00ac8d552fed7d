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
        s.reward(user, coins, growth, StubServer.str(venue, "ss_name") + TASK_NAMES[tasktype]);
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
        if (done(s, user, StubServer.str(venue, "id"), saId, tasktype)) return StubServer.reply("100411", "已完成" + name + TASK_NAMES[tasktype]);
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
            return StubServer.reply(saId.isEmpty() ? "100412" : "100408", "您不在" + name + "签到范围内，请到达后再签到");
        }
        return finish(user, venue, saId, 2, StubServer.now(), "在" + name + "签到",
                StubServer.num(StubServer.str(venue, "addcoin"), 0), StubServer.num(StubServer.str(venue, "growthValue"), 0));
    }
}
