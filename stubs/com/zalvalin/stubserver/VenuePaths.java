// Stand-in server, Venues: finding, viewing and favouriting venues, previews.
package com.zalvalin.stubserver;

class VenuePaths {
    private final StubServer s;

    VenuePaths(StubServer s) {
        this.s = s;
    }
}
