/*
 * Has no state, so any instance means the same event as any other.
 */
package com.rentalia.app.data.event;

/**
 * Posted when a web page asks to be closed through the bridge's "native_close" call; the page's
 * JSON data is read into it. It carries no fields the app reads, so its class alone is the signal.
 */
public class UcomiEventH5Close {
    public UcomiEventH5Close() {
    }
}
