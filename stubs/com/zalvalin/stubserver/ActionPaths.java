// Stand-in server, Activities: finding, viewing, favouriting, signing up, finishing, study reports.
// A sign-up holds the user's state in the activity: status "1" joined, "2" all tasks done (reward
// not yet shown), "4" finished with a report; the coins and growth won there; the report.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ActionPaths {
    private final StubServer s;

    ActionPaths(StubServer s) {
        this.s = s;
        s.addPath("spot/getActFilter", true, this::actFilter);
        s.addPath("spot/getActList", true, this::actList);
        s.addPath("spot/getActDetail", true, this::actDetail);
        s.addPath("spot/applyAct", true, this::apply);
        s.addPath("spot/setActFavorite", true, p -> s.find("activities", "sa_id", String.valueOf(p.get("sa_id"))) == null
                ? StubServer.reply("100404", "活动不存在") : VenuePaths.toggleFavorite(s, p, "2", p.get("sa_id")));
        s.addPath("spot/changeActFinishPopStatus", true, p -> move(p, "2"));
        s.addPath("spot/userFinish", true, p -> move(p, "1"));
        s.addPath("spot/userResetAct", true, p -> move(p, "4"));
        s.addPath("run/actReport", true, this::report);
    }

    /** The activity's entry for the venue ({ss_id, tasks}), or null. */
    static JsonObject venueOf(JsonObject act, String ssId) {
        for (JsonElement v : act.getAsJsonArray("venues")) {
            if (ssId.equals(StubServer.str(v.getAsJsonObject(), "ss_id"))) return v.getAsJsonObject();
        }
        return null;
    }

    /** The user's sign-up for the activity, or null. */
    static JsonObject signup(StubServer s, JsonObject user, String saId) {
        for (JsonElement e : s.list("signups")) {
            JsonObject su = e.getAsJsonObject();
            if (user != null && saId.equals(StubServer.str(su, "sa_id")) && StubServer.str(su, "u_id").equals(StubServer.str(user, "u_id"))) return su;
        }
        return null;
    }

    /** "0" not joined, or the sign-up's status (the app tells an ended activity from its end_time). */
    private static String status(JsonObject su) {
        return su == null ? "0" : StubServer.str(su, "status");
    }

    /** "1" not started, "2" running, "3" ended. */
    private static String phase(JsonObject act) {
        long now = StubServer.now();
        return now > Long.parseLong(StubServer.str(act, "end_time")) ? "3" : now >= Long.parseLong(StubServer.str(act, "start_time")) ? "2" : "1";
    }

    /** The sf_id of the user's record of the task at the venue in the activity (a note for task 4), or null. */
    private static String doneId(StubServer s, JsonObject user, String ssId, String saId, int tasktype) {
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (user == null || !StubServer.str(n, "u_id").equals(StubServer.str(user, "u_id")) || !ssId.equals(StubServer.str(n, "ss_id"))
                    || !saId.equals(StubServer.str(n, "sa_id"))) continue;
            String type = StubServer.str(n, "type");
            String task = StubServer.str(n, "tasktype");
            if (tasktype == 4 ? !"3".equals(type) : "3".equals(type) && (task.equals(String.valueOf(tasktype)) || tasktype == 2 && "3".equals(task))) {
                return StubServer.str(n, "sf_id");
            }
        }
        return null;
    }

    /** Each venue of the activity with its tasks and the user's status of each; [done, total] counted into counts. */
    private static JsonArray tasks(StubServer s, JsonObject user, JsonObject act, int[] counts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : act.getAsJsonArray("venues")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject venue = s.find("venues", "id", StubServer.str(entry, "ss_id"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"ss_name", "score", "isVirtual"}) row.addProperty(k, StubServer.str(venue, k));
            row.addProperty("ss_id", StubServer.str(venue, "id"));
            row.addProperty("tasknum", entry.getAsJsonArray("tasks").size());
            JsonArray statuses = new JsonArray();
            for (JsonElement t : entry.getAsJsonArray("tasks")) {
                String sfId = doneId(s, user, StubServer.str(venue, "id"), StubServer.str(act, "sa_id"), t.getAsInt());
                JsonObject st = new JsonObject();
                st.addProperty("sf_id", sfId == null ? "" : sfId);
                st.addProperty("status", sfId == null ? 0 : 1);
                st.addProperty("tasktype", t.getAsInt());
                statuses.add(st);
                counts[0] += sfId == null ? 0 : 1;
                counts[1]++;
            }
            row.add("uTaskStatus", statuses);
            out.add(row);
        }
        return out;
    }

    /** Called after each task in an activity: with every task done the user's part is finished and rewarded. */
    static void checkFinished(StubServer s, JsonObject user, JsonObject act) {
        JsonObject su = signup(s, user, StubServer.str(act, "sa_id"));
        int[] counts = new int[2];
        tasks(s, user, act, counts);
        if (su == null || !"1".equals(StubServer.str(su, "status")) || counts[0] < counts[1]) return;
        su.addProperty("status", "2");
        tally(s, user, act, StubServer.num(StubServer.str(act, "addcoin"), 0), StubServer.num(StubServer.str(act, "growthValue"), 0), "完成" + StubServer.str(act, "name"));
        su.addProperty("report", reportHtml(s, user, act, su));
    }

    /** Rewards the user for something done in the activity and keeps the sum in the sign-up. */
    static void tally(StubServer s, JsonObject user, JsonObject act, int coins, int growth, String what) {
        s.reward(user, coins, growth, what);
        JsonObject su = signup(s, user, StubServer.str(act, "sa_id"));
        su.addProperty("coins", StubServer.num(StubServer.str(su, "coins"), 0) + coins);
        su.addProperty("growth", StubServer.num(StubServer.str(su, "growth"), 0) + growth);
    }

    private Object actFilter(Map<String, String> p) {
        JsonObject out = s.data.getAsJsonObject("act_filters").deepCopy();
        JsonArray aim = new JsonArray();
        for (JsonElement f : s.list("filters")) {
            if ("11".equals(StubServer.str(f.getAsJsonObject(), "dzmfl"))) aim.add(f);
        }
        out.add("aim", aim);
        return StubServer.ok(out);
    }

    /** An activity as the lists show it, with the user's finish mark. */
    static JsonObject card(StubServer s, JsonObject act, JsonObject su) {
        JsonObject card = s.actCard(act);
        int real = 0;
        for (JsonElement e : act.getAsJsonArray("venues")) {
            real += "0".equals(StubServer.str(s.find("venues", "id", StubServer.str(e.getAsJsonObject(), "ss_id")), "isVirtual")) ? 1 : 0;
        }
        card.addProperty("paname", StubServer.str(act, "dzmmc"));
        card.addProperty("esseNum", String.valueOf(real));
        card.addProperty("virtualNum", String.valueOf(act.getAsJsonArray("venues").size() - real));
        card.addProperty("hasApplyNum", StubServer.str(card, "partiNum"));
        card.addProperty("isfinish", "2".equals(status(su)) || "4".equals(status(su)) ? 1 : 0);
        return card;
    }

    /** Visible activities by school recommendation, name, publisher, domain, phase, the user's own or favourites; ordered; paged. */
    private Object actList(Map<String, String> p) {
        JsonObject user = s.user(p);
        String school = user != null ? StubServer.str(user, "s_id") : String.valueOf(p.get("s_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("activities")) {
            JsonObject act = e.getAsJsonObject();
            String saId = StubServer.str(act, "sa_id");
            JsonObject su = signup(s, user, saId);
            if (!StubServer.visibleTo(act, user) || !StubServer.str(act, "name").contains(String.valueOf(p.getOrDefault("name", "")))
                    || "1".equals(p.get("isSchoolRec")) && !("1".equals(StubServer.str(act, "isSchoolRec")) && school.equals(StubServer.str(act, "s_id")))
                    || !VenuePaths.matches(p, "releaseType", act) || !VenuePaths.matches(p, "pa_id", act)
                    || p.get("status") != null && !p.get("status").isEmpty() && !p.get("status").equals(phase(act))
                    || "1".equals(p.get("myact")) && su == null
                    || "1".equals(p.get("mycollect")) && !VenuePaths.isFavorite(s, user, "2", saId)) continue;
            found.add(card(s, act, su));
        }
        String order = String.valueOf(p.get("filter"));
        String key = "new".equals(order) ? "start_time" : "score".equals(order) ? "score" : "hot".equals(order) ? "partiNum" : null;
        if (key != null) found.sort(Comparator.comparingDouble(a -> -Double.parseDouble(StubServer.str(a, key))));
        JsonObject list = new JsonObject();
        list.add("list", StubServer.page(found, p, "pagesize", 20));
        JsonObject reply = StubServer.ok(list);
        reply.addProperty("total", found.size());
        return reply;
    }

    /** The activity for the user: status, places, rewards, venues and tasks, notes, others to try. */
    private Object actDetail(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject act = s.find("activities", "sa_id", String.valueOf(p.get("sa_id")));
        if (act == null) return StubServer.reply("100404", "活动不存在");
        String saId = StubServer.str(act, "sa_id");
        if (user != null) checkFinished(s, user, act);
        JsonObject su = signup(s, user, saId);
        JsonObject d = card(s, act, su);
        d.addProperty("description", StubServer.str(act, "description"));
        d.addProperty("instruction", StubServer.str(act, "instruction"));
        d.add("media", act.get("media"));
        d.addProperty("is_open", StubServer.visibleTo(act, user) ? "1" : "0");
        d.addProperty("isCollect", VenuePaths.isFavorite(s, user, "2", saId) ? 1 : 0);
        d.addProperty("uActStatus", status(su));
        int can = StubServer.num(StubServer.str(act, "canApplyNum"), 0);
        d.addProperty("remain", can == 0 ? "" : String.valueOf(Math.max(0, can - StubServer.num(StubServer.str(d, "partiNum"), 0))));
        d.addProperty("willaddcoin", StubServer.str(act, "addcoin"));
        d.addProperty("willgrowthValue", StubServer.str(act, "growthValue"));
        d.addProperty("sf_id", "");
        int[] counts = new int[2];
        d.add("uActTask", tasks(s, user, act, counts));
        d.addProperty("fTaskNum", counts[0]);
        d.addProperty("tasknum", counts[1]);
        JsonArray notes = new JsonArray();
        for (JsonObject n : VenuePaths.notesOf(s, "sa_id", saId, user)) {
            JsonObject row = VenuePaths.noteRow(s, n);
            JsonObject venue = s.find("venues", "id", StubServer.str(n, "ss_id"));
            row.addProperty("ss_name", venue == null ? "" : StubServer.str(venue, "ss_name"));
            row.addProperty("isVirtual", venue == null ? "" : StubServer.str(venue, "isVirtual"));
            row.addProperty("pa_id", StubServer.str(n, "pa_id"));
            if (notes.size() < 3) notes.add(row);
        }
        d.add("notes", notes);
        JsonArray guess = new JsonArray();
        for (JsonElement e : s.list("activities")) {
            JsonObject other = e.getAsJsonObject();
            if (guess.size() < 3 && other != act && StubServer.visibleTo(other, user)) guess.add(card(s, other, signup(s, user, StubServer.str(other, "sa_id"))));
        }
        d.add("guesslist", guess);
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(d);
        page.add("list", list);
        return StubServer.ok(page);
    }

    /** Before the deadline, with a place left and coins enough: takes the coins and counts the place. */
    private Object apply(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject act = s.find("activities", "sa_id", String.valueOf(p.get("sa_id")));
        if (act == null || user == null || !StubServer.visibleTo(act, user)) return StubServer.reply("100404", "活动不存在");
        String name = StubServer.str(act, "name");
        if (signup(s, user, StubServer.str(act, "sa_id")) != null) return StubServer.reply("100402", "您已报名" + name);
        String applyend = StubServer.str(act, "applyend");
        long deadline = Long.parseLong(applyend.isEmpty() || "0".equals(applyend) ? StubServer.str(act, "end_time") : applyend);
        if (StubServer.now() > deadline) return StubServer.reply("100403", name + "报名已截止");
        int can = StubServer.num(StubServer.str(act, "canApplyNum"), 0);
        if (can > 0 && StubServer.num(StubServer.str(s.actCard(act), "partiNum"), 0) >= can) return StubServer.reply("100405", name + "名额已满");
        int need = StubServer.num(StubServer.str(act, "needcoin"), 0);
        if (need > StubServer.num(StubServer.str(user, "coins"), 0)) return StubServer.reply("100406", "小思金币不足，报名需要" + need + "个");
        s.reward(user, -need, 0, "报名" + name);
        JsonObject su = new JsonObject();
        su.addProperty("u_id", StubServer.str(user, "u_id"));
        su.addProperty("sa_id", StubServer.str(act, "sa_id"));
        su.addProperty("status", "1");
        su.addProperty("regtime", String.valueOf(StubServer.now()));
        s.list("signups").add(su);
        return StubServer.reply(StubServer.CODE_OK, "报名成功");
    }

    /**
     * From the sign-up status from: "2" the reward was shown, "1" the user ends the part early,
     * "4" the report is made again. Each leaves the part finished ("4") with a new report.
     */
    private Object move(Map<String, String> p, String from) {
        JsonObject user = s.user(p);
        JsonObject act = s.find("activities", "sa_id", String.valueOf(p.get("sa_id")));
        JsonObject su = act == null ? null : signup(s, user, StubServer.str(act, "sa_id"));
        if (su == null) return StubServer.reply("100409", "请先报名活动");
        if (!from.equals(StubServer.str(su, "status"))) return StubServer.reply("100400", "当前状态不能进行该操作");
        su.addProperty("status", "4");
        su.addProperty("report", reportHtml(s, user, act, su));
        return StubServer.reply(StubServer.CODE_OK, "成功");
    }

    /** The user's report of the activity, made now when the part has none yet. */
    private Object report(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject act = s.find("activities", "sa_id", String.valueOf(p.get("sa_id")));
        JsonObject su = act == null ? null : signup(s, user, StubServer.str(act, "sa_id"));
        if (su == null) return StubServer.reply("100409", "请先报名活动");
        if (!su.has("report")) su.addProperty("report", reportHtml(s, user, act, su));
        JsonObject reply = StubServer.reply(StubServer.CODE_OK, "成功");
        reply.addProperty("html", StubServer.str(su, "report"));
        return reply;
    }

    /** The study report: tasks done at each venue, quiz scores, the user's notes, coins and growth won. */
    static String reportHtml(StubServer s, JsonObject user, JsonObject act, JsonObject su) {
        String saId = StubServer.str(act, "sa_id");
        int[] counts = new int[2];
        JsonArray venues = tasks(s, user, act, counts);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(StubServer.str(act, "name"))
                .append("研学报告</title></head><body><h1>").append(StubServer.str(act, "name")).append("研学报告</h1><p>")
                .append(StubServer.str(user, "s_name")).append(" ").append(StubServer.str(user, "u_name")).append("</p><h2>完成任务 ")
                .append(counts[0]).append("/").append(counts[1]).append("</h2><ul>");
        for (JsonElement v : venues) {
            h.append("<li>").append(StubServer.str(v.getAsJsonObject(), "ss_name")).append("：");
            for (JsonElement t : v.getAsJsonObject().getAsJsonArray("uTaskStatus")) {
                JsonObject st = t.getAsJsonObject();
                h.append(TaskPaths.TASK_NAMES[st.get("tasktype").getAsInt()]).append(st.get("status").getAsInt() == 1 ? "✓ " : "✗ ");
            }
            h.append("</li>");
        }
        h.append("</ul><h2>答题</h2><ul>");
        for (JsonElement e : s.list("task_answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject exam = s.find("exams", "se_id", StubServer.str(a, "se_id"));
            if (exam != null && saId.equals(StubServer.str(a, "sa_id")) && StubServer.str(a, "u_id").equals(StubServer.str(user, "u_id"))) {
                h.append("<li>").append(StubServer.str(exam, "name")).append("：答对").append(StubServer.str(a, "right")).append("/")
                        .append(exam.getAsJsonArray("questions").size()).append("题</li>");
            }
        }
        h.append("</ul><h2>笔记</h2><ul>");
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (saId.equals(StubServer.str(n, "sa_id")) && !"3".equals(StubServer.str(n, "type")) && StubServer.str(n, "u_id").equals(StubServer.str(user, "u_id"))) {
                h.append("<li>").append(StubServer.str(n, "content")).append("</li>");
            }
        }
        return h.append("</ul><h2>收获</h2><p>小思金币 ").append(StubServer.num(StubServer.str(su, "coins"), 0)).append("，成长值 ")
                .append(StubServer.num(StubServer.str(su, "growth"), 0)).append("</p><p>生成于 ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("</p></body></html>").toString();
    }
}
