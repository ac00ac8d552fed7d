// Stand-in server, Activities: finding, viewing, favouriting, signing up, finishing, study reports.
package com.zalvalin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ActionPaths {
    private final StubServer s;

    ActionPaths(StubServer s) {
        this.s = s;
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
            if (saId.equals(StubServer.str(su, "sa_id")) && StubServer.str(su, "u_id").equals(StubServer.str(user, "u_id"))) return su;
        }
        return null;
    }
}
