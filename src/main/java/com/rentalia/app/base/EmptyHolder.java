/*
 * A class that cannot be instantiated, whose only method, doNothing, has an empty body.
 */
package com.rentalia.app.base;

/**
 * Startup placeholder: the app calls doNothing() while it sets up its SDKs, and nothing more is
 * needed from it.
 */
public final class EmptyHolder {
    private EmptyHolder() {
    }

    public static void doNothing() {
    }
}
