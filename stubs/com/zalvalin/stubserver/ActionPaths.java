// Stand-in server, Activities: finding, viewing, signing up, finishing, reports.
package com.zalvalin.stubserver;

class ActionPaths {
    private final StubServer s;

    ActionPaths(StubServer s) {
        this.s = s;
    }
}
