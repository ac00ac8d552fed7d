// Stand-in server, Account and settings: first login, passwords, phone binding, profile.
package com.zalvalin.stubserver;

class AccountPaths {
    private final StubServer s;

    AccountPaths(StubServer s) {
        this.s = s;
    }
}
