/*
 * Holder for one uploaded image as decoded from the answer, read through its two getters.
 */
package com.rentalia.http.model;

/**
 * An uploaded image as the server answers it: its id and the URL it is served from.
 */
public class HttpImage {
    private long id;
    private String url;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
