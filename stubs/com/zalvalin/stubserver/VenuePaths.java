// Stand-in server, Venues: finding, viewing and favouriting venues, previews.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers five venue handlers on the shared StubServer, each turning a request's parameter map
 * into a JSON reply built from the server's JSON lists. Listing filters venues by exact fields (an
 * absent or empty parameter matches all), region, name substring and, with mycollect "1", the
 * user's favourites; it then sorts by distance ascending (venues without one last) or by score or
 * personNum descending, and pages the result. Favouriting first checks the venue exists, then adds
 * or removes one entry in the shared favorites list. A note counts only when its seeRange is "1",
 * or "2" and its writer shares the user's s_id; notes come newest regtime first.
 */
class VenuePaths {
    private final StubServer s;

    VenuePaths(StubServer s) {
        this.s = s;
        s.addPath("spot/getBaseFilter", true, this::baseFilter);
        s.addPath("spot/getBaseList", true, this::baseList);
        s.addPath("spot/getBaseDetail", true, this::baseDetail, "isVirtual");
        s.addPath("spot/setStaFavorite", true, this::favorite);
        s.addPath("spot/getBasePreview", true, this::preview);
    }

    /** The areas of the city cid, the domain (dzmfl 11) and form (12) filters, the orders. */
    private Object baseFilter(Map<String, String> p) {
        JsonObject out = new JsonObject();
        JsonElement areas = s.data.getAsJsonObject("areas").get(String.valueOf(p.get("cid")));
        out.add("area", areas != null ? areas : new JsonArray());
        out.add("filter", s.list("filters"));
        out.add("order", s.list("venue_orders"));
        return StubServer.ok(out);
    }

    /** Venues by kind, region, domain, form, name, the user's favourites; ordered; paged with total. */
    private Object baseList(Map<String, String> p) {
        JsonObject user = s.user(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("venues")) {
            JsonObject v = e.getAsJsonObject();
            if (!matches(p, "isVirtual", v) || !matches(p, "pa_id", v) || !matches(p, "bt_id", v)
                    || !ExplorePaths.inRegion(v, p) || !StubServer.str(v, "ss_name").contains(String.valueOf(p.getOrDefault("name", "")))
                    || "1".equals(p.get("mycollect")) && !isFavorite(s, user, "1", StubServer.str(v, "id"))) continue;
            found.add(card(v, p, user));
        }
        String order = String.valueOf(p.get("filter"));
        if ("distance".equals(order)) {
            found.sort(Comparator.comparingDouble(v -> v.has("distance") ? v.get("distance").getAsDouble() : Double.MAX_VALUE));
        } else if ("score".equals(order) || "hot".equals(order)) {
            String key = "score".equals(order) ? "score" : "personNum";
            found.sort(Comparator.comparingDouble(v -> -Double.parseDouble(StubServer.str(v, key))));
        }
        JsonObject list = new JsonObject();
        list.add("list", StubServer.page(found, p, "pagesize", 20));
        JsonObject reply = StubServer.ok(list);
        reply.addProperty("total", found.size());
        return reply;
    }

    /** No value sent (or an empty one) matches every venue. */
    static boolean matches(Map<String, String> p, String key, JsonObject v) {
        String want = p.get(key);
        return want == null || want.isEmpty() || want.equals(StubServer.str(v, key));
    }

    private JsonObject card(JsonObject v, Map<String, String> p, JsonObject user) {
        JsonObject card = ExplorePaths.venueCard(v, p);
        card.addProperty("paname", StubServer.str(v, "dzmmc"));
        card.addProperty("isCollect", isFavorite(s, user, "1", StubServer.str(v, "id")) ? 1 : 0);
        card.addProperty("notenum", String.valueOf(notesOf(StubServer.str(v, "id"), user).size()));
        return card;
    }

    static boolean isFavorite(StubServer s, JsonObject user, String type, String id) {
        return user != null && favorite(s, StubServer.str(user, "u_id"), type, id) != null;
    }

