// Stand-in server, Messages: notices, praise and replies, read marks.
package com.zalvalin.stubserver;

class MessagePaths {
    private final StubServer s;

    MessagePaths(StubServer s) {
        this.s = s;
    }
}
