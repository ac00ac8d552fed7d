// Stand-in server, Venue tasks: check-in, quizzes, treasure hunts.
package com.zalvalin.stubserver;

class TaskPaths {
    private final StubServer s;

    TaskPaths(StubServer s) {
        this.s = s;
    }
}