    private static JsonObject favorite(StubServer s, String uid, String type, String id) {
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(StubServer.str(f, "u_id")) && type.equals(StubServer.str(f, "type")) && id.equals(StubServer.str(f, "id"))) return f;
        }
        return null;
    }

    /** Adds the favourite of the user (type "1" venue, "2" activity) or takes it away. */
    static Object toggleFavorite(StubServer s, Map<String, String> p, String type, String id) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("100401", "用户不存在");
        JsonObject f = favorite(s, StubServer.str(user, "u_id"), type, id);
        if (f != null) {
            s.list("favorites").remove(f);
            return StubServer.reply(StubServer.CODE_OK, "已取消收藏");
        }
        f = new JsonObject();
        f.addProperty("u_id", StubServer.str(user, "u_id"));
        f.addProperty("type", type);
        f.addProperty("id", id);
        s.list("favorites").add(f);
        return StubServer.reply(StubServer.CODE_OK, "收藏成功");
    }

    private Object favorite(Map<String, String> p) {
        return s.find("venues", "id", String.valueOf(p.get("ss_id"))) == null
                ? StubServer.reply("100404", "基地不存在") : toggleFavorite(s, p, "1", p.get("ss_id"));
    }

    /** The notes of the venue (or of the activity, with key sa_id) the user may see, newest first. */
    static List<JsonObject> notesOf(StubServer s, String key, String id, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            String range = StubServer.str(n, "seeRange");
            String author = StubServer.str(n, "u_id");
            JsonObject writer = s.find("users", "u_id", author);
            if (id.equals(StubServer.str(n, key)) && ("1".equals(range) || "2".equals(range) && user != null && writer != null
                    && StubServer.str(writer, "s_id").equals(StubServer.str(user, "s_id")))) out.add(n);
        }
        out.sort(Comparator.comparingLong(n -> -Long.parseLong(StubServer.str(n, "regtime"))));
        return out;
    }

    private List<JsonObject> notesOf(String ssId, JsonObject user) {
        return notesOf(s, "ss_id", ssId, user);
    }

    /** A note as the notes blocks of venues and activities show it: picture URLs, the writer's name. */
    static JsonObject noteRow(StubServer s, JsonObject n) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"sf_id", "u_id", "content", "regtime", "iselite", "ss_id"}) row.addProperty(k, StubServer.str(n, k));
        JsonObject writer = s.find("users", "u_id", StubServer.str(n, "u_id"));
        row.addProperty("u_name", writer == null ? "" : StubServer.str(writer, "u_name"));
        row.addProperty("u_logo_pic", writer == null ? "" : StubServer.str(writer, "u_logo"));
        JsonObject domain = s.find("filters", "dzmbh", StubServer.str(n, "pa_id"));
        row.addProperty("paname", domain == null ? "" : StubServer.str(domain, "dzmmc"));
        JsonArray media = new JsonArray();
        String mtype = "";
        for (JsonElement m : n.has("media") ? n.getAsJsonArray("media") : new JsonArray()) {
            media.add(StubServer.str(m.getAsJsonObject(), "path"));
            mtype = StubServer.str(m.getAsJsonObject(), "type");
        }
        row.addProperty("mtype", mtype);
        row.add("media", media);
        return row;
    }

    /** The venue, its activities, other venues of its kind, the user's tasks done there, its notes. */
    private Object baseDetail(Map<String, String> p) {
        JsonObject venue = s.find("venues", "id", String.valueOf(p.get("ss_id")));
        if (venue == null) return StubServer.reply("100404", "基地不存在");
        JsonObject user = s.user(p);
        String id = StubServer.str(venue, "id");
        JsonObject detail = venue.deepCopy();
        detail.addProperty("isCollect", isFavorite(s, user, "1", id) ? 1 : 0);
        detail.addProperty("examnum", String.valueOf(TaskPaths.itemsOf(s, "exams", id).size()));
        detail.addProperty("treanum", String.valueOf(TaskPaths.itemsOf(s, "treasure_hunts", id).size()));
        List<JsonObject> notes = notesOf(id, user);
        detail.addProperty("notenum", String.valueOf(notes.size()));
        JsonObject out = new JsonObject();
        JsonArray details = new JsonArray();
        details.add(detail);
        out.add("detail", details);
        JsonArray relact = new JsonArray();
        for (JsonElement e : s.list("activities")) {
            JsonObject act = e.getAsJsonObject();
            if (!StubServer.visibleTo(act, user) || ActionPaths.venueOf(act, id) == null) continue;
            JsonObject card = s.actCard(act);
            card.addProperty("pa_name", StubServer.str(act, "dzmmc"));
            card.addProperty("relStaNum", StubServer.str(card, "StaNum"));
            relact.add(card);
        }
        out.add("relact", relact);
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement e : s.list("venues")) {
            JsonObject v = e.getAsJsonObject();
            if (!id.equals(StubServer.str(v, "id")) && StubServer.str(v, "isVirtual").equals(StubServer.str(venue, "isVirtual"))) others.add(card(v, p, user));
        }
        Collections.shuffle(others);
        JsonArray radomSta = new JsonArray();
        others.stream().limit(3).forEach(radomSta::add);
        out.add("radomSta", radomSta);
        JsonArray status = new JsonArray();
        for (JsonObject r : TaskPaths.records(s, user, id, "")) {
            JsonObject t = new JsonObject();
            t.addProperty("status", "1");
            t.addProperty("tasktype", StubServer.str(r, "tasktype"));
            t.addProperty("sf_id", StubServer.str(r, "sf_id"));
            status.add(t);
        }
        out.add("uTaskStatus", status);
        JsonArray rows = new JsonArray();
        notes.stream().limit(3).forEach(n -> rows.add(noteRow(s, n)));
        JsonObject noteList = new JsonObject();
        noteList.add("list", rows);
        out.add("notes", noteList);
        return StubServer.ok(out);
    }

    /** The venue's name, its description (HTML) and its media. */
    private Object preview(Map<String, String> p) {
        JsonObject venue = s.find("venues", "id", String.valueOf(p.get("ss_id")));
        if (venue == null) return StubServer.reply("100404", "基地不存在");
        JsonObject desc = new JsonObject();
        desc.addProperty("ss_name", StubServer.str(venue, "ss_name"));
        desc.addProperty("description", StubServer.str(venue, "description"));
        JsonObject out = new JsonObject();
        out.add("desc", desc);
        out.add("media", venue.get("media"));
        return StubServer.ok(out);
    }
}
