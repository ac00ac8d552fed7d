// Stand-in server, Footprints: notes, their lists, likes, comments, task records.
package com.zalvalin.stubserver;

class NotePaths {
    private final StubServer s;

    NotePaths(StubServer s) {
        this.s = s;
    }
}
