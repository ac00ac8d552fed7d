// Stand-in server, Mine: profile stats, collection, growth, study, reports, rankings.
package com.zalvalin.stubserver;

class MinePaths {
    private final StubServer s;

    MinePaths(StubServer s) {
        this.s = s;
    }
}
