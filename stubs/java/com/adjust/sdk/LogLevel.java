// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.LogLevel): the log level the app sets. The real
// Adjust SDK can't be had here.
package com.adjust.sdk;

/**
 * Only VERBOSE here; the real enum has more levels.
 */
public enum LogLevel {
    VERBOSE
}
