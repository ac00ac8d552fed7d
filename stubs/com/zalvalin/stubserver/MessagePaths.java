// Stand-in server, Messages: notices, praise and replies, read marks.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Messages ("notices" in the data): genre "1" notices (type 41/45 an activity, 42/44/48 a venue, 43
 * a note; form is its id), genre "2" praise (type 46) and replies (47) to the user's notes; status
 * "1" unread, "2" read.
 */
class MessagePaths {
    static final int PRAISE = 46;
    static final int REPLY = 47;

    private final StubServer s;

    MessagePaths(StubServer s) {
        this.s = s;
        s.addPath("notification/getnotice", true, this::notices);
        s.addPath("notification/getnotice/*", true, this::read);
        s.addPath("Notification/delNotice", true, this::delete);
        s.addPath("notification/getNoticeStatus", true, p -> {
            JsonObject reply = StubServer.reply(StubServer.CODE_OK, "成功");
            reply.addProperty("total", unread(p, null));
            return reply;
        });
    }

    /** The user's messages of one genre (and status, when sent), newest first, paged, with the unread count. */
    private Object notices(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : of(p)) {
            if (m.get("genre").getAsString().equals(p.get("genre"))
                    && (p.get("status") == null || p.get("status").equals(StubServer.str(m, "status")))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> -Long.parseLong(StubServer.str(m, "created_at")))
                .thenComparingInt(m -> -StubServer.num(StubServer.str(m, "id"), 0)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : found) {
            JsonObject row = m.deepCopy();
            row.addProperty("content", m.get("content").toString());
            row.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(Long.parseLong(StubServer.str(m, "created_at")) * 1000)));
            rows.add(row);
        }
        JsonObject reply = StubServer.reply(StubServer.CODE_OK, "成功");
        reply.add("data", StubServer.page(rows, p, "pagesize", 10));
        reply.addProperty("total", found.size());
        reply.addProperty("unread_num", unread(p, p.get("genre")));
        return reply;
    }

    /** The messages of the requesting user. */
    private List<JsonObject> of(Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("notices")) {
            if (StubServer.str(e.getAsJsonObject(), "u_id").equals(p.get("u_id"))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** Unread messages of the user, of one genre or (null) of all. */
    private int unread(Map<String, String> p, String genre) {
        int n = 0;
        for (JsonObject m : of(p)) {
            if (!"2".equals(StubServer.str(m, "status")) && (genre == null || genre.equals(StubServer.str(m, "genre")))) n++;
        }
        return n;
    }

    /** Marks the user's message of the id in the path read. */
    private Object read(Map<String, String> p) {
        for (JsonObject m : of(p)) {
            if (StubServer.str(m, "id").equals(p.get("_id"))) {
                m.addProperty("status", "2");
                return StubServer.reply(StubServer.CODE_OK, "已读");
            }
        }
        return StubServer.reply(NotePaths.CODE_NOT_FOUND, "消息不存在");
    }

    /** Deletes the user's messages whose ids the comma-separated id names. */
    private Object delete(Map<String, String> p) {
        List<String> ids = Arrays.asList(String.valueOf(p.get("id")).split(","));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject m : of(p)) {
            if (ids.contains(StubServer.str(m, "id"))) gone.add(m);
        }
        if (gone.isEmpty()) return StubServer.reply(NotePaths.CODE_NOT_FOUND, "消息不存在");
        for (JsonObject m : gone) s.list("notices").remove(m);
        return StubServer.reply(StubServer.CODE_OK, "删除成功");
    }

    /** Tells the note's author (or one replied to) that from liked (PRAISE) or commented on (REPLY) the note. */
    static void tell(StubServer s, String to, int type, JsonObject from, String what, JsonObject note) {
        String name = StubServer.str(from, "u_nickname").isEmpty() ? StubServer.str(from, "u_name") : StubServer.str(from, "u_nickname");
        JsonObject content = new JsonObject();
        content.addProperty("text", StubServer.str(note, "content"));
        content.add("media", note.has("media") ? note.get("media") : new JsonArray());
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("notices", "id", 7001));
        m.addProperty("u_id", to);
        m.addProperty("genre", "2");
        m.addProperty("type", String.valueOf(type));
        m.addProperty("title", "<font color=\"#39b8fe\">" + name + "</font> " + what);
        m.addProperty("sub_title", StubServer.str(from, "s_name"));
        m.addProperty("form", StubServer.str(note, "sf_id"));
        m.add("content", content);
        m.addProperty("status", "1");
        m.addProperty("created_at", String.valueOf(StubServer.now()));
        s.list("notices").add(m);
    }
}
