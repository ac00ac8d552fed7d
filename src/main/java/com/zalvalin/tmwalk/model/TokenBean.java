/*
 * Plain holder of four text values with getters and setters and no checks, so each is null until
 * set. Being Serializable lets the whole object be written out and read back in one piece.
 */
package com.zalvalin.tmwalk.model;

import java.io.Serializable;

/**
 * Token from auth/fetchToken; the times are epoch seconds as text. Cached through ACache.
 */
public class TokenBean implements Serializable {
    private String token;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic with it.
     */
    private String expires_in;
    private String expires_time;
    private String service_time;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(String expires_time) {
        this.expires_time = expires_time;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
