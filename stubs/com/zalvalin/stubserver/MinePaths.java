// Stand-in server, Mine: profile stats, collection, growth, study, reports, rankings.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static com.zalvalin.stubserver.StubServer.str;

class MinePaths {
    private static final String[] PERIODS = {"LastWeek", "Month", "ThisYear"};
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final StubServer s;

    MinePaths(StubServer s) {
        this.s = s;
        s.addPath("user/getUserInfo", true, this::userInfo);
        s.addPath("point/getPointMx_new", true, this::points);
        s.addPath("spot/getMonthSelect", true, this::months);
        s.addPath("spot/getSchoolGroup", true, this::schoolGroups);
        s.addPath("spot/userdtongji", true, this::stats);
        s.addPath("spot/batchCancelfav", true, this::cancelFavorites);
        s.addPath("spot/getMyResearchBase", true, this::studied);
        s.addPath("run/runfinishsta", true, this::finished);
        for (String period : PERIODS) {
            s.addPath("spot/userClassRankBy" + period, true, p -> userRank(p, period, "c_id", "class_rankings"));
            s.addPath("spot/userSchoolRankBy" + period, true, p -> userRank(p, period, "s_id", "school_rankings"));
            s.addPath("spot/userRankBy" + period, true, p -> userRank(p, period, null, "rankings"));
            s.addPath("spot/classSchoolRankBy" + period, true, p -> classRank(p, period));
            s.addPath("spot/schoolRankBy" + period, true, p -> schoolRank(p, period, null));
            s.addPath("spot/groupRankBy" + period, true, p -> schoolRank(p, period, s.find("groups", "group_id", p.get("group_id"))));
        }
    }

    /** The user's record as the profile reads it. */
    private Object userInfo(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("nickname", str(user, "u_nickname"));
        info.addProperty("u_logo_pic", str(user, "u_logo"));
        return StubServer.ok(info);
    }

