// Stand-in server, Footprints: notes, their lists, likes, comments, task records.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class NotePaths {
    static final String CODE_NOT_FOUND = "4000404";
    static final String CODE_REFUSED = "4000403";
    static final String CODE_BAD_VALUE = "4000001";

    private final StubServer s;

    NotePaths(StubServer s) {
        this.s = s;
        s.addPath("spot/getFootPrintFilter", true, p -> StubServer.ok(s.data.get("foot_filter")));
        s.addPath("spot/getFootPrintListNew", true, this::footprints);
        s.addPath("spot/getSfDetailNew", true, this::detail);
        s.addPath("spot/getUserNote", true, this::userNote);
        s.addPath("spot/getMyTaskRecord", true, p -> pageOf(notesOf(p, n -> same(n, p, "ss_id")), p));
        s.addPath("spot/getMyActTaskRecord", true, p -> pageOf(notesOf(p, n -> same(n, p, "sa_id")), p));
        s.addPath("spot/sflikeNew", true, this::like);
        s.addPath("spot/getUpvoteName", true, this::likers);
        s.addPath("Forum/postReply", true, this::comment);
        s.addPath("spot/delNote", true, this::delete);
        s.addPath("spot/saveNote", true, this::save);
        s.addPath("spot/changeSfSeeRange", true, this::share);
    }

    /**
     * The feed (type, pa_id, range "1"/"2" as the note's seeRange or "myself"), a venue's or an
     * activity's notes (ss_id, sa_id) and the user's own (range "myself"): the notes the user may
     * see, newest first, paged.
     */
    private Object footprints(Map<String, String> p) {
        JsonObject user = s.user(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("notes")) {
            JsonObject n = e.getAsJsonObject();
            String range = String.valueOf(p.get("range"));
            if (visible(n, user) && same(n, p, "type") && same(n, p, "pa_id") && same(n, p, "ss_id") && same(n, p, "sa_id")
                    && ("myself".equals(range) ? user != null && mine(n, user) : same(n, p, "range", "seeRange"))) {
                found.add(n);
            }
        }
        return pageOf(found, p);
    }

    /** True when the request leaves key out or the note's field holds the sent value. */
    private static boolean same(JsonObject note, Map<String, String> p, String key) {
        return same(note, p, key, key);
    }

    private static boolean same(JsonObject note, Map<String, String> p, String key, String field) {
        return p.get(key) == null || p.get(key).isEmpty() || p.get(key).equals(StubServer.str(note, field));
    }

    /** The author sees every note of theirs; others see "1" (public) ones, and "2" ones when of the author's school. */
    boolean visible(JsonObject note, JsonObject user) {
        if (user != null && mine(note, user)) return true;
        JsonObject author = s.find("users", "u_id", StubServer.str(note, "u_id"));
        String range = StubServer.str(note, "seeRange");
        return "1".equals(range) || "2".equals(range) && user != null && author != null
                && StubServer.str(author, "s_id").equals(StubServer.str(user, "s_id"));
    }

    private static boolean mine(JsonObject note, JsonObject user) {
        return StubServer.str(note, "u_id").equals(StubServer.str(user, "u_id"));
    }

    /** The requesting user's own notes that pass the test. */
    private List<JsonObject> notesOf(Map<String, String> p, Predicate<JsonObject> test) {
        JsonObject user = s.user(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("notes")) {
            if (user != null && mine(e.getAsJsonObject(), user) && test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** Newest first, the page asked for, as the user sees them, with the total. */
    private JsonObject pageOf(List<JsonObject> notes, Map<String, String> p) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement c : cards(notes, s.user(p))) cards.add(c.getAsJsonObject());
        JsonObject out = new JsonObject();
        out.add("list", StubServer.page(cards, p, "pagesize", 10));
        JsonObject reply = StubServer.ok(out);
        reply.addProperty("total", notes.size());
        return reply;
    }

    /** The notes newest first, as the user sees them. */
    private JsonArray cards(List<JsonObject> notes, JsonObject user) {
        notes.sort(Comparator.comparingLong((JsonObject n) -> -StubServer.num(StubServer.str(n, "regtime"), 0))
                .thenComparingInt(n -> -StubServer.num(StubServer.str(n, "sf_id"), 0)));
        JsonArray out = new JsonArray();
        for (JsonObject n : notes) out.add(card(n, user));
        return out;
    }

    /** A note as the lists show it: its author, place, activity, purpose, likers and commenters joined. */
    private JsonObject card(JsonObject note, JsonObject viewer) {
        JsonObject c = note.deepCopy();
        c.remove("likes");
        c.remove("comments");
        JsonObject author = s.find("users", "u_id", StubServer.str(note, "u_id"));
        if (author != null) {
            c.addProperty("u_name", StubServer.str(author, "u_name"));
            c.addProperty("u_logo_pic", StubServer.str(author, "u_logo"));
            c.addProperty("s_id", StubServer.str(author, "s_id"));
            c.addProperty("s_name", StubServer.str(author, "s_name"));
            c.addProperty("class", StubServer.str(author, "class").replaceFirst("班$", ""));
        }
        JsonObject venue = s.find("venues", "id", StubServer.str(note, "ss_id"));
        c.addProperty("address", venue == null ? "" : StubServer.str(venue, "ss_name"));
        JsonObject act = s.find("activities", "sa_id", StubServer.str(note, "sa_id"));
        if (act != null) {
            c.addProperty("actName", StubServer.str(act, "name"));
            c.addProperty("saName", StubServer.str(act, "name"));
            c.addProperty("actseeRange", StubServer.str(act, "seeRange"));
        }
        for (JsonElement f : s.list("filters")) {
            JsonObject filter = f.getAsJsonObject();
            if ("11".equals(StubServer.str(filter, "dzmfl")) && StubServer.str(filter, "dzmbh").equals(StubServer.str(note, "pa_id"))) {
                c.addProperty("paname", StubServer.str(filter, "dzmmc"));
            }
        }
        JsonArray likes = arr(note, "likes");
        c.add("like_uname", likerNames(note));
        c.addProperty("likeNum", String.valueOf(likes.size()));
        c.addProperty("upvote", viewer != null && likes.contains(new JsonPrimitive(StubServer.str(viewer, "u_id"))) ? "1" : "0");
        JsonArray comments = new JsonArray();
        for (JsonElement e : arr(note, "comments")) {
            JsonObject cm = e.getAsJsonObject().deepCopy();
            JsonObject by = s.find("users", "u_id", StubServer.str(cm, "u_id"));
            cm.addProperty("u_name", by == null ? "" : StubServer.str(by, "u_name"));
            cm.addProperty("u_nickname", by == null ? "" : StubServer.str(by, "u_nickname"));
            comments.add(cm);
        }
        c.add("comment", comments);
        return c;
    }

    private JsonArray likerNames(JsonObject note) {
        JsonArray names = new JsonArray();
        for (JsonElement id : arr(note, "likes")) {
            JsonObject liker = s.find("users", "u_id", id.getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("u_name", liker == null ? "" : StubServer.str(liker, "u_name"));
            l.addProperty("role", "");
            names.add(l);
        }
        return names;
    }

    /** The note's list of key (likes, comments), made empty where a writer left it out. */
    private static JsonArray arr(JsonObject note, String key) {
        if (!note.has(key)) note.add(key, new JsonArray());
        return note.getAsJsonArray(key);
    }

    /** The note of sf_id that the user may see; else a refusal is thrown. */
    private JsonObject note(Map<String, String> p) throws StubServer.Refusal {
        JsonObject n = s.find("notes", "sf_id", String.valueOf(p.get("sf_id")));
        if (n == null) throw new StubServer.Refusal(200, StubServer.reply(CODE_NOT_FOUND, "笔记不存在或已删除"));
        if (!visible(n, s.user(p))) throw new StubServer.Refusal(200, StubServer.reply(CODE_REFUSED, "无权查看该笔记"));
        return n;
    }

    private Object detail(Map<String, String> p) throws StubServer.Refusal {
        return StubServer.ok(card(note(p), s.user(p)));
    }

    /** The user's notes of one venue in one activity (a task's footprints), as a plain list. */
    private Object userNote(Map<String, String> p) {
        return StubServer.ok(cards(notesOf(p, n -> same(n, p, "ss_id") && same(n, p, "sa_id")), s.user(p)));
    }

    /** Likes the note, or takes the like back; a new like by someone else tells the author. */
    private Object like(Map<String, String> p) throws StubServer.Refusal {
        JsonObject n = note(p);
        JsonObject user = s.user(p);
        JsonPrimitive id = new JsonPrimitive(StubServer.str(user, "u_id"));
        JsonArray likes = arr(n, "likes");
        if (likes.remove(id)) return StubServer.reply(StubServer.CODE_OK, "已取消点赞");
        likes.add(id);
        if (!mine(n, user)) MessagePaths.tell(s, StubServer.str(n, "u_id"), MessagePaths.PRAISE, user, "赞了你的笔记", n);
        return StubServer.reply(StubServer.CODE_OK, "点赞成功");
    }

    private Object likers(Map<String, String> p) throws StubServer.Refusal {
        JsonObject n = s.find("notes", "sf_id", String.valueOf(p.get("sf_id")));
        if (n == null) throw new StubServer.Refusal(200, StubServer.reply(CODE_NOT_FOUND, "笔记不存在或已删除"));
        return StubServer.ok(likerNames(n));
    }

    /** A comment on the note of sf_id "type", or a reply to one (parent_id, reply_id, reply_name); the author and the one replied to are told. */
    private Object comment(Map<String, String> p) throws StubServer.Refusal {
        Map<String, String> q = new java.util.HashMap<>(p);
        q.put("sf_id", String.valueOf(p.get("type")));
        JsonObject n = note(q);
        JsonObject user = s.user(p);
        String content = String.valueOf(p.get("content")).trim();
        if (user == null || p.get("content") == null || content.isEmpty()) return StubServer.reply(CODE_BAD_VALUE, "评论内容不能为空");
        int id = 9000;
        for (JsonElement e : s.list("notes")) {
            for (JsonElement c : arr(e.getAsJsonObject(), "comments")) id = Math.max(id, StubServer.num(StubServer.str(c.getAsJsonObject(), "id"), id));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(id + 1));
        c.addProperty("u_id", StubServer.str(user, "u_id"));
        c.addProperty("content", content);
        for (String k : new String[]{"parent_id", "reply_id", "reply_name"}) {
            if (p.get(k) != null) c.addProperty(k, p.get(k));
        }
        c.addProperty("regtime", String.valueOf(StubServer.now()));
        arr(n, "comments").add(c);
        String author = StubServer.str(n, "u_id");
        if (!mine(n, user)) MessagePaths.tell(s, author, MessagePaths.REPLY, user, "评论了你的笔记：" + content, n);
        String to = String.valueOf(p.get("reply_id"));
        if (p.get("reply_id") != null && !to.equals(author) && !to.equals(StubServer.str(user, "u_id"))) {
            MessagePaths.tell(s, to, MessagePaths.REPLY, user, "回复了你：" + content, n);
        }
        return StubServer.reply(StubServer.CODE_OK, "评论成功");
    }

    private Object delete(Map<String, String> p) throws StubServer.Refusal {
        JsonObject n = note(p);
        if (!mine(n, s.user(p))) return StubServer.reply(CODE_REFUSED, "只能删除自己的笔记");
        s.list("notes").remove(n);
        return StubServer.reply(StubServer.CODE_OK, "删除成功");
    }

    /**
     * A new note with its uploaded photos (ftype 1) or voice (ftype 2, recordtime s). One written at
     * a venue or for an activity is that place's rating (type "4", with its score); else a text or
     * photo note ("1") or a voice note ("2").
     */
    private Object save(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply(CODE_REFUSED, "用户不存在");
        String ssId = p.get("ss_id") == null ? "" : p.get("ss_id");
        String saId = p.get("sa_id") == null ? "" : p.get("sa_id");
        boolean voice = "2".equals(p.get("ftype"));
        JsonObject n = new JsonObject();
        n.addProperty("sf_id", s.nextId("notes", "sf_id", 5001));
        n.addProperty("u_id", StubServer.str(user, "u_id"));
        n.addProperty("ss_id", ssId);
        n.addProperty("sa_id", saId);
        n.addProperty("pa_id", String.valueOf(p.get("pa_id")));
        n.addProperty("type", !ssId.isEmpty() || !saId.isEmpty() ? "4" : voice ? "2" : "1");
        n.addProperty("seeRange", "2".equals(p.get("seeRange")) ? "2" : "1");
        n.addProperty("iselite", "0");
        n.addProperty("content", String.valueOf(p.get("content")));
        n.addProperty("score", p.get("score") == null ? "0" : p.get("score"));
        n.addProperty("pratime", p.get("pratime") == null ? "" : p.get("pratime"));
        n.addProperty("isSelf", p.get("isSelf") == null ? "0" : p.get("isSelf"));
        n.addProperty("regtime", String.valueOf(StubServer.now()));
        JsonArray media = new JsonArray();
        for (StubServer.Upload u : s.uploads()) {
            JsonObject m = new JsonObject();
            m.addProperty("type", voice ? "2" : "1");
            m.addProperty("path", s.keepUpload(u));
            if (voice) m.addProperty("recordtime", p.get("recordtime") == null ? "0" : p.get("recordtime"));
            media.add(m);
        }
        n.add("media", media);
        n.add("likes", new JsonArray());
        n.add("comments", new JsonArray());
        s.list("notes").add(n);
        JsonObject out = new JsonObject();
        out.addProperty("sf_id", StubServer.str(n, "sf_id"));
        return StubServer.ok(out);
    }

    /** Shares a footprint (a finished task's record) with everyone ("1") or the author's school ("2"). */
    private Object share(Map<String, String> p) throws StubServer.Refusal {
        JsonObject n = s.find("notes", "sf_id", String.valueOf(p.get("sf_id")));
        if (n == null) throw new StubServer.Refusal(200, StubServer.reply(CODE_NOT_FOUND, "笔记不存在或已删除"));
        String range = String.valueOf(p.get("seeRange"));
        if (!"1".equals(range) && !"2".equals(range)) return StubServer.reply(CODE_BAD_VALUE, "可见范围错误");
        n.addProperty("seeRange", range);
        return StubServer.reply(StubServer.CODE_OK, "分享成功");
    }
}
