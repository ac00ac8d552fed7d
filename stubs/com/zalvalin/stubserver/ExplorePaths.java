// Stand-in server, Explore area: the home page, app updates, search and the pages its banners link to.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ExplorePaths {
    private final StubServer s;

    ExplorePaths(StubServer s) {
        this.s = s;
        s.addPath("spot/getIndexData", true, this::indexData);
        s.addPath("run/checkVersion", true, this::checkVersion);
        s.addPath("spot/search", true, this::search);
        s.addPath("pages/*", false, this::page);
    }

    /** Banners, domain shortcuts, virtual venues, the school's and the hot activities, the region's venues. */
    private Object indexData(Map<String, String> p) {
        JsonObject user = s.user(p);
        JsonObject out = new JsonObject();
        out.add("advData", s.list("banners"));
        JsonArray padata = new JsonArray();
        for (JsonElement f : s.list("filters")) {
            if ("11".equals(StubServer.str(f.getAsJsonObject(), "dzmfl"))) padata.add(f);
        }
        out.add("padata", padata);
        JsonArray vname = new JsonArray();
        for (JsonElement e : s.list("venues")) {
            if ("1".equals(StubServer.str(e.getAsJsonObject(), "isVirtual"))) vname.add(venueCard(e.getAsJsonObject(), p));
        }
        out.add("vname", vname);
        String school = user != null ? StubServer.str(user, "s_id") : String.valueOf(p.get("s_id"));
        JsonArray rec = new JsonArray();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement e : s.list("activities")) {
            JsonObject act = e.getAsJsonObject();
            if (!StubServer.visibleTo(act, user)) continue;
            JsonObject card = s.actCard(act);
            if ("1".equals(StubServer.str(act, "isSchoolRec")) && school.equals(StubServer.str(act, "s_id"))) rec.add(card);
            if (card.get("isend").getAsInt() == 0) hot.add(card);
        }
        hot.sort(Comparator.comparingInt((JsonObject a) -> -StubServer.num(StubServer.str(a, "partiNum"), 0)));
        out.add("sRecAct", rec);
        out.addProperty("sRecNum", String.valueOf(rec.size()));
        JsonArray hotAct = new JsonArray();
        hot.stream().limit(3).forEach(hotAct::add);
        out.add("sHotAct", hotAct);
        List<JsonObject> venues = new ArrayList<>();
        for (JsonElement e : s.list("venues")) {
            JsonObject v = e.getAsJsonObject();
            if (!"1".equals(StubServer.str(v, "isVirtual")) && inRegion(v, p)) venues.add(venueCard(v, p));
        }
        venues.sort(Comparator.comparingDouble((JsonObject v) -> v.has("distance")
                ? v.get("distance").getAsDouble() : -Double.parseDouble(StubServer.str(v, "score"))));
        JsonArray hotbase = new JsonArray();
        venues.forEach(hotbase::add);
        out.add("hotbase", hotbase);
        return StubServer.ok(out);
    }

    /** No region sent: every venue. Level 1 is a province, 2 a city, 3 an area. */
    static boolean inRegion(JsonObject venue, Map<String, String> p) {
        String id = p.get("area_id") != null ? p.get("area_id") : p.get("c_id");
        if (id == null || id.isEmpty()) return true;
        String level = String.valueOf(p.get("level"));
        String key = "1".equals(level) ? "province_id" : "3".equals(level) ? "area_id" : "city_id";
        return id.equals(StubServer.str(venue, key));
    }

    /** A venue as the lists show it, with its distance in km from the sent position. */
    static JsonObject venueCard(JsonObject venue, Map<String, String> p) {
        JsonObject card = venue.deepCopy();
        card.remove("description");
        card.remove("media");
        card.addProperty("path", StubServer.str(venue, "cover_pic"));
        Double km = StubServer.distanceFrom(p, venue);
        if (km != null) card.addProperty("distance", String.format(java.util.Locale.ROOT, "%.2f", km));
        return card;
    }

    /** mark "1" when the sent version is older than the one in the data. */
    private Object checkVersion(Map<String, String> p) {
        JsonObject latest = s.data.getAsJsonObject("app_version").deepCopy();
        latest.addProperty("mark", olderThan(String.valueOf(p.get("version")), StubServer.str(latest, "version")) ? "1" : "0");
        return StubServer.ok(latest);
    }

    /** Dotted versions compared part by part as numbers; a missing part counts as 0. */
    static boolean olderThan(String version, String latest) {
        String[] a = version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? StubServer.num(a[i], 0) : 0;
            int y = i < b.length ? StubServer.num(b[i], 0) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** stype 1: venues whose name holds sVal; 2: activities. Paged by page/pagesize. */
    private Object search(Map<String, String> p) {
        String word = String.valueOf(p.get("sVal")).trim();
        List<JsonObject> found = new ArrayList<>();
        if (!word.isEmpty()) {
            boolean acts = "2".equals(p.get("stype"));
            for (JsonElement e : s.list(acts ? "activities" : "venues")) {
                JsonObject item = e.getAsJsonObject();
                String name = StubServer.str(item, acts ? "name" : "ss_name");
                if (!name.contains(word) || !acts && "1".equals(StubServer.str(item, "isVirtual"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("name", name);
                r.addProperty("ss_name", acts ? venueNames(item) : StubServer.str(item, "address"));
                r.addProperty("seeRange", acts ? StubServer.str(item, "seeRange") : "1");
                r.addProperty("s_id", StubServer.str(item, "s_id"));
                found.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", StubServer.page(found, p, "pagesize", 20));
        JsonObject reply = StubServer.ok(out);
        reply.addProperty("total", found.size());
        return reply;
    }

    private String venueNames(JsonObject act) {
        StringBuilder names = new StringBuilder();
        for (JsonElement v : act.getAsJsonArray("venues")) {
            JsonObject venue = s.find("venues", "id", StubServer.str(v.getAsJsonObject(), "ss_id"));
            if (venue != null) names.append(names.length() > 0 ? "、" : "").append(StubServer.str(venue, "ss_name"));
        }
        return names.toString();
    }

    /** The pages the banners link to, as HTML. */
    private Object page(Map<String, String> p) throws StubServer.Refusal {
        JsonElement html = s.data.getAsJsonObject("pages").get(p.get("_id"));
        if (html == null) throw new StubServer.Refusal(404, StubServer.reply("404", "页面不存在"));
        return html.getAsString();
    }
}