    /**
     * The user's counts from the records: quizzes done and the share of their questions answered
     * right (%), treasure hunts done, activities joined, venues checked in at or been to, notes written.
     */
    private Object stats(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        String uid = str(user, "u_id");
        int exams = 0, hunts = 0, right = 0, asked = 0, joined = 0, notes = 0;
        for (JsonElement e : s.list("task_answers")) {
            JsonObject answer = e.getAsJsonObject();
            if (!uid.equals(str(answer, "u_id"))) continue;
            JsonObject exam = s.find("exams", "se_id", str(answer, "se_id"));
            if (exam != null) {
                exams++;
                right += StubServer.num(str(answer, "right"), 0);
                asked += exam.getAsJsonArray("questions").size();
            } else if (answer.has("st_id")) {
                hunts++;
            }
        }
        Set<String> visited = new HashSet<>();
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (!uid.equals(str(n, "u_id"))) continue;
            if (!"3".equals(str(n, "type"))) notes++;
            else if ("2".equals(str(n, "tasktype")) || "3".equals(str(n, "tasktype"))) visited.add(str(n, "ss_id"));
        }
        for (JsonElement e : s.list("signups")) joined += uid.equals(str(e.getAsJsonObject(), "u_id")) ? 1 : 0;
        JsonObject out = new JsonObject();
        out.addProperty("examnum", exams);
        out.addProperty("rightrate", asked == 0 ? 0 : Math.round(100f * right / asked));
        out.addProperty("treanum", hunts);
        out.addProperty("partinum", joined);
        out.addProperty("visitnum", visited.size());
        out.addProperty("mynotenum", notes);
        return StubServer.ok(out);
    }

    /** Takes the user's favourites of the type (1 venue, 2 activity) whose ids idStr lists (comma-separated) away. */
    private Object cancelFavorites(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        String type = String.valueOf(p.get("type"));
        if (!"1".equals(type) && !"2".equals(type)) return StubServer.reply("100400", "收藏类型错误");
        if (p.get("idStr") == null || p.get("idStr").isEmpty()) return StubServer.reply("100400", "请选择要取消的收藏");
        List<String> ids = Arrays.asList(p.get("idStr").split(","));
        for (Iterator<JsonElement> it = s.list("favorites").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (str(f, "u_id").equals(str(user, "u_id")) && type.equals(str(f, "type")) && ids.contains(str(f, "id"))) it.remove();
        }
        return StubServer.reply(StubServer.CODE_OK, "已取消收藏");
    }

    /**
     * The venues of the user's task records, each with the time of the last (finishtime) and the
     * distance from the sent longitude/latitude; last studied first, paged with the total.
     */
    private Object studied(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        Map<String, Long> last = new HashMap<>();
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            if ("3".equals(str(n, "type")) && str(n, "u_id").equals(str(user, "u_id"))) {
                last.merge(str(n, "ss_id"), Long.parseLong(str(n, "regtime")), Math::max);
            }
        }
        List<JsonObject> venues = new ArrayList<>();
        for (Map.Entry<String, Long> e : last.entrySet()) {
            JsonObject venue = s.find("venues", "id", e.getKey());
            if (venue == null) continue;
            JsonObject card = ExplorePaths.venueCard(venue, p);
            card.addProperty("paname", str(venue, "dzmmc"));
            card.addProperty("finishtime", String.valueOf(e.getValue()));
            venues.add(card);
        }
        venues.sort(Comparator.comparingLong((JsonObject v) -> -Long.parseLong(str(v, "finishtime"))));
        JsonObject reply = StubServer.ok(StubServer.page(venues, p, "pagesize", 10));
        reply.addProperty("total", venues.size());
        return reply;
    }

    /** The activities the user finished (sign-up status "4", with a report), last joined first, as the lists show them. */
    private Object finished(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        List<JsonObject> done = new ArrayList<>();
        for (JsonElement e : s.list("signups")) {
            JsonObject su = e.getAsJsonObject();
            if (str(su, "u_id").equals(str(user, "u_id")) && "4".equals(str(su, "status"))) done.add(su);
        }
        done.sort(Comparator.comparingLong((JsonObject su) -> -Long.parseLong(str(su, "regtime"))));
        JsonArray out = new JsonArray();
        for (JsonObject su : done) {
            JsonObject act = s.find("activities", "sa_id", str(su, "sa_id"));
            if (act != null) out.add(ActionPaths.card(s, act, su));
        }
        return StubServer.ok(out);
    }

    /** The user's ledger of one type (1 coins, 2 growth), newest first, paged, with both balances. */
    private Object points(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        String type = "1".equals(p.get("type")) ? "1" : "2";
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : s.list("ledger")) {
            if (str(e.getAsJsonObject(), "u_id").equals(str(user, "u_id"))) entries.add(e.getAsJsonObject());
        }
        entries.sort(Comparator.comparingLong(e -> Long.parseLong(str(e, "cdate"))));
        int[] balance = new int[2];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : entries) {
            int kind = "1".equals(str(e, "type")) ? 0 : 1;
            int amount = StubServer.num(str(e, "amount"), 0);
            balance[kind] += amount;
            if (!type.equals(str(e, "type"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("dpt", str(e, "name"));
            row.addProperty("dlx", type);
            row.addProperty("dlx_name", kind == 0 ? "万里币" : "成长值");
            row.addProperty("dje", (amount > 0 ? "+" : "") + amount);
            row.addProperty("dye", String.valueOf(balance[kind]));
            row.addProperty("cdate", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    .format(Instant.ofEpochSecond(Long.parseLong(str(e, "cdate"))).atZone(ZONE)));
            row.addProperty("u_id", str(user, "u_id"));
            row.addProperty("s_id", str(user, "s_id"));
            rows.add(row);
        }
        Collections.reverse(rows);
        JsonObject out = StubServer.reply(StubServer.CODE_OK, "成功");
        out.addProperty("djbye", String.valueOf(balance[0]));
        out.addProperty("dczye", String.valueOf(balance[1]));
        JsonObject total = new JsonObject();
        total.addProperty("total", String.valueOf(rows.size()));
        JsonArray info = new JsonArray();
        info.add(total);
        out.add("info", info);
        out.add("main", StubServer.page(rows, p, "pageSize", 20));
        return out;
    }

    /** The months the school's growth spans, newest first ("本月" for this one), at most a year. */
    private Object months(Map<String, String> p) {
        long first = StubServer.now();
        for (JsonElement e : s.list("ledger")) {
            JsonObject user = s.find("users", "u_id", str(e.getAsJsonObject(), "u_id"));
            if (user != null && str(user, "s_id").equals(p.get("s_id")) && "2".equals(str(e.getAsJsonObject(), "type"))) {
                first = Math.min(first, Long.parseLong(str(e.getAsJsonObject(), "cdate")));
            }
        }
        YearMonth month = YearMonth.now(ZONE);
        YearMonth last = YearMonth.from(Instant.ofEpochSecond(first).atZone(ZONE));
        JsonArray out = new JsonArray();
        for (int i = 0; i < 12 && !month.isBefore(last); i++, month = month.minusMonths(1)) {
            JsonObject m = new JsonObject();
            m.addProperty("key", month.toString());
            m.addProperty("value", i == 0 ? "本月" : month.getYear() + "年" + month.getMonthValue() + "月");
            out.add(m);
        }
        return StubServer.ok(out);
    }

    /** The groups the school belongs to. */
    private Object schoolGroups(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("groups")) {
            if (e.getAsJsonObject().getAsJsonArray("schools").contains(new JsonPrimitive(String.valueOf(p.get("s_id"))))) {
                JsonObject g = new JsonObject();
                g.addProperty("group_id", str(e.getAsJsonObject(), "group_id"));
                g.addProperty("group_name", str(e.getAsJsonObject(), "group_name"));
                out.add(g);
            }
        }
        return StubServer.ok(out);
    }

    /** The users of the class, the school (scope the key) or all, ranked by growth in the period. */
    private Object userRank(Map<String, String> p, String period, String scope, String rankKey) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        String within = scope == null ? null : p.getOrDefault(scope, str(user, scope));
        Map<String, Integer> growth = growth(period, p.get("month"));
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (within != null && !within.equals(str(u, scope))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"u_id", "c_id", "s_id", "s_name"}) row.addProperty(k, str(u, k));
            row.addProperty("real_name", str(u, "u_name"));
            JsonObject c = s.find("classes", "c_id", str(u, "c_id"));
            row.addProperty("c_name", c != null ? str(c, "c_name") : str(u, "class"));
            row.addProperty("u_logo_pic", str(u, "u_logo"));
            members.add(row);
        }
        return ranking(members, "u_id", str(user, "u_id"), rankKey, r -> growth.getOrDefault(str(r, "u_id"), 0));
    }

    /** The classes of the school ranked by their members' growth in the period; "user" is the class sent. */
    private Object classRank(Map<String, String> p, String period) {
        Map<String, Integer> growth = growth(period, p.get("month"));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement e : s.list("classes")) {
            if (str(e.getAsJsonObject(), "s_id").equals(p.get("s_id"))) classes.add(e.getAsJsonObject().deepCopy());
        }
        return ranking(classes, "c_id", p.get("c_id"), "class_in_school_rankings", c -> sum(growth, "c_id", str(c, "c_id")));
    }

    /** All schools, or those of the group, ranked by their users' growth in the period; "user" is the school sent. */
    private Object schoolRank(Map<String, String> p, String period, JsonObject group) {
        if (p.containsKey("group_id") && group == null) return StubServer.reply("4000004", "集团不存在");
        Map<String, Integer> growth = growth(period, p.get("month"));
        List<JsonObject> schools = new ArrayList<>();
        for (JsonElement e : s.list("schools")) {
            JsonObject school = e.getAsJsonObject().deepCopy();
            if (group != null && !group.getAsJsonArray("schools").contains(school.get("s_id"))) continue;
            if (group != null) school.addProperty("group_name", str(group, "group_name"));
            schools.add(school);
        }
        return ranking(schools, "s_id", p.get("s_id"), group != null ? "school_in_group_rankings" : "school_in_plantform_rankings",
                school -> sum(growth, "s_id", str(school, "s_id")));
    }

    /**
     * The items with their growth (dcz), most first, each with its rank under rankKey (equal growth, equal
     * rank); "user" is the item whose idKey is id, class_list all of them. Unknown id: no ranking.
     */
    private Object ranking(List<JsonObject> items, String idKey, String id, String rankKey, Function<JsonObject, Integer> growth) {
        for (JsonObject item : items) item.addProperty("dcz", String.valueOf(growth.apply(item)));
        items.sort(Comparator.comparingInt((JsonObject i) -> -Integer.parseInt(str(i, "dcz"))));
        JsonObject out = StubServer.reply(StubServer.CODE_OK, "成功");
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            boolean tie = i > 0 && str(items.get(i - 1), "dcz").equals(str(item, "dcz"));
            item.addProperty(rankKey, tie ? str(items.get(i - 1), rankKey) : String.valueOf(i + 1));
            if (str(item, idKey).equals(id)) out.add("user", item);
            list.add(item);
        }
        if (!out.has("user")) return StubServer.reply("4000004", "不在排名之中");
        out.add("class_list", list);
        return out;
    }

    /** Growth by user in the period: last week (Monday to Monday), the month sent (yyyy-MM, else this one), this year. */
    private Map<String, Integer> growth(String period, String month) {
        LocalDate from;
        LocalDate to;
        if ("LastWeek".equals(period)) {
            to = LocalDate.now(ZONE).with(DayOfWeek.MONDAY);
            from = to.minusWeeks(1);
        } else if ("Month".equals(period)) {
            YearMonth m;
            try {
                m = YearMonth.parse(String.valueOf(month));
            } catch (RuntimeException e) {
                m = YearMonth.now(ZONE);
            }
            from = m.atDay(1);
            to = from.plusMonths(1);
        } else {
            from = LocalDate.now(ZONE).withDayOfYear(1);
            to = from.plusYears(1);
        }
        long start = from.atStartOfDay(ZONE).toEpochSecond();
        long end = to.atStartOfDay(ZONE).toEpochSecond();
        Map<String, Integer> out = new HashMap<>();
        for (JsonElement e : s.list("ledger")) {
            JsonObject entry = e.getAsJsonObject();
            long when = Long.parseLong(str(entry, "cdate"));
            if ("2".equals(str(entry, "type")) && when >= start && when < end) {
                out.merge(str(entry, "u_id"), StubServer.num(str(entry, "amount"), 0), Integer::sum);
            }
        }
        return out;
    }

    /** The growth of the users whose key is value. */
    private int sum(Map<String, Integer> growth, String key, String value) {
        int total = 0;
        for (JsonElement e : s.list("users")) {
            if (str(e.getAsJsonObject(), key).equals(value)) total += growth.getOrDefault(str(e.getAsJsonObject(), "u_id"), 0);
        }
        return total;
    }
}
